/*
 * Gson target that keeps gifts and props in two lists, read from the keys "list" and "infos",
 * together with account data; getAll merges the two lists into one.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GiftNewUserList {
    @SerializedName("list")
    public List<Gift> list;//礼物
    /**
     * Filled from the JSON key "infos", not "prop".
     */
    @SerializedName("infos")
    public List<Gift> prop;//道具
    @SerializedName("account")
    public Account mAccount;

    public Account getAccount() {
        return mAccount;
    }

    /**
     * Builds a new list on each call, with gifts first and props after, and skips either source
     * when it is null or empty, so it never returns null. For example, two gifts and null props
     * give a list of those two gifts. The Gift objects are shared with the fields, not copied.
     */
    public List<Gift> getAll() {
        List<Gift> list = new ArrayList<>();
        if (this.list != null && this.list.size() > 0) {
            list.addAll(this.list);
        }
        if (this.prop != null && this.prop.size() > 0) {
            list.addAll(this.prop);
        }
        return list;
    }

    public List<Gift> getList() {
        return list;
    }

    public List<Gift> getProp() {
        return prop;
    }

    public void setAccount(Account account) {
        mAccount = account;
    }

    public void setList(List<Gift> list) {
        this.list = list;
    }

    public void setProp(List<Gift> prop) {
        this.prop = prop;
    }

    @Override
    public String toString() {
        return "GiftNewUserList{" +
                "mAccount=" + mAccount +
                ", list=" + list +
                ", prop=" + prop +
                '}';
    }
}
