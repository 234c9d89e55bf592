/*
 * Builds a short menu of live-streaming entries in a RecyclerView and routes each tapped entry to
 * another screen by its numeric id. A FunctionH5UrlInfo parcelable is read lazily from the
 * launching intent. It decides whether the id 2 entry is shown at all and which web addresses the
 * id 0 and id 2 entries open. initView first wires the linear layout, the divider and the adapter,
 * then builds the model list and hands it to the adapter, and finally hooks up the back button.
 * The nested lambda classes hold the adapter registration, item binding, click routing, divider
 * styling and back handling that initView passes to the library helpers.
 */
package os.imlive.main.ui.me.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.drake.brv.DefaultDecoration;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.drake.brv.utils.RecyclerUtilsKt;

import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.model.FunctionH5UrlInfo;
import os.imlive.main.data.model.UserTitle;
import os.imlive.main.databinding.ActivityLiveAboutBinding;
import os.imlive.main.mvvm.app.base.BaseViewBindingActivity;
import os.imlive.main.ui.MyRoomActivity;
import os.imlive.main.ui.WebViewActivity;
import os.imlive.main.ui.WebViewWithServiceActivity;
import os.imlive.main.util.XStatusBarHelper;
import os.imlive.main.vm.UserViewModel;

public final class LiveAboutActivity extends BaseViewBindingActivity<UserViewModel, ActivityLiveAboutBinding> {

    /**
     * Holds the adapter returned by setup in initView; it is null until initView has run.
     */
    public BindingAdapter bindingAdapter;
    /**
     * Resolves the intent's FunctionH5UrlInfo once on first access and caches it, so every later
     * getFunctionH5UrlInfo call returns that same object, or null if the intent had no such extra.
     */
    public final Lazy functionH5UrlInfoDelegate;

    public LiveAboutActivity() {
        super();
        this.functionH5UrlInfoDelegate = LazyKt.lazy(new FunctionH5UrlInfoFactory());
    }


    /**
     * @return FunctionH5UrlInfo
     */
    final FunctionH5UrlInfo getFunctionH5UrlInfo() {
        return (FunctionH5UrlInfo) this.functionH5UrlInfoDelegate.getValue();
    }

