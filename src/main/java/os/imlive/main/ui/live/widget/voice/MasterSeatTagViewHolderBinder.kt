package os.imlive.main.ui.live.widget.voice

import android.widget.TextView

import com.drake.brv.BindingAdapter

import os.imlive.main.R

object MasterSeatTagViewHolderBinder : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // Whatever holder.getModel() returns must be a non-null CharSequence, or this cast throws.
        holder.findView<TextView>(R.id.text).text = holder.getModel<CharSequence>()
    }
}
