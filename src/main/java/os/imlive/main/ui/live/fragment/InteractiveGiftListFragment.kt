/*
 * The host feeds this list through setters that may run before or after its view exists:
 * setRefresh and refreshData store their input and apply it at once only when the fragment is
 * added, and initView applies whatever was stored. One list backs both the adapter and the click
 * handling. A row's selection lives on its item, so a toggle changes the object the host passed in
 * and then reports the new state through selectCallback.
 */
package os.imlive.main.ui.live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.GlideUtils
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import os.imlive.main.data.model.InteractiveGiftBean
import os.imlive.main.databinding.FragmentInteractiveGiftBinding
import os.imlive.main.databinding.ItemInteractiveGiftBinding
import os.imlive.main.mvvm.app.base.BaseViewBindingFragment

/**
 * 互动玩法礼物列表：每行一个可选的互动礼物，点一行切换选中并通过 selectCallback(gid, selected)
 * 告诉宿主；下拉刷新交给宿主给的 refresh，数据由宿主经 refreshData 送入。
 */
class InteractiveGiftListFragment :
    BaseViewBindingFragment<BaseViewModel, FragmentInteractiveGiftBinding>() {

    /**
     * Kept so initView can attach a listener that was set before the view was created.
     */
    private var refresh: OnRefreshListener? = null
    private var selectCallback: ((gid: Long, selected: Boolean) -> Unit)? = null
    /**
     * Filled in place by refreshData, so the adapter, which reads it directly, never needs a new
     * reference.
     */
    private val list = mutableListOf<InteractiveGiftBean.InteractGiftInfo>()
    private val adapter = GiftAdapter()

    fun setRefresh(refresh: OnRefreshListener) {
        this.refresh = refresh
        if (isAdded) mViewBind.refreshLayout.setOnRefreshListener(refresh)
    }

    fun setSelectCallback(callback: (gid: Long, selected: Boolean) -> Unit) {
        selectCallback = callback
    }

    /** Replaces the rows; an empty list shows the empty view. */
    fun refreshData(data: List<InteractiveGiftBean.InteractGiftInfo>?) {
        // A null argument leaves the list empty, which shows the empty view.
        list.clear()
        data?.let { list.addAll(it) }
        if (isAdded) showList()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.recycleView.layoutManager = LinearLayoutManager(mActivity)
        mViewBind.recycleView.adapter = adapter
        // Only pull-to-refresh is offered; there is no paging.
        mViewBind.refreshLayout.setEnableLoadMore(false)
        refresh?.let { mViewBind.refreshLayout.setOnRefreshListener(it) }
        showList()
    }

    private fun showList() {
        mViewBind.mEmptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        adapter.notifyDataSetChanged()
    }

    private fun bind(binding: ItemInteractiveGiftBinding, item: InteractiveGiftBean.InteractGiftInfo) {
        val gift = item.giftInfo
        binding.giftNameTv.text = gift?.name ?: ""
        // Price and unit are joined with no space between them; a row without a gift shows blank
        // texts.
        binding.giftPriceTv.text = gift?.let { "${it.price}${it.priceUnit}" } ?: ""
        binding.introduceTv.text = gift?.interactionText ?: ""
        GlideUtils.loadPlainImage(binding.root.context, gift?.iconUrl, binding.giftImgIv)
        binding.selectStatusIv.setImageResource(
            if (item.selected) android.R.drawable.checkbox_on_background
            else android.R.drawable.checkbox_off_background
        )
        // Rebound on every bind, so the listener always holds the item now shown in this row.
        binding.root.setOnClickListener {
            // A row without a gift has no gid to report.
            val gid = gift?.gid ?: return@setOnClickListener
            item.selected = !item.selected
            // The row is redrawn before the host hears of the change.
            adapter.notifyItemChanged(list.indexOf(item))
            selectCallback?.invoke(gid, item.selected)
        }
    }

    private class Holder(val binding: ItemInteractiveGiftBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class GiftAdapter : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemInteractiveGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            bind(holder.binding, list[position])
        }

        override fun getItemCount(): Int = list.size
    }

    companion object {
        /**
         * Takes no arguments; the host supplies everything through the setters.
         */
        @JvmStatic
        fun newInstance() = InteractiveGiftListFragment()
    }
}
