/*
 * Gson-mapped, Serializable parameters for a box tied to an anchor. It holds three long ids and
 * four strings, and its Kotlin-style setters refuse null strings.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * The strings start as empty strings, so a missing key leaves them non-null. An explicit JSON null
 * still overwrites them with null. The setters pass every string to
 * Intrinsics.checkNotNullParameter before storing it.
 */
public final class LiveBoxParam implements Serializable {
    /**
     * anchorId, anchorUuid and joinId default to 0, so a missing key and an explicit 0 read back
     * the same.
     */
    @SerializedName("anchorId")
    public long anchorId;
    /**
     * The empty-string default applies because the class has only the implicit no-argument
     * constructor, which Gson calls and which runs these initialisers.
     */
    @SerializedName("anchorName")
    public String anchorName = "";
    @SerializedName("anchorUrl")
    public String anchorUrl = "";
    @SerializedName("anchorUuid")
    public long anchorUuid;
    @SerializedName("joinId")
    public long joinId;
    @SerializedName("text")
    public String text = "";
    @SerializedName("url")
    public String url = "";

    public final long getAnchorId() {
        return this.anchorId;
    }

    public final String getAnchorName() {
        return this.anchorName;
    }

    public final String getAnchorUrl() {
        return this.anchorUrl;
    }

    public final long getAnchorUuid() {
        return this.anchorUuid;
    }

    public final long getJoinId() {
        return this.joinId;
    }

    public final String getText() {
        return this.text;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public final void setAnchorName(String anchorName) {
        // A null argument throws here, before the assignment, so the field keeps its old value.
        Intrinsics.checkNotNullParameter(anchorName, "<set-?>");
        this.anchorName = anchorName;
    }

    public final void setAnchorUrl(String anchorUrl) {
        Intrinsics.checkNotNullParameter(anchorUrl, "<set-?>");
        this.anchorUrl = anchorUrl;
    }

    public final void setAnchorUuid(long anchorUuid) {
        this.anchorUuid = anchorUuid;
    }

    public final void setJoinId(long joinId) {
        this.joinId = joinId;
    }

    public final void setText(String text) {
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        this.text = text;
    }

    public final void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
    }
}
