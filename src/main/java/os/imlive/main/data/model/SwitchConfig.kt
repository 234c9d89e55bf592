/*
 * Holds integer feature switches kept as one Gson JSON string under the KV key "SwitchConfigDark".
 * get() parses that string and falls back to a fixed set of flags when parsing yields null, and
 * save() writes the current object back. parseSkinConfig() turns the embedded skinConfig JSON into
 * a SignSkin.
 */
package os.imlive.main.data.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import os.imlive.main.data.repository.KV

data class SwitchConfig constructor(
    val annualSkinShow: Int,
    val dynamicLikeHide: Int,
    val indexGray: Int,
    val iosStyleOpen: Int,
    val specialSkinShow: Int,
    val yearSkinShow: Int,
    val weakNetCue: Int,
    val skinShowType: Int = 0,
    val newYearSkinShowType: Int = 0,
    private val skinConfig: String? = null,
) {
    companion object {
        fun get(): SwitchConfig {
            return Gson().fromJson(KV.getString("SwitchConfigDark"), SwitchConfig::class.java)
                ?: SwitchConfig(1, 0, 0, 1, 0, 0, 0)
        }
    }

    fun save() {
        KV.setString("SwitchConfigDark", Gson().toJson(this))
    }
    fun parseSkinConfig(): SignSkin {
        val json = skinConfig
        if (json != null) {
            // runCatching turns malformed JSON into null, so a bad value falls through to
            // SignSkin.default() instead of throwing.
            val parsed = runCatching {
                Gson().fromJson<SignSkin>(json, object : TypeToken<SignSkin>() {}.type)
            }.getOrNull()
            if (parsed != null) {
                return parsed
            }
        }
        return SignSkin.default()
    }
}
