/*
 * Shows a horizontal row of pinned follows loaded through AnchorViewModel. Entries of type 1 or 2
 * are real; any other type, such as the -1 placeholder, shows an "add" cell. followTopBeanList is
 * the same list instance the adapter shows, so update() refills it and delete taps patch it in
 * place with matching notify calls. The Edit and Finish buttons flip every bean's edit flag, which
 * shows delete icons and turns off navigation taps. The host context must be a FragmentActivity,
 * and the view stays hidden until updateVisible(true).
 */
package os.imlive.main.ui.home.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import app.util.GlideUtils
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.FollowTopBean
import os.imlive.main.databinding.ItemFollowTopItemBinding
import os.imlive.main.kt.getDp
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.kt.toast
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.home.dialog.FollowTopAddDialog
import os.imlive.main.ui.live.EnterLiveUtils
import os.imlive.main.ui.live.activity.LivePlayActivity
import os.imlive.main.ui.live.activity.LiveUnionActivity
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.AnchorViewModel

class FollowTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val rvFollowTop by lazy { findViewById<RecyclerView>(R.id.rvFollowTop) }

    private val htvEditFollowTop by lazy { findViewById<HTextView>(R.id.htvEditFollowTop) }

    private val htvFinishFollowTop by lazy { findViewById<HTextView>(R.id.htvFinishFollowTop) }

    /**
     * The cast throws if the view is inflated with a context that is not a FragmentActivity;
     * because it is lazy, that only happens on first use.
     */
    private val fragmentActivity by lazy { context as FragmentActivity }

    /**
     * Scoped to the activity, so the same AnchorViewModel instance is shared with anything else in
     * that activity that asks for it.
     */
    private val anchorViewModel by lazy { ViewModelProvider(fragmentActivity).get(AnchorViewModel::class.java) }

    /**
     * update() hands this exact instance to the adapter as its models, so any in-place change here
     * needs a matching notify call.
     */
    val followTopBeanList = ArrayList<FollowTopBean>()

    /**
     * Server-given maximum of pinned entries; it stays 0 until a fetch succeeds, and while it is 0
     * no placeholder is ever added.
     */
    var topNumLimit = 0

    var rvFollowTopAdapter: BindingAdapter? = null

    init {
        // The child views must be attached before the lazy findViewById properties are first read,
        // so this has to run before initRV and initView.
        inflate(context, R.layout.view_follow_top, this)
        updateVisible(false)
        initRV()
        initView()
    }


    private fun initRV() {
        // If rvFollowTop is not found this stays null, and every later rvFollowTopAdapter?. call
        // silently does nothing.
        rvFollowTopAdapter = rvFollowTop?.linear(RecyclerView.HORIZONTAL)
            ?.dividerSpace(getDp(10))
            ?.setup {
                addType<FollowTopBean> { R.layout.item_follow_top_item }
                onBind {
                    val binding = getBinding<ItemFollowTopItemBinding>()
                    // five items share the screen width
                    val width = (DensityUtil.getScreenWidth() - getDp(60)) / 5
                    binding.clParent.layoutParams = binding.clParent.layoutParams.apply {
                        this.width = width
                    }
                    val bean = getModel<FollowTopBean>()
                    when (bean.type) {
                        1, 2 -> {
                            binding.rivHeadFollowTop.visibility = VISIBLE
                            binding.acivAdd.visibility = GONE
                            binding.actvName.visibility = VISIBLE
                            // live cover first, then the avatar
                            val url = bean.targetInfo?.live?.rectangleCoverAbbrevUrl.let {
                                if (it.isNullOrEmpty()) bean.targetInfo?.userBase?.avatar ?: "" else it
                            }
                            GlideUtils.loadByExtensionWithPlaceholder(
                                FloatingApplication.getInstance(),
                                url,
                                binding.rivHeadFollowTop,
                                R.mipmap.default_live_bg
                            )
                            if (bean.type == 2) {
                                binding.actvName.text = bean.targetInfo?.live?.title ?: ""
                            } else {
                                binding.actvName.text = bean.targetInfo?.userBase?.name ?: ""
                            }

                            // Online entries show the in-room indicator with its animated icon;
                            // offline ones hide it.
                            if (bean.online) {
                                binding.hllInRoomAnim.visibility = VISIBLE
                                GlideUtils.loadWithSimpleRequest(
                                    FloatingApplication.getInstance(),
                                    R.mipmap.icon_user_edit_voice,
                                    binding.acivInRoomAnim
                                )
                            } else {
                                binding.hllInRoomAnim.visibility = GONE
                            }

                            // In edit mode each real entry shows its delete icon and a shadow
                            // overlay.
                            binding.acivDelete.visibility = if (bean.edit) VISIBLE else GONE
                            binding.hViewShadow.visibility = if (bean.edit) VISIBLE else GONE
                        }
                        else -> {
                            binding.actvName.visibility = GONE
                            binding.acivAdd.visibility = VISIBLE
                            // INVISIBLE hides the image but still keeps its space in the layout.
                            binding.rivHeadFollowTop.visibility = INVISIBLE
                            binding.hllInRoomAnim.visibility = GONE
                            binding.acivDelete.visibility = GONE
                            binding.hViewShadow.visibility = GONE
                        }
                    }
                }

                onClick(R.id.acivDelete) {
                    val model = getModel<FollowTopBean>()
                    val type = getModel<FollowTopBean>().type
                    // Type 1 entries are removed by user uid, and every other type by liveId; a
                    // missing id becomes 0.
                    val id = getModel<FollowTopBean>().let { if (type == 1) it.targetInfo?.userBase?.uid ?: 0L else it.targetInfo?.live?.liveId ?: 0L }
                    // A new observer is registered on each tap and tied to the activity's
                    // lifecycle.
                    anchorViewModel.removeFollowTop(id, getModel<FollowTopBean>().type).observe(fragmentActivity) {
                        if (it.succeed()) {
                            toast("取消置顶成功")
                            // The response arrives asynchronously and update may have replaced the
                            // list meanwhile, so the entry is looked up again before removal.
                            val index = followTopBeanList.indexOf(model)
                            if (index >= 0) {
                                followTopBeanList.removeAt(index)
                                rvFollowTopAdapter?.notifyItemRemoved(index)
                            }

                            // bring back the "add" placeholder once there is room again
                            if (followTopBeanList.size < topNumLimit && followTopBeanList.firstOrNull { it.type == -1 } == null) {
                                followTopBeanList.add(followTopBeanList.size, FollowTopBean(type = -1))
                                rvFollowTopAdapter?.notifyItemInserted(followTopBeanList.size - 1)
                            }

                        }
                    }
                }

                onClick(R.id.clParent) {
                    val bean = getModel<FollowTopBean>()

                    // Navigation only happens outside edit mode; in edit mode, taps on real
                    // entries are ignored.
                    if (bean.type == 1) {
                        if (!bean.edit) {
                            // A type 1 entry with a live room opens that room; without one, a
                            // positive uid opens the user's profile instead.
                            if ((bean.targetInfo?.live?.liveId ?: 0) > 0) {
                                EnterLiveUtils.enterLivePlay(fragmentActivity, bean.targetInfo)
                            } else if ((bean.targetInfo?.userBase?.uid ?: 0) > 0) {
                                bean.targetInfo?.userBase?.let {
                                    fragmentActivity.jumpUserInfoActivity(it.uid)
                                }
                            }
                        }
                    } else if (bean.type == 2) {
                        if (!bean.edit) {
                            bean.targetInfo?.live?.liveId?.let {
                                if (it > 0) {
                                    // Type 2 entries open through the union live path, and only
                                    // when liveId is positive.
                                    EnterLiveUtils.enterLiveUnion(fragmentActivity, it)
                                }
                            }
                        }
                    } else {
                        // Reached for the placeholder; after an add, the whole list is fetched
                        // again instead of being patched.
                        val dialog = FollowTopAddDialog()
                        dialog.setOnAddFollowTopListener(object : FollowTopAddDialog.OnAddFollowTopListener {
                            override fun onAddFollowTop() {
                                update()
                            }
                        })
                        // The dialog is shown over MainActivity by default, or over the live
                        // activity whose linker manager reports mini. If that lookup gives null,
                        // the application's current activity is used.
                        var currentActivity: Activity? = FloatingApplication.getInstance().getActivity(MainActivity::class.java)
                        if (LiveLinkerManager.instance.mini) {
                            currentActivity = FloatingApplication.getInstance().getActivity(LivePlayActivity::class.java)
                        } else if (LiveUnionLinkerManager.instance.mini) {
                            currentActivity = FloatingApplication.getInstance().getActivity(LiveUnionActivity::class.java)
                        }
                        if (currentActivity == null) {
                            currentActivity = FloatingApplication.getInstance().activity
                        }
                        currentActivity?.let { dialog.show(it, FollowTopAddDialog::class.java.simpleName) }
                    }
                }
            }
    }

    private fun initView() {
        htvEditFollowTop?.clickNoRepeat {
            // The beans are changed in place, so the flag stays set until Finish is tapped or
            // update() loads new beans.
            for (item in followTopBeanList) {
                item.edit = true
            }
            rvFollowTopAdapter?.notifyDataSetChanged()
            htvEditFollowTop?.visibility = GONE
            htvFinishFollowTop?.visibility = VISIBLE
        }

        htvFinishFollowTop?.clickNoRepeat {
            for (item in followTopBeanList) {
                item.edit = false
            }
            rvFollowTopAdapter?.notifyDataSetChanged()
            htvFinishFollowTop?.visibility = GONE
            htvEditFollowTop?.visibility = VISIBLE
        }
    }

    fun update() {
        // Each call registers another observer on the activity; only successful responses change
        // anything.
        anchorViewModel.fetchFollowTop().observe(fragmentActivity) {
            if (it.succeed()) {
                val items = it.data?.topList ?: ArrayList()
                // The list is cleared and refilled rather than replaced, so the adapter and the
                // delete handler keep using the same instance.
                followTopBeanList.clear()
                followTopBeanList.addAll(items)
                topNumLimit = it.data?.topNumLimit ?: 0
                if (followTopBeanList.size < topNumLimit) {
                    followTopBeanList.add(FollowTopBean(type = -1))
                }
                // Assigning models refreshes the whole adapter, so no separate notify call is
                // needed here.
                rvFollowTopAdapter?.models = followTopBeanList
                // A reload always ends edit mode in the buttons, since the fetched beans replace
                // the ones that had edit set.
                htvFinishFollowTop?.visibility = GONE
                // Edit is hidden when at most one item is present. That covers an empty list, a
                // list holding only the placeholder, and a single real entry when the limit is 1.
                if (followTopBeanList.size <= 1) {
                    htvEditFollowTop?.visibility = GONE
                } else {
                    htvEditFollowTop?.visibility = VISIBLE
                }
            }
        }
    }

    /**
     * True shows the view and false sets it to GONE; the view starts hidden from init.
     */
    fun updateVisible(boolean: Boolean) {
        if (boolean) {
            visibility = VISIBLE
            // A layout the content asked for while hidden was dropped: measure it again.
            getChildAt(0)?.requestLayout()
        } else {
            visibility = GONE
        }
    }
}
