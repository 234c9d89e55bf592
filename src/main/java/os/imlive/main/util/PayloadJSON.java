/*
 * Holds an action name and its PayloadWrapper data, both set once in the constructor and exposed
 * through final fields and getters.
 */
package os.imlive.main.util;

import os.imlive.main.data.im.payload.PayloadWrapper;

public final class PayloadJSON {
    public final String action;
    public final PayloadWrapper<Object> data;

    public PayloadJSON(String action, PayloadWrapper<Object> data) {
        this.action = action;
        this.data = data;
    }

    public final String getAction() {
        return this.action;
    }

    public final PayloadWrapper<Object> getData() {
        return this.data;
    }
}
