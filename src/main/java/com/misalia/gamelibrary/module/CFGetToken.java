// The get_token request body.
package com.misalia.gamelibrary.module;

public final class CFGetToken {
    private CFGetToken() {
    }

    /**
     * Fields start unset: c_id is 0, while c_uid and code are null.
     */
    public static class GetTokenReq {
        public int c_id;
        public String c_uid;
        public String code;
    }
}
