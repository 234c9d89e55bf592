/*
 * Serializable wrapper around a list of relation detail entries read from the JSON key "ranks".
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * @desc 心动数据bean
 */
public final class HeartbeatDataBean implements Serializable {
    @SerializedName("ranks")
    public List<UserRelationDetailBean> ranks;

    /**
     * The constructor and setRanks both throw on a null list, so objects built through them always
     * hold a list. The class declares no serialVersionUID, so Java serialization uses the default
     * computed id.
     */
    public HeartbeatDataBean(List<UserRelationDetailBean> ranks) {
        Intrinsics.checkNotNullParameter(ranks, "ranks");
        this.ranks = ranks;
    }

    public final List<UserRelationDetailBean> getRanks() {
        return this.ranks;
    }

    public final void setRanks(List<UserRelationDetailBean> ranks) {
        Intrinsics.checkNotNullParameter(ranks, "<set-?>");
        this.ranks = ranks;
    }
}
