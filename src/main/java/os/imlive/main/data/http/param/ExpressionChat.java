/*
 * Pairs an integer limitType with a randomResult string, each bound to a JSON key of the same
 * name. The getters and setters read and write the same public fields.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class ExpressionChat {

    @SerializedName("limitType")
    public int limitType;
    @SerializedName("randomResult")
    public String randomResult;

    /**
     * Neither argument is checked, so randomResult may hold null and limitType any int.
     */
    public ExpressionChat(int limitType, String randomResult) {
        this.limitType = limitType;
        this.randomResult = randomResult;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public String getRandomResult() {
        return randomResult;
    }

    public void setRandomResult(String randomResult) {
        this.randomResult = randomResult;
    }
}
