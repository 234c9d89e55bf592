/*
 * Shows the user's medals in two three-column grids and lets up to three owned medals be worn in
 * header slots, keeping the worn set in step with the server. getMedalList fills the slots and
 * both grids from the view model's medal list. Taps on owned items or on the header buttons go
 * through addSelect or cancelSelect, which change the slots first and then call updateMedal.
 * updateMedal redraws only when the server accepts, and otherwise restores the slots from
 * confirmedParams. Both grids must be set up before the list arrives, so initView calls
 * getMedalList last.
 */
package os.imlive.main.ui.me.info.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.DateUtils
import app.util.DurationUnit
import app.util.GlideUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import os.imlive.main.R
import os.imlive.main.data.http.param.MedalParam
import os.imlive.main.databinding.FragmentChildMedalLayoutBinding
import os.imlive.main.databinding.ItemPropManageMedalLayoutBinding
import os.imlive.main.kt.toast
import os.imlive.main.kt.getString as getStringExt
import os.imlive.main.mvvm.app.base.BaseViewBindingFragment
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.MyPropsViewModel

class MedalChildFragment : BaseViewBindingFragment<MyPropsViewModel, FragmentChildMedalLayoutBinding>() {

    companion object {
        /**
         * The fragment takes no parameters; it gets an empty Bundle as its arguments.
         */
        fun newInstance(): MedalChildFragment {
            val bundle = Bundle()
            val fragment = MedalChildFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The three worn slots, where null means empty. They are filled in order 0, 1, 2, and a
     * medal's identity is always compared by labelBoxId.
     */
    private var medalParam0: MedalParam? = null
    private var medalParam1: MedalParam? = null
    private var medalParam2: MedalParam? = null

    /** Slots as last accepted by the server, restored when a wear or cancel request fails. */
    private var confirmedParams = arrayOf<MedalParam?>(null, null, null)

    /**
     * position is the tapped item's index in the owned grid and is used only for the payload
     * redraw. The new medal goes into the first empty slot: with slots 0 and 2 filled, it lands in
     * slot 1.
     */
    private fun addSelect(position: Int, medalParam: MedalParam?) {
        if (medalParam0 != null && medalParam1 != null && medalParam2 != null) {
            toast(getStringExt(R.string.str_wear_quantity))
            return
        }
        // Slots change before the request is sent. The tapped item and the header are redrawn only
        // when the server accepts; on failure the slots are restored and a toast is shown.
        if (medalParam0 == null) {
            medalParam0 = medalParam
        } else if (medalParam1 == null) {
            medalParam1 = medalParam
        } else if (medalParam2 == null) {
            medalParam2 = medalParam
        }
        updateMedal {
            requireView().findViewById<RecyclerView>(R.id.rvCollection).bindingAdapter.notifyItemChanged(
                position, "payload"
            )
            updateSelect()
            // Remaining wearable count is 3 minus the filled slots, so two filled slots give 1.
            var re = 3
            if (medalParam0 != null) {
                re -= 1
            }
            if (medalParam1 != null) {
                re -= 1
            }
            if (medalParam2 != null) {
                re -= 1
            }
            requireView().findViewById<TextView>(R.id.wearableQuantityTv).text =
                getString(R.string.str_wearable_quantity, "$re")
        }

    }

    /**
     * i is the slot to clear. The header buttons pass no position, so the default of -1 triggers a
     * search of the owned grid for the item; a tap inside the grid passes its own index.
     */
    private fun cancelSelect(i: Int, medalParam: MedalParam?, position: Int = -1) {
        var index = position
        if (index == -1) {
            // Look up the item's position in the owned list by its label box id
            val temList =
                requireView().findViewById<RecyclerView>(R.id.rvCollection).bindingAdapter.models as? MutableList<*>
            // If several items share the labelBoxId, the last one wins. If none matches, index
            // stays -1 and no grid item is redrawn.
            temList?.forEachIndexed { itemIndex, temByte ->
                if ((temByte as MedalParam?)?.labelBoxId == medalParam?.labelBoxId) {
                    index = itemIndex
                }
            }

        }
        // An i outside 0 to 2 clears no slot, but the update request is still sent with the
        // current slots.
        if (i == 0) {
            medalParam0 = null
        } else if (i == 1) {
            medalParam1 = null
        } else if (i == 2) {
            medalParam2 = null
        }
        updateMedal {
            if (index != -1)
                requireView().findViewById<RecyclerView>(R.id.rvCollection).bindingAdapter.notifyItemChanged(
                    index, "payload"
                )
            updateSelect()
            var re = 3
            if (medalParam0 != null) {
                re -= 1
            }
            if (medalParam1 != null) {
                re -= 1
            }
            if (medalParam2 != null) {
                re -= 1
            }
            requireView().findViewById<TextView>(R.id.wearableQuantityTv).text =
                getString(R.string.str_wearable_quantity, "$re")
        }

    }

    private fun getMedalList() {
        // The observer is bound to the fragment's lifecycle and acts only on a succeeded result
        // that carries data.
        mViewModel.medalList.observe(this) {
            if (it.succeed()) {
                it.data?.let { medalData ->
                    var re = 3
                    // A null or empty selectList leaves the slots as they are and keeps re at 3.
                    // With two entries, slots 0 and 1 are filled and re is 1. Entries past the
                    // third are ignored, which makes re negative, so it is clamped to 0 below.
                    medalData.selectList?.let { selectList ->
                        if (selectList.isNotEmpty()) {
                            if (selectList.size > 0) {
                                medalParam0 = selectList[0]
                            }
                            if (selectList.size > 1) {
                                medalParam1 = selectList[1]
                            }
                            if (selectList.size > 2) {
                                medalParam2 = selectList[2]
                            }
                            re = 3 - selectList.size
                        }
                    }
                    // This becomes the rollback point that updateMedal restores when a later
                    // request fails.
                    confirmedParams = arrayOf(medalParam0, medalParam1, medalParam2)
                    requireView().findViewById<TextView>(R.id.wearableQuantityTv).text =
                        getString(R.string.str_wearable_quantity, "${if (re < 0) 0 else re}")
                    updateSelect()
                    // With no owned medals the whole collection section is hidden. The second grid
                    // gets dataList whether or not that list is empty.
                    if (!medalData.ownedList.isNullOrEmpty()) {
                        requireView().findViewById<LinearLayout>(R.id.clCollection).visibility =
                            View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.rvCollection)
                            .models = medalData.ownedList
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.clCollection).visibility =
                            View.GONE
                    }
                    requireView().findViewById<RecyclerView>(R.id.rvNone).models = medalData.dataList
                }
            }
        }
    }

