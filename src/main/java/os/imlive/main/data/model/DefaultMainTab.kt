package os.imlive.main.data.model

/**
 * @Desc 默认的maintab
 **/
data class DefaultMainTab(
    var tabId:String? ="1-1",
)
