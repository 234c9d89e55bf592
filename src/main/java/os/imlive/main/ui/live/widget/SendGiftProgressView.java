/*
 * A compound LinearLayout showing a gift icon, a count badge image, a circular progress and a
 * jewel balance, inflated lazily. init inflates the layout once, binds the view fields through
 * ButterKnife and applies a bundled font to the balance text. show calls init first; the progress
 * and balance setters do nothing until init has run.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.grantland.widget.AutofitTextView;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.Gift;

import app.util.GlideUtils;

public class SendGiftProgressView extends LinearLayout {

    @BindView(R.id.circle_progress_view)
    public CircleProgressView circleProgressView;
    @BindView(R.id.gift_img)
    public AppCompatImageView giftImg;
    @BindView(R.id.gold_tv)
    public AutofitTextView goldTv;

    /**
     * Badge images by index: 0 is x1 up to 7 for x3344.
     */
    public int[] giftNumImageList = {
            R.mipmap.gift_num_x1,
            R.mipmap.gift_num_x9,
            R.mipmap.gift_num_x19,
            R.mipmap.gift_num_x99,
            R.mipmap.gift_num_x199,
            R.mipmap.gift_num_x520,
            R.mipmap.gift_num_x1314,
            R.mipmap.gift_num_x3344
    };

    public Context context;

    public boolean isInit;
    @BindView(R.id.gift_num_img)
    public AppCompatImageView giftNumImg;

    public SendGiftProgressView(Context context) {
        super(context);
        this.context = context;
    }

    public SendGiftProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void init() {
        // Guards against inflating the layout a second time into this view.
        if (isInit) return;
        isInit = true;
        View view = LayoutInflater.from(context).inflate(R.layout.include_send_gift_progress, this);
        // inflate with this as root returns this view, so the fields are bound on this instance
        // through SendGiftProgressView_ViewBinding.
        ButterKnife.bind(view);

        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-AlternateBold.ttf");
        goldTv.setTypeface(typeFace);

    }

    public void show(Gift gift, Account account, int index) {
        init();
        if (gift != null) {
            // Out-of-range indexes fall back to the first image.
            if (index < 0 || index > (giftNumImageList.length - 1)) {
                index = 0;
            }
            giftNumImg.setImageResource(giftNumImageList[index]);
            GlideUtils.loadByExtension(FloatingApplication.getInstance(), gift.getIconUrl(), giftImg);
        }
        // Runs even when gift is null, so account must be non-null.
        changeAccount(account);
    }

    /**
     * Calls made before init are ignored, not stored.
     */
    public void setMaxProgress(int maxProgress) {
        if (isInit)
            circleProgressView.setMaxProgress(maxProgress);
    }

    public void changeProgress(int progress) {
        if (isInit)
            circleProgressView.setProgress(progress);
    }

    public void changeAccount(Account account) {
        if (isInit)
            goldTv.setText("" + account.getJewel());
    }

    public void changeAccount(long jewel) {
        if (isInit)
            goldTv.setText("" + jewel);
    }


}
