/*
 * Exchange history response: an int jewel balance and the list of records under the key "list",
 * which stays null when that key is missing.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExchangeRecordInfo {


    /**
     * Because the field is an int, a JSON number outside int range makes Gson fail the parse.
     */
    @SerializedName("jewel")
    public int jewel;
    
    @SerializedName("list")
    public List<ExchangeRecordItemInfo> exchangeRecordItemInfoList;

    public List<ExchangeRecordItemInfo> getExchangeRecordItemInfoList() {
        return exchangeRecordItemInfoList;
    }

    public void setExchangeRecordItemInfoList(List<ExchangeRecordItemInfo> exchangeRecordItemInfoList) {
        this.exchangeRecordItemInfoList = exchangeRecordItemInfoList;
    }


    public int getJewel() {
        return jewel;
    }

    public void setJewel(int jewel) {
        this.jewel = jewel;
    }
}
