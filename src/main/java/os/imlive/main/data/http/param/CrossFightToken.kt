/*
 * Holds two nullable AgoraChannelToken values, src and desc, which are both null by default.
 */
package os.imlive.main.data.http.param

import os.imlive.main.data.model.AgoraChannelToken

data class CrossFightToken(
    var srcAgoraToken: AgoraChannelToken? = null,
    var descAgoraToken: AgoraChannelToken? = null
)
