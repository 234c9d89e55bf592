/*
 * Lists plain text tips, all using one row layout, and writes each string into tv_content.
 */
package os.imlive.main.ui.live.adapter;

import android.widget.TextView;

import java.util.List;

import os.imlive.framework.adapter.DeprecatedBaseQuickAdapter;
import os.imlive.framework.adapter.RxViewHolder;
import os.imlive.main.R;

public final class ShowTipAdapter extends DeprecatedBaseQuickAdapter<String> {

    public ShowTipAdapter(List<String> list) {
        super(list);
    }

    /**
     * Returns the same layout for every position, so all rows share one view type.
     */
    @Override
    public Object getLayoutId(int position) {
        return R.layout.item_show_tip;
    }

    @Override
    public void convert(String item, RxViewHolder helper, int payloads, int position) {
        TextView textView = helper != null ? (TextView) helper.getView(R.id.tv_content) : null;
        if (textView != null) {
            // Reads from getData() by position rather than using item, and skips the bind when the
            // holder or text view is null.
            textView.setText(getData().get(position));
        }
    }
}
