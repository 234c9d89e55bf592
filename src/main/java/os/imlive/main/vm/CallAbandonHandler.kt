package os.imlive.main.vm

/**
 * Forwards a call-abandon result to [resp].
 */
class CallAbandonHandler(
    val resp: (Boolean) -> Unit
) : Function1<Boolean, Unit> {
    /**
     * Passes true or false straight to resp without inspecting or changing it.
     */
    override fun invoke(result: Boolean) {
        resp(result)
    }
}
