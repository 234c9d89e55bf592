/*
 * Works like the history adapter: a tapped row sends its text to a callback. Here each row's text
 * is the search key of a SearchHotModel, and only that key string reaches the callback.
 */
package os.imlive.main.ui.show.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.SearchHotModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HotSearchAdapter extends BaseQuickAdapter<SearchHotModel, BaseViewHolder> {
    public final Function1<String, Unit> resp;

    public HotSearchAdapter(List<SearchHotModel> list, Function1<? super String, Unit> resp) {
        super(R.layout.item_history_search_layout, list);
        this.resp = (Function1<String, Unit>) resp;
    }

    @Override
    public void convert(BaseViewHolder holder, SearchHotModel searchHotModel) {
        final TextView textView = (TextView) holder.getView(R.id.itemTv);
        // The search key is the only field of the model that is shown or passed on.
        textView.setText(searchHotModel.getSearchKey());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Function1 resp = HotSearchAdapter.this.resp;
                // Because the view's text is read on click, the callback gets the key this
                // recycled row currently displays.
                CharSequence text = textView.getText();
                resp.invoke(text.toString());
            }
        });
    }
}
