/*
 * Holds skin settings for the app: a module background and per-page tab configs, all nullable and
 * mutable.
 */
package os.imlive.main.data.model

class SkinConfigBean {
    var moduleBgUrl: String? = null

    var pageSkinConfig: PageSkinConfig? = null

    class PageSkinConfig {
        var home: ConfigInfo? = null
        var square: ConfigInfo? = null
        var message: ConfigInfo? = null
        var live: ConfigInfo? = null
        var mine: ConfigInfo? = null
        var play: ConfigInfo? = null
        var bgUrl: String? = null

        /**
         * Unlike the outer nullable fields, every entry here is non-null, so each page config must
         * supply all six values.
         */
        data class ConfigInfo(
            var app: String,
            var bgUrl: String,
            var iconType: Int,
            var selectedUrl: String,
            var textColor: String,
            var unSelectedUrl: String
        )
    }
}
