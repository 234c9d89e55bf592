package os.imlive.main.ui.msg.fragment;

import androidx.fragment.app.Fragment;

/**
 * 分享给联系人：联系人列表的页面；列表行的勾选通过 {@link ItemClickListener} 通知。
 */
public class ShareContactsFragment extends Fragment {

    /** A row's check state changed; the receiver reads the selection from the items. */
    public interface ItemClickListener {
        void onClick();
    }
}
