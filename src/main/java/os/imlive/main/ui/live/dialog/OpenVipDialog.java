/*
 * Dialog showing a VIP offer with an icon, a title, a description and an action button. The
 * constructor inflates and binds the layout. Each of the two public show methods fills the texts,
 * attaches the caller's listener to the action button and calls judgeShow. judgeShow attaches the
 * layout at full width and wrapped height with a fade, then shows it. The close icon only
 * dismisses.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.OpenVipTipInfo;
import os.imlive.main.loader.ImageLoader;

public class OpenVipDialog extends Dialog {
    public Context context;

    @BindView(R.id.vip_img)
    public AppCompatImageView vipImg;
    @BindView(R.id.open_vip_title_tv)
    public TextView openVipTitleTv;
    @BindView(R.id.open_vip_content_tv)
    public TextView openVipContentTv;
    @BindView(R.id.open_vip_tv)
    public TextView openVipTv;

    public View view;

    public OpenVipDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_live_open_vip, null);
        // Binds into the inflated view rather than the window, so the fields are usable before any
        // content is set on the window.
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Private, so showing always goes through one of the fill methods below.
     */
    private void judgeShow() {
        Window mWindow;
        Window window = getWindow();
        if (window != null) {
            window.setContentView(view);
            mWindow = getWindow();

            mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.windowAnimations = R.style.animation_fade;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(windowParams);
            show();
        }
    }

    @OnClick({R.id.close_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_img:
                dismiss();
                break;
        }
    }

    /**
     * Parses data with Gson into OpenVipTipInfo; a null description or remark becomes an empty
     * string. With null data, the texts and icon stay as they were and only the listener is
     * replaced before showing.
     */
    public void showBuyVipDialog(JsonObject data, View.OnClickListener onClickListener) {
        if (data != null) {
            Gson gson = new Gson();
            OpenVipTipInfo openVipTipInfo = gson.fromJson(data, OpenVipTipInfo.class);
            openVipContentTv.setText(openVipTipInfo.getDescription() == null ? "" : openVipTipInfo.getDescription());
            openVipTitleTv.setText(openVipTipInfo.getRemark() == null ? "" : openVipTipInfo.getRemark());
            ImageLoader.load(FloatingApplication.getInstance(), openVipTipInfo.getIconUrl(), vipImg);
        }
        openVipTv.setOnClickListener(onClickListener);
        judgeShow();
    }

    public void showCustomVipDialog(OpenVipTipInfo info, View.OnClickListener onClickListener) {
        openVipContentTv.setText(info.getDescription() == null ? "" : info.getDescription());
        openVipTitleTv.setText(info.getRemark() == null ? "" : info.getRemark());
        // Uses the bundled VIP icon instead of a remote URL.
        Glide.with(vipImg).load(R.mipmap.icon_vip).into(vipImg);
        openVipTv.setOnClickListener(onClickListener);
        judgeShow();
    }

}
