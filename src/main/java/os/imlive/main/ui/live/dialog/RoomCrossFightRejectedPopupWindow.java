/*
 * Small popup with a close button whose tip text and width depend on the type argument. Type 0
 * gives the rejected message at 202dp, and any other value gives the match-failed message at
 * 152dp. The chosen width is also kept in realWidth.
 */
package os.imlive.main.ui.live.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import os.imlive.main.R;
import os.imlive.main.kt.ExtKt;

public final class RoomCrossFightRejectedPopupWindow extends PopupWindow {

    // 0-拒绝 其他-匹配失败
    public RoomCrossFightRejectedPopupWindow(Context context, int type) {
        super(context);

        if (type == 0) {
            setWidth(ExtKt.getDp(202));
            // The 202dp field initializer runs after super(context) but before this line, so the
            // branch here decides the final value.
            realWidth = ExtKt.getDp(202);
        } else {
            setWidth(ExtKt.getDp(152));
            realWidth = ExtKt.getDp(152);
        }
        setHeight(ExtKt.getDp(46));

        setContentView(View.inflate(context, R.layout.pop_room_cross_fight_rejected, null));

        ((AppCompatImageView) getContentView().findViewById(R.id.acivClose)).setOnClickListener(v -> RoomCrossFightRejectedPopupWindow.this.dismiss());
        ((AppCompatTextView) getContentView().findViewById(R.id.actvTips)).setText(ExtKt.getString(type == 0 ? R.string.cross_fight_rejected : R.string.cross_fight_match_failed));

        // A background drawable is set, here a transparent one, so the popup shows only its
        // content view's own styling.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public int realWidth = ExtKt.getDp(202);

    public final int getRealWidth() {
        return realWidth;
    }

    public final void setRealWidth(int value) {
        realWidth = value;
    }
}
