/*
 * The users linked by voice with the anchor of a video room: avatar, name, mic state, whether each
 * is speaking, and the time each has left (counted down by refreshTime, once a second). The mic
 * panel shows on the current user's own row only, the hang-up button there too, or on every row of the anchor's list.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.util.GlideUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import os.imlive.main.R;
import os.imlive.main.data.model.CallingUser;
import os.imlive.main.data.model.manager.UserManager;

public class UserLianMaiListAdapter extends BaseQuickAdapter<CallingUser, BaseViewHolder> {

    /** uid to the countdown view of its bound row, for refreshTime. */
    public final Map<Long, TextView> leftDurationMap = new HashMap<>();
    /** uid to 1 while the user speaks, 0 otherwise. */
    public final Map<Long, Integer> speakingStatusMap = new HashMap<>();
    /** The anchor's list: every row has its hang-up. */
    public boolean anchorsList;

    public UserLianMaiListAdapter() {
        super(R.layout.item_lian_mai_connecting);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CallingUser data) {
        // Rows are not recycled, so a stored countdown view stays tied to one user.
        holder.setIsRecyclable(false);
        long uid = data.getUuid();
        holder.setText(R.id.tv_username, data.getNickname());
        GlideUtils.loadCircleAvatar(getContext(), data.getAvatarUrl(), (CircleImageView) holder.getView(R.id.iv_head));
        holder.getView(R.id.iv_gender_img).setVisibility(View.GONE);
        holder.getView(R.id.rv_table_list).setVisibility(View.GONE);
        holder.getView(R.id.rv_table_list_user).setVisibility(View.GONE);

        // A muted mic (1 or 2) wins over the speaking mark.
        AppCompatImageView micStatus = holder.getView(R.id.iv_microphone_status);
        if (data.getMikeStatus() == 1 || data.getMikeStatus() == 2) {
            micStatus.setVisibility(View.VISIBLE);
            micStatus.setImageResource(R.drawable.icon_small_microphone_mute_cr);
        } else if (getStatus(uid) == 1) {
            micStatus.setVisibility(View.VISIBLE);
            micStatus.setImageResource(R.drawable.icon_microphone_conversation_cr);
        } else {
            micStatus.setVisibility(View.INVISIBLE);
        }
        AppCompatImageView smallMicStatus = holder.getView(R.id.iv_small_microphone_status);
        RelativeLayout rlyMikeStatus = holder.getView(R.id.rly_microphone_status);
        boolean open = data.getMikeStatus() == 0;
        smallMicStatus.setImageResource(open ? R.drawable.icon_microphone_conversation : R.drawable.icon_microphone_mute);
        rlyMikeStatus.setBackgroundResource(open ? R.drawable.bg_f8faf8_14 : R.drawable.bg_faf5f5_14);

        boolean self = UserManager.getInstance().getMyUid() == uid;
        AppCompatTextView hangUp = holder.getView(R.id.tv_hang_up);
        hangUp.setVisibility(self || anchorsList ? View.VISIBLE : View.GONE);
        rlyMikeStatus.setVisibility(self ? View.VISIBLE : View.GONE);

        TextView countDown = holder.getView(R.id.tv_countdown_time);
        countDown.setVisibility(View.VISIBLE);
        showLeft(countDown, data.leftDuration);
        countDown.setTag(countDown.getId(), data);
        leftDurationMap.put(uid, countDown);
    }

    private static void showLeft(TextView view, long leftMillis) {
        long seconds = leftMillis / 1000;
        view.setText(leftMillis > 0 ? String.format(Locale.ROOT, "剩余：%02d分%02d秒", seconds / 60, seconds % 60) : "剩余00分00秒");
    }

    /** Only drops the stored countdown views; refreshTime updates nothing until rows bind again. */
    public void cancelAllTimers() {
        leftDurationMap.clear();
    }

    public int getStatus(long uid) {
        Integer status = speakingStatusMap.get(uid);
        return status == null ? 0 : status;
    }

    /** Marks every listed user as silent, before the speakers of a volume report are set. */
    public void initStatus() {
        List<CallingUser> data = getData();
        for (CallingUser user : data) {
            if (user != null) speakingStatusMap.put(user.getUuid(), 0);
        }
    }

    /** Takes one second off every bound row; the time stops at 0. */
    public void refreshTime() {
        for (TextView textView : leftDurationMap.values()) {
            Object tag = textView == null ? null : textView.getTag(textView.getId());
            if (tag instanceof CallingUser) {
                CallingUser user = (CallingUser) tag;
                user.leftDuration = Math.max(0, user.leftDuration - 1000);
                showLeft(textView, user.leftDuration);
            }
        }
    }

    public void statusChange(long uid, int status) {
        speakingStatusMap.put(uid, status);
    }
}
