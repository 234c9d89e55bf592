/*
 * Shows a live room's gift tasks as an auto-advancing ViewPager carousel, each page an inflated
 * item with the gift image and a collected/needed count. setImageList wraps the items as [last,
 * items, first], the page listener jumps silently off the copies, and start runs a repeating
 * countdown that advances the page. updateData takes new task data. When the gifts match the
 * current ones position for position, it only rewrites counts on the existing views; otherwise it
 * rebuilds all pages and restarts the 3000 ms timer. setFragmentActivity should come first, since
 * image loading and click routing use it.
 */
package os.imlive.main.ui.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.GlideUtils;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.LiveTaskGift;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.NumberFormater;

public class LiveGiftTaskBanner  extends RelativeLayout implements PageControl.OnPageControlListener {

    public ViewPager imageScrollView;
    public Context context;
    public PageControl pageControl;
    public RelativeLayout scroll_rl;
    public FragmentActivity fragmentActivity;
    /**
     * True while a countdown is ticking; only then does a settle restart the countdown.
     */
    public boolean isScrolling;
    /**
     * Pager page count: n + 2 for n > 1 tasks, else n.
     */
    public int size;
    /**
     * Cleared during a drag so the timer skips advancing; set again on settle or idle.
     */
    public boolean isContinue = true;
    public List<LiveTaskGift.TaskGiftInfo> list = new ArrayList<>();
    public AdvAdapter adapter;
    /**
     * Pager index the timer advances from, synced to real pages on selection.
     */
    public AtomicInteger what = new AtomicInteger(0);
    public CountDownTimer mTimer;

    /**
     * Item views in pager order, shared by reference with AdvAdapter; updateData maps them one to
     * one onto list.
     */
    public List<View> advPics = new ArrayList<>();

