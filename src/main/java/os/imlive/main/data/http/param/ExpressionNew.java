/*
 * Describes one expression entry: an id, a name, a static and a dynamic image string, a
 * dynamicTime, an int type and a nobleLimit flag. Each field is bound to a JSON key of the same
 * spelling. ExpressionInfo holds a list of these entries under configList. All fields are public,
 * and each accessor pair only reads or writes one of them.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class ExpressionNew {

    @SerializedName("dynamicImage")
    public String dynamicImage;
    @SerializedName("dynamicTime")
    public long dynamicTime;
    @SerializedName("expressionId")
    public long expressionId;
    @SerializedName("name")
    public String name;
    @SerializedName("nobleLimit")
    public boolean nobleLimit;
    @SerializedName("staticImage")
    public String staticImage;
    @SerializedName("type")
    public int type;

    /**
     * The parameters follow field order, so dynamicTime comes right before expressionId. Both are
     * long, so a call that swaps them still compiles and sends the id as the time.
     */
    public ExpressionNew(String dynamicImage, long dynamicTime, long expressionId, String name, boolean nobleLimit, String staticImage, int type) {
        this.dynamicImage = dynamicImage;
        this.dynamicTime = dynamicTime;
        this.expressionId = expressionId;
        this.name = name;
        this.nobleLimit = nobleLimit;
        this.staticImage = staticImage;
        this.type = type;
    }

    public String getDynamicImage() {
        return dynamicImage;
    }

    public void setDynamicImage(String dynamicImage) {
        this.dynamicImage = dynamicImage;
    }

    public long getDynamicTime() {
        return dynamicTime;
    }

    public void setDynamicTime(long dynamicTime) {
        this.dynamicTime = dynamicTime;
    }

    public long getExpressionId() {
        return expressionId;
    }

    public void setExpressionId(long expressionId) {
        this.expressionId = expressionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getNobleLimit() {
        return nobleLimit;
    }

    public void setNobleLimit(boolean nobleLimit) {
        this.nobleLimit = nobleLimit;
    }

    public String getStaticImage() {
        return staticImage;
    }

    public void setStaticImage(String staticImage) {
        this.staticImage = staticImage;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