    @Override
    public void setStatusBar(int color, boolean isLight) {
        // Ignores the requested colour and light flag and always switches this screen to an
        // immersive status bar.
        XStatusBarHelper.immersiveStatusBar(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        RecyclerView rv_live_about = ((ActivityLiveAboutBinding) getMViewBind()).rvLiveAbout;
        Intrinsics.checkNotNullExpressionValue(rv_live_about, "mViewBind.rvLiveAbout");
        // Starts false and flips to true when the anchor-auth URL is null or zero length; the id 2
        // entry is added only while it stays false.
        boolean anchorAuthUrlEmpty = false;
        RecyclerUtilsKt.linear(rv_live_about);
        RecyclerUtilsKt.divider(rv_live_about, new DividerSetup());
        this.bindingAdapter = RecyclerUtilsKt.setup(rv_live_about, new AdapterSetup());

        // Ids are fixed per entry, not per position: with no anchor-auth URL the list holds ids 0,
        // 1 and 3, so the third row has id 3, and ItemClickHandler therefore routes by id rather
        // than by position.
        List users = new ArrayList();
        users.add(new UserTitle("我的直播", 0L));
        users.add(new UserTitle("直播管理", 1L));
        FunctionH5UrlInfo functionH5UrlInfo = getFunctionH5UrlInfo();
        CharSequence anchorAuthUrl = functionH5UrlInfo == null ? null : functionH5UrlInfo.getAnchorAuthUrl();
        if (anchorAuthUrl == null || anchorAuthUrl.length() == 0) {
            anchorAuthUrlEmpty = true;
        }
        if (!anchorAuthUrlEmpty) {
            users.add(new UserTitle("主播入驻", 2L));
        }
        users.add(new UserTitle("我的房间", 3L));
        BindingAdapter bindingAdapter = this.bindingAdapter;
        if (bindingAdapter != null) {
            bindingAdapter.setModels(users);
        }
        AppCompatImageView acivBack = ((ActivityLiveAboutBinding) getMViewBind()).acivBack;
        Intrinsics.checkNotNullExpressionValue(acivBack, "mViewBind.acivBack");
        // The back arrow is registered through clickNoRepeat and simply calls onBackPressed.
        me.hgj.jetpackmvvm.ext.view.ViewExtKt.clickNoRepeat(acivBack, new BackClickHandler());
    }

    /**
     * Configures the adapter that setup passes in: registers the item layout for UserTitle models,
     * binds the titles, and attaches click routing to each row's clParent view.
     */
    final class AdapterSetup extends Lambda implements Function2 {
        AdapterSetup() {
            super(2);
        }

        @Override
        public Object invoke(Object adapter, Object recyclerView) {
            invoke((BindingAdapter) adapter, (RecyclerView) recyclerView);
            return Unit.INSTANCE;
        }

        public final void invoke(BindingAdapter adapter, RecyclerView it) {
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            Intrinsics.checkNotNullParameter(it, "it");
            UserTitleLayout typeLayout = new UserTitleLayout();
            // Both branches register the same layout function; the check only chooses the
            // registration call the library uses for interface types versus concrete classes.
            if (Modifier.isInterface(UserTitle.class.getModifiers())) {
                adapter.addInterfaceType(UserTitle.class, typeLayout);
            } else {
                adapter.getTypePool().put(UserTitle.class, typeLayout);
            }
            adapter.onBind(new TitleBinder());
            adapter.onClick(new int[]{R.id.clParent}, new ItemClickHandler());
        }

        final class UserTitleLayout extends Lambda implements Function2 {
            UserTitleLayout() {
                super(2);
            }

            /**
             * Every UserTitle gets the same item layout, whatever its position.
             */
            public final Integer invoke(UserTitle userTitle, int position) {
                Intrinsics.checkNotNullParameter(userTitle, "userTitle");
                return R.layout.item_live_about;
            }

            @Override
            public Object invoke(Object model, Object position) {
                return invoke((UserTitle) model, ((Number) position).intValue());
            }
        }

        final class TitleBinder extends Lambda implements Function1 {
            TitleBinder() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((BindingAdapter.BindingViewHolder) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(final BindingAdapter.BindingViewHolder holder) {
                Intrinsics.checkNotNullParameter(holder, "holder");
                UserTitle userTitle = (UserTitle) holder.getModel();
                AppCompatTextView actvTitle = holder.findView(R.id.actvTitle);
                // A null title is shown as an empty string, and setText runs on every bind, so a
                // recycled row never keeps an earlier title.
                String title = userTitle.getTitle();
                if (title == null) {
                    title = "";
                }
                actvTitle.setText(title);
            }
        }

        final class ItemClickHandler extends Lambda implements Function2 {
            ItemClickHandler() {
                super(2);
            }

            @Override
            public Object invoke(Object holder, Object position) {
                invoke((BindingAdapter.BindingViewHolder) holder, ((Number) position).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(BindingAdapter.BindingViewHolder holder, int position) {
                Intrinsics.checkNotNullParameter(holder, "holder");
                UserTitle userTitle = (UserTitle) holder.getModel();
                if (userTitle.getId() == 0) {
                    // Id 0 opens the service web view with the intent's my-live URL when it is
                    // present and non-empty, otherwise with the default address from
                    // UrlConfig.getMyLive().
                    LiveAboutActivity.this.startActivity(WebViewWithServiceActivity.newIntent(LiveAboutActivity.this, LiveAboutActivity.this.getFunctionH5UrlInfo() != null && !TextUtils.isEmpty(LiveAboutActivity.this.getFunctionH5UrlInfo().getMyLiveUrl()) ? LiveAboutActivity.this.getFunctionH5UrlInfo().getMyLiveUrl() : UrlConfig.getMyLive()));
                } else if (userTitle.getId() == 1) {
                    LiveAboutActivity.this.startActivity(new Intent(LiveAboutActivity.this, MemberManageActivity.class));
                } else if (userTitle.getId() == 2 && LiveAboutActivity.this.getFunctionH5UrlInfo() != null && !TextUtils.isEmpty(LiveAboutActivity.this.getFunctionH5UrlInfo().getAnchorAuthUrl())) {
                    LiveAboutActivity.this.startActivity(WebViewActivity.newIntent(LiveAboutActivity.this, LiveAboutActivity.this.getFunctionH5UrlInfo().getAnchorAuthUrl()));
                } else if (userTitle.getId() == 3) {
                    LiveAboutActivity.this.startActivity(new Intent(LiveAboutActivity.this, MyRoomActivity.class));
                }
            }
        }
    }

    /**
     * Supplies the lazy value by reading the functionH5UrlInfo parcelable extra from the launching
     * intent, giving null when there is no intent or no such extra.
     */
    final class FunctionH5UrlInfoFactory extends Lambda<FunctionH5UrlInfo> implements Function0<FunctionH5UrlInfo> {
        FunctionH5UrlInfoFactory() {
            super(0);
        }

        @Override
        public final FunctionH5UrlInfo invoke() {
            Intent intent = LiveAboutActivity.this.getIntent();
            if (intent != null) {
                return (FunctionH5UrlInfo) intent.getParcelableExtra("functionH5UrlInfo");
            }
            return null;
        }
    }

    final class DividerSetup extends Lambda implements Function1 {
        DividerSetup() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((DefaultDecoration) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(DefaultDecoration decoration) {
            Intrinsics.checkNotNullParameter(decoration, "decoration");
            // Sets a divider of size 1 painted with a transparent colour, so rows are separated by
            // an invisible gap rather than a visible line.
            decoration.setDivider(1, true);
            decoration.setColorRes(R.color.transparent);
        }
    }

    final class BackClickHandler extends Lambda implements Function1 {
        BackClickHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((View) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            LiveAboutActivity.this.onBackPressed();
        }
    }
}
