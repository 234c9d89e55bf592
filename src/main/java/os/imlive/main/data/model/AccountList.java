/*
 * Gson holder for two lists of the same element type, read from the "list" and "logoutList" keys.
 * It is Serializable, but it can be serialized in full only when T and the list implementations
 * are Serializable too.
 */
package os.imlive.main.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AccountList<T> implements Serializable {
    @SerializedName("list")
    public List<T> list;
    @SerializedName("logoutList")
    public List<T> logoutList;

    /**
     * This is Nullable because Gson leaves the field null when the "list" key is missing, so
     * callers must check the result before using it.
     */
    @Nullable
    public List<T> getList() {
        return list;
    }

    /**
     * This is null when "logoutList" is absent from the JSON, just as getList is null without
     * "list".
     */
    @Nullable
    public List<T> getLogoutList() {
        return logoutList;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setLogoutList(List<T> logoutList) {
        this.logoutList = logoutList;
    }
}
