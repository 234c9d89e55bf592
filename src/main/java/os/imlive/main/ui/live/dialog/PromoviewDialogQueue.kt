/*
 * Promotional dialogs queue up app-wide and show one at a time on a given activity. add enqueues a
 * dialog and calls show, which polls the next one only when none is current. show defers display
 * until the activity is resumed and sets a dismiss listener that clears the current slot and calls
 * show again, chaining to the next dialog. onDestroy drops the current reference and empties the
 * queue, while remove dismisses the current dialog.
 */
package os.imlive.main.ui.live.dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Queue

/**
 * Description: 促销弹窗队列
 */
class PromoviewDialogQueue private constructor() {
    /**
     * The dialog now showing. While it is non-null, show does not poll, so further dialogs wait in
     * the queue.
     */
    private var promoviewDialog: PromoviewDialog? = null
    private var dialogQueue: DialogQueue? = DialogQueue()
    /**
     * Singleton instance, created on first access to Holder.
     */
    private object Holder { val instance = PromoviewDialogQueue() }

    private fun show(activity: FragmentActivity?) {
        // Checked again here because onDismiss re-enters show later with the same activity, which
        // may have finished by then.
        if (activity == null || activity.isDestroyed || activity.isFinishing) return
        val tmpFragmentActivity = WeakReference(activity)
        if (promoviewDialog == null) {
            promoviewDialog = dialogQueue?.poll()
            promoviewDialog?.let { dialog ->
                tmpFragmentActivity.get()?.also {
                    // launchWhenResumed suspends until the activity is resumed, so a dialog added
                    // while paused appears on return.
                    it.lifecycleScope.launchWhenResumed {
                        promoviewDialog?.show(it.supportFragmentManager, "PromoviewDialog")
                        promoviewDialog?.setDialogDismissListener(object : PromoviewDialog.PromoviewDialogDismissListener {
                            override fun onDismiss() {
                                promoviewDialog = null
                                // Chains to the next queued dialog. If the queue is empty, poll
                                // returns null and nothing more is shown.
                                show(activity)
                            }
                        })
                    }
                }
            }
        }
    }

    fun add(activity: FragmentActivity?, promoviewDialogOffer: PromoviewDialog) {
        if (activity == null || activity.isDestroyed || activity.isFinishing) return
        dialogQueue?.offer(promoviewDialogOffer)
        show(activity)
    }

    fun onDestroy() {
        promoviewDialog = null
        dialogQueue?.clear()
    }

    fun remove() {
        promoviewDialog?.dismissWithoutIsShowing()
    }
    companion object {
        val instance: PromoviewDialogQueue
            get() = Holder.instance

        /**
         * Renamed so this function does not clash on the JVM with the instance property's getter,
         * also named getInstance.
         */
        @JvmName("getInstanceKt")
        fun getInstance(): PromoviewDialogQueue = instance
    }

    private inner class DialogQueue {
        private val promoviewDialogs: Queue<PromoviewDialog> = LinkedList()

        fun clear() {
            promoviewDialogs.clear()
        }

        fun offer(dialog: PromoviewDialog) {
            promoviewDialogs.offer(dialog)
        }

        fun poll(): PromoviewDialog? {
            return promoviewDialogs.poll()
        }
    }
}
