// Answer of CFGameSDK.getGameList.
package com.misalia.gamelibrary.interfaces;

public interface ICFGameListCallback {
    /** @param gameListJson the server's answer body */
    void onSuccess(String gameListJson);

    void onFail(int code, String msg);
}
