/*
 * Tag callbacks: add reports a boolean result, and remove returns nothing.
 */
package os.imlive.main.ui.me.info.fragment;

import os.imlive.main.data.model.UserTag;

/**
 * @Description: tag添加删除回调接口
 */
public interface OnTagChangeListener {
    boolean add(UserTag userTag);

    void remove(UserTag userTag);
}
