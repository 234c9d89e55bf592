/*
 * Binds each LabelInfo row by loading its label icon at a fixed height and, only when the adapter
 * is built with blur on, keeping a blurred background view as wide as that icon. The width match
 * comes from a layout-change listener kept in the image view's tag, so a recycled holder swaps the
 * old listener out instead of piling them up.
 */
package os.imlive.main.ui.me.info.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import net.center.blurview.ShapeBlurView
import os.imlive.main.R
import os.imlive.main.data.model.LabelInfo
import os.imlive.main.util.DensityUtil
import app.util.GlideUtils

class BlurLabelInfoAdapter(private val blur: Boolean) :
        BaseQuickAdapter<LabelInfo, BaseViewHolder>(R.layout.item_blur_label_info) {

    override fun convert(holder: BaseViewHolder, item: LabelInfo) {
        val imageView = holder.getView<AppCompatImageView>(R.id.acivLabel)
        val blurView = holder.getView<ShapeBlurView>(R.id.sbvLabelBg)
        // A null iconUrl is passed as an empty string.
        GlideUtils.loadFixedHeight(context, item.iconUrl ?: "", DensityUtil.dp2px(32), DensityUtil.dp2px(14), imageView, false)
        if (blur) {
            // Keep the blurred background as wide as the loaded label image
            (imageView.getTag(R.id.acivLabel) as? View.OnLayoutChangeListener)?.let {
                imageView.removeOnLayoutChangeListener(it)
            }
            val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                // Setting layoutParams can trigger another layout pass and so another callback; this
                // check stops the loop once the widths match.
                if (blurView.width != imageView.width) {
                    val layoutParams = blurView.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.width = imageView.width
                    blurView.layoutParams = layoutParams
                }
            }
            // The tag is keyed by the view's own id, so it is found again on the next bind of this
            // holder.
            imageView.setTag(R.id.acivLabel, listener)
            imageView.addOnLayoutChangeListener(listener)
            blurView.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the background's space in the layout.
            blurView.visibility = View.INVISIBLE
        }
    }

}