    /**
     * A null URL returns at once and leaves both views unchanged. Only the load's completion
     * callback swaps the placeholder for the real icon.
     */
    private fun loadImage(imageUrl: String?, targetImageView: ImageView, placeholderView: View) {
        imageUrl?:return
        GlideUtils.loadWithCompletion(context, imageUrl, targetImageView){
            targetImageView.visibility = View.VISIBLE
            placeholderView.visibility = View.GONE
        }
    }

    /**
     * 初始化
     */
    override fun initView(savedInstanceState: Bundle?) {

        // Each header button acts only when its slot is filled. On an empty slot the "add" label
        // does nothing when tapped here.
        requireView().findViewById<TextView>(R.id.alreadyWorn1Tv).setOnClickListener {
            medalParam0?.let {
                cancelSelect(0, it)
            }
        }
        requireView().findViewById<TextView>(R.id.alreadyWorn2Tv).setOnClickListener {
            medalParam1?.let {
                cancelSelect(1, it)
            }
        }
        requireView().findViewById<TextView>(R.id.alreadyWorn3Tv).setOnClickListener {
            medalParam2?.let {
                cancelSelect(2, it)
            }
        }
        // Owned medals are bound with show set to true, so they display validity and a selected
        // state and respond to taps.
        requireView().findViewById<RecyclerView>(R.id.rvCollection).grid(3, scrollEnabled = false).setup {
            addType<MedalParam>(R.layout.item_prop_manage_medal_layout)
            onBind {
                updateAdapterItem(getModel<MedalParam>(), getBinding<ItemPropManageMedalLayoutBinding>(), true)
            }

            // Payload updates come from the notifyItemChanged calls in addSelect and cancelSelect.
            // They refresh only the selected state and skip the image and text rebinding.
            onPayload {
                val model = getModel<MedalParam>()

                val binding: ItemPropManageMedalLayoutBinding =
                    getBinding<ItemPropManageMedalLayoutBinding>()
                val property = (medalParam0 != null && model.labelBoxId == medalParam0!!.labelBoxId)
                        || (medalParam1 != null && model.labelBoxId == medalParam1!!.labelBoxId)
                        || (medalParam2 != null && model.labelBoxId == medalParam2!!.labelBoxId)
                binding.bgIv.isSelected = property
                binding.medalNameTv.isSelected = property
                binding.medalValidityTv.isSelected = property

            }

            // A tap toggles the item: a worn medal is taken out of whichever slot holds it, and
            // any other medal is added to a free slot.
            onClick(R.id.itemCL) {
                val model = getModel<MedalParam>()
                val labelBoxId = model.labelBoxId
                if (medalParam0 != null && labelBoxId == medalParam0!!.labelBoxId) {
                    cancelSelect(0, medalParam0, modelPosition)
                } else if (medalParam1 != null && labelBoxId == medalParam1!!.labelBoxId) {
                    cancelSelect(1, medalParam1, modelPosition)
                } else if (medalParam2 != null && labelBoxId == medalParam2!!.labelBoxId) {
                    cancelSelect(2, medalParam2, modelPosition)
                } else {
                    addSelect(modelPosition, model)
                }
            }
        }

        // The second grid is display-only. It is bound with show set to false, so its items show
        // no validity text or selected state and have no click handler.
        requireView().findViewById<RecyclerView>(R.id.rvNone).grid(3, scrollEnabled = false).setup {
            addType<MedalParam>(R.layout.item_prop_manage_medal_layout)
            onBind {
                updateAdapterItem(getModel<MedalParam>(), getBinding<ItemPropManageMedalLayoutBinding>(), false)
            }
        }

        getMedalList()
    }

