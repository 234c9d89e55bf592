/*
 * Draws a horizontal row of dot ImageViews, one per page, with one dot in the focused drawable and
 * the rest in the normal one. The constructor picks the drawable pair and the side margin from the
 * style code icon, then calls moveToPosition, which clears and rebuilds every dot. Each dot
 * carries its index as a tag, and a tap passes that tag to the registered OnPageControlListener.
 */
package os.imlive.main.ui.widget.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import os.imlive.main.R;
import os.imlive.main.util.DensityUtil;

public class PageControl extends LinearLayout {
    public int count;
    public int current;
    public Context context;
    /**
     * Sentinel position: passing it to moveToPosition forces a rebuild with dot 0 focused.
     */
    public static final int DEFAULT_POSITION = -1;
    public int icon;
    /**
     * Left and right margin in pixels around each dot; it stays 0 when icon is not 1 to 6.
     */
    public int martin;
    public int icon_focus = R.drawable.icon_slide_live_banner_active;
    public int icon_normal = R.drawable.icon_home_banner_slide_normal;
    public OnPageControlListener onPageControlListener;
    public interface OnPageControlListener {
        void onPageControl(Object position);
    }
    public PageControl(Context c, int count, int current, int icon) {
        super(c);
        context = c;
        this.count = count;
        this.current = DEFAULT_POSITION;
        this.icon = icon;
        // Style codes 1 to 6 replace the default drawables; for example icon 1 gives 2dp per side,
        // so 4dp between neighbouring dots, while other codes keep the field defaults.
        if(icon==1){
            martin = DensityUtil.dp2px(2);
            icon_focus = R.drawable.bg_gift_slide_active_white;
            icon_normal = R.drawable.bg_gift_slide_normal_2;
        }else if(icon==2){
            icon_focus = R.drawable.bg_gift_slide_active_white;
            icon_normal = R.drawable.icon_album_slide_normal;
            martin = DensityUtil.dp2px(1);
        }else if(icon==3){
            icon_focus = R.drawable.bg_gift_slide_active_white;
            icon_normal = R.drawable.icon_slide_live_banner_normal;
            martin = DensityUtil.dp2px(1);
        }else if(icon==4){
            icon_focus = R.drawable.bg_gift_slide_active_white;
            icon_normal = R.drawable.icon_gift_slide_normal;
            martin = DensityUtil.dp2px(1);
        }else if(icon==5){
            icon_focus = R.drawable.page_indicator_face_focused;
            icon_normal = R.drawable.page_indicator_face;
            martin = DensityUtil.dp2px(1);
        }else if(icon==6){
            icon_focus = R.drawable.bg_gift_slide_active;
            icon_normal = R.drawable.bg_gift_slide_normal;
            martin = DensityUtil.dp2px(1);
        }
        // this.current starts at DEFAULT_POSITION, so moveToPosition always builds the dots here.
        moveToPosition(current);
    }
    /**
     * 设置指针跑动路线
     */
    public void moveToPosition(int position) {
        // A repeat of the current index returns early, e.g. current 2 and position 2 leaves the
        // views as they are; the sentinel never takes this path.
        if (current == position && position != DEFAULT_POSITION)
            return;
        removeAllViews();
        current = position == DEFAULT_POSITION ? 0 : position;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(martin, 0, martin, 0);
        ImageView iv;
        for (int i = 0; i < count; i++) {
            iv = new ImageView(context);
            iv.setBackgroundResource(current == i ? icon_focus : icon_normal);
            // The index is boxed as an Integer, which the listener receives as its Object
            // argument.
            iv.setTag(i);
            iv.setOnClickListener(onClickListener);
            addView(iv, params);
        }
    }
    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor's moveToPosition attaches it.
     */
    public OnClickListener onClickListener = new OnClickListener() {
        public void onClick(View v) {
            if (onPageControlListener != null) {
                onPageControlListener.onPageControl(v.getTag());
            }
        }
    };
    public void setOnPageControlListener(OnPageControlListener opl) {
        onPageControlListener = opl;
    }
}
