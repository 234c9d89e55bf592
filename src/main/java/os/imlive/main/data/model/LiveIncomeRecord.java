/*
 * One income entry as Gson reads it: date and remark stay strings exactly as sent, and income is
 * an int.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 功能描述:直播收益记录
 */
public class LiveIncomeRecord {

    @SerializedName("date")
    public String mDate;
    @SerializedName("income")
    public int mIncome;
    @SerializedName("remark")
    public String mRemark;

    public String getmDate() {
        return mDate;
    }

    public int getmIncome() {
        return mIncome;
    }

    public String getmRemark() {
        return mRemark;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public void setmIncome(int mIncome) {
        this.mIncome = mIncome;
    }

    public void setmRemark(String mRemark) {
        this.mRemark = mRemark;
    }
}
