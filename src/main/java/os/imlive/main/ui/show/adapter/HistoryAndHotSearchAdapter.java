/*
 * Binds plain search strings to text rows. When a row is tapped, it passes the text that row shows
 * to the callback given at construction.
 */
package os.imlive.main.ui.show.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import os.imlive.main.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HistoryAndHotSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public final boolean isLimit;
    public final Function1<String, Unit> resp;
    public final int historyListMax;

    public HistoryAndHotSearchAdapter(List<String> list, boolean isLimit, Function1<? super String,
            Unit> resp) {
        super(R.layout.item_history_search_layout, list);
        this.isLimit = isLimit;
        // The wildcard callback is narrowed to Function1<String, Unit>. This holds because it is
        // only ever invoked with a String.
        this.resp = (Function1<String, Unit>) resp;
        this.historyListMax = 10;
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        final TextView textView = (TextView) holder.getView(R.id.itemTv);
        textView.setText(item);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Function1 resp = HistoryAndHotSearchAdapter.this.resp;
                // The text is read from the view at click time, not captured from item, so it is
                // whatever this recycled row shows when tapped.
                CharSequence text = textView.getText();
                resp.invoke(text.toString());
            }
        });
    }
}
