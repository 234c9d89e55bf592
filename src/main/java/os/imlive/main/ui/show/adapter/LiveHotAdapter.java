/*
 * Binds a mixed feed of live-streaming list items into a RecyclerView using the
 * BaseMultiItemQuickAdapter multi-type mechanism: the constructor maps item type ids to layouts
 * depending on the tab, and convert dispatches on each item's type, casts it to its model class
 * and fills the holder. Single anchor cards are filled in place, while star, recommended,
 * red-packet and follow-recommend sections build their own child adapters, and the two PK layouts
 * use hot-area images plus PAG animations. Clicks on anchors from every nested section are routed
 * to one OnHotRecommendClickListener, and footer follow actions go to OnFollowRecomListener. The
 * adapter keeps the last bound HomeBannerView and a single BannerWebView across binds, so the host
 * can start or stop the banner countdown only after a banner item has been bound.
 */
package os.imlive.main.ui.show.adapter;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.blankj.utilcode.util.ScreenUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;

import org.libpag.PAGFile;
import org.libpag.PAGView;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.Banner;
import os.imlive.main.data.model.HomeBannerList;
import os.imlive.main.data.model.HomeFollowRecomAnchor;
import os.imlive.main.data.model.HomeRedPacketAnchor;
import os.imlive.main.data.model.Live;
import os.imlive.main.data.model.LiveHotBanner;
import os.imlive.main.data.model.LiveHotPK;
import os.imlive.main.data.model.StarAnchorModel;
import os.imlive.main.data.model.SystemRecommendAnchor;
import os.imlive.main.data.model.event.LiveListTabSelectEvent;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.PAGResourceType;
import os.imlive.main.kt.ResourceExtKt;
import os.imlive.main.kt.SpanBuilderKt;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.live.EnterInfo;
import os.imlive.main.ui.live.EnterInfoCollectKt;
import os.imlive.main.ui.live.EnterOriginType;
import os.imlive.main.ui.live.activity.LivePKModuleActivity;
import os.imlive.main.ui.live.widget.BannerWebView;
import os.imlive.main.ui.live.widget.dynamiccover.VideoPreviewControllerKt;
import os.imlive.main.ui.login.adapter.LoginRecommendFollowAdapter;
import os.imlive.main.ui.widget.CoverLabelView;
import os.imlive.main.ui.widget.GridItemDecoration;
import os.imlive.main.ui.widget.LinearItemDecoration;
import os.imlive.main.ui.widget.banner.HomeBannerView;
import os.imlive.main.ui.widget.hotimglibrary.entity.HotArea;
import os.imlive.main.ui.widget.hotimglibrary.utils.FileUtils;
import os.imlive.main.ui.widget.hotimglibrary.view.HotClickView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.NumberFormater;

import kotlin.Pair;

import app.util.GlideUtils;

/**
 * Each item's getItemType must be one of the ids registered for this tab, and the branch in
 * convert casts to the model class tied to that id, so an item whose type and class disagree
 * throws ClassCastException during binding.
 */
