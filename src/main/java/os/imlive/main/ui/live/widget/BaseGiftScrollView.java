/*
 * Displays one page of gifts in a RecyclerView and tracks which gift and which quantity option are
 * selected. A tap on a gift cell goes through the GiftAdapter click listener, which updates the
 * adapter's current position and quantity index and then calls giftSelect. giftSelect notifies the
 * SendConDisListener and stores the selection in this view's fields. setGifts refills the adapter,
 * restores a saved selection and picks a layout manager from the first gift, and an index of -2
 * changes both the empty-label handling and how quantities cycle.
 */
package os.imlive.main.ui.live.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.Gift;
import os.imlive.main.ui.live.adapter.GiftAdapter;
import os.imlive.main.ui.live.manager.LinearTopSmoothScroller;
import os.imlive.main.ui.widget.LinearItemDecoration;
import os.imlive.main.ui.widget.banner.PageControl;
import os.imlive.main.util.DensityUtil;

public class BaseGiftScrollView extends LinearLayout implements PageControl.OnPageControlListener, GiftAdapter.GiftSelectedListener {
    @BindView(R.id.rvGift)
    public RecyclerView rvGift;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    public FragmentActivity mHost;
    public GiftAdapter giftAdapter;
    /**
     * Page index passed to GiftAdapter and reported as the page in giftSelect.
     */
    public int index;
    /**
     * Quantity cycling on repeated taps happens only when this is true.
     */
    public boolean fromLive;
    public Gift currentGift;
    public int number;
    public int page;
    public int giftNumIndex;
    public int mPosition;
    public SendConDisListener sendConDisListener;

    public BaseGiftScrollView(FragmentActivity mHost, int index, boolean fromLive, SendConDisListener sendConDisListener) {
        super(mHost);
        this.index = index;
        this.fromLive = fromLive;
        this.mHost = mHost;
        this.sendConDisListener = sendConDisListener;
        View rootView = LayoutInflater.from(mHost).inflate(R.layout.gift_control_view, this);
        ButterKnife.bind(this, rootView);
        initView();
    }

    private void initView() {
        giftAdapter = new GiftAdapter(mHost, 0, index, fromLive, this);


        rvGift.setAdapter(giftAdapter);
        rvGift.addItemDecoration(new LinearItemDecoration(mHost, RecyclerView.HORIZONTAL, DensityUtil.dp2px(5), ContextCompat.getColor(mHost, R.color.transparent), 0));

        giftAdapter.addChildClickViewIds(R.id.gift_ll);

        // Taps on empty placeholder gifts and on other child views are ignored.
        giftAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Gift gift = (Gift) adapter.getData().get(position);
            if (view.getId() == R.id.gift_ll && !gift.isEmpty()) {
                // Tapping a different gift selects it and resets the quantity to the first option.
                if (giftAdapter.getCurrent() != position) {
                    giftAdapter.setGiftNumIndex(0);
                    giftAdapter.setCurrent(position);
                } else {
                    // A repeat tap on a burstable gift in a live room steps to the next quantity
                    // option. With index -2 it wraps after the last of the adapter's options, and
                    // jumps straight to the last one once isAllGift holds for the new index and
                    // the gift count; for example, with 5 options it goes 0, 1, 2, 3, 4, 0.
                    if (gift.getBursts() > 0 && fromLive) {
                        if (index == -2) {
                            if (giftAdapter.getGiftNumIndex() >= giftAdapter.getGiftNumSize() - 1) {
                                giftAdapter.setGiftNumIndex(0);
                            } else {
                                giftAdapter.setGiftNumIndex(giftAdapter.getGiftNumIndex() + 1);
                                if (giftAdapter.isAllGift(giftAdapter.getGiftNumIndex(), gift.getCount())) {
                                    giftAdapter.setGiftNumIndex(giftAdapter.getGiftNumSize() - 1);
                                }
                            }
                        } else {
                            // Other pages wrap one step earlier, so the last option is never
                            // reached by tapping; with 5 options the index goes 0, 1, 2, 3, 0.
                            if (giftAdapter.getGiftNumIndex() >= giftAdapter.getGiftNumSize() - 2) {
                                giftAdapter.setGiftNumIndex(0);
                            } else {
                                giftAdapter.setGiftNumIndex(giftAdapter.getGiftNumIndex() + 1);
                            }
                        }

                    }
                    // Redraws only this cell to reflect the changed quantity index.
                    adapter.notifyItemChanged(position);
                }
                giftSelect(gift, index, giftAdapter.getGiftNumIndex(), giftAdapter.getCurrent());
                // The cell's tag must hold the View to shake.
                GiftAdapter.shakeAnim((View) view.getTag());
            }
        });
    }

    @Override
    public void onPageControl(Object selected) {

    }

    @Override
    public void giftSelect(Gift gift, int page, int giftNumIndex, int mPosition) {
        // The listener hears animationEnd and then onSelectGift only when the gift differs, by
        // equals, from the stored one; onClickItem fires on every call.
        if (currentGift == null || !currentGift.equals(gift)) {
            if (sendConDisListener != null) {
                sendConDisListener.animationEnd();
                sendConDisListener.onSelectGift(gift);
            }
        }
        if (sendConDisListener != null) {
            sendConDisListener.onClickItem(gift);
        }

        this.currentGift = gift;
        this.page = page;
        this.giftNumIndex = giftNumIndex;
        this.mPosition = mPosition;
  }

    public void setGifts(List<Gift> items, int giftNumIndex, int mPosition, int page) {
        if (tvEmpty != null) {
            // Only page -2 toggles the empty label; other pages leave it as inflated.
            if (index == -2) {
                if (items == null || items.size() == 0) {
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    tvEmpty.setVisibility(View.GONE);
                }
            }
        }

        // These run unconditionally, even for an empty or null list; only the block below is
        // skipped in that case.
        giftAdapter.setList(items);
        giftAdapter.setCurrent(mPosition);
        giftAdapter.setGiftNumIndex(giftNumIndex);

        if (items != null && items.size() > 0) {
            RecyclerView.LayoutManager layoutManager;
            // The first gift decides the layout for the whole list: interaction gifts scroll in
            // one horizontal row, and others fill a 4-column grid.
            if(items.get(0).isInteractionGift()) {
                layoutManager= new LinearLayoutManager(mHost, LinearLayoutManager.HORIZONTAL, false);
            } else {
                layoutManager= new GridLayoutManager(mHost, 4);
            }
            rvGift.setLayoutManager(layoutManager);
            // A negative position such as -1 makes the first gift the stored currentGift, while
            // the raw value is still kept and used for scrolling. A position at or past the list
            // size throws. currentGift is set here without notifying the listener.
            int aPosition = Math.max(mPosition, 0);
            currentGift = items.get(aPosition);
            this.giftNumIndex = giftNumIndex;
            this.mPosition = mPosition;
            LinearTopSmoothScroller.scrollItemToTop(rvGift, mHost, mPosition);
        }

    }

    public void reset() {
    }



    public interface SendConDisListener {
        void onSelectGift(Gift gift);

        void onClickItem(Gift gift);

        void animationEnd();
    }
}
