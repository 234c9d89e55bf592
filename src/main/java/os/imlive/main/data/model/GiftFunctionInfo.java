/*
 * Plain serializable holder for a function name, a user id, a gift id, a type code and a message,
 * read and written only through its public fields or its getters and setters.
 */
package os.imlive.main.data.model;

import java.io.Serializable;

public class GiftFunctionInfo implements Serializable {
    /**
     * Fixed so that serialized copies stay readable after the fields change; altering it makes
     * older serialized data fail to load.
     */
    public static final long serialVersionUID = 4573597623064997535L;
    public String function;
    /**
     * Starts at zero until set; gid and type also default to zero, and function and msg default to
     * null.
     */
    public long uid = 0;
    public long gid;
    public int type;
    public String msg;

    public String getFunction() {
        return function;
    }

    public long getGid() {
        return gid;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
