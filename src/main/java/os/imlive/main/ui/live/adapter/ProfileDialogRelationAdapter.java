/*
 * Lists a user's relations in the profile dialog, each row showing a head image loaded through
 * GlideUtils.loadWithFallback and the relation name. A tap anywhere on a row calls the one
 * OnClickListener held by the adapter, and that callback takes no arguments, so it cannot tell
 * which row was tapped. The listener can be set through setListener, which accepts null, or
 * through setOnClickListener, which rejects null.
 */
package os.imlive.main.ui.live.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.data.model.UserRelationBean;
import os.imlive.main.vm.UserViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.util.GlideUtils;

public final class ProfileDialogRelationAdapter
        extends BaseQuickAdapter<UserRelationBean, BaseViewHolder> {
    /**
     * @property listener 点击事件
     */
    public OnClickListener listener;

    public final OnClickListener getListener() {
        return this.listener;
    }

    public final void setListener(OnClickListener onClickListener) {
        this.listener = onClickListener;
    }

    public final void setOnClickListener(
            OnClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public ProfileDialogRelationAdapter() {
        super(R.layout.item_profile_relation);
    }

    /**
     * 视图绑定渲染
     */
    @Override
    public void convert(BaseViewHolder holder, UserRelationBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        RoundImageView imvHead = holder.getView(R.id.imv_head);
        HTextView tvTitle = holder.getView(R.id.tv_title);
        ConstraintLayout clBody = holder.getView(R.id.cl_body);
        // The context is cast to ViewModelStoreOwner, so the adapter must run under a context such
        // as an activity that owns a ViewModelStore; for that owner, ViewModelProvider hands back
        // the same UserViewModel on every bind.
        ViewModel viewModel = new ViewModelProvider((ViewModelStoreOwner) getContext()).get(UserViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(contex…serViewModel::class.java)");
        UserViewModel userViewModel = (UserViewModel) viewModel;

        //渲染头像
        GlideUtils.loadWithFallback(getContext(), item.getUserHead(), imvHead);
        //渲染名称
        tvTitle.setText(item.getRelationName());
        //设置点击监听
        clBody.setOnClickListener(view -> {
            // Copied to a local before the null check so that the check and the call use the same
            // reference.
            OnClickListener listener = this.listener;
            if (listener != null)
                listener.onClick();
        });
    }

    /**
     * 点击事件
     * @property onClick 点击事件
     */
    public interface OnClickListener {

        /**
         * Receives no row or item data.
         */
        void onClick();
    }
}
