/*
 * One score update: the added and total score, timestamp, module fields, rank data and reward-info
 * entries.
 */
package os.imlive.main.data.model

data class MixScuffleScoreChange(
  var addScore: Long = 0L,
  var moduleType: String? = "",
  var rankData: MutableList<MixScuffleRankData> = mutableListOf(),
  var score: Long = 0L,
  var timestamp: Long = 0L,
  var unModuleId: Long = 0L,
  var userList:MutableList<MixScuffleRewardInfo> = mutableListOf()
)
