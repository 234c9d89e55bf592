/*
 * Event that wraps a single RedpacDetailResp value.
 */
package os.imlive.main.data.model.event

import os.imlive.main.data.http.param.RedpacDetailResp

data class DialogRedPacketDetailEvent(val resp: RedpacDetailResp)
