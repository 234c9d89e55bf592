/*
 * Pairs a consume id with an on/off flag, defaulting to zero and false.
 */
package os.imlive.main.data.model

data class ConsumeLimitSaveReq(val consumeId: Long = 0, val onoff:Boolean=false)
