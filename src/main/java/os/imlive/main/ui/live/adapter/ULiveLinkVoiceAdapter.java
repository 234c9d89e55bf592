/*
 * Renders one voice-link seat per LinkVoiceWindow, with a speaking indicator, a mute icon, a
 * background image, an avatar and a name label. Two maps keyed by uid hold each user's speaking
 * and mic state. Callers seed them with initStatus, update them through the change methods and
 * then rebind. convert reads the maps, picks the visibilities and writes the resolved speaking
 * value back into the matching window through updateData. rvType selects the background set and
 * the name behaviour, isTargetManager picks the host background and label, and countDownJob is a
 * coroutine job held here so destroyCountDownJob can cancel it.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.GlideUtils;

import kotlinx.coroutines.Job;

import os.imlive.main.R;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.util.EmptyUtil;

public class ULiveLinkVoiceAdapter extends BaseQuickAdapter<LinkVoiceWindow, BaseViewHolder> {
    /**
     * Speaking state per uid. In convert, 1 shows the indicator, while 0 or any other value hides
     * it. A missing uid reads as 0 through getSpeaking.
     */
    public Map<Long, Integer> speakingMap = new HashMap<>();
    /**
     * Mic state per uid. convert treats 0 as an open mic and every other value as muted, and
     * getMikeStatus reads a missing uid as 0.
     */
    public Map<Long, Integer> mikeStatusMap = new HashMap<>();
    public boolean isTargetManager = false;

    public Job countDownJob = null;
    public int rvType = 0;

    /**
     * Cancels the job and drops the reference, so a second call does nothing.
     */
    public void destroyCountDownJob() {
        if (countDownJob != null) {
            countDownJob.cancel(null);
            countDownJob = null;
        }
    }

    /**
     * Falls back to 0 for a uid with no entry, so such a seat renders with an open mic.
     */
    public int getMikeStatus(long uid) {
        if (mikeStatusMap != null) {
            Integer status = mikeStatusMap.get(uid);
            if (status != null) {
                return status;
            }
        }
        return 0;
    }

    /**
     * Falls back to 0 when the uid is absent or mapped to null, which hides the speaking indicator
     * for that seat.
     */
    public int getSpeaking(long uid) {
        if (speakingMap == null || !speakingMap.containsKey(uid) || speakingMap.get(uid) == null) {
            return 0;
        } else {
            return speakingMap.get(uid);
        }
    }

    public ULiveLinkVoiceAdapter() {
        this(false);
    }

    /**
     * Seeds both maps from the current items, mic state included.
     */
    public void initStatus() {
        initStatus(true);
    }

    public boolean isTargetManager() {
        return isTargetManager;
    }

    public void mikeStatusChange(long uid, int status) {
        if (mikeStatusMap != null) {
            mikeStatusMap.put(uid, status);
        }
    }

    /**
     * Overwrites only uids already present, so a uid never seeded stays absent and still reads as
     * 0. Replacing the value of an existing HashMap key is not a structural change, so the loop
     * does not trip the key-set iterator.
     */
    public void mikeStatusChange(int status) {
        if (mikeStatusMap != null) {
            for (long uid : mikeStatusMap.keySet()) {
                mikeStatusMap.put(uid, status);
            }
        }
    }

    public void speakingChange(long uid, int speaking) {
        if (speakingMap != null) {
            speakingMap.put(uid, speaking);
        }
    }

    /**
     * Merges the given values in. Uids missing from the argument keep their current speaking
     * state.
     */
    public void speakingChangeAll(HashMap<Long, Integer> map) {
        if (speakingMap != null && map != null) {
            for (Map.Entry<Long, Integer> entry : map.entrySet()) {
                if (entry == null)
                    //noinspection UnnecessaryContinue
                    continue;
                else {
                    speakingMap.put(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /**
     * Resets every speaker to 0 except the local user and uid 0. For example, {me:1, 42:1, 0:1}
     * becomes {me:1, 42:0, 0:1}. Each put only replaces an existing key, so iterating the entry
     * set while writing is allowed.
     */
    public void unSpeakingAll() {
        if (speakingMap != null) {
            for (Map.Entry<Long, Integer> entry : speakingMap.entrySet()) {
                if (entry == null)
                    //noinspection UnnecessaryContinue
                    continue;
                else if (entry.getKey() == UserManager.getInstance().getMyUid()
                        || entry.getKey() == 0) {
                    //noinspection UnnecessaryContinue
                    continue;
                } else {
                    speakingMap.put(entry.getKey(), 0);
                }
            }
        }
    }

    /**
     * 麦位更新
     */
    public void updateData(long uid, int status) {
        // Writes the value into the first window whose uid matches, then stops. It only changes
        // the item object and triggers no redraw.
        List<LinkVoiceWindow> data = this.getData();
        if (EmptyUtil.isNotEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {

                LinkVoiceWindow window = data.get(i);

                if (window != null && window.getUid() == uid) {
                    window.setSpeaking(status);
                    break;
                }
            }
        }
    }

    /**
     * Uses the default union user layout and rvType 0.
     */
    public ULiveLinkVoiceAdapter(boolean isTargetManager) {
        this(isTargetManager, R.layout.item_live_union_user_view, 0);
    }

    /**
     * rvType 0 is the default row, while 1 and 2 switch to the fixed own-side and other-side
     * mix-fight backgrounds in convert.
     */
    public ULiveLinkVoiceAdapter(boolean isTargetManager, int layoutId, int rvType) {
        super(layoutId);
        this.isTargetManager = isTargetManager;
        this.rvType = rvType;
    }

    /**
     * The speaking value written back through updateData is normalised: only 1 is kept, and any
     * other open-mic value, such as 2, is stored in the window as 0.
     */
    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, LinkVoiceWindow data) {
        AppCompatImageView mikeView = baseViewHolder.getView(R.id.iv_microphone_status);
        SimpleDraweeView statusSdv = baseViewHolder.getView(R.id.sdvMicroStatus);
        AppCompatTextView nameTv = baseViewHolder.getView(R.id.tv_name);
        UnionRoomMode unionRoomMode = LiveUnionManager.Companion.getInstance().getUnionRoomMode();
        UnionRoomMode linkerMode = LiveLinkerManager.Companion.getInstance().getMode();
        ImageView bgImg = baseViewHolder.getView(R.id.viewBg);
        // The target background appears only when the union room is out-of-room or the linker is
        // in PK-mix mode and isTargetManager is true. Every other case uses the self background,
        // and a nonzero rvType replaces either choice.
        int resId = unionRoomMode.isOutRoom() || linkerMode.isPkMix()
                ? (isTargetManager ? R.drawable.ic_union_manager_target : R.drawable.ic_union_manager_self)
                : R.drawable.ic_union_manager_self;
        if (rvType == 1) {
            resId = R.mipmap.bg_mix_fight_linker_self;
        } else if (rvType == 2) {
            resId = R.mipmap.bg_mix_fight_linker;
        }
        bgImg.setImageResource(resId);
        GlideUtils.loadWebpResourceIdCrop(getContext(), R.mipmap.ic_voice_link_mike_union, statusSdv);
        //非0代表禁麦
        if (getMikeStatus(data.getUid()) == 0) {
            if (getSpeaking(data.getUid()) == 0) {
                statusSdv.setVisibility(View.INVISIBLE);
                updateData(data.getUid(), 0);
                if (rvType != 0) {
                    bgImg.setVisibility(View.INVISIBLE);
                }
                nameTv.setVisibility(View.VISIBLE);
            } else if (getSpeaking(data.getUid()) == 1) {
                statusSdv.setVisibility(View.VISIBLE);
                updateData(data.getUid(), 1);
                bgImg.setVisibility(View.VISIBLE);
                nameTv.setVisibility(View.GONE);
            } else {
                statusSdv.setVisibility(View.INVISIBLE);
                updateData(data.getUid(), 0);
                if (rvType != 0) {
                    bgImg.setVisibility(View.INVISIBLE);
                }
                nameTv.setVisibility(View.VISIBLE);
            }
            mikeView.setVisibility(View.GONE);
        } else {
            // On a muted mic, a host seat with uid 0 or below shows no mute icon, while any
            // non-host seat shows it.
            if (data.isManager()) {//主持头像
                if (data.getUid() > 0) {
                    mikeView.setVisibility(View.VISIBLE);
                } else {
                    mikeView.setVisibility(View.GONE);
                }
            } else {
                mikeView.setVisibility(View.VISIBLE);
            }

            statusSdv.setVisibility(View.INVISIBLE);
            updateData(data.getUid(), 0);
            if (rvType != 0) {
                bgImg.setVisibility(View.INVISIBLE);
            }
            nameTv.setVisibility(View.VISIBLE);
            // The mute icon resource also depends on rvType: the mipmap version for mix-fight rows
            // and the drawable version for default rows.
            if (rvType != 0) {
                mikeView.setImageResource(R.mipmap.icon_small_microphone_mute);
            } else {
                mikeView.setImageResource(R.drawable.icon_small_microphone_mute_cr);
            }
        }
        GlideUtils.loadWithPlaceholderId(getContext(), data.getAvatarUrl(), baseViewHolder.getView(R.id.iv_head_photo), R.mipmap.default_live_bg);
        //主持
        if (data.isManager()) {
            if (data.getUid() > 0) {
                nameTv.setText(isTargetManager ? "对方主持" : "己方主持");
            } else {
                nameTv.setText(data.getNickname());
            }
        } else {
            nameTv.setText(data.getNickname());
        }

        // The other side's PK row (rvType 2) never shows the name; this overrides every visibility set above. The
        // own side's linked windows (rvType 1) keep it, as a viewer without an avatar is told only by his name.
        if (rvType == 2) {
            nameTv.setVisibility(View.GONE);
        }

    }

    /**
     * Copies each window's speaking value into speakingMap. Mic state is copied only when the flag
     * is true, so initStatus(false) refreshes speaking while keeping mute states set through
     * mikeStatusChange. Entries for uids no longer in the list are left in place.
     */
    public void initStatus(boolean isInitMikeStatus) {
        List<LinkVoiceWindow> data = this.getData();
        if (EmptyUtil.isNotEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {

                LinkVoiceWindow window = data.get(i);

                if (window != null) {
                    if (speakingMap != null) {
                        speakingMap.put(window.getUid(), window.getSpeaking());
                    }
                    if (isInitMikeStatus && mikeStatusMap != null) {
                        mikeStatusMap.put(window.getUid(), window.getMikeStatus());
                    }
                }
            }
        }
    }
}
