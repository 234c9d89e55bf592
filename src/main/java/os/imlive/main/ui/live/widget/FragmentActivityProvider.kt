package os.imlive.main.ui.live.widget

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

class FragmentActivityProvider(private val context: Context) : () -> AppCompatActivity {

    override fun invoke(): AppCompatActivity {
        // Context must itself be an AppCompatActivity, otherwise this cast throws
        // ClassCastException.
        return context as AppCompatActivity
    }
}
