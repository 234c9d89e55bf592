/*
 * Receives the single tag to delete.
 */
package os.imlive.main.ui.me.info.fragment;

import os.imlive.main.data.model.UserTag;

/**
 * @Description: tag 删除回调接口
 */
public interface OnTagDeleteListener {
    void delete(UserTag userTag);
}
