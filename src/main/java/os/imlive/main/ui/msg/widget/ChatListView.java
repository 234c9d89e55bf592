/*
 * A plain ListView plus one setter that turns overscroll at its edges on or off.
 */
package os.imlive.main.ui.msg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 聊天消息列表。下拉加载由外层刷新布局处理，本列表只决定顶部是否可以继续下拉。
 */
public class ChatListView extends ListView {

    public ChatListView(Context context) {
        super(context);
    }

    public ChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 关闭后列表到顶不再回弹下拉。
     */
    public void setRefreshable(boolean refreshable) {
        // IF_CONTENT_SCROLLS allows overscroll only when the content is taller than the list;
        // NEVER blocks it always.
        setOverScrollMode(refreshable ? OVER_SCROLL_IF_CONTENT_SCROLLS : OVER_SCROLL_NEVER);
    }
}
