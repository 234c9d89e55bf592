/*
 * Holds editable room details: name, cover URL, tag name, a numeric unRoomId and a background URL.
 * The five-argument constructor stores its values as given. The masked constructor swaps in
 * defaults for the chosen arguments before delegating to it. The no-argument constructor passes a
 * full mask, so every field starts at its default.
 */
package os.imlive.main.data.model.event;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MyRoomBasicUpdateEvent {

    public final String getRoomName() {
        return this.roomName;
    }

    public final void setRoomName( String roomName) {
        this.roomName = roomName;
    }

    public final String getRoomCoverUrl() {
        return this.roomCoverUrl;
    }

    public final void setRoomCoverUrl( String roomCoverUrl) {
        this.roomCoverUrl = roomCoverUrl;
    }

    public final String getRoomTagName() {
        return this.roomTagName;
    }

    public final void setRoomTagName( String roomTagName) {
        this.roomTagName = roomTagName;
    }

    public final long getUnRoomId() {
        return this.unRoomId;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }

    public final String getRoomBgUrl() {
        return this.roomBgUrl;
    }

    public final void setRoomBgUrl( String roomBgUrl) {
        this.roomBgUrl = roomBgUrl;
    }

    public MyRoomBasicUpdateEvent( String roomName,  String roomCoverUrl,  String roomTagName, long unRoomId,  String roomBgUrl) {
        super();
        this.roomName = roomName;
        this.roomCoverUrl = roomCoverUrl;
        this.roomTagName = roomTagName;
        this.unRoomId = unRoomId;
        this.roomBgUrl = roomBgUrl;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public MyRoomBasicUpdateEvent( String roomName,  String roomCoverUrl,  String roomTagName, long unRoomId,  String roomBgUrl, int mask,  DefaultConstructorMarker marker) {
        // Mask 31 sets bits 1, 2, 4, 8 and 16, giving four empty strings and 0L. Mask 5 would
        // default only roomName and roomTagName and keep the other three arguments.
        this((mask & 1) != 0 ? "" : roomName,
                (mask & 2) != 0 ? "" : roomCoverUrl,
                (mask & 4) != 0 ? "" : roomTagName,
                (mask & 8) != 0 ? 0L : unRoomId,
                (mask & 16) != 0 ? "" : roomBgUrl);
    }

    public MyRoomBasicUpdateEvent() {
        // The null arguments are never used, because mask 31 replaces all five. The fields
        // therefore end up as empty strings, with unRoomId set to 0.
        this(null, null, null, 0L, null, 31, null);
    }

    public String roomName;
    public String roomCoverUrl;
    public String roomTagName;
    public long unRoomId;
    public String roomBgUrl;
}
