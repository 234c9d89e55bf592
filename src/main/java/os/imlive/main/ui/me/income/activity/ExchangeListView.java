/*
 * A LinearLayout that inflates include_exchange_list into itself and shows a glamour balance above
 * a divided list of exchange items. init has to run before any setter, because it binds the views
 * and creates the adapter. Clicks on an item's exchange button are passed to the owning
 * ExchangeListActivity's confirm dialog. The setters only push a balance or a new list into the
 * bound views.
 */
package os.imlive.main.ui.me.income.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.ExchangeItemInfo;
import os.imlive.main.ui.me.income.adapter.ExchangeAdapter;
import os.imlive.main.ui.widget.MyItemDecoration;
import os.imlive.main.util.NumberFormater;

public class ExchangeListView extends LinearLayout {
    @BindView(R.id.glamour_account_tv)
    public TextView glamourAccountTv;
    @BindView(R.id.rv)
    public RecyclerView rv;

    public ExchangeListActivity exchangeListActivity;
    public ExchangeAdapter exchangeAdapter;

    public ExchangeListView(Context context) {
        super(context);
    }

    public ExchangeListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(ExchangeListActivity activity, Typeface DINTypeface) {
        exchangeListActivity = activity;
        // Inflating with this as the root attaches the layout and returns this view, so binding
        // searches this view's own children.
        ButterKnife.bind(LayoutInflater.from(activity).inflate(R.layout.include_exchange_list, this));
        glamourAccountTv.setTypeface(DINTypeface);
        exchangeAdapter = new ExchangeAdapter(activity);
        exchangeAdapter.addChildClickViewIds(R.id.exchange_btn);
        exchangeAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // The item is looked up by the clicked position in this view's adapter.
            ExchangeItemInfo exchangeItemInfo = exchangeAdapter.getItem(position);
            exchangeListActivity.showExchangeDialog(exchangeItemInfo);
        });
        MyItemDecoration myItemDecoration = new MyItemDecoration(activity, LinearLayout.VERTICAL);
        // The decoration_44 drawable is drawn as the vertical divider between rows.
        myItemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.decoration_44));
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(myItemDecoration);
        rv.setAdapter(exchangeAdapter);
    }

    public void setGlamour(long glamour) {
        glamourAccountTv.setText(NumberFormater.format(glamour));
    }

    public void setGlamourFloat(float glamour) {
        // The int cast drops the fraction, so 12.9 shows as 12, and floats beyond the int range
        // are clamped to Integer.MAX_VALUE or MIN_VALUE.
        glamourAccountTv.setText("" + NumberFormater.format((int) glamour));
    }

    public void setNewData(List<ExchangeItemInfo> exchangeItemInfos) {
        exchangeAdapter.setList(exchangeItemInfos);
    }
}
