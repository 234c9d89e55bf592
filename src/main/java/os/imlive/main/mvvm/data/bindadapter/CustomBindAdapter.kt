package os.imlive.main.mvvm.data.bindadapter

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Binding adapters of the data-binding layouts: images by URL through Glide.
 */
object CustomBindAdapter {

    @BindingAdapter("imageUrl")
    @JvmStatic
    fun imageUrl(view: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            view.setImageDrawable(null)
            return
        }
        Glide.with(view).load(url).into(view)
    }

    /** A user's avatar, cropped to a circle. */
    @BindingAdapter(value = ["headUrl", "uid"], requireAll = false)
    @JvmStatic
    fun headUrl(view: ImageView, url: String?, uid: Long) {
        Glide.with(view).load(url).apply(RequestOptions.circleCropTransform()).into(view)
    }

    /** A label icon, scaled to the view's height. */
    @BindingAdapter("labelImageUrl")
    @JvmStatic
    fun labelImageUrl(view: ImageView, url: String?) {
        view.adjustViewBounds = true
        imageUrl(view, url)
    }

    /** An image that may be an animated GIF, which then plays. */
    @BindingAdapter("imageGifUrl")
    @JvmStatic
    fun imageGifUrl(view: ImageView, url: String?) {
        imageUrl(view, url)
    }

    /** Like imageGifUrl, but a GIF shows only its first frame. */
    @BindingAdapter("imageGifUrlSelf")
    @JvmStatic
    fun imageGifUrlSelf(view: ImageView, url: String?) {
        Glide.with(view).asBitmap().load(url).into(view)
    }

    @BindingAdapter("showIfNotEmpty")
    @JvmStatic
    fun showIfNotEmpty(view: View, text: String?) {
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
