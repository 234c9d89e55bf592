/*
 * Serves as a list item click callback that opens a preview of all the picture URLs, starting at
 * the clicked item and anchored on its clParent view.
 */
package os.imlive.main.ui.dynamic.widget

import androidx.appcompat.app.AppCompatActivity
import com.drake.brv.BindingAdapter
import os.imlive.main.R
import os.imlive.main.kt.urlPreview

class DynamicPicPreviewClick(private val picUrls: List<String>, val context: AppCompatActivity) :
    ((BindingAdapter.BindingViewHolder, Int) -> Unit) {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        // The start index comes from holder.adapterPosition; the position argument is not read.
        picUrls.urlPreview(holder.adapterPosition, holder.findView<android.view.View>(R.id.clParent), context)
    }
}
