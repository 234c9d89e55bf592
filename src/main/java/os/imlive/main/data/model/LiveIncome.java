/*
 * Anchor income response mapped by Gson: the key liveIncomes fills the record list and income
 * fills mIncome, an int amount.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 功能描述:主播收益信息
 */
public class LiveIncome {

    @SerializedName("liveIncomes")
    public List<LiveIncomeRecord> liveIncomeRecordList;
    @SerializedName("income")
    public int mIncome;

    public List<LiveIncomeRecord> getLiveIncomeRecordList() {
        return liveIncomeRecordList;
    }

    public int getmIncome() {
        return mIncome;
    }

    public void setLiveIncomeRecordList(List<LiveIncomeRecord> liveIncomeRecordList) {
        this.liveIncomeRecordList = liveIncomeRecordList;
    }

    public void setmIncome(int mIncome) {
        this.mIncome = mIncome;
    }
}
