/*
 * Strategy for locating a target view inside an item, given a view id and the adapter position.
 */
package os.imlive.main.ui.live.widget.dynamiccover;

import android.view.View;

import os.imlive.main.ui.live.widget.dynamiccover.exception.NoFindException;

/**
 * 查找view接口
 */
public interface OnFindViewListener {
    /**
     * May throw NoFindException when nothing matches.
     */
    View findView(View parent, int viewID, int position) throws NoFindException;
}
