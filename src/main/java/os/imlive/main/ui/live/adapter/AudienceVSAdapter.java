/*
 * Shows the top three contributors for one side of a PK, where type names the side this adapter
 * draws. Each bind clears the images, then loads the avatar and a rank frame, then greys out the
 * losing side and shows its kill-moment icon, and finally puts the MVP frame on the winning side's
 * MVP. The setters only change fields and do not refresh the list, so callers must call a notify
 * method themselves for the changes to show.
 */
package os.imlive.main.ui.live.adapter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.data.model.PKContribution;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.kt.ThreadExtKt;
import os.imlive.main.loader.ImageLoader;

public class AudienceVSAdapter extends BaseQuickAdapter<PKContribution, BaseViewHolder> {
    /**
     * Side drawn by this adapter; binding handles only 0 and 1, and it is compared with winPart to
     * find the losing and winning sides.
     */
    public int type = 0;
    /**
     * While false, the greying and kill-moment steps are skipped and the icon stays hidden.
     */
    public boolean isWin = false;
    public boolean isKillMoment = false;
    public String killMomentIcon = "";
    /**
     * With the default -1, no row gets the MVP frame, because only users with a positive uid can
     * match.
     */
    public long mvpUid = -1L;
    public int size = 0;
    /**
     * Side that won; the default -1 matches neither handled type.
     */
    public int winPart = -1;

    public FragmentActivity mFragmentActivity;

    public AudienceVSAdapter(FragmentActivity fragmentActivity, int type) {
        this(fragmentActivity, type, R.layout.item_audience_vs);
    }

    public AudienceVSAdapter(FragmentActivity fragmentActivity, int type, int resId) {
        super(resId);
        this.mFragmentActivity = fragmentActivity;
        this.type = type;
    }

    public void setKillMomentInfo(String icon, boolean iskillMoment) {
        // Prints the call stack with the new flag before storing the fields.
        ThreadExtKt.printCallStack("pkBegin PKKil killMoment=" + iskillMoment, 10);
        isKillMoment = iskillMoment;
        killMomentIcon = icon;
    }

    public void setMvpUid(long uid) {
        mvpUid = uid;
    }

    public void setSize() {
        this.size = size;
    }

    public void setWin(boolean win) {
        isWin = win;
    }

    public void setWinPart(int part) {
        winPart = part;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, PKContribution item) {
        AppCompatImageView audienceIvAvatar = baseViewHolder.getView(R.id.item_audience_simple_iv_avatar);
        int pos = baseViewHolder.getAdapterPosition();
        // Rows from position 3 on return before any view is reset, so they are left as the layout
        // or an earlier bind made them.
        if (pos >= 3) {
            return;
        }
        Log.e(
                "vsadapter",
                "item"
                        + item.toString()
                        + "type"
                        + type
                        + "winpart"
                        + winPart
                        + "isWin"
                        + isWin
                        + "mvpuid"
                        + mvpUid
                        + "killmonent"
                        + isKillMoment);
        AppCompatImageView headRi = baseViewHolder.getView(R.id.head_box_img);
        AppCompatImageView killRi = baseViewHolder.getView(R.id.kill_moment_img);
        UserBase baseUser = item.getUser();
        // 初始化 head_ri
        headRi.setImageDrawable(null);
        audienceIvAvatar.setImageDrawable(null);

        // 判断头像
        if (type == 0) {
            if (baseUser != null && baseUser.getUid() > 0) {
                ImageLoader.loadCircle(
                        getContext(), baseUser.getAvatar(), audienceIvAvatar, R.drawable.comm_head_round);

                switch (pos) {
                    case 0:
                        headRi.setImageResource(R.drawable.bg_vs_audience_red_1);
                        break;
                    case 1:
                        headRi.setImageResource(R.drawable.bg_vs_audience_red_2);
                        break;
                    case 2:
                        headRi.setImageResource(R.drawable.bg_vs_audience_red_3);
                        break;
                }
            } else {
                audienceIvAvatar.setImageResource(R.drawable.icon_vs_temp_blue);
            }
        } else if (type == 1) {
            if (baseUser != null && baseUser.getUid() > 0) {
                ImageLoader.loadCircle(
                        getContext(), baseUser.getAvatar(), audienceIvAvatar, R.drawable.comm_head_round);
                switch (pos) {
                    case 0:
                        headRi.setImageResource(R.drawable.bg_vs_audience_red_1);
                        break;
                    case 1:
                        headRi.setImageResource(R.drawable.bg_vs_audience_red_2);
                        break;
                    case 2:
                        headRi.setImageResource(R.drawable.bg_vs_audience_red_3);
                        break;
                }
            } else {
                audienceIvAvatar.setImageResource(R.drawable.icon_vs_temp_red);
            }
        }
        // 非获胜方：头像置灰
        if (isWin && type != winPart) {
            if (baseUser != null && baseUser.getUid() > 0) {
                ImageLoader.loadCircleBlackWhite(
                        getContext(), baseUser.getAvatar(), audienceIvAvatar, R.drawable.comm_head_round);
                switch (pos) {
                    case 0:
                        headRi.setImageResource(R.drawable.bg_vs_audience_blue_1);
                        break;
                    case 1:
                        headRi.setImageResource(R.drawable.bg_vs_audience_blue_2);
                        break;
                    case 2:
                        headRi.setImageResource(R.drawable.bg_vs_audience_blue_3);
                        break;
                }
            } else {
                audienceIvAvatar.setImageResource(R.drawable.bg_vs_audience_blue_4);
            }
            // killmoment 的判定
            if (isKillMoment) {
                ImageLoader.loadCircle(getContext(), killMomentIcon, killRi, R.drawable.icon_pk_kill_moment);
                baseViewHolder.setVisible(R.id.kill_moment_img, true);
            } else {
                baseViewHolder.setVisible(R.id.kill_moment_img, false);
            }
        } else {
            baseViewHolder.setVisible(R.id.kill_moment_img, false);
        }

        // 最后处理 mvp 数据
        if ((baseUser == null || baseUser.getUid() <= 0) || baseUser.getUid() != mvpUid || type != winPart) {
            return;
        }
        headRi.setImageResource(R.drawable.bg_vs_audience_mvp);
    }

    /**
     * Sets the MVP uid and the winning side together, since the MVP frame needs both to match.
     */
    public void setMvpUid(long uid, int winPart) {
        this.mvpUid = uid;
        this.winPart = winPart;
    }
}
