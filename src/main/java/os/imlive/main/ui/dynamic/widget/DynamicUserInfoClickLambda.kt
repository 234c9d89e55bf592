/*
 * Click handler that calls goUserInfo on the clicked holder with the stored activity, ignoring the
 * second parameter.
 */
package os.imlive.main.ui.dynamic.widget

import androidx.appcompat.app.AppCompatActivity

import com.drake.brv.BindingAdapter

/**
 * 进入用户详情
 */
class DynamicUserInfoClickLambda(private val context: AppCompatActivity) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(p1: BindingAdapter.BindingViewHolder, p2: Int) {
        p1.goUserInfo(context)
    }
}