public class LiveHotAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Selects which extra layouts the constructor registers (tab 0 and 1 only) and how convert
     * decorates live cards; tabs 2 and 3 change labels only.
     */
    public final int tab;
    /**
     * Host activity used for assets, image loading, child layout managers and starting
     * LivePKModuleActivity; banner clicks are routed only when it is a MainActivity.
     */
    public FragmentActivity mContext;
    /**
     * Half the screen width after a 5dp gap, e.g. a 1080px screen where dp2px2(5) gives 15px
     * yields (1080 - 15) / 2 = 532 with integer division.
     */
    public final int itemLength;

    /**
     * Item type ids; they only need to be distinct and to match what the model classes return from
     * getItemType.
     */
    private final static int TYPE_DATA = 1;
    private final static int TYPE_BANNER = 5;
    private final static int TYPE_PK_MODULE = 6;
    private final static int TYPE_ITEM = 2;
    private final static int TYPE_FOOT = 8;
    /**
     * Public so callers can build the placeholder item for the followed tab, where it is
     * registered to the empty layout.
     */
    public final static int TYPE_EMPTY = 9;
    private final static int TYPE_BANNER_WEBVIEW = 4;

    private final static int TYPE_RED = 7;

    /**
     * Shares the PK module layout with TYPE_PK_MODULE; both go through setPKModuleData, which
     * switches between the two-anchor and four-anchor views by LiveHotPK.getType.
     */
    private final static int TYPE_PK_MIX = 14;

    private final static int TYPE_STAR_ANCHOR_VIEW = 15;

    /**
     * One sink for anchor clicks from the star, recommend and red-packet lists and from the PK hot
     * areas; every caller checks it for null at click time, so clicks are dropped while it is
     * unset.
     */
    public OnHotRecommendClickListener mlListener;

    /**
     * Loaded once in the constructor and applied to every hot-value label.
     */
    public Typeface fontDin = null;

    //头部轮播图
    public HomeBannerView mBanner;

    /**
     * Receives follow toggles and the "more" refresh from the follow-recommend footer; checked for
     * null when the click happens, not at bind time.
     */
    public OnFollowRecomListener mOnFollowRecomListener = null;

    /**
     * Created on the first bind of the web banner and reused afterwards, so only one WebView
     * exists per adapter whatever the number of binds.
     */
    public BannerWebView mBannerWebView = null;

    /**
     * Handed by reference to the footer's LoginRecommendFollowAdapter on each bind, so both
     * adapters see the same entries.
     */
    public HashMap<Long, Anchor> map = new HashMap<>();

    /**
     * Registers TYPE_ITEM for every tab, then the section layouts for tab 0 or the footer and
     * empty layouts for tab 1; item types not registered for the current tab have no layout.
     */
    public LiveHotAdapter(FragmentActivity mContext, List<MultiItemEntity> data, int tab) {
        super(data);
        this.mContext = mContext;
        this.tab = tab;
        itemLength = (DensityUtil.getScreenWidth() - DensityUtil.dp2px2(5)) / 2;
        // Typeface.createFromAsset throws a RuntimeException if the font asset cannot be found,
        // which would fail adapter construction.
        fontDin = Typeface.createFromAsset(mContext.getAssets(), "fonts/DIN-REGULAR.OTF");
        // The anchor card is the common layout shared by all tabs.
        addItemType(TYPE_ITEM, R.layout.item_live);
        // Tabs other than 0 and 1 register nothing extra, so their lists must contain only anchor
        // cards.
        switch (tab) {
            case 0:
                addItemType(TYPE_STAR_ANCHOR_VIEW, R.layout.item_live_star);
                addItemType(TYPE_DATA, R.layout.item_live_hot_title);
                addItemType(TYPE_BANNER_WEBVIEW, R.layout.item_banner_webview);
                addItemType(TYPE_BANNER, R.layout.header_banner);
                addItemType(TYPE_PK_MODULE, R.layout.item_layout_pk_module);
                addItemType(TYPE_PK_MIX, R.layout.item_layout_pk_module);
                addItemType(TYPE_RED, R.layout.item_live_red_packet);
                break;
            // The followed tab adds a recommend footer and an empty placeholder instead of the
            // hot-tab sections.
            case 1:
                addItemType(TYPE_FOOT, R.layout.foot_follow_recom);
                addItemType(TYPE_EMPTY, R.layout.empty_follow);
                break;
        }
    }

    /**
     * Can be set after construction; lambdas read the field at click time, so already bound rows
     * pick up the new listener.
     */
    public void setOnHotRecommendClickListener(OnHotRecommendClickListener listener) {
        this.mlListener = listener;
    }

    /**
     * Read at click time by the footer callbacks, so a later call also affects rows already bound.
     */
    public void setOnFollowRecomListener(OnFollowRecomListener onFollowRecomListener) {
        this.mOnFollowRecomListener = onFollowRecomListener;
    }

    /**
     * Dispatches by item type; holders are recycled, so each branch sets visibility and text in
     * both directions rather than only when data is present.
     */
    @Override
    public void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        // Anchor card: cover, frame, name, hot value, head, sign, badges, tab-specific labels and
        // the video preview tags.
        if (item.getItemType() == TYPE_ITEM) {
            Anchor anchor = (Anchor) item;
            Live live = anchor.getLive();
            AppCompatTextView tv_city = holder.getView(R.id.tv_city);
            CoverLabelView coverLabelView = holder.getView(R.id.coverLabelView);
            ImageView ivCoverDecorate = holder.getView(R.id.iv_cover_decorate);
            AppCompatImageView item_live_iv_cover = holder.getView(R.id.item_live_iv_cover);

            // Cover source falls back in order: live cover, then the user avatar, then an empty
            // URL so only the default live background placeholder shows.
            if (live != null) {
                GlideUtils.loadWithLiveFallback(FloatingApplication.getInstance(), live.getRectangleCoverAbbrevUrl(), item_live_iv_cover);
            } else if (anchor.getUserBase() != null) {
                GlideUtils.loadWithLiveFallback(FloatingApplication.getInstance(), anchor.getUserBase().getAvatar(), item_live_iv_cover);
            } else {
                GlideUtils.loadByExtensionWithPlaceholder(FloatingApplication.getInstance(), "", item_live_iv_cover, R.mipmap.default_live_bg);
            }
            //自定义头像边框
            if (live != null && !TextUtils.isEmpty(live.getModuleFrameUrl())) {
                // Shown only when a frame URL exists; the else branch hides it so a recycled
                // holder does not keep a previous anchor's frame.
                ivCoverDecorate.setVisibility(View.VISIBLE);
                GlideUtils.loadWithFallback(FloatingApplication.getInstance(),
                        live.getModuleFrameUrl(), ivCoverDecorate);
            } else {
                ivCoverDecorate.setVisibility(View.GONE);
            }
            // Re-shows the texts that the tab 1 branch may have hidden during an earlier bind of
            // this holder.
            holder.setVisible(R.id.hotTv, true);
            holder.setVisible(R.id.actvSign, true);
            holder.setVisible(R.id.item_live_tv_name, true);
            holder.setText(R.id.item_live_tv_name, anchor.getUserBase() != null && anchor.getUserBase().getName() != null ? anchor.getUserBase().getName() : "");
            tv_city.setText(anchor.getCity());
            // Distance is always hidden and city starts hidden; the tab switch below re-shows city
            // where it applies.
            holder.setVisible(R.id.tv_distance, false);
            holder.setVisible(R.id.tv_city, false);
            holder.setVisible(R.id.hotTv, true);
            // A missing live formats as a hot value of 0.
            holder.setText(R.id.hotTv, NumberFormater.format2(live == null ? 0L : live.getHotValue(), "e", "w"));
            AppCompatTextView hotTv = holder.getView(R.id.hotTv);
            hotTv.setTypeface(fontDin);

            // The head image is cleared when there is no user so a recycled holder does not show
            // another anchor's avatar.
            if (anchor.getUserBase() != null) {
                GlideUtils.preloadAndLoadHeadPhoto(mContext, anchor.getUserBase().getAvatar(), (AppCompatImageView) holder.getView(R.id.acivHead));
            } else {
                ((AppCompatImageView) holder.getView(R.id.acivHead)).setImageDrawable(null);
            }

            // Only type 1 lives show their title in the sign line; every other case writes an
            // empty string to reset it.
            if (anchor.getLive() != null && anchor.getLive().getType() == 1) {
                holder.setText(R.id.actvSign, anchor.getLive() != null && anchor.getLive().getTitle() != null ? anchor.getLive().getTitle() : "");
            } else {
                holder.setText(R.id.actvSign, "");
            }
            // Union row starts hidden; setCoverLabelView turns it back on for type 2 lives in tabs
            // 0, 1 and 3.
            coverLabelView.setUnionRLVisible(false);

            ImageView mInteractInfoTypeIv = holder.getView(R.id.mInteractInfoTypeIv);
            // The interaction icon needs info present, a type other than 3 and a non-empty icon
            // URL; it is loaded at a fixed 15dp height.
            if (anchor.getLiveInteractInfo() != null && anchor.getLiveInteractInfo().getType() != 3 &&
                    !TextUtils.isEmpty(anchor.getLiveInteractInfo().getNewIcon())) {
                mInteractInfoTypeIv.setVisibility(View.VISIBLE);
                GlideUtils.loadWithFixedHeight(FloatingApplication.getInstance(),
                        anchor.getLiveInteractInfo().getNewIcon(),
                        ExtKt.dp(15), mInteractInfoTypeIv);
            } else{
                mInteractInfoTypeIv.setVisibility(View.GONE);
            }

            ImageView acivCornerLabel = holder.getView(R.id.acivCornerLabel);
            // Corner label follows the same pattern: visible with a URL, gone otherwise, fixed
            // 15dp height.
            if (anchor.getUserBase() != null && !TextUtils.isEmpty(anchor.getUserBase().getCornerLabelUrl())) {
                acivCornerLabel.setVisibility(View.VISIBLE);
                GlideUtils.loadWithFixedHeight(FloatingApplication.getInstance(),
                        anchor.getUserBase().getCornerLabelUrl(),
                        ExtKt.dp(15), acivCornerLabel);
            } else {
                acivCornerLabel.setVisibility(View.GONE);
            }

            // Tabs 0 and 3 set cover labels and show city for type 1 lives; tab 1 sets labels and
            // live status; tab 2 only shows city.
            switch (tab) {
                case 0:
                case 3:
                    setCoverLabelView(live, coverLabelView);
                    if (live != null && live.getType() == 1) {
                        holder.setVisible(R.id.tv_city, true);
                    }
                    break;
                case 1:
                    setCoverLabelView(live, coverLabelView);
                    //直播中
                    AppCompatTextView tv_liveing = holder.getView(R.id.tv_liveing);
                    // Made visible first, then the check below decides; a positive live id counts
                    // as on air.
                    tv_liveing.setVisibility(View.VISIBLE);

                    // Not on air: the status label shows the no-live text and the hot value is
                    // hidden instead.
                    if (live != null && live.getLiveId() > 0) {
                        tv_liveing.setVisibility(View.GONE);
                    } else {
                        tv_liveing.setVisibility(View.VISIBLE);
                        holder.setVisible(R.id.hotTv, false);
                        tv_liveing.setText(getContext().getString(R.string.no_liveing));
                    }
                    // A type 2 live with no user hides name, sign and hot value, leaving only the
                    // cover and labels.
                    if (live != null && live.getType() == 2 && anchor.getUserBase() == null) {
                        holder.setVisible(R.id.hotTv, false);
                        holder.setVisible(R.id.actvSign, false);
                        holder.setVisible(R.id.item_live_tv_name, false);
                    }
                    break;
                case 2:
                    holder.setVisible(R.id.tv_city, true);
                    break;
            }

            // Captured at bind time and used only to decide whether this card starts the preview.
            int position = holder.getAdapterPosition();
            // Looked up with getViewOrNull because the card layout may not contain the preview
            // views; the whole preview block is skipped when either is missing.
            ConstraintLayout layout = holder.getViewOrNull(R.id.clVideoPreview);
            FrameLayout videoPreview = holder.getViewOrNull(R.id.flVideoPreview);
            if (layout != null && videoPreview != null) {
                // Only the hot tab plays previews; other tabs keep the container invisible.
                if (tab != 0) {
                    videoPreview.setVisibility(View.INVISIBLE);
                } else {
                    // One single-entry map per stream uid, each mapped to 1, e.g. uids [11, 22]
                    // give [{11=1}, {22=1}]; no uids give an empty list.
                    List<Map<Long, Integer>> options = new ArrayList<>();
                    if (EmptyUtil.isNotEmpty(anchor.getStreamUids())) {
                        for (long uid : anchor.getStreamUids()) {
                            HashMap<Long, Integer> option = new HashMap<>();
                            option.put(uid, 1);
                            options.add(option);
                        }
                    }
                    // The bind data is stored as tags on the layout because preview receives only
                    // that view and reads what it needs from it.
                    layout.setTag(R.id.live_hot_tag_uids, options);
                    layout.setTag(R.id.live_hot_tag_parent, videoPreview);
                    // Module id precedence: live id for type 2, otherwise the user uid, otherwise
                    // the live uuid, otherwise 0.
                    long moduleId = 0L;
                    if (live != null && live.getType() == 2) {
                        moduleId = live.getLiveId();
                    } else if (anchor.getUserBase() != null) {
                        moduleId = anchor.getUserBase().getUid();
                    } else if (live != null) {
                        moduleId = live.getUuid();
                    }
                    layout.setTag(R.id.live_hot_tag_moduleId, moduleId);
                    // Channel precedence: a non-empty channel from the channel init, else "ULIVE"
                    // plus the live id for type 2 (live id 42 gives "ULIVE42"), else the user uid
                    // or live uuid stored as a number.
                    if (anchor.getChannelInit() != null && !TextUtils.isEmpty(anchor.getChannelInit().getChannel())) {
                        layout.setTag(R.id.live_hot_tag_channelId, anchor.getChannelInit().getChannel());
                    } else if (live != null) {
                        if (live.getType() == 2) {
                            layout.setTag(R.id.live_hot_tag_channelId, "ULIVE" + live.getLiveId());
                        } else {
                            layout.setTag(R.id.live_hot_tag_channelId, anchor.getUserBase() != null ?
                                    anchor.getUserBase().getUid() : live.getUuid());
                        }
                    }
                    // Only the item at adapter position 0 starts a preview; every other card hides
                    // its container.
                    if (position == 0) {
                        VideoPreviewControllerKt.preview(layout);
                    } else {
                        videoPreview.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else if (item.getItemType() == TYPE_STAR_ANCHOR_VIEW) {
            // Star section: a horizontal list of star anchors, drawn only when the list is
            // non-empty.
            StarAnchorModel starAnchor = (StarAnchorModel) item;
            if (starAnchor.getStarLiveList() != null && starAnchor.getStarLiveList().size() > 0) {
                RecyclerView rv_list = holder.getView(R.id.rvListStar);
                // The more icon posts LiveListTabSelectEvent(7) on the default EventBus instead of
                // calling a listener.
                holder.getView(R.id.acivMoreStar).setOnClickListener(view -> org.greenrobot.eventbus.EventBus.getDefault().post(new LiveListTabSelectEvent(7)));
                BaseQuickAdapter<Anchor, BaseViewHolder> adapter = new LiveHotRecommendAdapter(null, 2);
                rv_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                // The decoration is added only when none exists, because the RecyclerView is
                // reused with the holder and each add would stack another spacing.
                if (rv_list.getItemDecorationCount() == 0) {
                    rv_list.addItemDecoration(new LinearItemDecoration(mContext, 0, DensityUtil.dp2px(10), SpanBuilderKt.getResColor(R.color.transparent)));
                }
                rv_list.setAdapter(adapter);
                adapter.setList(starAnchor.getStarLiveList());
                // The click position indexes the same list handed to setList, so the two stay in
                // step as long as the child adapter's list is not changed elsewhere.
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    if (mlListener != null) {
                        mlListener.onHotRecommendClick(starAnchor.getStarLiveList().get(position));
                    }
                });
            }
        } else if (item.getItemType() == TYPE_DATA) {
            // Recommend section: a 3-column grid of recommended anchors with 8dp spacing, drawn
            // only when the list is non-empty.
            SystemRecommendAnchor systemRecommendAnchor = (SystemRecommendAnchor) item;
            if (systemRecommendAnchor.getRecommendAnchor() != null && systemRecommendAnchor.getRecommendAnchor().size() > 0) {
                RecyclerView rv_list = holder.getView(R.id.rv_list);
                BaseQuickAdapter<Anchor, BaseViewHolder> adapter = new LiveHotRecommendAdapter();
                rv_list.setLayoutManager(new GridLayoutManager(getContext(), 3));
                // Guarded by the decoration count for the same reason as the star list: reused
                // holders would otherwise accumulate spacing.
                if (rv_list.getItemDecorationCount() == 0) {
                    rv_list.addItemDecoration(new GridItemDecoration(DensityUtil.dp2px(8), 3));
                }
                rv_list.setAdapter(adapter);
                adapter.setList(systemRecommendAnchor.getRecommendAnchor());
                // The clicked position maps back into getRecommendAnchor, the list passed to
                // setList.
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    if (mlListener != null) {
                        mlListener.onHotRecommendClick(systemRecommendAnchor.getRecommendAnchor().get(position));
                    }
                });
            }
        } else if (item.getItemType() == TYPE_BANNER_WEBVIEW) {
            //初始化webview
            LiveHotBanner liveHotBanner = (LiveHotBanner) item;
            // Container that hosts the shared BannerWebView for this bind.
            FrameLayout fl_banner_webview = (FrameLayout) holder.getView(R.id.fl_banner_webview);

            // The WebView is held on the adapter and reused across binds. addView throws if a view
            // still has a parent, so it is detached from its current parent before being added back.
            fl_banner_webview.removeAllViews();

            // The first bind creates the WebView with the rank URL; later binds call loadUrl, so
            // the single instance always shows the latest item's URL.
            if (mBannerWebView == null) {
                mBannerWebView = new BannerWebView(mContext, liveHotBanner.getRankUrl());
            } else {
                mBannerWebView.loadUrl(liveHotBanner.getRankUrl());
            }
            if (mBannerWebView.getParent() != null) {
                ((ViewGroup) mBannerWebView.getParent()).removeView(mBannerWebView);
            }
            fl_banner_webview.addView(mBannerWebView);

        } else if (item.getItemType() == TYPE_BANNER) {
            // Image banner: initBannerView sizes the card, wires clicks and starts the countdown.
            HomeBannerList list = (HomeBannerList) item;
            initBannerView(list.getBanners(), holder);
        }else if (item.getItemType() == TYPE_PK_MODULE || item.getItemType() == TYPE_PK_MIX) {
            // Both PK type ids carry a LiveHotPK; the model's own type chooses the layout half.
            LiveHotPK pkClass = (LiveHotPK) item;
            setPKModuleData(pkClass, holder);
        } else if (item.getItemType() == TYPE_RED) {
            // Red-packet section: a horizontal list with no item decoration, drawn only when the
            // list is non-empty.
            HomeRedPacketAnchor homeRedPacketAnchor = (HomeRedPacketAnchor) item;
            if (homeRedPacketAnchor.getHomeRedPacketAnchor() != null && homeRedPacketAnchor.getHomeRedPacketAnchor().size() > 0) {
                RecyclerView rv_list = holder.getView(R.id.rv_list);
                BaseQuickAdapter<Anchor, BaseViewHolder> adapter = new LiveHotRedPacketAdapter();
                rv_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                rv_list.setAdapter(adapter);
                adapter.setList(homeRedPacketAnchor.getHomeRedPacketAnchor());
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    if (mlListener != null) {
                        mlListener.onHotRecommendClick(homeRedPacketAnchor.getHomeRedPacketAnchor().get(position));
                    }
                });
            }
        } else if (item.getItemType() == TYPE_FOOT) {
            // Follow-recommend footer for tab 1; hidden entirely when the recommend list is null
            // or empty.
            LinearLayoutCompat ll_follow_recom = (LinearLayoutCompat) holder.getView(R.id.ll_follow_recom);
            HomeFollowRecomAnchor homeFollowRecomAnchor = (HomeFollowRecomAnchor) item;
            if (homeFollowRecomAnchor.getHomeFollowRecom() != null && homeFollowRecomAnchor.getHomeFollowRecom().size() > 0) {
                ll_follow_recom.setVisibility(View.VISIBLE);
                AppCompatTextView tv_more = holder.getView(R.id.tv_more);
                RecyclerView rv = holder.getView(R.id.rv);
                if (rv.getItemDecorationCount() == 0) {
                    rv.addItemDecoration(new GridItemDecoration(DensityUtil.dp2px(9), 3));
                }
                // Layout manager and adapter are replaced on each bind, while the decoration is
                // added once per RecyclerView.
                rv.setLayoutManager(new GridLayoutManager(mContext, 3));
                LoginRecommendFollowAdapter adapter = new LoginRecommendFollowAdapter(1);
                adapter.setList(homeFollowRecomAnchor.getHomeFollowRecom());
                rv.setAdapter(adapter);
                // Passes the adapter's current map so follow state is shared with this footer.
                adapter.setMap(map);
                // Follow toggles from the grid are forwarded with the follow flag and uid.
                adapter.setOnRecomFollowListener((follow, uid) -> {
                    if (mOnFollowRecomListener != null) {
                        mOnFollowRecomListener.onFollow(follow, uid);
                    }
                });
                // The more label asks the host for a new batch through onRefresh.
                tv_more.setOnClickListener(v -> {
                    if (mOnFollowRecomListener != null) {
                        mOnFollowRecomListener.onRefresh();
                    }
                });
            } else {
                ll_follow_recom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With a live, the label image and tags are set first; type 2 then shows the union row with
     * short id and title, picks the official or guild icon and calls setVisible(false) on the
     * label view; any other case keeps the union row hidden.
     */
    private void setCoverLabelView(@Nullable Live live, CoverLabelView coverLabelView) {
        if (live != null) {
            coverLabelView.setLabel(live.getLiveLabelUrl(), live.getTag(), live.getBaseTag());
            if (live.getType() == 2) {
                coverLabelView.setUnionRLVisible(true);
                // The short id is turned into a string by concatenation with an empty string.
                coverLabelView.setUnionText(live.getLShortId() + "", live.getTitle());

                // Only an official value of 1 selects the official icon; every other value gets
                // the guild icon.
                if (live.getOfficial() == 1) {
                    coverLabelView.setUnionImageResource(R.mipmap.ic_offical_ulive);
                } else {
                    coverLabelView.setUnionImageResource(R.mipmap.ic_guild_ulive);
                }
                coverLabelView.setVisible(false);
            } else {
                coverLabelView.setUnionRLVisible(false);
            }
        } else {
            coverLabelView.setUnionRLVisible(false);
        }
    }

    /**
     * Returns without touching the holder when the model or its anchor list is empty; type 1 shows
     * the two-anchor PK half, type 2 the four-anchor half, and other types change nothing.
     */
    private void setPKModuleData(LiveHotPK lpk, BaseViewHolder holder) {
        if (lpk == null || EmptyUtil.isEmpty(lpk.getPkLiveList())) return;

        ConstraintLayout clParentPKModule = holder.getView(R.id.clParentPKModule);

        if (lpk.getType() == 1) {
            holder.getView(R.id.fl_pk_item).setVisibility(View.VISIBLE);
            holder.getView(R.id.fl_mix_scuffle_item).setVisibility(View.GONE);
            setPKModule(lpk, holder);
            clParentPKModule.setBackgroundResource(R.mipmap.bg_pk_mix_pk_module);
        } else if (lpk.getType() == 2) {
            holder.getView(R.id.fl_mix_scuffle_item).setVisibility(View.VISIBLE);
            holder.getView(R.id.fl_pk_item).setVisibility(View.GONE);
            setMixScuffleModule(lpk, holder);
            clParentPKModule.setBackgroundResource(R.mipmap.bg_mix_sucffle_pk_module);
        }

    }

    /**
     * Needs exactly two anchors, index 0 on the left and index 1 on the right; any other count
     * returns before any view is set.
     */
    private void setPKModule(LiveHotPK lpk, BaseViewHolder holder) {
        if (lpk.getPkLiveList().size() != 2) {
            return;
        }
        final Anchor anchorLeft = lpk.getPkLiveList().get(0);
        Live liveLeft = anchorLeft.getLive();
        final Anchor anchorRight = lpk.getPkLiveList().get(1);
        Live liveRight = anchorRight.getLive();
        HotClickView hotClickView = (HotClickView) holder.getView(R.id.hotClickView);
        // The hot-click image is fixed in place, so taps map directly to the areas defined in the
        // asset XML.
        hotClickView.init();
        hotClickView.setCanMove(false);
        hotClickView.setCanScale(false);

        // Image and area definition are opened from assets, and the finally block closes both
        // streams even if opening or parsing fails; an exception is only printed, and binding
        // continues with the PAG part.
        AssetManager assets = mContext.getAssets();
        InputStream pic = null;
        InputStream layout = null;
        try {
            pic = assets.open("ic_pk_mix_click.png");
            layout = assets.open("ic_pk_mix_click.xml");
            hotClickView.setImageBitmap(layout, pic, (short) 1);
            hotClickView.setOnClickListener(new HotClickView.OnClickListener() {
                @Override
                public void OnClick(View v, HotArea area) {
                    if (area != null) {
                        // Area ids from the XML select the anchor; a null area or an unknown id
                        // does nothing.
                        if ("leftArea".equals(area.getAreaId())) {
                            if (mlListener != null) {
                                mlListener.onHotRecommendClick(anchorLeft);
                            }
                        } else if ("rightArea".equals(area.getAreaId())) {
                            if (mlListener != null) {
                                mlListener.onHotRecommendClick(anchorRight);
                            }
                        }
                    }
                }
            });
        } catch (Exception e){
           e.printStackTrace();
        } finally {
            FileUtils.closeInputStream(pic);
            FileUtils.closeInputStream(layout);
        }

        PAGView pagViewPKMix = holder.getView(R.id.pagViewPKMix);
        // Loads the PK animation into the view; the layers named leftAvator and rightAvator are
        // then replaced with the anchors' covers.
        PAGFile pagFile = ResourceExtKt.loadAsset(pagViewPKMix, mContext, "pag/pk_module_pk_mix.pag");

        // The first lambda sets scale mode 3 on the layer image, and the second supplies the image
        // type and URL, falling back to an empty string when there is no cover.
        ResourceExtKt.replaceResource(pagFile, mContext, "leftAvator", pagImage -> {
            if (pagImage != null) {
                pagImage.setScaleMode(3);
            }
            return null;
        }, idx -> {
            String left = "";
            if (liveLeft != null && liveLeft.getRectangleCoverAbbrevUrl() != null) {
                left = liveLeft.getRectangleCoverAbbrevUrl();
            }
            return new Pair<>(PAGResourceType.IMAGE, left);
        });

        ResourceExtKt.replaceResource(pagFile, mContext, "rightAvator", pagImage -> {
            if (pagImage != null) {
                pagImage.setScaleMode(3);
            }
            return null;
        }, idx -> {
            String right = "";
            if (liveRight != null && liveRight.getRectangleCoverAbbrevUrl() != null) {
                right = liveRight.getRectangleCoverAbbrevUrl();
            }
            return new Pair<>(PAGResourceType.IMAGE, right);
        });
        // Hot values are written only when the side has a live; otherwise the label text is left
        // untouched.
        AppCompatTextView actvPKValue1PKMix = holder.getView(R.id.actvPKValue1PKMix);
        actvPKValue1PKMix.setTypeface(fontDin);
        if (liveLeft != null) {
            actvPKValue1PKMix.setText(NumberFormater.format2(liveLeft.getHotValue(), "e", "w"));
        }
        AppCompatTextView actvPKValue2PKMix = holder.getView(R.id.actvPKValue2PKMix);
        actvPKValue2PKMix.setTypeface(fontDin);
        if (liveRight != null) {
            actvPKValue2PKMix.setText(NumberFormater.format2(liveRight.getHotValue(), "e", "w"));
        }
        // Names follow the same rule: set only when the anchor has a user.
        AppCompatTextView actvName1PKMix = holder.getView(R.id.actvName1PKMix);
        if (anchorLeft.getUserBase() != null) {
            actvName1PKMix.setText(anchorLeft.getUserBase().getName());
        }
        AppCompatTextView actvName2PKMix = holder.getView(R.id.actvName2PKMix);
        if (anchorRight.getUserBase() != null) {
            actvName2PKMix.setText(anchorRight.getUserBase().getName());
        }

        // Both the more label and the arrow open LivePKModuleActivity.
        holder.getView(R.id.tv_more).setOnClickListener(v -> mContext.startActivity(new Intent(mContext, LivePKModuleActivity.class)));
        holder.getView(R.id.ivArrow).setOnClickListener(v -> mContext.startActivity(new Intent(mContext, LivePKModuleActivity.class)));
    }

    /**
     * Needs exactly four anchors in the order left top, left bottom, right bottom, right top; the
     * same order drives the area ids, PAG layer names and numbered labels below.
     */
    private void setMixScuffleModule(LiveHotPK mixScuffle, BaseViewHolder holder) {
        if (mixScuffle.getPkLiveList().size() != 4) {
            return;
        }
        final Anchor anchorLeftTop = mixScuffle.getPkLiveList().get(0);
        Live liveLeftTop = anchorLeftTop.getLive();
        final Anchor anchorLeftBottom = mixScuffle.getPkLiveList().get(1);
        Live liveLeftBottom = anchorLeftBottom.getLive();
        final Anchor anchorRightBottom = mixScuffle.getPkLiveList().get(2);
        Live liveRightBottom = anchorRightBottom.getLive();
        final Anchor anchorRightTop = mixScuffle.getPkLiveList().get(3);
        Live liveRightTop = anchorRightTop.getLive();

        HotClickView hotClickView = (HotClickView) holder.getView(R.id.hotClickViewMixScuffle);
        hotClickView.init();
        hotClickView.setCanMove(false);
        hotClickView.setCanScale(false);

        AssetManager assets = mContext.getAssets();
        InputStream pic = null;
        InputStream layout = null;
        try {
            // Uses the same click image as the PK module but a different area definition with four
            // areas.
            pic = assets.open("ic_pk_mix_click.png");
            layout = assets.open("ic_mix_scuffle_click.xml");
            hotClickView.setImageBitmap(layout, pic, (short) 1);
            hotClickView.setOnClickListener(new HotClickView.OnClickListener() {
                @Override
                public void OnClick(View v, HotArea area) {
                    if (area != null) {
                        // Each of the four area ids maps to the anchor at the matching list index;
                        // null or unknown areas are ignored.
                        if ("leftTopArea".equals(area.getAreaId())) {
                            if (mlListener != null) {
                                mlListener.onHotRecommendClick(anchorLeftTop);
                            }
                        } else if ("leftBottomArea".equals(area.getAreaId())){
                            if (mlListener != null) {
                                mlListener.onHotRecommendClick(anchorLeftBottom);
                            }
                        } else if ("rightBottomArea".equals(area.getAreaId())){
                            if (mlListener != null) {
                                mlListener.onHotRecommendClick(anchorRightBottom);
                            }
                        } else if ("rightTopArea".equals(area.getAreaId())){
                            if (mlListener != null) {
                                mlListener.onHotRecommendClick(anchorRightTop);
                            }
                        }
                    }
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            FileUtils.closeInputStream(pic);
            FileUtils.closeInputStream(layout);
        }

        PAGView pagViewMixScuffle = holder.getView(R.id.pagViewMixScuffle);
        // Loads the four-anchor animation; each replaceResource call swaps one avatar layer for
        // the matching cover URL.
        PAGFile pagFile = ResourceExtKt.loadAsset(pagViewMixScuffle, mContext, "pag/pk_module_mix_scuffle.pag");

        // Same pattern as the PK module: scale mode 3, then the cover URL or an empty string.
        ResourceExtKt.replaceResource(pagFile, mContext, "leftTopAvator", pagImage -> {
            if (pagImage != null) {
                pagImage.setScaleMode(3);
            }
            return null;
        }, idx -> {
            String leftTop = "";
            if (liveLeftTop != null && liveLeftTop.getRectangleCoverAbbrevUrl() != null) {
                leftTop = liveLeftTop.getRectangleCoverAbbrevUrl();
            }
            return new Pair<>(PAGResourceType.IMAGE, leftTop);
        });

        ResourceExtKt.replaceResource(pagFile, mContext, "leftBottomAvator", pagImage -> {
            if (pagImage != null) {
                pagImage.setScaleMode(3);
            }
            return null;
        }, idx -> {
            String leftBottom = "";
            if (liveLeftBottom != null && liveLeftBottom.getRectangleCoverAbbrevUrl() != null) {
                leftBottom = liveLeftBottom.getRectangleCoverAbbrevUrl();
            }
            return new Pair<>(PAGResourceType.IMAGE, leftBottom);
        });

        ResourceExtKt.replaceResource(pagFile, mContext, "rightBottomAvator", pagImage -> {
            if (pagImage != null) {
                pagImage.setScaleMode(3);
            }
            return null;
        }, idx -> {
            String rightBottom = "";
            if (liveRightBottom != null && liveRightBottom.getRectangleCoverAbbrevUrl() != null) {
                rightBottom = liveRightBottom.getRectangleCoverAbbrevUrl();
            }
            return new Pair<>(PAGResourceType.IMAGE, rightBottom);
        });

        ResourceExtKt.replaceResource(pagFile, mContext, "rightTopAvator", pagImage -> {
            if (pagImage != null) {
                pagImage.setScaleMode(3);
            }
            return null;
        }, idx -> {
            String rightTop = "";
            if (liveRightTop != null && liveRightTop.getRectangleCoverAbbrevUrl() != null) {
                rightTop = liveRightTop.getRectangleCoverAbbrevUrl();
            }
            return new Pair<>(PAGResourceType.IMAGE, rightTop);
        });

        // Value labels 1 to 4 follow the list order, so label 3 is the right bottom anchor, not
        // the right top one.
        AppCompatTextView actvPKValue1 = holder.getView(R.id.actvPKValue1MixScuffle);
        actvPKValue1.setTypeface(fontDin);
        if (liveLeftTop != null) {
            actvPKValue1.setText(NumberFormater.format2(liveLeftTop.getHotValue(), "e", "w"));
        }

        AppCompatTextView actvPKValue2 = holder.getView(R.id.actvPKValue2MixScuffle);
        actvPKValue2.setTypeface(fontDin);
        if (liveLeftBottom != null) {
            actvPKValue2.setText(NumberFormater.format2(liveLeftBottom.getHotValue(), "e", "w"));
        }

        AppCompatTextView actvPKValue3 = holder.getView(R.id.actvPKValue3MixScuffle);
        actvPKValue3.setTypeface(fontDin);
        if (liveRightBottom != null) {
            actvPKValue3.setText(NumberFormater.format2(liveRightBottom.getHotValue(), "e", "w"));
        }

        AppCompatTextView actvPKValue4 = holder.getView(R.id.actvPKValue4MixScuffle);
        actvPKValue4.setTypeface(fontDin);
        if (liveRightTop != null) {
            actvPKValue4.setText(NumberFormater.format2(liveRightTop.getHotValue(), "e", "w"));
        }

        // Name labels use the same numbering as the value labels.
        AppCompatTextView actvName1 = holder.getView(R.id.actvName1MixScuffle);
        if (anchorLeftTop.getUserBase() != null) {
            actvName1.setText(anchorLeftTop.getUserBase().getName());
        }
        AppCompatTextView actvName2 = holder.getView(R.id.actvName2MixScuffle);
        if (anchorLeftBottom.getUserBase() != null) {
            actvName2.setText(anchorLeftBottom.getUserBase().getName());
        }
        AppCompatTextView actvName3 = holder.getView(R.id.actvName3MixScuffle);
        if (anchorRightBottom.getUserBase() != null) {
            actvName3.setText(anchorRightBottom.getUserBase().getName());
        }
        AppCompatTextView actvName4 = holder.getView(R.id.actvName4MixScuffle);
        if (anchorRightTop.getUserBase() != null) {
            actvName4.setText(anchorRightTop.getUserBase().getName());
        }

        // Same entry points to LivePKModuleActivity as the two-anchor layout.
        holder.getView(R.id.tv_more).setOnClickListener(v -> mContext.startActivity(new Intent(mContext, LivePKModuleActivity.class)));
        holder.getView(R.id.ivArrow).setOnClickListener(v -> mContext.startActivity(new Intent(mContext, LivePKModuleActivity.class)));
    }

    private void setWebpTab(Uri v, SimpleDraweeView iv) {
        iv.setVisibility(View.VISIBLE);
        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(v);
        builder.setAutoPlayAnimations(true);
        iv.setController(((PipelineDraweeControllerBuilder) builder).build());
    }

    /**
     * Replaces mBanner with this holder's view, so startBannerAnim and bannerViewStopCount act on
     * the most recently bound banner.
     */
    private void initBannerView(List<Banner> list, BaseViewHolder holder) {
        mBanner = holder.getView(R.id.header_banner);
        CardView cv_view = holder.getView(R.id.cv_view);
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) cv_view.getLayoutParams();
        //计算banner宽高
        layoutParams.width = ScreenUtils.getScreenWidth() - DensityUtil.dp2px2(20);
        // Height keeps a 359:101 ratio to the width, e.g. a width of 1020 gives 1020 * 101 / 359 =
        // 286 after integer division.
        layoutParams.height = layoutParams.width * 101 / 359;
        // The banner gets the same size as its card, computed from the same width expression.
        mBanner.setSize(ScreenUtils.getScreenWidth() - DensityUtil.dp2px2(20), layoutParams.width * 101 / 359);
        cv_view.setLayoutParams(layoutParams);

        // Clicks are ignored when the banner list is null or empty; otherwise the item is cast to
        // Banner and routed only from MainActivity, with the origin info set before the jump so
        // the target page can read it.
        mBanner.setOnBannerListener(o -> {
            if (null == list || list.isEmpty()) return;
            Banner banner = (Banner) o;
            String url = banner.getmPoPoUrl();
            if (mContext instanceof MainActivity) {
                EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.LIVE_BANNER, 0L, ""));
                PageRouter.jump(((MainActivity) mContext), url);
                MobAgent.pushClickLiveBanner(((MainActivity) mContext), url);
            }
        });
        // The image list is set before the countdown starts so the first timer runs over the new
        // images.
        mBanner.setImageList(list);
        startBannerAnim();
    }


    /**
     * Rows bound after this call get the new map; footer adapters already bound keep the reference
     * they were given.
     */
    public void setMap(HashMap<Long, Anchor> map) {
        this.map = map;
    }

    /**
     * Called with the anchor behind any tapped card in the nested lists or PK areas.
     */
    public interface OnHotRecommendClickListener {
        void onHotRecommendClick(Anchor anchor);
    }

    /**
     * onFollow carries the new follow state and the anchor uid; onRefresh asks for another batch
     * of recommendations.
     */
    public interface OnFollowRecomListener {
        void onFollow(boolean follow, long uid);

        void onRefresh();
    }

    /**
     * 轮播图AB层倒计时开始
     */
    public void startBannerAnim() {
        // Null until a banner item has been bound, so calls before then do nothing; the countdown
        // is stopped before start(5000) so repeated calls from each bind and from the host do not
        // stack timers.
        if (mBanner != null) {
            mBanner.stopCountDown();
            mBanner.start(5000);
        }
    }

    /**
     * 轮播图AB层倒计时停止
     */
    public void bannerViewStopCount() {
        // Same null guard; safe to call before any banner has been bound.
        if (mBanner != null) {
            mBanner.stopCountDown();
        }
    }

}
