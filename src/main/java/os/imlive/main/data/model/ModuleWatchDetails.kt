package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * 观看详情
 */
data class ModuleWatchDetails(

    @SerializedName("id")
    var id: Long = 0,

    @SerializedName("follow")
    var follow: Boolean = false,

    @SerializedName("living")
    var living: Boolean = false,

    @SerializedName("guildId")
    var guildId: Long = 0,

    @SerializedName("lShortId")
    var lShortId: Long = 0,

    @SerializedName("guildName")
    var guildName: String = "",

    @SerializedName("module")
    var module: String = "",

    @SerializedName("moduleId")
    var moduleId: Long = 0,

    @SerializedName("moduleCover")
    var moduleCover: String = "",

    @SerializedName("moduleName")
    var moduleName: String = "",

    @SerializedName("unModuleId")
    var unModuleId: Long = 0,

    @SerializedName("watchAmount")
    var watchAmount: Long = 0L,

    @SerializedName("watchDate")
    var watchDate: String = ""
)
