/*
 * Holds a tip flag, an amount and a remark, each with a default value.
 */
package os.imlive.main.data.model

data class ConsumeLimitResp(
    val isTip:Boolean=false,
    val amount:Long=0L,
    val remark:String= "",
    )
