package os.imlive.main.vm

/**
 * Forwards a call-complaint result to [resp].
 */
class CallComplaintHandler(
    val resp: (Boolean) -> Unit
) : Function1<Boolean, Unit> {
    /**
     * Passes true or false straight to resp without inspecting or changing it.
     */
    override fun invoke(result: Boolean) {
        resp(result)
    }
}
