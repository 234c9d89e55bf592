/*
 * Default finder: returns the descendant of parent with the given id, or null, ignoring position.
 */
package os.imlive.main.ui.live.widget.dynamiccover;

import android.view.View;

/**
 * 实现查找相应view的方法
 */
public final class DynamicCoverControllerFindViewListener implements OnFindViewListener {

    @Override
    public View findView(View parent, int viewID, int position) {
        return parent.findViewById(viewID);
    }

}
