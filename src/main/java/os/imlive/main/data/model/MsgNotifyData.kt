package os.imlive.main.data.model

/** The ack a client sends for a received chat message: its id and, when known, its type. */
class MsgNotifyData {
    var msgId: Long = 0
    var msgType: String? = null
}
