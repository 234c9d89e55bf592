/*
 * Bottom-sheet payment dialog. The constructor inflates dialog_buy_vip and binds its price text
 * and two pay images through ButterKnife. judgeShow then attaches the two click listeners, writes
 * the price, installs the inflated view as the window content and shows it, so nothing appears
 * until judgeShow is called.
 */
package os.imlive.main.ui.me.info.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.main.R;

/**
 * 购买VIP的dialog
 */
public class BuyVipDialog extends Dialog {
    public View view;
    @BindView(R.id.ali_pay_img)
    public AppCompatImageView aliPayImg;
    @BindView(R.id.wx_pay_img)
    public AppCompatImageView wxPayImg;
    @BindView(R.id.price_tv)
    public TextView priceTv;

    public BuyVipDialog(@NonNull FragmentActivity mActivity) {
        super(mActivity, R.style.TranDialogStyle);
        view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_buy_vip, null);
        // Binding to the inflated view rather than the window lets the fields be used before the
        // view is placed in the window.
        ButterKnife.bind(this, view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void judgeShow(View.OnClickListener aliOrder, View.OnClickListener wxOrder, String price) {
        Window window = getWindow();
        // Without a window the call does nothing: no listeners are set and the dialog stays
        // hidden.
        if (window != null) {
            aliPayImg.setOnClickListener(aliOrder);
            wxPayImg.setOnClickListener(wxOrder);
            // A null price shows the currency sign alone.
            priceTv.setText("￥" + (price == null ? "" : price));
            window.setContentView(view);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.BottomAnim;
            // Clearing the decor view padding lets the content reach the screen edges at full
            // width.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(params);
            show();
        }
    }

}
