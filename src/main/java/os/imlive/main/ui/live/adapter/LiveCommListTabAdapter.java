/*
 * Reuses GiftTabAdapter's paging for a caller-supplied list of views, passing null where titles
 * would go.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;

import java.util.List;

/**
 * 直播间推荐列表的分页适配器：每页一个调用方给出的列表视图，页签不带标题
 */
public class LiveCommListTabAdapter extends GiftTabAdapter {

    public LiveCommListTabAdapter(List<? extends View> views) {
        super(views, null);
    }
}
