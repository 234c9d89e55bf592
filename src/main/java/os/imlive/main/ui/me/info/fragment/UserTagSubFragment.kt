/*
 * Shows one category's tags as a wrapping row of pill-shaped chips that the user can toggle. The
 * tags come from a ClassifyInfo parcelled into the arguments by newInstance, which also attaches
 * the OnTagChangeListener. A tap on an unselected chip selects it only if the listener's add
 * accepts it. Deselecting, whether by a tap or by an outside call to delete, clears the flag,
 * tells the listener to remove the tag and redraws only that chip's selection state.
 */
package os.imlive.main.ui.me.info.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import os.imlive.main.R
import os.imlive.main.data.model.ClassifyInfo
import os.imlive.main.data.model.UserTag
import os.imlive.main.databinding.FragmentUserTagSubBinding
import os.imlive.main.kt.dp2px
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.parseColor
import os.imlive.main.kt.selectorDrawable
import os.imlive.main.mvvm.app.base.BaseViewBindingFragment
import os.imlive.main.vm.BaseVM

class UserTagSubFragment : BaseViewBindingFragment<BaseVM, FragmentUserTagSubBinding>(), OnTagDeleteListener {

    var listener: OnTagChangeListener? = null

    /**
     * Read lazily from the "tagList" argument, so it is null unless the fragment was built through
     * newInstance or given that key.
     */
    private val tagMetaInfos: ClassifyInfo? by lazy {
        arguments?.getParcelable<ClassifyInfo>("tagList")
    }

    /**
     * Copied into a mutable list so delete can write rows back; this same list is handed to the
     * adapter as its models.
     */
    private val userTagList: MutableList<UserTag>? by lazy {
        tagMetaInfos?.tagMetaInfos?.toMutableList()
    }

    private val mContext by lazy {
        activity as AppCompatActivity
    }

    /**
     * Matches by tagId, not by object identity, so a UserTag from another screen still clears the
     * matching row; if no row matches (index -1), nothing changes and the listener is not called.
     */
    override fun delete(m: UserTag) {
        userTagList?.let { list ->
            val position = list.indexOfFirst {
                it.tagId == m.tagId
            }
            if (position >= 0) {
                m.selected = false
                listener?.remove(m)
                list[position] = m
                // Passing m as a payload sends the rebind to onPayload instead of onBind.
                mViewBind.rvTag.bindingAdapter.notifyItemChanged(position, m)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.rvTag.apply {
            layoutManager = FlexboxLayoutManager(mContext).apply {
                flexWrap = FlexWrap.WRAP
                flexDirection = FlexDirection.ROW
                alignItems = AlignItems.STRETCH
                justifyContent = JustifyContent.FLEX_START
            }
        }
            .setup {
                addType<UserTag>(R.layout.item_user_tag)
                onBind {
                    getModel<UserTag>().let { m ->
                        findView<TextView>(R.id.text).apply {
                            text = m.tagName
                            background = selectorDrawable(
                                selectColor = m.bgColor.parseColor(),
                                unSelectColor = R.color.color_bg_shape.getResColor(),
                                corner = 90f.dp2px
                            )
                            // A null selection state is drawn as unselected.
                            isSelected = m.selected ?: false
                        }
                    }
                }
                // Only the selection flag is refreshed here; text and background stay from the
                // full bind.
                onPayload {
                    findView<TextView>(R.id.text).apply {
                        isSelected = getModel<UserTag>().selected ?: false
                    }
                }
                onClick(R.id.text) {
                    getModel<UserTag>().let { m ->
                        if (m.selected == true) {
                            // Deselecting goes through delete, so a tap and an outside removal
                            // follow the same path.
                            delete(m)
                        } else {
                            // With no listener, the call yields null, which is not true, so the
                            // tag stays unselected.
                            if (listener?.add(m) == true) {
                                m.selected = true
                                notifyItemChanged(modelPosition, m)
                            }
                        }
                    }
                }
            }.models = userTagList
    }

    companion object {

        fun newInstance(
            tagMetaInfos: ClassifyInfo,
            listener: OnTagChangeListener
        ): UserTagSubFragment {
            val args = Bundle()
            val fragment = UserTagSubFragment()
            args.putParcelable("tagList", tagMetaInfos)
            fragment.arguments = args
            // The listener is set on the instance and not stored in the arguments bundle.
            fragment.listener = listener
            return fragment
        }
    }
}
