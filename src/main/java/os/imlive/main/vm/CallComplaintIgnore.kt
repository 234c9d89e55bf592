package os.imlive.main.vm

/**
 * Default no-op callback for a call-complaint result.
 */
object CallComplaintIgnore :
    Function1<Boolean, Unit> {
    /**
     * Ignores the result, so true and false are treated the same.
     */
    override fun invoke(result: Boolean) {

    }
}
