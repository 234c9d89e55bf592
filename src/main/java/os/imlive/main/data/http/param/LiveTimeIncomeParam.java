/*
 * Request body carrying one flag, sent as the JSON key "monthly" through Gson's SerializedName
 * mapping.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveTimeIncomeParam {
    @SerializedName("monthly")
    public boolean mMonthly;

    public LiveTimeIncomeParam(boolean monthly) {
        mMonthly = monthly;
    }
}
