package os.imlive.main.vm

/**
 * Default no-op callback for a call-accept failure message.
 */
object CallAcceptStringIgnore :
    Function1<String, Unit> {

    /**
     * Drops the failure message; nothing is shown or logged from here.
     */
    override fun invoke(it: String) {

    }
}
