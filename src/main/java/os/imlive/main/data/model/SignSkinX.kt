/*
 * Describes the look of a sign-in screen as optional image and color strings for the main page,
 * its day items and a result alert. The companion builds a fallback skin from app resources, so
 * every field has a value when no server skin is given.
 */
package os.imlive.main.data.model

import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.kt.getColorString
import os.imlive.main.kt.getResourceToUri

/**
 * All fields are nullable, so a skin from outside may leave any entry unset and readers must
 * handle null for each image or color.
 */
data class SignSkinX(
    val mainBgImg: String?,
    val mainBtnBgImg: String?,
    val themeTextColor: String?,
    val btnTextColor: String?,
    val descTextColor: String?,
    val itemNormalBgColor: String?,
    val itemSelectedBgColor: String?,
    val itemQuestionImg: String?,
    val itemTimeTextNormalColor: String?,
    val itemTimeTextSelectedColor: String?,
    val itemNumTextColor: String?,
    val itemNumShadowColor: String?,
    val itemSignedImg: String?,
    val alertBgImg: String?,
    val alertBtnBgImg: String?
) {
    companion object {
        /**
         * Builds a new instance on every call, reading each value again through
         * FloatingApplication.getInstance(). The arguments are positional, so their order must
         * match the constructor's: btnTextColor and itemNumShadowColor both take R.color.white,
         * and swapping parameters would go unnoticed.
         */
        fun default() = SignSkinX(
            getResourceToUri(FloatingApplication.getInstance(), R.mipmap.bg_signin_v2),
            getResourceToUri(FloatingApplication.getInstance(), R.mipmap.btn_sign_in_btn_new_v2),
            getColorString(FloatingApplication.getInstance(), R.color.signln_tips_text),
            getColorString(FloatingApplication.getInstance(), R.color.white),
            getColorString(FloatingApplication.getInstance(), R.color.sign_desc_text_color),
            getColorString(FloatingApplication.getInstance(), R.color.itemNormalBgColor),
            getColorString(FloatingApplication.getInstance(), R.color.itemSelectedBgColor),
            getResourceToUri(FloatingApplication.getInstance(), R.mipmap.icon_sign_query_v2),
            getColorString(FloatingApplication.getInstance(), R.color.signin_day_unselected),
            getColorString(FloatingApplication.getInstance(), R.color.signin_day_selected),
            getColorString(FloatingApplication.getInstance(), R.color.signln_num_text),
            getColorString(FloatingApplication.getInstance(), R.color.white),
            getResourceToUri(FloatingApplication.getInstance(), R.drawable.icon_already_sign_new_v2),
            getResourceToUri(FloatingApplication.getInstance(), R.mipmap.ic_sign_result_bg_v2),
            getResourceToUri(FloatingApplication.getInstance(), R.mipmap.ic_sign_result_btn_new_v2),
        )
    }
}
