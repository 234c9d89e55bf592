package os.imlive.main.ui.widget;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * Flexbox layout manager that shows at most maxLines rows: items past the last allowed row are
 * not laid out.
 */
public class FlexboxLayoutManagerCustom extends FlexboxLayoutManager {
    public FlexboxLayoutManagerCustom(Context context, int maxLines) {
        super(context);
        setMaxLine(maxLines);
    }
}
