/*
 * Shows a medal wall for one user id. The id travels in the launching intent as the tid extra;
 * initView reads it, requests the wall from UserService and observes the returned LiveData with
 * this activity as owner. On a successful response, onMedalWallInfoLoaded fills the avatar,
 * headwear, name and a styled medal-count line, and initRecycle shows the label list in a
 * four-column grid. Companion.start builds the launching intent, and the static start forwards to
 * it. Failed responses leave the views unfilled, and the close icon is the only control wired for
 * input.
 */
package os.imlive.main.ui.me.info.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.reflect.Modifier;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.drake.brv.utils.RecyclerUtilsKt;

import os.imlive.main.R;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.MedalWallParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.UserService;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.MedalWallInfo;
import os.imlive.main.databinding.ActivityMedalWallBinding;
import os.imlive.main.databinding.ItemMedalWallLayoutBinding;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.mvvm.app.base.BaseViewBindingActivity;
import os.imlive.main.util.XStatusBarHelper;
import os.imlive.main.vm.BaseVM;

import app.util.GlideUtils;

public final class MedalWallActivity extends BaseViewBindingActivity<BaseVM, ActivityMedalWallBinding> {

    public static final Companion Companion = new Companion(null);

    /**
     * Static shortcut that delegates to Companion.start, so callers need not go through the
     * Companion field.
     */
    public static void start(Context context, long tid) {
        Companion.start(context, tid);
    }
    /**
     * User id whose wall is shown; it is set from the intent in initView and defaults to 0 when
     * the extra is absent.
     */
    public long tid;

    @Override
    public void setStatusBar(int color, boolean isLight) {
        XStatusBarHelper.immersiveStatusBar(this);
    }

    public MedalWallActivity() {
        super();
    }

    /**
     * initView
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // Must be read before the request below, because fetchMedalWallInfo builds its parameter
        // from this value.
        this.tid = getIntent().getLongExtra("tid", 0L);
        ((ActivityMedalWallBinding) getMViewBind()).closeIv.setOnClickListener(view -> onCloseClicked(this, view));

        // The observer is tied to this activity as lifecycle owner, so callbacks arrive only while
        // it is active and stop once it is destroyed.
        fetchMedalWallInfo(this.tid).observe(this, response -> onMedalWallInfoLoaded(this, response));
    }

    public static final void onCloseClicked(MedalWallActivity activity, View view) {
        activity.finish();
    }

    public static final void onMedalWallInfoLoaded(MedalWallActivity activity, BaseResponse response) {
        // Any response that is not successful is ignored, and the views stay as they were.
        if (response.succeed()) {
            MedalWallInfo data = (MedalWallInfo) response.getData();
            activity.initRecycle(data.getLabelList());
            MedalWallInfo.UserInfo user = data.getUser();
            String userName = "";
            String head;
            // Each user field falls back to an empty string when the user object or the field is
            // null, so the image loaders and the name view never receive null; the user is fetched
            // and null-checked again for each field.
            if (user == null || (head = user.getHead()) == null) {
                head = "";
            }
            GlideUtils.loadPlainImage(activity, head, ((ActivityMedalWallBinding) activity.getMViewBind()).ivHead);
            SimpleDraweeView ivHeadwear = ((ActivityMedalWallBinding) activity.getMViewBind()).ivHeadwear;
            MedalWallInfo.UserInfo headwearUser = data.getUser();
            String headwearUrl;
            if (headwearUser == null || (headwearUrl = headwearUser.getHeadwearUrl()) == null) {
                headwearUrl = "";
            }
            ExtKt.loadNoHolder(ivHeadwear, headwearUrl);
            TextView userNameTv = ((ActivityMedalWallBinding) activity.getMViewBind()).userNameTv;
            MedalWallInfo.UserInfo nameUser = data.getUser();
            if (nameUser != null) {
                String name = nameUser.getName();
                if (name != null) {
                    userName = name;
                }
            }
            userNameTv.setText(userName);
            // The label count is substituted into the localized str_medal_obtain_num format string
            // through String.format with the default locale.
            String medalNumText = String.format(ExtKt.getString(Integer.valueOf(R.string.str_medal_obtain_num)),
                    data.getLabelNum());
            SpannableString string = new SpannableString(medalNumText);
            int parseColor = Color.parseColor("#F7D08D");
            // The colour span and the size span below both cover index 4 up to four characters
            // before the end; for a 12-character string that is indices 4 to 7, which requires the
            // text to be at least eight characters long.
            string.setSpan(new ForegroundColorSpan(parseColor), 4, string.length() - 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // 21 is in dip because the second argument is true.
            string.setSpan(new AbsoluteSizeSpan(21, true), 4, string.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((ActivityMedalWallBinding) activity.getMViewBind()).medalNumTv.setText(string);
        }
    }

    /**
     * Sets a four-column grid and installs a new adapter on each call, then loads the labels; a
     * null list is replaced with an empty list, so the grid shows no cells.
     */
    private final void initRecycle(List<? extends LabelInfo> list) {
        RecyclerView medalWallRV = ((ActivityMedalWallBinding) getMViewBind()).medalWallRV;
        Intrinsics.checkNotNullExpressionValue(medalWallRV, "mViewBind.medalWallRV");
        RecyclerUtilsKt.grid(medalWallRV, 4);
        RecyclerUtilsKt.setup(medalWallRV, new AdapterSetup()).setModels(list == null ? CollectionsKt.emptyList() : list);
    }

