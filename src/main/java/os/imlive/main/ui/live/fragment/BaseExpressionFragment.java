/*
 * Shows one page of expressions as a four-column grid whose taps go to the
 * ExpressionItemAdapter.OnClickListener passed in. newIntent builds a fresh fragment holding the
 * list and listener, and onCreateView hands both to a new adapter. ExpressionEvent posts on
 * EventBus switch the adapter's clickability on the main thread.
 */
package os.imlive.main.ui.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.R;
import os.imlive.main.data.http.param.ExpressionNew;
import os.imlive.main.data.model.event.ExpressionEvent;
import os.imlive.main.ui.live.adapter.ExpressionItemAdapter;
import os.imlive.main.ui.widget.GridItemDecoration;
import os.imlive.main.util.DensityUtil;

public final class BaseExpressionFragment extends Fragment {
    public ExpressionItemAdapter adapter;
    public ArrayList<ExpressionNew> mList = new ArrayList<>();
    public ExpressionItemAdapter.OnClickListener listener;

    public final ArrayList<ExpressionNew> getMList() {
        return mList;
    }

    public final void setMList(ArrayList<ExpressionNew> mList) {
        this.mList = mList;
    }

    public final ExpressionItemAdapter getAdapter() {
        return this.adapter;
    }

    public final void setAdapter(ExpressionItemAdapter expressionItemAdapter) {
        this.adapter = expressionItemAdapter;
    }

    public final ExpressionItemAdapter.OnClickListener getListener() {
        return this.listener;
    }

    public final void setListener(ExpressionItemAdapter.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Uses nothing from this instance; the list and listener are set directly on fields instead of
     * through arguments.
     */
    public final BaseExpressionFragment newIntent(ArrayList<ExpressionNew> list, ExpressionItemAdapter.OnClickListener listener) {
        BaseExpressionFragment fragment = new BaseExpressionFragment();
        fragment.mList = list;
        fragment.listener = listener;
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void canClick(ExpressionEvent event) {
        // adapter is null until onCreateView runs, or when no context was available then, so
        // events arriving in that state are ignored.
        ExpressionItemAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.canClick(event.isCanClick());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_base_expression, container, false);
        // The RecyclerView lookup is put off until the first getValue and then cached, so the
        // getRvContent calls below share one findViewById.
        final Lazy<RecyclerView> rvContent = LazyKt.lazy(new Function0<RecyclerView>() {
            @Override
            public RecyclerView invoke() {
                return (RecyclerView) view.findViewById(R.id.rv_content);
            }
        });
        Context context = this.getContext();
        ExpressionItemAdapter itemAdapter;
        // Without a context no adapter is built, and the grid is given a null adapter.
        if (context != null) {
            ExpressionItemAdapter createdAdapter = new ExpressionItemAdapter(context, this.mList);
            createdAdapter.setListener(this.listener);
            itemAdapter = createdAdapter;
        } else {
            itemAdapter = null;
        }

        this.adapter = itemAdapter;
        // The span count of 4 matches the column count given to GridItemDecoration below.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 4);
        getRvContent(rvContent).setAdapter(this.adapter);
        getRvContent(rvContent).setLayoutManager(layoutManager);
        // Adds the 10 dp, four-column spacing only when the list has no decoration yet, so the
        // spacing is never doubled.
        if (getRvContent(rvContent).getItemDecorationCount() == 0) {
            getRvContent(rvContent).addItemDecoration(new GridItemDecoration(DensityUtil.dp2px(10), 4));
        }

        return view;
    }

    private static final RecyclerView getRvContent(Lazy<? extends RecyclerView> rvContentDelegate) {
        return rvContentDelegate.getValue();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus when the fragment is destroyed, so no further ExpressionEvent
        // reaches canClick.
        EventBus.getDefault().unregister(this);
    }
}
