package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cash-out records and the income records of the current user, with their totals (a guild
 * member's income is counted in guild score).
 */
public class WithdrawIncomeInfo {
    @SerializedName("withdrawTotal")
    public int withdrawTotal;
    @SerializedName("withdrawRecordList")
    public List<LiveIncomeRecord> withdrawRecordList;
    @SerializedName("incomeTotal")
    public long incomeTotal;
    @SerializedName("totalGuildScore")
    public double totalGuildScore;
    @SerializedName("incomeRecordList")
    public List<LiveIncomeRecord> incomeRecordList;

    public int getWithdrawTotal() {
        return withdrawTotal;
    }

    public List<LiveIncomeRecord> getWithdrawRecordList() {
        return withdrawRecordList;
    }

    public long getIncomeTotal() {
        return incomeTotal;
    }

    public double getTotalGuildScore() {
        return totalGuildScore;
    }

    public List<LiveIncomeRecord> getIncomeRecordList() {
        return incomeRecordList;
    }
}
