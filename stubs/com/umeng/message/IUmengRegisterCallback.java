// Stand-in for the Umeng push SDK interface com.umeng.message.IUmengRegisterCallback.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
