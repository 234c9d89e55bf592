/*
 * Shows one global barrage item at a time as an avatar, a name and a line of text, and queues the
 * items that arrive meanwhile. addItem either starts an item (fill the views, fade in over 600 ms)
 * or queues it. When the fade-in ends, the text width is measured and a background loop shifts the
 * text's left margin every 40 ms, posting each change to mHandler on the main looper. Message 1
 * marks the minimum stay as done and fades out once another item waits, or 55 s later. The
 * fade-out end hides the view and starts the next queued item, and clear() stops everything and
 * empties the queue.
 */
package os.imlive.main.ui.live.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.LiveChatBarrage;
import os.imlive.main.data.model.ImgConfig;
import os.imlive.main.data.repository.KV;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.loader.PngDownLoader;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.live.EnterInfo;
import os.imlive.main.ui.live.EnterInfoCollectKt;
import os.imlive.main.ui.live.EnterOriginType;
import os.imlive.main.util.BarrageStyleUtils;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.VipResourceUtils;

import app.util.GlideUtils;

public class GlobalBarrage extends LinearLayout {
    /**
     * Root returned by the inflate in init; because the layout is inflated into this view, it is
     * the barrage itself.
     */
    public View mView;

    @BindView(R.id.head_img)
    public AppCompatImageView headImg;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.content_text_tv)
    public TextView contentTextTv;
    @BindView(R.id.hs)
    public HorizontalScrollView hs;
    @BindView(R.id.content_ll)
    public LinearLayout contentLl;
    @BindView(R.id.imv_bg_content)
    public ImageView imvBgContent;
    @BindView(R.id.vip_img)
    public AppCompatImageView vipImg;
    @BindView(R.id.emp_view)
    public View empView;

    /**
     * 是否在执行动画
     */
    public boolean isAnimation;
    /**
     * Set by message 1 once the item has been shown long enough; after that a new item makes
     * addItem fade the current one out at once.
     */
    public boolean hasStay = false;
    /**
     * Keeps the scroll loop in starChangeLocation running; setting it to false stops the loop at
     * its next 40 ms tick.
     */
    public boolean run = false;
    /**
     * Pixels the text moves left per 40 ms tick, reset to 1.5 dp for each item.
     */
    public int speed = 0;
    public Context context;
    /**
     * FIFO queue of items waiting while one is shown; the fade-out end takes its head.
     */
    public List<LiveChatBarrage> liveChatList = new ArrayList<>();
    public EnterAnimActionListener enterAnimActionListener = null;
    /**
     * Needed for any progress: mHandler drops every message while this is null or finishing, so
     * without it the text never scrolls and the item never fades out by itself.
     */
    public FragmentActivity fragmentActivity;

    /**
     * Shared params reapplied to contentTextTv on each move; only the left margin changes between
     * moves.
     */
    public LinearLayout.LayoutParams layoutParams;
    /**
     * Current left margin of the text in px; it starts at 0 and goes negative as the text moves
     * left.
     */
    public int martin;
    /**
     * How much wider the measured text is than its visible area; below 0 the text fits and is not
     * scrolled.
     */
    public int ext;
    /**
     * Visible width for the text, 196 dp minus the name width; also the margin the text re-enters
     * from.
     */
    public int textViewWidth;
    /**
     * Measured text width in px; the text has fully left the area once martin reaches minus this
     * value.
     */
    public int textLength;

    public boolean isInit;
    /**
     * Item currently shown; the click handler on empView reads it.
     */
    public LiveChatBarrage liveChat;

    /**
     * Set by clear() so that a fade-in ending afterwards does not report 1; reset only at a
     * fade-out end that has a listener.
     */
    public boolean isClearCalled = false;

    /**
     * Kept so clear() can cancel a fade-in that is still running.
     */
    private ObjectAnimator fadeInAnimator;


    public GlobalBarrage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public GlobalBarrage(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Fades the barrage in, then measures the text and starts scrolling; the start is skipped if
     * the fade-in was cancelled.
     */
    private void doAlphaAnimationIn() {

        ObjectAnimator value = ObjectAnimator.ofFloat(mView, "alpha", 0f, 1f);
        fadeInAnimator = value;
        value.setDuration(600);
        value.addListener(new Animator.AnimatorListener() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // cancel() also ends an animator, so without this flag a cleared item would still
                // measure its text and start scrolling.
                if (cancelled) {
                    return;
                }
                // Measured here because layout has run by now. Example: text 600 px wide, 196 dp =
                // 588 px and a 188 px name give textViewWidth 400 and ext 200, so the text will
                // scroll.
                textLength = contentTextTv.getMeasuredWidth();
                textViewWidth = DensityUtil.dp2px(196) - nameTv.getMeasuredWidth();
                ext = textLength - textViewWidth;
                // Message 4 starts the scroll loop 200 ms later.
                mHandler.sendEmptyMessageDelayed(4, 200);
                if (enterAnimActionListener != null && !isClearCalled) {
                    enterAnimActionListener.onAction(1);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        value.start();
    }

    /**
     * Stops the scroll loop, fades out, then hides the view and hands the queue head back to
     * addItem.
     */
    private void doAlphaAnimationOut() {
        run = false;
        ObjectAnimator value = ObjectAnimator.ofFloat(mView, "alpha", 1f, 0f);
        value.setDuration(600);
        value.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // The -1 callback and the isClearCalled reset happen only when a listener is set.
                if (enterAnimActionListener != null) {
                    isClearCalled = false;
                    enterAnimActionListener.onAction(-1);
                }
                // isAnimation must be false before addItem so the queue head starts at once
                // instead of being queued again.
                setVisibility(GONE);
                isAnimation = false;
                if (liveChatList.size() > 0) {
                    run = false;
                    LiveChatBarrage liveChat = liveChatList.remove(0);
                    addItem(liveChat);
                } else {
                    run = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        value.start();
    }

    /**
     * Resets all per-item state before the new item fills the views and fades in.
     */
    private void startGlobalBarrageAnimation(LiveChatBarrage liveChat) {
        this.liveChat = liveChat;
        isAnimation = true;
        init();
        hasStay = false;
        martin = 0;
        ext = 0;
        textLength = 0;
        // Drops pending messages of the previous item, such as a delayed 1 or 5, which would
        // otherwise cut the new item short.
        mHandler.removeCallbacksAndMessages(null);
        initConfig();

        run = false;
        speed = DensityUtil.dp2px(1.5f);

        setVisibility(VISIBLE);
        doAlphaAnimationIn();
    }

    /**
     * Inflates and binds only on the first item; later items reuse the same views.
     */
    private void init() {
        if (isInit) {
            return;
        }
        isInit = true;
        mView = LayoutInflater.from(context).inflate(R.layout.global_barrage_view, this);
        // Inflating with this as root returns this, so the binding for the barrage class fills the
        // fields.
        ButterKnife.bind(mView);

        // A tap opens the content style's link only when one is set, first recording the barrage
        // origin with the sender uid, or 0 when there is no user.
        empView.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(liveChat.getContentStyle().getPopoUrl())) {
                long uid = 0;
                if (liveChat.getUser() != null) {
                    uid = liveChat.getUser().getUid();
                }
                EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.BARRAGE, uid, ""));
                PageRouter.jump(fragmentActivity, liveChat.getContentStyle().getPopoUrl());
            }
        });
        // Consumes every touch so the user cannot scroll the strip; the text moves only through
        // its margin.
        hs.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
    }

    /**
     * Picks one of two styles: when "ConfigPNG" holds a JSON string for the item's style key,
     * images and sizes come from its three sub-configs, otherwise the avatar and VIP background
     * come from the sender. The text comes from different fields in each branch.
     */
    private void initConfig() {
        String png = KV.getAppInfoString("ConfigPNG", liveChat.getContentStyle().getStyleKey());
        int thumb = R.drawable.comm_head_round;
        if (!png.equals("")) {
            //是PNG的话 具体布局，大小位置 由服务器json配置 如果不是PNG 则由客户自己的弹幕样式
            String jsonString = KV.getAppInfoString("ConfigPNG", liveChat.getContentStyle().getStyleKey());
            // Any missing key throws and skips the layout and image setup below. The avatar, text
            // and name are set first so they always belong to this item.
            try {
                ImageLoader.loadCircle(FloatingApplication.getInstance(), liveChat.getContentStyle().getShowImg(),
                        headImg, thumb);

                final String content = liveChat.getContentStyle().getText();
                contentTextTv.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
                String name = liveChat.getUser() != null && liveChat.getUser().getName() != null ?
                        liveChat.getUser().getName()
                        : "";
                nameTv.setText(name);
                JSONObject jsonObject = new JSONObject(jsonString);
                String bgConfig = jsonObject.getString("bgConfig");
                String imgShowConfig = jsonObject.getString("imgShowConfig");
                String iconConfig = jsonObject.getString("iconConfig");

                ImgConfig bgConfigImg = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(bgConfig);
                ImgConfig showConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(imgShowConfig);
                ImgConfig iconConfigImg = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(iconConfig);
                // An empty local path loads the remote URL and leaves contentLl at its layout
                // size; only a local file also resizes contentLl to the configured dp.
                String pngFilePath0 = PngDownLoader.getPNGFilePath(bgConfigImg.getBgUrl());
                if (pngFilePath0.isEmpty()) {
                    Glide.with(imvBgContent).load(bgConfigImg.getBgUrl()).into(imvBgContent);
                } else {
                    GlideUtils.loadPlainImageSkipCache(getContext(), pngFilePath0, imvBgContent);
                    ViewGroup.LayoutParams param = contentLl.getLayoutParams();
                    param.height = DensityUtil.dp2px(bgConfigImg.getHigh());
                    param.width = DensityUtil.dp2px(bgConfigImg.getWidth());
                    contentLl.setLayoutParams(param);
                }
                String pngFilePath1 = PngDownLoader.getPNGFilePath(iconConfigImg.getBgUrl());
                if (pngFilePath1.isEmpty()) {
                    // vipImg is made visible only for a non-empty icon URL.
                    if (!iconConfigImg.getBgUrl().isEmpty()) {
                        vipImg.setVisibility(VISIBLE);
                    }
                    Glide.with(vipImg).load(iconConfigImg.getBgUrl()).into(vipImg);
                } else {
                    if (!iconConfigImg.getBgUrl().isEmpty()) {
                        vipImg.setVisibility(VISIBLE);
                    }
                    GlideUtils.loadPlainImageSkipCache(getContext(), pngFilePath1, vipImg);
                    ViewGroup.LayoutParams param = vipImg.getLayoutParams();
                    param.height = DensityUtil.dp2px(iconConfigImg.getHigh());
                    param.width = DensityUtil.dp2px(iconConfigImg.getWidth());
                    vipImg.setLayoutParams(param);
                }

                // Avatar size comes from imgShowConfig, in dp.
                ViewGroup.LayoutParams layoutParams1 = headImg.getLayoutParams();
                layoutParams1.width = DensityUtil.dp2px(showConfig.getWidth());
                layoutParams1.height = DensityUtil.dp2px(showConfig.getHigh());
                headImg.setLayoutParams(layoutParams1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (liveChat.getUser() != null) {
                ImageLoader.loadCircle(FloatingApplication.getInstance(),
                        liveChat.getUser().getAvatar(),
                        headImg, thumb);
                VipResourceUtils.setBarrageBg(liveChat.getUser().getVipLevel(), contentLl, vipImg);
            } else {
                headImg.setImageResource(thumb);
            }
            // Only updates the shared params; they reach contentTextTv with the next message 3 or
            // 6.
            layoutParams.setMargins(martin, 0, 0, 0);
            final String content = liveChat.getText();
            contentTextTv.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
            String name = liveChat.getUser() != null && liveChat.getUser().getName() != null ?
                    liveChat.getUser().getName()
                    : "";
            nameTv.setText(name);
        }
    }

    /**
     * The loop runs on its own thread and only changes numbers; every view change is posted to
     * mHandler.
     */
    private void starChangeLocation() {
        run = true;
        new Thread() {
            @Override
            public void run() {
                super.run();
                while (run) {
                    martin -= speed;
                    // The text fits: park it at margin 0, stop the loop and end the minimum stay 3
                    // s later.
                    if (ext < 0) {
                        martin = 0;
                        run = false;
                        mHandler.sendEmptyMessage(3);
                        mHandler.sendEmptyMessageDelayed(1, 3000);
                    } else {
                        mHandler.sendEmptyMessage(3);
                        // Once the text has fully left on the left side, message 1 is scheduled
                        // if not yet pending or run, and the text re-enters from the right edge.
                        // The loop keeps running.
                        if (martin <= -textLength) {
                            if (!hasStay && !mHandler.hasMessages(1)) {
                                mHandler.sendEmptyMessageDelayed(1, 3000);
                            }
                            // Restart at the right edge. Example: with speed 4 px and textLength
                            // 600, martin goes from 0 to -600 in 150 ticks, about 6 s, then jumps
                            // to 400.
                            martin = textViewWidth;
                            mHandler.sendEmptyMessage(6);

                        }
                    }
                    try {
                        // A 40 ms tick gives about 25 moves per second.
                        Thread.sleep(40);
                    } catch (InterruptedException exception) {
                        exception.printStackTrace();
                    }
                }
            }

        }.start();

    }

    /**
     * Starts the item when nothing is shown, otherwise queues it, fading the current item out at
     * once if its stay is done and nothing else waits.
     */
    public void addItem(LiveChatBarrage liveChat) {
        if (isAnimation) {
            // Items already wait, so append to keep arrival order.
            if (liveChatList.size() > 0) {
                liveChatList.add(liveChat);
            } else {
                if (hasStay) {
                    // Stay is done: stop scrolling, drop a pending 5, queue the item and fade out
                    // now.
                    run = false;
                    mHandler.removeCallbacksAndMessages(null);
                    liveChatList.add(liveChat);
                    doAlphaAnimationOut();
                } else {
                    // Stay not yet done: message 1 will find this item and fade out.
                    liveChatList.add(liveChat);
                }
            }
        } else {
            startGlobalBarrageAnimation(liveChat);
        }
    }

    /**
     * Message codes: 1 ends the minimum stay, 3 applies the margin, 4 starts the loop, 5 fades out
     * after the idle wait, 6 moves the text back to the right edge.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (fragmentActivity == null || fragmentActivity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    hasStay = true;
                    if (liveChatList.size() > 0) {
                        doAlphaAnimationOut();
                    } else {
                        // Nothing waits: keep showing for 55 s more; an addItem in between fades
                        // out sooner because hasStay is now true.
                        mHandler.sendEmptyMessageDelayed(5, 55000);
                    }
                    break;
                case 3:
                    layoutParams.setMargins(martin, 0, 0, 0);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    contentTextTv.setGravity(Gravity.CENTER_VERTICAL);
                    contentTextTv.setLayoutParams(layoutParams);
                    break;
                case 4:
                    starChangeLocation();
                    break;
                case 5:
                    doAlphaAnimationOut();
                    break;
                case 6:
                    // Hides the text while its margin jumps from the far left back to the right
                    // edge, then shows it again.
                    contentTextTv.setVisibility(View.GONE);
                    layoutParams.setMargins(martin, 0, 0, 0);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    contentTextTv.setGravity(Gravity.CENTER_VERTICAL);
                    contentTextTv.setLayoutParams(layoutParams);
                    contentTextTv.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Reports 0, cancels the fade-in, hides the view, stops the loop, empties the queue and drops
     * all messages; any exception is swallowed.
     */
    public void clear() {
        try {
            isClearCalled = true;
            if (enterAnimActionListener != null) {
                enterAnimActionListener.onAction(0);
            }
            if (fadeInAnimator != null) {
                fadeInAnimator.cancel();
            }
            setVisibility(GONE);
            isAnimation = false;
            run = false;
            hasStay = false;
            liveChatList.clear();
            mHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {

        }

    }

    public boolean isAnimation() {
        return isAnimation;
    }

    public void setEnterAnimActionListener(EnterAnimActionListener enterAnimActionListener) {
        this.enterAnimActionListener = enterAnimActionListener;
    }

    public EnterAnimActionListener getEnterAnimActionListener() {
        return enterAnimActionListener;
    }

    public void setFragmentActivity(FragmentActivity activity) {
        fragmentActivity = activity;
    }


    public interface EnterAnimActionListener {
        /**
         * type -1 动画结束
         * type 0 动画clear
         * type 1 动画开始
         *
         * @param type
         */
        void onAction(int type);
    }
}
