/*
 * Request body carrying a gender string, stored unchanged, for a nickname request.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class RandomNickNameParam {
    @SerializedName("gender")
    public String gender;

    public RandomNickNameParam(String gender) {
        this.gender = gender;
    }
}
