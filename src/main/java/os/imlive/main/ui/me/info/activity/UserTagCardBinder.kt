/*
 * Binds a UserTag row: writes the tag name into the text view and colours the card from the tag's
 * bgColor, made translucent when it is a plain six-digit hex value.
 */
package os.imlive.main.ui.me.info.activity

import android.widget.TextView
import androidx.cardview.widget.CardView
import com.drake.brv.BindingAdapter
import os.imlive.main.R
import os.imlive.main.data.model.UserTag
import os.imlive.main.kt.parseColor

object UserTagCardBinder : Function1<BindingAdapter.BindingViewHolder, Unit> {

  override fun invoke(holder: BindingAdapter.BindingViewHolder) {
    val userTag : UserTag = holder.getModel<UserTag>()
    var bgColorDefault: String? = userTag.bgColor
    // Values of any other length, such as eight-digit colours that already carry alpha, are passed
    // on unchanged.
    if(bgColorDefault != null && bgColorDefault.isNotEmpty() && bgColorDefault.length == 7) {
        // "#RRGGBB" becomes "#4DRRGGBB", a translucent variant of the colour
        if(bgColorDefault.startsWith("#")) {
            bgColorDefault = bgColorDefault.replace("#", "#4D")
        }
    }
    holder.itemView.findViewById<TextView>(R.id.text).text = userTag.tagName
    // bgColorDefault may still be null here; parseColor receives it with "#4DFFFFFF" as its second
    // argument.
    holder.itemView.findViewById<CardView>(R.id.cv).setCardBackgroundColor(bgColorDefault.parseColor("#4DFFFFFF"))
  }
}
