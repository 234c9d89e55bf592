/*
 * Holds the content style of a gift message, which Gson reads from the contentStyle key.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AppGiftWorld {
    @SerializedName("contentStyle")
    public final ContentStyle contentStyle;

    public AppGiftWorld(ContentStyle contentStyle) {
        // Construction rejects null here. Gson can build this class without calling the
        // constructor, so a missing key can still leave the field null.
        Intrinsics.checkNotNullParameter(contentStyle, "contentStyle");
        this.contentStyle = contentStyle;
    }

    public final ContentStyle getContentStyle() {
        return this.contentStyle;
    }
}
