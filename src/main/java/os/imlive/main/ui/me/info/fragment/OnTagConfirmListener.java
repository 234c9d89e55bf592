/*
 * Receives the full list of chosen tags once the choice is confirmed.
 */
package os.imlive.main.ui.me.info.fragment;

import java.util.ArrayList;

import os.imlive.main.data.model.UserTag;

/**
 * @Description:tag确认的回掉接口
 */
public interface OnTagConfirmListener {
    void onConfirm(ArrayList<UserTag> choosedTagList);
}
