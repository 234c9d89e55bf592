/*
 * Shows the detail of one relation record. It reads the record id from the launching intent, asks
 * the UserViewModel for that record's detail, and fills the avatar, name, rank and heartbeat count
 * when the response arrives. Each view is looked up lazily on first access and then cached, so no
 * getter may run before the layout from getLayoutID is in place. loadData reads the recordId that
 * initVariables stores, so initVariables must run first. The LiveData observer passes each
 * response to onRelationDetailLoaded.
 */
package os.imlive.main.ui.me.info.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import app.util.GlideUtils;
import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HRelativeLayout;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.UserRelationDetailBean;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.me.info.adapter.RelationDetailAdapter;
import os.imlive.main.vm.UserViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class RelationDetailActivity extends BaseActivity {
    public final RelationDetailAdapter adapter = new RelationDetailAdapter();
    /**
     * Each view reference is found with findViewById on the first getValue and reused after that.
     * None may be read before the content view exists, or the lookup returns null.
     */
    public final Lazy mLlTitleDelegate = LazyKt.lazy(() -> (RelativeLayout) findViewById(R.id.ll_title));
    public final Lazy mRlUserDetailDelegate = LazyKt.lazy(() -> (HRelativeLayout) findViewById(R.id.rl_user_detail));
    public final Lazy mImvHeadDelegate = LazyKt.lazy(() -> (RoundImageView) findViewById(R.id.imv_head));
    public final Lazy mTvNameDelegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tv_name));
    public final Lazy mLlLevelDelegate = LazyKt.lazy(() -> (LinearLayout) findViewById(R.id.ll_level));
    public final Lazy mTvLevelDelegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tv_level));
    public final Lazy mTvTitleDelegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tv_title));
    public final Lazy mLlCountDelegate = LazyKt.lazy(() -> (LinearLayout) findViewById(R.id.ll_count));
    public final Lazy mTvCountDelegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tv_count));
    public final Lazy mRvLevelDetailDelegate = LazyKt.lazy(() -> (RecyclerView) findViewById(R.id.rv_level_detail));
    /**
     * The ViewModel is built on the first getUserViewModel call, using the activity's default
     * factory, and kept in this activity's ViewModelStore. The same instance therefore survives
     * configuration changes for as long as that store lives.
     */
    public final Lazy userViewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UserViewModel.class),
            new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));

    /**
     * Boxed so it can be null, in which case loadData skips the request.
     */
    public Long recordId;

    public final RelationDetailAdapter getAdapter() {
        return adapter;
    }

    private final RelativeLayout getMLlTitle() {
        Object value = mLlTitleDelegate.getValue();
        // Throws if the lookup gave null, for example when the layout lacks this id, instead of
        // handing a null view to the caller; the other getters follow the same pattern.
        Intrinsics.checkNotNullExpressionValue(value, "<get-mLlTitle>(...)");
        return (RelativeLayout) value;
    }

    private final HRelativeLayout getMRlUserDetail() {
        Object value = mRlUserDetailDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mRlUserDetail>(...)");
        return (HRelativeLayout) value;
    }

    private final RoundImageView getMImvHead() {
        Object value = mImvHeadDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mImvHead>(...)");
        return (RoundImageView) value;
    }

    private final TextView getMTvName() {
        Object value = mTvNameDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mTvName>(...)");
        return (TextView) value;
    }

    private final LinearLayout getMLlLevel() {
        Object value = mLlLevelDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mLlLevel>(...)");
        return (LinearLayout) value;
    }

    private final TextView getMTvLevel() {
        Object value = mTvLevelDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mTvLevel>(...)");
        return (TextView) value;
    }

    private final TextView getMTvTitle() {
        Object value = mTvTitleDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mTvTitle>(...)");
        return (TextView) value;
    }

    private final LinearLayout getMLlCount() {
        Object value = mLlCountDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mLlCount>(...)");
        return (LinearLayout) value;
    }

    private final TextView getMTvCount() {
        Object value = mTvCountDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mTvCount>(...)");
        return (TextView) value;
    }

    private final RecyclerView getMRvLevelDetail() {
        Object value = mRvLevelDetailDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mRvLevelDetail>(...)");
        return (RecyclerView) value;
    }

    public final UserViewModel getUserViewModel() {
        return (UserViewModel) userViewModelDelegate.getValue();
    }

    public final Long getRecordId() {
        return recordId;
    }

    public final void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    @Override
    public void initVariables(Bundle bundle) {
        // A missing extra gives 0, which boxes to a non-null value, so loadData still requests
        // detail for id 0 rather than skipping.
        recordId = getIntent().getLongExtra("recordId", 0L);
    }

    // Fills the header views with the loaded relation detail, or shows the error message.
    public static final void onRelationDetailLoaded(RelationDetailActivity activity, BaseResponse it) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // On success the data's fields are read without a null check, so a successful response
        // must carry a UserRelationDetailBean.
        if (it.succeed()) {
            UserRelationDetailBean data = (UserRelationDetailBean)it.getData();
            GlideUtils.loadWithFallback(activity, data.getUserHead(), activity.getMImvHead());
            activity.getMTvName().setText(data.getUserName());
            // The rank is prefixed for display, so rank 12 becomes "Lv.12".
            activity.getMTvLevel().setText("Lv." + data.getRank());
            activity.getMTvCount().setText(String.valueOf(data.getHeartbeatValue()));
        } else {
            // A failure only shows the response message as a toast, and the header views keep
            // whatever they showed before.
            FloatingApplication.getInstance().showToast(it.getMsg());
        }

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_relation_detail;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void setStatusBar(int color, boolean darkText) {
        // Context.getColor(int) needs API 23, so on older devices the status bar is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.setStatusBarColor(this.getColor(R.color.color_F697FC));
            // Setting the flags to 0 drops the light-status-bar flag, so the status bar icons are
            // drawn light against the fixed color.
            window.getDecorView().setSystemUiVisibility(0);
        }

    }

    @Override
    public void loadData() {
        // Copied to a local so that the null check and the unboxing read the same value.
        Long id = recordId;
        if(id != null) {
            // The observer is tied to this activity's lifecycle: responses arrive only while it is
            // started, and the observer is removed on destroy. Each call to loadData registers
            // another observer.
            getUserViewModel().fetchRelationDetail(id.longValue()).observe(this,
              (response) -> onRelationDetailLoaded(this, response));
        }
    }
}
