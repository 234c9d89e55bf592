/*
 * Bottom dialog for choosing a nearby-list filter made of a sex value and a sort value, each shown
 * as a group of selectable text views. Clicks only change the local fields and refresh which view
 * is selected. The chosen pair reaches the caller through resp only when the confirm view is
 * tapped, after which the dialog closes.
 */
package os.imlive.main.ui.home.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import os.imlive.main.R
import os.imlive.main.databinding.DialogNearbyFilterBinding
import os.imlive.main.kt.getDp2px
import os.imlive.main.ui.widget.dialog.BaseDialog2
import os.imlive.main.vm.BaseVM

class NearbyFilterDialog(sex: Int?, sort: Int?, private val resp: (sex: Int, sort: Int) -> Unit = { _, _ -> }) :
    BaseDialog2<BaseVM, DialogNearbyFilterBinding>(), View.OnClickListener {

    companion object {
        /**
         * Shows a new instance tagged with the class's simple name; resp defaults to a callback
         * that does nothing.
         */
        fun showDialog(context: Context, sex: Int?, sort: Int?, resp: (Int, Int) -> Unit = { _, _ -> }) {
            NearbyFilterDialog(sex, sort, resp).show(context, NearbyFilterDialog::class.java.simpleName)
        }
    }

    private var sex: Int
    private var sort: Int

    // Null inputs fall back to sex 0 and sort 1. A caller passing (null, null) therefore opens
    // with the unlimited and recommend views selected.
    init {
        this.sex = sex ?: 0
        this.sort = sort ?: 1
    }

    // Each view is selected only when sex matches its value (0, 1 or 2). Any other value leaves
    // all three unselected.
    private fun updateSex() {
        mViewBind.sexUnlimitedTv.setSelected(sex == 0)
        mViewBind.sexMaleTv.setSelected(sex == 1)
        mViewBind.sexFemaleTv.setSelected(sex == 2)
    }

    // Sort 1 selects recommend and 2 selects distance; any other value selects neither.
    private fun updateSort() {
        mViewBind.sortRecommendTv.setSelected(sort == 1)
        mViewBind.sortDistanceTv.setSelected(sort == 2)
    }

    override fun getHeight(): Int = getDp2px(321F).toInt()

    override fun initGravity(): Int = Gravity.BOTTOM

    override fun getImplLayoutId(): Int = R.layout.dialog_nearby_filter

    override fun initView() {
        mViewBind.sexUnlimitedTv.setOnClickListener(this)
        mViewBind.sexMaleTv.setOnClickListener(this)
        mViewBind.sexFemaleTv.setOnClickListener(this)
        mViewBind.sortRecommendTv.setOnClickListener(this)
        mViewBind.sortDistanceTv.setOnClickListener(this)
        mViewBind.filterSureTv.setOnClickListener(this)
        // Applies the initial values to the views once the listeners are attached.
        updateSex()
        updateSort()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sexUnlimitedTv -> {
                sex = 0
                updateSex()
            }
            R.id.sexMaleTv -> {
                sex = 1
                updateSex()
            }
            R.id.sexFemaleTv -> {
                sex = 2
                updateSex()
            }
            R.id.sortRecommendTv -> {
                sort = 1
                updateSort()
            }
            R.id.sortDistanceTv -> {
                sort = 2
                updateSort()
            }
            // Closing the dialog any other way discards the picks, since resp is called only here.
            R.id.filterSureTv -> {
                resp(sex, sort)
                dismiss()
            }
        }
    }

}
