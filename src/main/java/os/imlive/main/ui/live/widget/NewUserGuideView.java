package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import os.imlive.main.R;

/**
 * The first-visit guide over a room: page 1, then page 2, then the guide closes. "Got it" and a
 * tap anywhere on a page turn it; the swipe hint at the right edge closes the guide at once.
 */
public class NewUserGuideView extends FrameLayout {

    @BindView(R.id.guide_fl1)
    public FrameLayout guideFl1;
    @BindView(R.id.guide_fl2)
    public FrameLayout guideFl2;
    @BindView(R.id.guide_img_1)
    public AppCompatImageView guideImg1;
    @BindView(R.id.guide_img_2)
    public AppCompatImageView guideImg2;
    @BindView(R.id.right_up_down_rl)
    public RelativeLayout rightUpDownRl;
    @BindView(R.id.up_down_img)
    public AppCompatImageView upDownImg;

    public NewUserGuideView(Context context) {
        this(context, null);
    }

    public NewUserGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_new_user_guide, this));
    }

    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.right_up_down_rl) {
            setVisibility(GONE);
        } else if (guideFl1.getVisibility() == VISIBLE) {
            guideFl1.setVisibility(GONE);
            guideFl2.setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
