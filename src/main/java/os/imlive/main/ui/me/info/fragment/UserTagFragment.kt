/*
 * Runs a tag picker inside a DialogLayer, where the user builds a list of chosen tags from tabbed
 * classify groups. When the observed tag config arrives, initMap indexes tags by their classify
 * and updateView seeds the selected list. updateView then binds that list to a flexbox
 * RecyclerView and builds one UserTagSubFragment per classify in a ViewPager. Sub-fragments report
 * picks through add and remove. A delete tap in the selected list is broadcast to every
 * sub-fragment through listeners. Selection state lives in two places: tagMetaIds holds the
 * ordered picks and selectGroup holds the chosen ids per group. Confirm checks that required
 * groups are filled, posts the tag ids, then hands tagMetaIds to onTagConfirmListener and
 * dismisses. setInstance and newInstance must run before the buttons are used, and the config must
 * load before add, remove or confirm.
 */
package os.imlive.main.ui.me.info.fragment

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import os.imlive.main.R
import os.imlive.main.data.model.ClassifyInfo
import os.imlive.main.data.model.UserTag
import os.imlive.main.data.model.UserTagConfig
import os.imlive.main.databinding.FragmentUserTagBinding
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseViewBindingFragment
import os.imlive.main.mvvm.app.ext.dismissLoadingExt
import os.imlive.main.mvvm.app.ext.showLoadingExt
import os.imlive.main.ui.live.dialog.OnDialogInstance
import os.imlive.main.ui.me.info.adapter.PropsTabAdapter
import os.imlive.main.vm.BaseVM
import os.imlive.main.vm.UserViewModel

import per.goweii.anylayer.dialog.DialogLayer

/**
 * @package name：os.imlive.main.ui.me.info.fragment
 */
