/*
 * Opens a preview of the clicked moment's image URLs, starting at the first image and anchored on
 * the row's ivMomentImage view.
 */
package os.imlive.main.ui.dynamic.widget

import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.drake.brv.BindingAdapter
import os.imlive.main.R
import os.imlive.main.kt.urlPreview
import os.imlive.main.ui.dynamic.entity.Moment

class MomentPreviewClick(
    private val context: AppCompatActivity
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val moment = holder.getModel<Moment>()
        // A moment without picUrls returns here, so no preview opens.
        val images = moment.picUrls ?: return
        val view = holder.findView<ImageView>(R.id.ivMomentImage)
        images.urlPreview(0, view, context)
    }
}
