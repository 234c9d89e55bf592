package os.imlive.main.vm

/**
 * Default no-op callback for a call-cancel result.
 */
object CallCancelIgnore :
    Function1<Boolean, Unit> {
    /**
     * Ignores the result, so true and false are treated the same.
     */
    override fun invoke(result: Boolean) {

    }
}
