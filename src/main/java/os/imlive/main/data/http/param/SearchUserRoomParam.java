/*
 * Wraps a single search keyword, which Gson writes under "keyword".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SearchUserRoomParam {
    @SerializedName("keyword")
    public String keyword;

    public SearchUserRoomParam(String keyword) {
        this.keyword = keyword;
    }
}
