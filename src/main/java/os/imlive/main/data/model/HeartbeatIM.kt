package os.imlive.main.data.model

/** A room push the parser recognises; the app reads no field of it. */
class HeartbeatIM
