package os.imlive.main.data.im.payload.live

/**
 * An anchor task's time left changed, or a task stopped; the app reads nothing from it.
 */
class LiveTaskStatus
