/*
 * Binds the users currently connected in a link call, with avatar, name, mic-state icons, a
 * hang-up button, label strips and, in voice-room mode, a remaining-time countdown. convert
 * registers each row's countdown TextView in leftDurationMap under its uid and tags the view with
 * its item. refreshTime then walks that registry, takes one second off each tagged item and
 * redraws its text. surplusStatusMap, filled by initStatus and statusChange, decides in voice mode
 * whether a user with an open mic shows the conversation icon. cancelAllTimers empties the
 * registry, so refreshTime has nothing to update until convert runs again.
 */
package os.imlive.main.ui.live.adapter;

import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.GlideUtils;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Gender;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.ULiveVoiceCallUserInfo;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.EmptyUtil;

public class ULiveLinkVoiceListAdapter extends BaseQuickAdapter<ULiveVoiceCallUserInfo, ULiveLinkVoiceListAdapter.CountDownTimerViewHolder> {
    public final boolean isVoice = FloatingApplication.getInstance().isLiveVoice;
    /**
     * Maps each uid to its countdown view. Rebinding the same uid replaces the entry, and rows
     * with no user info all share key 0.
     */
    public final Map<Long, TextView> leftDurationMap = new HashMap<>();
    /**
     * Surplus status per uid. getStatus reads a missing uid as 0.
     */
    public final Map<Long, Integer> surplusStatusMap = new HashMap<>();
    public final SparseArray<CountDownTimer> countDownMap = new SparseArray<>();
    public ULiveLinkVoiceListAdapter() {
        super(R.layout.item_lian_mai_connecting);
    }

    @Override
    public void convert(CountDownTimerViewHolder holder, ULiveVoiceCallUserInfo data) {
        // Marking the holder non-recyclable keeps the TextView stored in leftDurationMap tied to
        // this one row.
        holder.setIsRecyclable(false);
        CircleImageView ivHead = holder.getView(R.id.iv_head);
        AppCompatTextView name = holder.getView(R.id.tv_username);
        AppCompatImageView iv_gender_img = holder.getView(R.id.iv_gender_img);
        AppCompatTextView hangUp = holder.getView(R.id.tv_hang_up);
        RelativeLayout rlyMikeStatus = holder.getView(R.id.rly_microphone_status);
        AppCompatImageView iv_microphone_status = holder.getView(R.id.iv_microphone_status);
        AppCompatImageView iv_small_microphone_status = holder.getView(R.id.iv_small_microphone_status);
        boolean isLiveVoice = FloatingApplication.getInstance().isLiveVoice;
        long uid = 0L;
        if (data.getUserInfo() != null) {
            name.setText(data.getUserInfo().getName());
            GlideUtils.loadCircleAvatar(getContext(), data.getUserInfo().getAvatar(), ivHead);
            uid = data.getUserInfo().getUid();
        }
        RecyclerView rl_label = holder.getView(R.id.rv_table_list);
        RecyclerView rl_label_user = holder.getView(R.id.rv_table_list_user);
        TextView tvCountDownTime = holder.getView(R.id.tv_countdown_time);
        // Outside voice mode, the mute icon appears only for mikeStatus 1 or 2. In voice mode,
        // mute still wins, otherwise surplus status 1 shows the conversation icon and 0 hides it,
        // while any other status leaves the view as it was.
        if (!FloatingApplication.getInstance().isLiveVoice) {
            if (data.getMikeStatus() == 1 || data.getMikeStatus() == 2) {
                iv_microphone_status.setVisibility(View.VISIBLE);
                iv_microphone_status.setImageResource(R.drawable.icon_small_microphone_mute_cr);
            } else {
                iv_microphone_status.setVisibility(View.INVISIBLE);
            }
        } else {
            if (data.getMikeStatus() == 1 || data.getMikeStatus() == 2) {
                iv_microphone_status.setVisibility(View.VISIBLE);
                iv_microphone_status.setImageResource(R.drawable.icon_small_microphone_mute_cr);
            } else if (getStatus(uid) == 0) {
                iv_microphone_status.setVisibility(View.INVISIBLE);
            } else if (getStatus(uid) == 1) {
                iv_microphone_status.setVisibility(View.VISIBLE);
                iv_microphone_status.setImageResource(R.drawable.icon_microphone_conversation_cr);
            }
        }
        //非0代表禁麦
        switch (data.getMikeStatus()) {
            case 0:
                iv_small_microphone_status.setImageResource(R.drawable.icon_microphone_conversation);
                rlyMikeStatus.setBackgroundResource(R.drawable.bg_f8faf8_14);

                hangUp.setVisibility(View.VISIBLE);
                break;
            case 1:
                iv_small_microphone_status.setImageResource(R.drawable.icon_microphone_mute);
                rlyMikeStatus.setBackgroundResource(R.drawable.bg_faf5f5_14);
                hangUp.setVisibility(View.VISIBLE);
                break;
            case 2:
                iv_small_microphone_status.setImageResource(R.drawable.icon_microphone_mute);
                rlyMikeStatus.setBackgroundResource(R.drawable.bg_faf5f5_14);
                break;
        }
        // This check sets the final visibility of the hang-up button and the mic panel, overriding
        // the switch above. Both appear only on the local user's own row in voice mode.
        if (UserManager.getInstance().getMyUid() == uid && isLiveVoice ) {
            hangUp.setVisibility(View.VISIBLE);
            rlyMikeStatus.setVisibility(View.VISIBLE);
        } else {
            hangUp.setVisibility(View.GONE);
            rlyMikeStatus.setVisibility(View.GONE);
        }
        // Both label strips are filled, and the mode decides which one is visible.
        rl_label.setVisibility(isLiveVoice ? View.VISIBLE : View.GONE);
        rl_label_user.setVisibility(isLiveVoice ? View.GONE : View.VISIBLE);
        if (data.getUserInfo() != null) {
            initLabelView(rl_label, data.getUserInfo().getListLabel());
            initLabelView(rl_label_user, data.getUserInfo().getListLabel());
            iv_gender_img.setVisibility(isLiveVoice ? View.GONE : View.VISIBLE);
            holder.setImageResource(R.id.iv_gender_img, Gender.female.name().equals(data.getUserInfo().getGender()) ? R.mipmap.lady_icon : R.mipmap.man_icon);
        }
        if (isLiveVoice){
            tvCountDownTime.setVisibility(View.VISIBLE);
            // The remaining duration is in seconds and is converted to milliseconds before
            // formatting. For example, 125 becomes 125000.
            if(data.getSurplusDuration() > 0){
                tvCountDownTime.setText("剩余：" + DateUtil.getFormatDate(data.getSurplusDuration() * 1000L, "mm分ss秒"));
            } else {
                tvCountDownTime.setText("剩余00分00秒");
            }
            // The item itself is stored as a tag keyed by the view id. refreshTime mutates that
            // same list item, so a later rebind shows the decremented value.
            tvCountDownTime.setTag(tvCountDownTime.getId(),data);
            leftDurationMap.put(uid,tvCountDownTime);
        } else {
            tvCountDownTime.setVisibility(View.GONE);
        }
    }