    /**
     * show picks the owned-medal style, which adds the remaining-time text and the highlight for
     * worn medals.
     */
    private fun updateAdapterItem(medalParam: MedalParam, binding: ItemPropManageMedalLayoutBinding, show: Boolean) {
        medalParam.iconUrl.let {
            GlideUtils.loadWithFallback(requireContext(), medalParam.iconUrl, binding.iconIv)
        }
        binding.medalNameTv.text = medalParam.name
        // Width and height are in dp and are converted to pixels. If either is not positive, the
        // icon keeps the size it already has.
        if (medalParam.width > 0 && medalParam.height > 0) {
            val layoutParams: ConstraintLayout.LayoutParams =
                binding.iconIv.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = DensityUtil.dp2px(medalParam.width)
            layoutParams.height = DensityUtil.dp2px(medalParam.height)
            binding.iconIv.layoutParams = layoutParams
        }

        if (show) {
            // An endTime of 0 means the medal has no expiry, so the validity text is hidden.
            binding.medalValidityTv.visibility = if (medalParam.endTime == 0L) {
                View.GONE
            } else {
                View.VISIBLE
            }

            if (medalParam.endTime != 0L) {
                // The remaining time is the gap from now to endTime, measured in days by DateUtils
                // and formatted with formatDurationRounded.
                val interval = DateUtils.diffIn(System.currentTimeMillis(), medalParam.endTime, DurationUnit.DAY)
                binding.medalValidityTv.text =
                    getString(R.string.str_time_remaining, DateUtils.formatDurationRounded(interval))
            }

            // This uses the same worn test as onPayload, so a full bind and a payload refresh
            // highlight the same items.
            val property = (medalParam0 != null && medalParam.labelBoxId == medalParam0!!.labelBoxId)
                    || (medalParam1 != null && medalParam.labelBoxId == medalParam1!!.labelBoxId)
                    || (medalParam2 != null && medalParam.labelBoxId == medalParam2!!.labelBoxId)
            binding.bgIv.isSelected = property
            binding.medalNameTv.isSelected = property
            binding.medalValidityTv.isSelected = property
        }
    }

