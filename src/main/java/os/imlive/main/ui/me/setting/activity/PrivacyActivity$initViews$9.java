package os.imlive.main.ui.me.setting.activity;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * This layout manager reports that it cannot scroll vertically, so the list never scrolls its own
 * rows vertically.
 */
public final class PrivacyActivity$initViews$9 extends LinearLayoutManager {
    public PrivacyActivity$initViews$9(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
