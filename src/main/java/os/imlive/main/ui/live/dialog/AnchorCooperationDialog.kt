/*
 * Shows the cooperation task words (primary, middle and high rank, additional) fetched through
 * CooperationViewModel.getWordList, one row each through AnchorCooperationAdapter. The context must
 * be a FragmentActivity: it owns the view model and observes the answer.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import os.imlive.main.R
import os.imlive.main.ui.live.adapter.AnchorCooperationAdapter
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.CooperationViewModel

/**
 * mContext is cast to FragmentActivity in initView and showDialog, so any other kind of context
 * throws ClassCastException there.
 */
class AnchorCooperationDialog(private val mContext: Context) : Dialog(mContext, R.style.MyDialogStyle) {

    /**
     * This is lazy, so the lookup runs only after the init block has set the content view.
     */
    private val rvWord by lazy { findViewById<RecyclerView>(R.id.rv_word) }
    val adapter = AnchorCooperationAdapter()

    init {
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_anchor_cooperation, null))
    }

    private fun initView() {
        rvWord.layoutManager = LinearLayoutManager(mContext)
        rvWord.adapter = adapter
        val activity = mContext as FragmentActivity
        // The view model and the observer are tied to the activity's lifecycle, not the dialog's,
        // so an answer still arrives after dismiss while the activity lives.
        ViewModelProvider(activity)[CooperationViewModel::class.java].getWordList().observe(activity) {
            // A failed answer leaves the list as it was, and the user is told nothing.
            if (it.succeed()) adapter.setList(it.data)
        }
    }

    fun showDialog() {
        initView()
        val params = window?.attributes
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The dialog is a fixed 281dp wide and centred, and its height follows the content.
        params?.width = DensityUtil.dp2px(281)
        params?.gravity = Gravity.CENTER
        window?.attributes = params
        // show() is skipped while the activity is finishing, because a window can't be added then.
        if (!(mContext as FragmentActivity).isFinishing) {
            show()
        }
    }
}