    /**
     * Only empties the uid-to-view registry, after which refreshTime updates nothing until rows
     * are bound again.
     */
    public void cancelAllTimers() {
        if(leftDurationMap != null){
            leftDurationMap.clear();
        }
    }

    public int getStatus(long uid) {
        Integer status = surplusStatusMap.get(uid);
        if (status != null) {
            return status;
        }
        return 0;
    }

    /**
     * Seeds surplusStatusMap from each item's surplus status and skips items without user info.
     * Uids already in the map but no longer in the list keep their entries.
     */
    public void initStatus() {
        List<ULiveVoiceCallUserInfo> data = this.getData();
        if (EmptyUtil.isNotEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {

                ULiveVoiceCallUserInfo window = data.get(i);
                if (window.getUserInfo() != null) {
                    surplusStatusMap.put(window.getUserInfo().getUid(), window.getSurplusStstus());
                }
            }
        }
    }

    /**
     * Does nothing outside voice mode. Each call subtracts one second per registered row and never
     * stores a negative value. For example, 1 becomes 0, shows the zero text, and stays 0 on later
     * calls.
     */
    public void refreshTime() {
        if (!FloatingApplication.getInstance().isLiveVoice) return;
        for (Long key: leftDurationMap.keySet()) {
            TextView textView = leftDurationMap.get(key);
            if(textView != null && textView.getTag(textView.getId()) != null){
                ULiveVoiceCallUserInfo tag = (ULiveVoiceCallUserInfo) textView.getTag(textView.getId());
                int leftSeconds = tag.getSurplusDuration() - 1;
                if(leftSeconds > 0){
                    tag.setSurplusDuration(leftSeconds);
                    textView.setText("剩余：" + DateUtil.getFormatDate(leftSeconds * 1000L, "mm分ss秒"));
                } else {
                    tag.setSurplusDuration(0);
                    textView.setText("剩余00分00秒");
                }
            }
        }
    }

    public void statusChange(long uid, int status) {
        surplusStatusMap.put(uid, status);
    }


    public static class CountDownTimerViewHolder extends BaseViewHolder {
        public CountDownTimerViewHolder(View view) {
            super(view);
        }

        public CountDownTimer countDownTimer;
    }

    /**
     * An empty or null label list detaches the strip's adapter. Otherwise a new LabelInfoAdapter
     * and a horizontal layout manager replace the old ones on every bind.
     */
    private void initLabelView(RecyclerView rv_table_list, List<LabelInfo> infoList) {
        if (EmptyUtil.isEmpty(infoList)) {
            rv_table_list.setAdapter(null);
            return;
        }
        BaseQuickAdapter<LabelInfo, BaseViewHolder> mLabelBaseQuickAdapter = new LabelInfoAdapter(getContext());
        mLabelBaseQuickAdapter.addData(infoList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rv_table_list.setLayoutManager(linearLayoutManager);
        rv_table_list.setAdapter(mLabelBaseQuickAdapter);


    }
}
