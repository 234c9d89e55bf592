package os.imlive.main.data.im.topic.beloved

/**
 * The shared call-line heartbeat, as Kotlin callers name it.
 */
val heartBeat: BelovedVoiceHeartBeat
    get() = HeartBeatLineTopicKt.getHeartBeat()
