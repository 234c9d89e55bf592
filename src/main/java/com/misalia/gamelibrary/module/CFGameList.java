// The get_game_list request body.
package com.misalia.gamelibrary.module;

public final class CFGameList {
    private CFGameList() {
    }

    /**
     * Public mutable fields; until filled, c_id is 0 and the three strings are null.
     */
    public static class GameListReq {
        public int c_id;
        public String c_uid;
        public String token;
        public String version;
    }
}
