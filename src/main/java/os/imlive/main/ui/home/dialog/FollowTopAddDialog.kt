/*
 * Bottom dialog that lets the user search their follow list and pin an entry to the top. Text
 * typed into the search box goes into a state flow. After a debounce, each settled value triggers
 * a filter request on the view model, and the results replace the list adapter's models. Tapping a
 * row sends an add request with either a live id or a user uid, depending on the row's type. On
 * success it notifies the registered listener. initData sets up the list before starting the
 * debounced collector, so search results have an adapter to land in.
 */
package os.imlive.main.ui.home.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.FollowTopBean
import os.imlive.main.databinding.DialogFollowTopAddBinding
import os.imlive.main.databinding.ItemFollowTopAddBinding
import os.imlive.main.kt.getDp
import os.imlive.main.kt.toast
import os.imlive.main.loader.ImageLoader
import os.imlive.main.ui.widget.dialog.BaseDialog2
import os.imlive.main.vm.AnchorViewModel

class FollowTopAddDialog : BaseDialog2<
        AnchorViewModel,
        DialogFollowTopAddBinding>() {

    /**
     * Holds the raw search text. Because a state flow starts from its initial empty string, the
     * collector in initData gets it and, after the debounce delay, runs one search with an empty
     * query when the dialog opens. Assigning an equal string again does not re-emit, so no
     * duplicate search is sent.
     */
    private val _etState = MutableStateFlow("")

    private var onAddFollowTopListener: OnAddFollowTopListener? = null

    private lateinit var fragmentActivity: FragmentActivity

    /**
     * Null until initRV runs; search writes results through it with a safe call.
     */
    private var bindingAdapter: BindingAdapter? = null

    override fun initView() {

    }

    private fun initRV() {
        val rvResult = mViewBind.rvResult
        rvResult.linear()
        rvResult.dividerSpace(getDp(12))
        bindingAdapter = rvResult.setup {
            addType<FollowTopBean>(R.layout.item_follow_top_add)
            onBind {
                getBinding<ItemFollowTopAddBinding>().run {
                    val item = getModel<FollowTopBean>()
                    // Prefer the live cover, fall back to the user's avatar
                    var url = item.targetInfo?.live?.rectangleCoverAbbrevUrl
                    if (url.isNullOrEmpty()) {
                        url = item.targetInfo?.userBase?.avatar
                        // A missing avatar becomes an empty string, so loadCircle is never handed
                        // a null url.
                        if (url.isNullOrEmpty()) url = ""
                    }
                    ImageLoader.loadCircle(
                        FloatingApplication.getInstance(),
                        url,
                        acivHead,
                        R.drawable.comm_head_round
                    )
                    // Type 2 rows are labelled with the live title and every other type with the
                    // user's name. The label is empty when that part of targetInfo is null.
                    if (item.type == 2) {
                        actvName.text = item.targetInfo?.live?.title ?: ""
                    } else {
                        actvName.text = item.targetInfo?.userBase?.name ?: ""
                    }
                }
            }
            onClick(R.id.clParent) {
                val item = getModel<FollowTopBean>()
                // Same type split as the label: type 2 sends liveId and any other type sends uid.
                // A missing target sends 0 rather than skipping the request.
                val id = if (item.type == 2) {
                    item.targetInfo?.live?.liveId ?: 0L
                } else {
                    item.targetInfo?.userBase?.uid ?: 0L
                }

                // The result is observed with the dialog as lifecycle owner. On success the
                // listener is told so the caller can react; otherwise the server's message is
                // shown as a toast.
                mViewModel.addFollowTop(id, item.type)
                    .observe(this@FollowTopAddDialog) {
                        if (it.succeed()) {
                            onAddFollowTopListener?.onAddFollowTop()
                            toast("置顶成功")
                        } else {
                            toast(it.msg)
                        }
                    }

            }
        }
    }

    private fun search(value: String) {
        mViewModel.followFilter(0, 100, value).observe(this) {
            if (it.succeed()) {
                // A null payload is treated as an empty list, which hides flResult and clears the
                // rows.
                val data = it.data ?: arrayListOf<FollowTopBean>()
                mViewBind.flResult.isVisible = data.isNotEmpty()
                bindingAdapter?.models = data
            } else {
                toast(it.msg)
            }
        }

    }

    override fun getHeight(): Int = getDp(542)

    override fun getWidth(): Int = -1

    override fun initGravity(): Int = Gravity.BOTTOM

    override fun getImplLayoutId(): Int = R.layout.dialog_follow_top_add

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = requireActivity()
    }

    override fun initData() {
        // initRV runs before the collector below is launched, because search results are written
        // through bindingAdapter.
        initRV()
        mViewBind.acivClose.setOnClickListener {
            dismiss()
        }
        mViewBind.etSearch.resetDrawable(R.mipmap.ic_close_search_48)
        mViewBind.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The raw text goes to the flow for searching, while the trimmed text only decides
            // whether the clear icon shows. For example, two spaces hide the icon but still
            // trigger a search for two spaces.
            override fun afterTextChanged(s: Editable?) {
                _etState.value = s?.toString() ?: ""
                val value = mViewBind.etSearch.text?.toString()?.trim() ?: ""
                if (value.isEmpty()) {
                    mViewBind.etSearch.setEditTextDrawableGone()
                } else {
                    mViewBind.etSearch.setEditTextDrawable()
                }
            }

        })
        // Search once the input has been stable for 500 ms
        lifecycleScope.launch {
            // Each change restarts the 500 ms timer, so typing "abc" quickly yields a single
            // search for "abc". Collection runs in lifecycleScope and stops when that scope is
            // cancelled.
            _etState.debounce(500)
                .collect {
                    search(it)
                }
        }
    }

    override fun onDialogSetting(dialog: Dialog) {
        super.onDialogSetting(dialog)
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    fun setOnAddFollowTopListener(onAddFollowTopListener: OnAddFollowTopListener) {
        this.onAddFollowTopListener = onAddFollowTopListener
    }

    fun interface OnAddFollowTopListener {
        fun onAddFollowTop()
    }

}
