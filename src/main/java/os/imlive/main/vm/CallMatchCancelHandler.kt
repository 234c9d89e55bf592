package os.imlive.main.vm

/**
 * Forwards a match-cancel result to [resp].
 */
class CallMatchCancelHandler(
    val resp: (Boolean) -> Unit
) : Function1<Boolean, Unit> {
    /**
     * Passes true or false straight to resp without inspecting or changing it.
     */
    override fun invoke(result: Boolean) {
        resp(result)
    }
}
