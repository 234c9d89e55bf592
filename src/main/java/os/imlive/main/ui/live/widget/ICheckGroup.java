/*
 * Contract for a container that selects one child, either by child view or by index.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;

public interface ICheckGroup {
    void childCheck(View child);

    void check(int position);
}