class UserTagFragment : BaseViewBindingFragment<BaseVM, FragmentUserTagBinding>(), OnDialogInstance,
    OnTagChangeListener {

    lateinit var layer: DialogLayer
    private val userViewModel by viewModels<UserViewModel>()
    lateinit var onTagConfirmListener: OnTagConfirmListener
    /**
     * Assigned only when a successful config arrives; add, remove, confirm and updateCount all
     * read it, so calling them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var tagConfig: UserTagConfig
    private val mContext: AppCompatActivity by lazy { activity as AppCompatActivity }
    lateinit var tagAdapter: BindingAdapter
    /**
     * Ordered selected tags, used as the adapter's models; every change here is followed by
     * notifyDataSetChanged and updateCount.
     */
    var tagMetaIds = arrayListOf<UserTag>()
    var listeners = arrayListOf<OnTagDeleteListener>()
    /**
     * Maps a tagId to the classify that lists it; if a tagId appears in several classifies the
     * last one wins, and a tag absent from every classify has no group, so no per-group rule
     * applies to it.
     */
    private val findParentIdMap = mutableMapOf<Long, ClassifyInfo>()
    /**
     * Groups are created lazily per classifyId and keyed the same way; ids holds the selected tag
     * ids of each group.
     */
    private val selectGroup = mutableMapOf<Long, TagGroup>()

    override fun initView(savedInstanceState: Bundle?) {
        showLoadingExt(mContext, "")
        userViewModel.tagConfig.observe(viewLifecycleOwner) {
            dismissLoadingExt()
            if (it.succeed() && it.data != null) {
                tagConfig = it.data!!
                initMap()
                updateView(tagConfig)
            } else {
                it.msg.toast()
            }
        }
        mViewBind.tvCancel.clickNoRepeat {
            layer.dismiss()
        }
        mViewBind.tvConfirm.clickNoRepeat {
            checkRequiredField {
                // A tag with a null tagId is sent as 0.
                val tagIds = tagMetaIds.map { el -> el.tagId ?: 0L }
                // Each confirm tap observes a fresh LiveData from tagUpdate.
                userViewModel.tagUpdate(tagIds).observe(viewLifecycleOwner) { resp ->
                    if (resp.isSucces()) {
                        onTagConfirmListener.onConfirm(tagMetaIds)
                        layer.dismiss()
                    } else {
                        resp.msg.toast()
                    }
                }
            }
        }
    }

    private fun checkRequiredField(action: () -> Unit) {
        tagConfig.classifyInfos?.forEach {
            val group = getGroupWithClassify(it)
            // getGroupWithClassify creates an empty group when none exists yet, so a required
            // classify with nothing picked stops here. Only the first such classify is reported,
            // and the action never runs.
            if (it.requiredField && (group == null || group.ids.isEmpty())) {
                "${it.classifyName}组 不能为空".toast()
                return
            }
        }
        action()
    }

    /**
     *添加
     */
    override fun add(m: UserTag): Boolean {
        synchronized(tagMetaIds) {
            // For example, with maxTagAmount 5 and 5 tags held, the call shows the toast and
            // returns false without changing anything.
            val maxTagAmount = tagConfig.maxTagAmount
            if (tagMetaIds.size >= maxTagAmount) {
                "最多可选${maxTagAmount}个哦~".toast()
                return false
            }
            return realAdd(m)
        }
    }

    /**
     *删除
     */
    override fun remove(m: UserTag) {
        synchronized(tagMetaIds) {
            // The lookup relies on UserTag equality, so the removed entry may be an equal object
            // rather than the same instance.
            val index = tagMetaIds.indexOf(m)
            if (index >= 0) {
                tagMetaIds.removeAt(index)
                tagAdapter.notifyDataSetChanged()
                updateCount()
                val group = getGroupWithTagId(m.tagId)
                group?.run {
                    ids.remove(m.tagId)
                }
                return
            }
        }
    }

    private fun updateView(config: UserTagConfig) {
        // Rebuilds from the server's current picks; realAdd runs with andToast false because
        // tagAdapter is only created further down, and notifying it first would throw.
        tagMetaIds.clear()
        config.myTagMetaInfos?.forEach {
            realAdd(it, false)
        }
        updateCount()

        mViewBind.rvMyTag.apply {
            layoutManager = FlexboxLayoutManager(mContext).apply {
                flexWrap = FlexWrap.WRAP
                flexDirection = FlexDirection.ROW
                alignItems = AlignItems.STRETCH
                justifyContent = JustifyContent.FLEX_START
            }

            tagAdapter = setup {
                addType<UserTag> { R.layout.item_user_tag_my }
                onBind { findView<TextView>(R.id.text).text = getModel<UserTag>().tagName }
                onClick(R.id.ivDelete) {
                    delete(getModel<UserTag>())
                }
            }
            tagAdapter.models = tagMetaIds
        }

        // Without classify infos no tabs or delete listeners are created.
        val classifyInfos = config.classifyInfos ?: return
        val titleList = arrayListOf<String>()
        val fragmentList = arrayListOf<Fragment>()
        classifyInfos.forEach { classifyInfo ->
            val strings = classifyInfo.classifyName
            titleList.add(strings)
            val userTagSubFragment = UserTagSubFragment.newInstance(
                classifyInfo,
                this@UserTagFragment
            )
            fragmentList.add(userTagSubFragment)
        }

        // Each sub-fragment is registered so delete can reach it.
        fragmentList.forEach {
            listeners.add(it as OnTagDeleteListener)
        }

        mViewBind.vpAllTag.adapter =
            PropsTabAdapter(childFragmentManager, titleList.toTypedArray(), fragmentList)
        // Keeps every tab page in memory, one per classify.
        mViewBind.vpAllTag.offscreenPageLimit = config.classifyInfos?.size ?: 0
        mViewBind.tabUserTag.setViewPager(mViewBind.vpAllTag)
    }

    /**
     * Does not touch tagMetaIds itself; any removal comes from what each listener does with the
     * tag.
     */
    private fun delete(tag: UserTag) {
        listeners.forEach {
            it.delete(tag)
        }
    }

    private fun realAdd(tag: UserTag, andToast: Boolean = true): Boolean {
        // Rejects a duplicate pick, or a second pick in a single-choice group.
        if (tagMetaIds.contains(tag) || isOverLimit(tag)) {
            return false
        }
        // The selected flag is set on the passed object itself.
        tag.selected = true
        tagMetaIds.add(tag)
        if (andToast) {
            tagAdapter.notifyDataSetChanged()
        }
        updateCount()
        //修改选中的状态map
        val group = getGroupWithTagId(tag.tagId)
        group?.ids?.add(tag.tagId)
        return true
    }

    private fun isOverLimit(tag: UserTag): Boolean {
        val group = getGroupWithTagId(tag.tagId)
        // Example: a group with multipleField false that already holds one id refuses another tag,
        // while multi-choice groups are limited only by maxTagAmount.
        if (group != null && !group.multipleField && group.ids.size > 0) {
            "该组不能多选".toast()
            return true
        }
        return false
    }

    private fun initMap() {
        tagConfig.classifyInfos?.forEach { classifyInfo ->
            classifyInfo.tagMetaInfos?.forEach {
                findParentIdMap[it.tagId] = classifyInfo
            }
        }
    }

    private fun updateCount() {
        // Renders as, for example, "(3/10)" for 3 picks out of 10 allowed.
        mViewBind.tvTitle.text = "添加引力标签(${tagMetaIds.size}/${tagConfig.maxTagAmount})"
    }

    companion object {
        /**
         * The listener is set on the instance, not stored in the (empty) arguments bundle.
         */
        fun newInstance(onTagConfirmListener: OnTagConfirmListener): UserTagFragment {
            val args = Bundle().apply { }
            return UserTagFragment().apply {
                arguments = args
                this.onTagConfirmListener = onTagConfirmListener
            }
        }
    }

    override fun setInstance(layer: DialogLayer) {
        this.layer = layer
    }

    /**
     * Returns null for a null classify; otherwise the group is created on first use and reused
     * after.
     */
    private fun getGroupWithClassify(classifyInfo: ClassifyInfo?): TagGroup? {
        classifyInfo?.run {
            var group = selectGroup[classifyId]
            if (group == null) {
                group = TagGroup(
                    classifyId, classifyName,
                    multipleField, requiredField,
                    hashSetOf()
                )
                selectGroup[classifyId] = group
            }
            return group
        }
        return null
    }

    private fun getGroupWithTagId(tagId: Long): TagGroup? {
        return getGroupWithClassify(findParentIdMap[tagId])
    }

    data class TagGroup(
        val classifyId: Long,
        val classifyName: String,
        val multipleField: Boolean,
        val requiredField: Boolean,
        val ids: HashSet<Long>
    )
}
