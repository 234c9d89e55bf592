/*
 * Shows the user's props in a three-column grid; selecting one reveals its name and description in
 * a bottom panel, and the use button spends it through MyPropsViewModel. loadData fills datas, the
 * same list the adapter holds, so in-place edits plus notifyDataSetChanged keep the grid current.
 * If both the chosen prop and the active bonus have a positive buffRatio, a confirm dialog runs
 * before useProp. A successful use decrements the count, records any new bonus, and removes the
 * prop once none are left.
 */
package os.imlive.main.ui.me.info.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import os.imlive.main.R
import os.imlive.main.data.http.param.PropBuffRatioInfo
import os.imlive.main.data.http.param.PropDateParam
import os.imlive.main.data.http.param.PropParam
import os.imlive.main.data.model.createModuleInfo
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.ext.dismissLoadingExt
import os.imlive.main.mvvm.app.ext.showLoadingExt
import os.imlive.main.ui.base.BaseFragment
import os.imlive.main.ui.me.info.adapter.MyDecorateChildAdapter
import os.imlive.main.ui.widget.dialog.tips.TipsDialog
import os.imlive.main.vm.MyPropsViewModel

class PropFragment : BaseFragment() {

    private var rvCollection: RecyclerView? = null
    private var llBottomDesc: LinearLayout? = null
    private var tvBottomName: TextView? = null
    private var tvBottomDesc: TextView? = null
    private var btnBottomUse: Button? = null
    private var llEmpty: LinearLayout? = null
    /**
     * Set in onAttach; it is null when the host is not a FragmentActivity, and useProp requires it
     * to be non-null.
     */
    private var fragmentActivity: FragmentActivity? = null
    /**
     * The single item whose isClick is true; cleared when its count reaches zero.
     */
    private var selectData: PropParam? = null
    private var adapter: MyDecorateChildAdapter<PropParam> =
        MyDecorateChildAdapter(true)
    private val viewModel: MyPropsViewModel by viewModels()
    private val datas: ArrayList<PropParam> = ArrayList()
    /**
     * The bonus now in effect: set from the list response and replaced after a prop with a
     * positive buffRatio is used.
     */
    private var buffRatioInfo: PropBuffRatioInfo? = null
    /**
     * Tapping the selected item again does nothing; otherwise the isClick flag moves from the old
     * selection to this item, the panel is filled, and every tile is redrawn.
     */
    private val collectionItemClick = OnItemClickListener { itemAdapter, _, position ->
        val data = datas[position]
        if (data.isClick) {
            return@OnItemClickListener
        }
        selectData?.isClick = false
        data.isClick = true
        selectData = data
        tvBottomName?.text = data.propName
        tvBottomDesc?.text = data.propDesc
        llBottomDesc?.visibility = View.VISIBLE
        itemAdapter.notifyDataSetChanged()
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_child_prop_layout
    }

    override fun initVariables(savedInstanceState: Bundle?) {
    }

    override fun initViews(view: View?) {
        rvCollection = view?.findViewById(R.id.rv_collection)
        llBottomDesc = view?.findViewById(R.id.ll_desc)
        tvBottomName = view?.findViewById(R.id.tv_name)
        tvBottomDesc = view?.findViewById(R.id.tv_desc)
        btnBottomUse = view?.findViewById(R.id.btn_use)
        llEmpty = view?.findViewById(R.id.ll_empty)
        llBottomDesc?.visibility = View.GONE
        // setNewInstance hands over the datas list itself, so later edits to datas are what the
        // adapter shows.
        adapter.setNewInstance(datas)
        adapter.setOnItemClickListener(collectionItemClick)
        val gridLayoutManager = GridLayoutManager(fragmentActivity, 3)
        rvCollection?.layoutManager = gridLayoutManager
        rvCollection?.isNestedScrollingEnabled = false
        rvCollection?.adapter = adapter
        // Clicking the list or scrolling it hides the panel but leaves selectData and its isClick
        // flag as they were.
        rvCollection?.setOnClickListener {
            llBottomDesc?.visibility = View.GONE
        }
        rvCollection?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                llBottomDesc?.visibility = View.GONE
            }
        })
        btnBottomUse?.setOnClickListener {
            // Ask before replacing a PK bonus card that is still active
            if ((selectData?.buffRatio ?: 0.0) > 0 && (buffRatioInfo?.buffRatio ?: 0.0) > 0) {
                showPKCardDialog()
                return@setOnClickListener
            }
            // With nothing selected, the button does nothing.
            selectData?.let {
                useProp(it)
            }
        }
    }

    private fun showPKCardDialog() {
        val tipsDialog = TipsDialog.Builder()
            .setCanceledOnTouchOutside(false)
            .isShowCloseIv(false)
            .setTitle(os.imlive.main.kt.getString(R.string.warm_prompt))
            .setTips("您当前有一张PK加成卡正在生效，是否继续使用")
            .setDesc("使用新的加成卡后旧的加成卡将失效")
            .setCancelStr("下次再用")
            .setSureStr("继续使用")
            .create(fragmentActivity?.supportFragmentManager)
        // Only type 1 uses the prop and dismisses here; other types are left to the dialog itself.
        tipsDialog.setOnBtnClickListener { type ->
            if (type == 1) {
                selectData?.let {
                    useProp(it)
                }
                tipsDialog.dismiss()
            }
        }
    }

    private fun useProp(item: PropParam) {
        // The loading view is dismissed first thing in the observer, on success and on failure
        // alike.
        showLoadingExt(this, "")
        // A null fingerprint key is sent as an empty string.
        val (fingerprintKey, moduleId) = createModuleInfo()
        viewModel.useProp(
            item.propId,
            1,
            moduleId,
            fingerprintKey ?: ""
        ).observe(fragmentActivity!!, {
            dismissLoadingExt()
            if (!it.succeed()) {
                toast(it.msg)
                return@observe
            }
            toast("使用成功")
            // Only a prop with a positive buffRatio replaces the active bonus, so the next such
            // prop triggers the confirm dialog.
            if (item.buffRatio > 0) {
                buffRatioInfo = PropBuffRatioInfo(item.buffRatio, item.expireTime)
            }
            // The count is updated locally with no reload: 2 becomes 1 and the item stays
            // selected; 1 becomes 0, which removes it, clears the selection, hides the panel, and
            // shows the empty view if it was the last one.
            item.propCount -= 1
            if (item.propCount == 0) {
                datas.remove(item)
                selectData = null
                llBottomDesc?.visibility = View.GONE
                llEmpty?.visibility = if (datas.isNotEmpty()) View.GONE else View.VISIBLE
            }
            adapter.notifyDataSetChanged()
        })
    }

    override fun loadData() {
        viewModel.propList.observe(viewLifecycleOwner, {
            if (!it.succeed()) {
                return@observe
            }
            // The bonus is replaced by the server's value on every successful emission, even a
            // null one.
            buffRatioInfo = (it.data as PropDateParam).buffRatioInfo
            // Clearing and refilling in place keeps the list the adapter holds valid.
            datas.clear()
            if (!(it.data as PropDateParam).platformPropItemList.isEmpty()) {
                datas.addAll((it.data as PropDateParam).platformPropItemList)
            }
            adapter.notifyDataSetChanged()
            llEmpty?.visibility = if (datas.isNotEmpty()) View.GONE else View.VISIBLE
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast yields null for a host that is not a FragmentActivity.
        fragmentActivity = context as? FragmentActivity
    }
}