    /**
     * Sends the labelBoxIds of the filled slots in slot order. With slot 0 holding id 5, slot 1
     * empty and slot 2 holding id 9, the list sent is [5, 9].
     */
    private fun updateMedal(onSuccess: () -> Unit) {
        val arrayList = arrayListOf<Int>()
        medalParam0?.let { arrayList.add(it.labelBoxId) }
        medalParam1?.let { arrayList.add(it.labelBoxId) }
        medalParam2?.let { arrayList.add(it.labelBoxId) }
        // This is a snapshot of the slots at send time, so any changes made before the response
        // arrives do not become the confirmed state.
        val sent = arrayOf(medalParam0, medalParam1, medalParam2)

        // On failure the views were never changed, so restoring the three fields and showing the
        // server message is enough and no redraw is needed.
        mViewModel.updateMedal(arrayList).observe(this) {
            if (it.succeed()) {
                confirmedParams = sent
                onSuccess()
            } else {
                medalParam0 = confirmedParams[0]
                medalParam1 = confirmedParams[1]
                medalParam2 = confirmedParams[2]
                toast(it.msg)
            }
        }
    }

    /**
     * Redraws each header slot from its field. A filled slot loads its icon, clears the label and
     * shows the cancel background. An empty slot shows the placeholder, hides the icon, shows the
     * "add" text and removes the background.
     */
    private fun updateSelect() {
        medalParam0?.let {
            // If this medal's iconUrl is null, loadImage leaves the slot's previous icon and
            // placeholder visibility unchanged.
            loadImage(it.iconUrl, requireView().findViewById(R.id.alreadyWorn1Iv), requireView().findViewById(R.id.alreadyWornDefault1Iv))

            requireView().findViewById<TextView>(R.id.alreadyWorn1Tv).text = ""
            requireView().findViewById<TextView>(R.id.alreadyWorn1Tv)
                .setBackgroundResource(R.mipmap.ic_cancel_wearing)
        } ?: run {
            requireView().findViewById<ImageView>(R.id.alreadyWornDefault1Iv).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.alreadyWorn1Iv).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.alreadyWorn1Tv).text =
                getStringExt(R.string.add)
            requireView().findViewById<TextView>(R.id.alreadyWorn1Tv).background = null
        }

        medalParam1?.let {
            loadImage(it.iconUrl, requireView().findViewById(R.id.alreadyWorn2Iv), requireView().findViewById(R.id.alreadyWornDefault2Iv))
            requireView().findViewById<TextView>(R.id.alreadyWorn2Tv).text = ""
            requireView().findViewById<TextView>(R.id.alreadyWorn2Tv)
                .setBackgroundResource(R.mipmap.ic_cancel_wearing)
        } ?: run {
            requireView().findViewById<ImageView>(R.id.alreadyWornDefault2Iv).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.alreadyWorn2Iv).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.alreadyWorn2Tv).text =
                getStringExt(R.string.add)
            requireView().findViewById<TextView>(R.id.alreadyWorn2Tv).background = null
        }

        medalParam2?.let {
            loadImage(it.iconUrl, requireView().findViewById(R.id.alreadyWorn3Iv), requireView().findViewById(R.id.alreadyWornDefault3Iv))
            requireView().findViewById<TextView>(R.id.alreadyWorn3Tv).text = ""
            requireView().findViewById<TextView>(R.id.alreadyWorn3Tv)
                .setBackgroundResource(R.mipmap.ic_cancel_wearing)
        } ?: run {
            requireView().findViewById<ImageView>(R.id.alreadyWornDefault3Iv).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.alreadyWorn3Iv).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.alreadyWorn3Tv).text =
                getStringExt(R.string.add)
            requireView().findViewById<TextView>(R.id.alreadyWorn3Tv).background = null
        }
    }

}
