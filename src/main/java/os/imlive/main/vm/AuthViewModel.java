/*
 * Requests authentication configuration and verifies a user's name and phone through
 * AuthConfigService, returning each call's LiveData directly.
 */
package os.imlive.main.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.AuthConfigService;
import os.imlive.main.data.model.AuthConfigListInfo;
import os.imlive.main.data.model.AuthName;
import os.imlive.main.data.model.AuthNameInfo;
import os.imlive.main.data.model.AuthPhoneInfo;
import os.imlive.main.data.model.AuthUserInfo;

import app.util.AesEncryptor;

public class AuthViewModel extends ViewModel {

    /**
     * 获取配置信息
     */
    public LiveData<BaseResponse<AuthConfigListInfo>> getAuthConfig() {
        // The payload is an empty Object, whereas getCheckUser uses the no-argument BaseParam
        // constructor.
        return ServiceFactory.create(AuthConfigService.class)
                .getAuthConfig(new BaseParam<Object>(new Object()));
    }

    /**
     * 获取校验用户信息
     */
    public LiveData<BaseResponse<AuthUserInfo>> getCheckUser() {
        return ServiceFactory.create(AuthConfigService.class)
                        .getCheckUser(new BaseParam<>());
    }

    /**
     * 检测姓名
     * */
    public LiveData<BaseResponse<AuthNameInfo>> checkName(String identity, String name,long uuid) {
        AuthName authName = new AuthName();
        // identity and name are encrypted before sending; uuid goes as a plain number.
        authName.setIdentity(AesEncryptor.encrypt(identity));
        authName.setName(AesEncryptor.encrypt(name));
        authName.setUuid(uuid);

        return ServiceFactory.create(AuthConfigService.class).
                checkName(new BaseParam<>(authName));
    }

    /**
     * 检测手机号
     * */
    public LiveData<BaseResponse<AuthNameInfo>> checkPhone(AuthPhoneInfo authPhoneInfo) {


        // authPhoneInfo is handed over as is, without a BaseParam envelope or encryption, unlike
        // the other calls here.
        return ServiceFactory.create(AuthConfigService.class).
                checkPhone(authPhoneInfo);
    }
}
