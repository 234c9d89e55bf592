/*
 * Binds the seat list of a voice room, where each seat shows an avatar and either a speaking
 * animation with a highlighted background or a muted-microphone icon. Speaking and mute states
 * live in two maps keyed by uid. Callers fill them through initStatus, speakingChange,
 * speakingChangeAll, mikeStatusChange and unSpeakingAll. convert reads both maps and writes the
 * resolved speaking value back into the matching LinkVoiceWindow through updateData. Nothing in
 * this adapter calls a notify method, so after changing the maps the caller must trigger a rebind
 * before the views change.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.util.EmptyUtil;

import app.util.GlideUtils;

/**
 * 语音房 麦位列表
 */
@SuppressWarnings("all")
public class LiveLinkVoiceAdapter extends BaseQuickAdapter<LinkVoiceWindow, BaseViewHolder> {
    //麦位 说话状态 0:未说话  1:说话
    public Map<Long, Integer> speakingMap = new HashMap<>();
    //麦位 状态设置 0：正常 其他：禁麦
    public Map<Long, Integer> mikeStatusMap = new HashMap<>();
    /**
     * When true, convert always sets isShowVoice to true; otherwise convert copies isShowVoice
     * from the application's isLiveVoice on each bind.
     */
    public boolean isAnchor;//直播间是否为主播视角
    public boolean isTarget = false;//背景是否使用 target 样式
    public boolean isShowVoice;

    public LiveLinkVoiceAdapter(boolean isAnchor) {
        this(isAnchor, false);
    }

    /**
     * isTarget only chooses which background drawable every seat uses; it cannot change after
     * construction except by writing the public field.
     */
    public LiveLinkVoiceAdapter(boolean isAnchor, boolean isTarget) {
        super(R.layout.item_live_lian_mai_user_view);
        this.isAnchor = isAnchor;
        this.isTarget = isTarget;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LinkVoiceWindow item) {
        getData().indexOf(item);
        AppCompatImageView ibMicroStatus = helper.getView(R.id.iv_microphone_status);// 小麦克风状态
        SimpleDraweeView sdvMicroStatus = helper.getView(R.id.sdvMicroStatus);//大麦克风说话动画
        ImageView viewBg = helper.getView(R.id.viewBg);
        // The background image is set on every bind, but whether it is visible depends on the
        // speaking state resolved below.
        viewBg.setImageResource(isTarget ? R.drawable.ic_union_manager_target : R.drawable.ic_union_manager_self);
        if (isAnchor) {
            isShowVoice = true;
        } else {
            isShowVoice = FloatingApplication.getInstance().isLiveVoice;
        }

        // Mute status wins over speaking: any non-zero value in mikeStatusMap hides the animation
        // even if speakingMap holds 1. Example: uid 42 with mike status 2 and speaking 1 shows the
        // mute icon and writes speaking 0 back into its item.
        if (getMikeStatus(item.getUid()) == 0) {//无禁麦
            if (getSpeaking(item.getUid()) == 0) {
                sdvMicroStatus.setVisibility(View.INVISIBLE);
                viewBg.setVisibility(View.INVISIBLE);
                updateData(item.getUid(), 0);
            } else if (getSpeaking(item.getUid()) == 1) {
                sdvMicroStatus.setVisibility(View.VISIBLE);
                updateData(item.getUid(), 1);
                viewBg.setVisibility(View.VISIBLE);
            } else {
                sdvMicroStatus.setVisibility(View.INVISIBLE);
                viewBg.setVisibility(View.INVISIBLE);
                updateData(item.getUid(), 0);
            }
            ibMicroStatus.setVisibility(View.GONE);
        } else {
            //禁麦 不显示说话动画 显示 禁麦icon
            sdvMicroStatus.setVisibility(View.INVISIBLE);
            viewBg.setVisibility(View.INVISIBLE);
            updateData(item.getUid(), 0);
            ibMicroStatus.setVisibility(View.VISIBLE);
            ibMicroStatus.setImageResource(R.mipmap.icon_small_microphone_mute);
        }
        // The animation is loaded on every bind whatever its visibility, so showing or hiding the
        // view is all that toggles it per seat.
        GlideUtils.loadWebpResourceIdCrop(getContext(), R.mipmap.ic_voice_link_mike_union, sdvMicroStatus);
        AppCompatImageView ivHead = helper.getView(R.id.iv_head_photo);
        GlideUtils.loadWithPlaceholder(getContext(), item.getAvatarUrl(), ivHead, R.mipmap.default_live_bg);
    }