    public LiveGiftTaskBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.live_task_banner, this);
        scroll_rl = findViewById(R.id.scroll_rl);
        imageScrollView = findViewById(R.id.myImageScrollView);
        imageScrollView.addOnPageChangeListener(new GuidePageChangeListener());
        imageScrollView.setOffscreenPageLimit(3);
    }

    public final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        private GuidePageChangeListener() {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // A drag pauses auto-advance; on settle a running countdown is restarted so the next
            // advance is a full interval after the swipe.
            switch (arg0) {
                case 1:// 手势滑动中
                    isContinue = false;
                    break;
                case 2:// 界面切换中

                    isContinue = true;
                    if (isScrolling && mTimer != null) {
                        mTimer.cancel();
                        mTimer.start();
                    }
                    break;
                case 0:// 滑动结束，即切换完毕或者加载完毕

                    isContinue = true;
                    break;
            }

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // For two tasks A, B the list is [B, A, B, A]: position 0 jumps to 2, position 3 jumps
            // to 1, and position 1 sets what to 1 and dot 0.
            if (list.size() > 1) {
                if (arg0 < 1) {
                    int tmp = list.size() - 2;
                    imageScrollView.setCurrentItem(tmp, false);
                } else if (arg0 > list.size() - 2) {

                    imageScrollView.setCurrentItem(1, false);
                } else {

                    what.getAndSet(arg0);
                    pageControl.moveToPosition(arg0 - 1);
                }
            } else {
                // A single task has no copies, so the position is the dot index.
                what.getAndSet(arg0);
                pageControl.moveToPosition(arg0);
            }
        }
    }

    public List<LiveTaskGift.TaskGiftInfo> getList() {
        return list;
    }

    public void setFragmentActivity(FragmentActivity activity) {
        fragmentActivity = activity;
    }

    public void setImageList(List<LiveTaskGift.TaskGiftInfo> list) {
        if (list.size() == 0) {
            scroll_rl.setVisibility(GONE);
        } else {
            scroll_rl.setVisibility(VISIBLE);
        }
        this.list.clear();
        this.list.removeAll(this.list);
        if (list.size() > 1) {
            this.list.add(list.get(list.size() - 1));
            this.list.addAll(list);
            this.list.add(list.get(0));
            // A PageControl for the n real tasks is created and receives moveToPosition calls, but
            // is not added to this layout.
            pageControl = new PageControl(context, list.size(), Color.WHITE, 3);
            pageControl.setOnPageControlListener(this);
        } else {
            this.list.addAll(list);
        }

        // Always equals this.list.size(): n + 2 or n.
        size = list.size() > 1 ? this.list.size() : list.size();
        advPics.clear();
        advPics.removeAll(advPics);
        for (int i = 0; i < size; i++) {
            LiveTaskGift.TaskGiftInfo banner = this.list.get(i);
            // Each entry gets its own item view, inflated without a parent; the pager attaches it
            // when the page is instantiated.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_anchor_task_view, null);
            setViewData(banner,view);
            advPics.add(view);
        }
        // Created once and kept on the advPics reference; later rebuilds only notify it.
        if (adapter == null) {
            adapter = new AdvAdapter(advPics);
            imageScrollView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (size > 1) {
            // Starts on the first real task, with the front copy to its left.
            imageScrollView.setCurrentItem(1);
        }

    }

    private void setViewData(LiveTaskGift.TaskGiftInfo info,View view){
        // Binds image, progress and click routing; the collected count is capped at the needed
        // count and floored at zero, so 12 of 10 shows as 10/10 and -3 of 10 as 0/10, and an
        // empty link makes the click do nothing.
        AppCompatImageView giftImg = view.findViewById(R.id.iv_img);
        TextView tv_progress = view.findViewById(R.id.tv_progress);
        int giftNumber=info.getCollectNumber();
        if (info.getCollectNumber()>=info.getNeedNumber()){
            giftNumber = info.getNeedNumber();
        }
        if (giftNumber<0){
            giftNumber=0;
        }
        tv_progress.setText(NumberFormater.countFormat(giftNumber)+"/"+NumberFormater.countFormat(info.getNeedNumber()));
        GlideUtils.loadWithFallback(fragmentActivity,info.getUrl(),giftImg);
        view.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(info.getPopoUrl())){
                PageRouter.jump(fragmentActivity, info.getPopoUrl());
                //首播间主播任务入口点击
                MobAgent.pushClickRoomAnchorTaskEntrance(fragmentActivity);
            }
        });
    }

    private void setViewNumber(LiveTaskGift.TaskGiftInfo info,View view){
        // Rewrites only the progress text of an existing page, with the same cap and floor.
        TextView tv_progress = view.findViewById(R.id.tv_progress);
        int giftNumber=info.getCollectNumber();
        if (info.getCollectNumber()>=info.getNeedNumber()){
            giftNumber = info.getNeedNumber();
        }
        if (giftNumber<0){
            giftNumber=0;
        }
        tv_progress.setText(NumberFormater.countFormat(giftNumber)+"/"+NumberFormater.countFormat(info.getNeedNumber()));
    }

    /**
     * 判断新的数据有没更新，礼物都没变，只是数量变动了
     */
    private boolean isUpdate(List<LiveTaskGift.TaskGiftInfo> newList){
        // newList must be non-empty, which updateData ensures, because it is wrapped like
        // setImageList. Returns true only when sizes match and each position holds the same gift
        // id, copying new fields into current items in place. indexOf finds a copy's first
        // occurrence, which is the same object as its original, so both resolve alike. One gift
        // wraps to three items against one, so it always returns false. Items before a mismatch
        // are already overwritten when false returns.
        List<LiveTaskGift.TaskGiftInfo> newData = new ArrayList<>();
        newData.add(newList.get(newList.size() - 1));
        newData.addAll(newList);
        newData.add(newList.get(0));
        if (list == null || list.size()==0){
            return false;
        }
       if (list.size()==newData.size()){
           for (LiveTaskGift.TaskGiftInfo item:list){
               LiveTaskGift.TaskGiftInfo newItem = newData.get(list.indexOf(item));
               if (item.getGiftId() ==newItem.getGiftId()){
                   item.setCollectNumber(newItem.getCollectNumber());
                   item.setName(newItem.getName());
                   item.setNeedNumber(newItem.getNeedNumber());
                   item.setUrl(newItem.getUrl());
                   item.setPopoUrl(newItem.getPopoUrl());
               }else {
                   return false;
               }
           }
           return true;
       }else {
            return false;
       }
    }

    /**
     * Replaces the list object; setImageList later clears and refills it in place.
     */
    public void setList(List<LiveTaskGift.TaskGiftInfo> list) {
        this.list = list;
    }



    /**
     * Repeating auto-advance every t ms until stopCount; with size 4, what 3 becomes 4, wraps by
     * -4 to 0, and selecting 0 jumps to 2.
     */
    public void start(int t) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimer = new CountDownTimer(t, 1000) {
            @Override
            public void onTick(long l) {
                isScrolling = true;
            }

            @Override
            public void onFinish() {
                if (imageScrollView == null) {
                    return;
                }
                isScrolling = false;
                if (isContinue) {
                    what.incrementAndGet();
                    if (what.get() > size - 1) {
                        what.getAndAdd(-size);
                    }
                    imageScrollView.setCurrentItem(what.get());
                }
                Log.e("banner", "" + System.currentTimeMillis());
                // Skips the restart once stopCount has dropped the timer.
                if (mTimer != null) {
                    mTimer.start();
                }

            }
        }.start();
    }

    /**
     * Cancels and drops the timer; does nothing when none exists.
     */
    public void stopCount() {
        try {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageControl(Object data) {

    }

    /**
     * Pages are the prebuilt views themselves, added on instantiate, removed on destroy, and
     * matched by identity.
     */
    public class AdvAdapter extends PagerAdapter {

        public List<View> list;

        public AdvAdapter(List<View> list) {
            this.list = list;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every page as changed, so a notify re-adds all views, including ones rebuilt
            // by setImageList.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * Null or empty input is ignored and leaves the current pages. A full rebuild runs when there
     * are no pages yet or page and item counts differ; otherwise isUpdate picks a count-only
     * refresh or a rebuild. Every rebuild restarts the timer at 3000 ms, replacing any earlier
     * start.
     */
    public void updateData(List<LiveTaskGift.TaskGiftInfo> list){
        if (list == null || list.size() ==0 )return;
        if (advPics == null ||  this.list == null || advPics.size() != this.list.size() || advPics.size() ==0){
            setImageList(list);
            start(3000);
        }else{
            //判断数据有没更新
            if (isUpdate(list)){
                //刷新数量即可
                for (View item:advPics){
                    // Views are distinct, so indexOf gives each view's own position; a wrap copy's
                    // view shares its item object with the original and shows the same count.
                    LiveTaskGift.TaskGiftInfo info = this.list.get(advPics.indexOf(item));
                    setViewNumber(info,item);
                }
            }else {
                //刷新数据
                setImageList(list);
                start(3000);
            }
        }
    }
}
