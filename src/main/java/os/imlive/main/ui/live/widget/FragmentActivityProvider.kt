/*
 * Returns the wrapped Context cast to FragmentActivity on every call, so any other Context type
 * throws ClassCastException.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import androidx.fragment.app.FragmentActivity

class FragmentActivityProvider(private val context: Context) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return context as FragmentActivity
    }
}
