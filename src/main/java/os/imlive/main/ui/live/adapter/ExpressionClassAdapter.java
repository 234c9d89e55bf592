/*
 * Reuses the gift category pager as is; the constructor only swaps the argument order, titles
 * first.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;

import java.util.List;

/**
 * 表情面板的分类分页适配器：每个表情分类一页（ExpressionChildFragment 视图），标题与页一一对应
 */
public class ExpressionClassAdapter extends GiftTabAdapter {

    public ExpressionClassAdapter(List<String> titles, List<? extends View> views) {
        super(views, titles);
    }
}
