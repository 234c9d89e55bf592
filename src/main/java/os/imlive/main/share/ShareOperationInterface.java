/*
 * Receives the results of share and authorization attempts; each call carries an integer share
 * type chosen by the caller.
 */
package os.imlive.main.share;

import os.imlive.main.data.model.AuthInfo;

public interface ShareOperationInterface {

    void onShareSuccess(Object data, int shareType);

    void onShareCancel(Object object, int shareType);

    void onShareError(Object message, int shareType);

    void onAuthBackActivity(AuthInfo data, int shareType);

    void onAuthError(String error, int shareType);
}