    /**
     * Plain accessors for tid; changing tid after initView does not repeat the request.
     */
    public final void setTid(long tid) {
        this.tid = tid;
    }

    public final long getTid() {
        return this.tid;
    }

    /**
     * Registers the medal item layout for LabelInfo models and attaches the binder that fills each
     * cell.
     */
    final class AdapterSetup extends Lambda implements Function2 {
        AdapterSetup() {
            super(2);
        }

        @Override
        public Object invoke(Object o1, Object o2) {
            invoke((BindingAdapter) o1, (RecyclerView) o2);
            return Unit.INSTANCE;
        }

        public final void invoke(BindingAdapter adapter, RecyclerView it) {
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            Intrinsics.checkNotNullParameter(it, "it");
            // Both branches register a function that returns item_medal_wall_layout; the check
            // only chooses the library call for interface types versus concrete classes.
            if (Modifier.isInterface(LabelInfo.class.getModifiers())) {
                adapter.addInterfaceType(LabelInfo.class, new LabelLayoutForInterface(R.layout.item_medal_wall_layout));
            } else {
                adapter.getTypePool().put(LabelInfo.class, new LabelLayoutForNull(R.layout.item_medal_wall_layout));
            }
            adapter.onBind(new TitleBinder());
        }

        final class TitleBinder extends Lambda implements Function1 {
            TitleBinder() {
                super(1);
            }

            @Override
            public Object invoke(Object o1) {
                invoke((BindingAdapter.BindingViewHolder) o1);
                return Unit.INSTANCE;
            }

            public final void invoke(final BindingAdapter.BindingViewHolder holder) {
                Intrinsics.checkNotNullParameter(holder, "holder");
                // The binding is cast to the medal item binding, which matches the single layout
                // registered above; the icon is loaded through GlideUtils and the label name is
                // set as text.
                ItemMedalWallLayoutBinding binding = (ItemMedalWallLayoutBinding) holder.getBinding();
                GlideUtils.loadPlainImage(MedalWallActivity.this, ((LabelInfo) holder.getModel()).getIconUrl(), binding.labelIv);
                binding.labelTv.setText(((LabelInfo) holder.getModel()).getName());
            }
        }

        /**
         * Ignores the model and position and always returns the layout id given to its
         * constructor; LabelLayoutForNull below behaves identically.
         */
        final class LabelLayoutForInterface extends Lambda implements Function2 {
            private final int layout;

            LabelLayoutForInterface(int layout) {
                super(2);
                this.layout = layout;
            }

            public final Integer invoke(Object model, int position) {
                Intrinsics.checkNotNullParameter(model, "model");
                return Integer.valueOf(this.layout);
            }

            @Override
            public Object invoke(Object model, Object position) {
                return invoke(model, ((Number) position).intValue());
            }
        }

        final class LabelLayoutForNull extends Lambda implements Function2 {
            private final int layout;

            LabelLayoutForNull(int layout) {
                super(2);
                this.layout = layout;
            }

            public final Integer invoke(Object model, int position) {
                Intrinsics.checkNotNullParameter(model, "model");
                return Integer.valueOf(this.layout);
            }

            @Override
            public Object invoke(Object model, Object position) {
                return invoke(model, ((Number) position).intValue());
            }
        }
    }

    private final LiveData<BaseResponse<MedalWallInfo>> fetchMedalWallInfo(long tid) {
        // Creates a UserService through ServiceFactory and wraps the tid in MedalWallParam inside
        // BaseParam; the returned LiveData carries the response for the caller to observe.
        LiveData<BaseResponse<MedalWallInfo>> resp = ((UserService) ServiceFactory.create(UserService.class)).fetchMedalWallInfo(new BaseParam<>(new MedalWallParam(tid)));
        Intrinsics.checkNotNullExpressionValue(resp, "create(UserService::clas…ram(MedalWallParam(tid)))");
        return resp;
    }

    public static final class Companion {

        /**
         * Lets the outer static field be created with a null marker; it only calls the no-argument
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final void start(Context context, long tid) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Puts tid into the intent under the same key that initView reads, then starts the
            // activity from the given context.
            Intent intent = new Intent(context, MedalWallActivity.class);
            intent.putExtra("tid", tid);
            context.startActivity(intent);
        }
    }
}