    /**
     * Copies each non-null item's speaking value into speakingMap, overwriting older entries for
     * the same uid. With isAll false, the mute map is left as it is and only speaking state is
     * reset from the data; with isAll true, mute status is copied too.
     */
    public void initStatus(boolean isAll) {
        List<LinkVoiceWindow> data = getData();
        if (EmptyUtil.isNotEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                LinkVoiceWindow windowInfo = data.get(i);
                if (windowInfo != null) {
                    if (speakingMap != null) {
                        speakingMap.put(windowInfo.getUid(), windowInfo.getSpeaking());
                    }
                    //同时更新禁麦状态
                    if (isAll) {
                        if (mikeStatusMap != null) {
                            mikeStatusMap.put(windowInfo.getUid(), windowInfo.getMikeStatus());
                        }
                    }
                }
            }
        }
    }

    public void initStatus() {
        initStatus(true);
    }

    /**
     * Linear search that updates only the first item whose uid matches, then stops; an empty list
     * or an unknown uid changes nothing.
     */
    public void updateData(long uid, int status) {
        List<LinkVoiceWindow> data = getData();
        if (EmptyUtil.isNotEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                LinkVoiceWindow windowInfo = data.get(i);
                if (windowInfo != null && windowInfo.getUid() == uid) {
                    windowInfo.setSpeaking(status);
                    return;
                }
            }
        }
    }


    public void mikeStatusChange(long uid, int status) {
        if (mikeStatusMap != null) {
            mikeStatusMap.put(uid, status);
        }
    }

    public void speakingChange(long uid, int status) {
        if (speakingMap != null) {
            speakingMap.put(uid, status);
        }
    }

    /**
     * Merges rather than replaces: uids in mapAll overwrite their entries, and uids absent from
     * mapAll keep their previous speaking value.
     */
    public void speakingChangeAll(HashMap<Long, Integer> mapAll) {
        if (speakingMap != null && mapAll != null) {
            Set<Map.Entry<Long, Integer>> set = mapAll.entrySet();
            //遍历Set集合的每一个元素
            for (Map.Entry<Long, Integer> entry : set) {
                if (entry != null) {
                    speakingMap.put(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /**
     * 打断一切声音
     */
    public void unSpeakingAll() {
        if (speakingMap != null) {
            Set<Map.Entry<Long, Integer>> set = speakingMap.entrySet();
            //遍历Set集合的每一个元素
            for (Map.Entry<Long, Integer> entry : set) {
                if (entry != null) {
                    // The local user's uid and key 0 are skipped, so their speaking state
                    // survives. Only keys already in the map are set, so put does not change the
                    // map's structure while it is being iterated.
                    if (entry.getKey() != UserManager.getInstance().getMyUid() && entry.getKey() != 0) {
                        speakingMap.put(entry.getKey(), 0);
                    }
                }
            }
        }
    }

    /**
     * A missing uid or a null value reads as 0, the same as not speaking.
     */
    public int getSpeaking(long uid) {
        if (speakingMap != null && speakingMap.containsKey(uid) && speakingMap.get(uid) != null) {
            return speakingMap.get(uid);
        }
        return 0;
    }

    /**
     * A uid with no entry reads as 0, so it is drawn as not muted.
     */
    public int getMikeStatus(long uid) {
        if (mikeStatusMap != null) {
            Integer integer = mikeStatusMap.get(uid);
            if (integer != null) {
                return integer;
            }
        }
        return 0;
    }
}
