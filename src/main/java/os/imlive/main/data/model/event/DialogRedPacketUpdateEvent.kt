/*
 * Event pairing a Double value, process, with an Int updateType code.
 */
package os.imlive.main.data.model.event

data class DialogRedPacketUpdateEvent( val process: Double, val updateType: Int) {

}
