package os.imlive.main.vm

/**
 * Forwards a call-cancel result to [resp].
 */
class CallCancelHandler(
    val resp: (Boolean) -> Unit
) : Function1<Boolean, Unit> {
    /**
     * Passes true or false straight to resp without inspecting or changing it.
     */
    override fun invoke(result: Boolean) {
        resp(result)
    }
}
