/*
 * Gson-mapped wrapper around a list of per-seat entries, each pairing a seat index with a short
 * id, a uid and a long value. The list itself is null when the JSON has no seatValueList key, and
 * within each entry a missing key reads as 0.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomSeatValueList {

    @SerializedName("seatValueList")
    public List<RoomSeatValue> seatValueList;

    public List<RoomSeatValue> getSeatValueList() {
        return seatValueList;
    }


    /**
     * Stores the given list reference itself, which is the same field getSeatValueList later
     * returns.
     */
    public void setRoomSeatValueList(List<RoomSeatValue> seatValueList) {
        this.seatValueList = seatValueList;
    }

    public static class RoomSeatValue {
        @SerializedName("seatIndex")
        public int seatIndex;
        @SerializedName("shortId")
        public long shortId;
        @SerializedName("uid")
        public long uid;
        @SerializedName("value")
        public long value;

        public int getSeatIndex() {
            return seatIndex;
        }

        public long getShortId() {
            return shortId;
        }

        public long getUid() {
            return uid;
        }

        public long getValue() {
            return value;
        }

        public void setSeatIndex(int seatIndex) {
            this.seatIndex = seatIndex;
        }

        public void setShortId(long shortId) {
            this.shortId = shortId;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        /**
         * Takes an int that widens into the long field, so a value set here stays in int range,
         * while Gson can fill the field with any long.
         */
        public void setValue(int value) {
            this.value = value;
        }

        /**
         * The text begins with RoomSeat; e.g. seat 1, short id 7, uid 9, value 300 prints
         * RoomSeat{seatIndex=1, shortId=7, uid=9, value=300}.
         */
        @Override
        public String toString() {
            return "RoomSeat{" +
                    "seatIndex=" + seatIndex +
                    ", shortId=" + shortId +
                    ", uid=" + uid +
                    ", value=" + value +
                    '}';
        }
    }
}
