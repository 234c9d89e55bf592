/*
 * Holds the result of a login attempt: mState takes one of the int constants below. Message,
 * third-party register info and LoginData are filled depending on which constructor is used. Any
 * field a constructor does not set stays null until a setter fills it.
 */
package os.imlive.main.data.http.response;

import os.imlive.main.data.model.LoginData;
import os.imlive.main.data.model.ThirdPartRegisterInfo;

public class LoginResponse {

    /**
     * State codes run from 1 to 6 and then jump to 11; nothing in this class checks that mState is
     * one of them.
     */
    public static final int SUCCEED = 1;
    public static final int FAILED = 2;
    public static final int AUTH_FAILED = 3;
    public static final int AUTH_CANCEL = 4;
    public static final int NEED_REGISTER = 5;

    public static final int ONE_CLICK_AUTH = 6; //去一键认证
    public static final int PRE_SUCCEED = 11;//登录预成功

    public int mState;
    public String mMsg;
    public ThirdPartRegisterInfo mRegisterInfo;
    public LoginData loginData;

    /**
     * Only the state is set; msg, register info and loginData stay null.
     */
    public LoginResponse(int state) {
        mState = state;
    }

    /**
     * Argument order here is state, registerInfo, msg, unlike the two-argument form, which takes
     * the message right after the state.
     */
    public LoginResponse(int state, ThirdPartRegisterInfo registerInfo, String msg) {
        mState = state;
        mMsg = msg;
        mRegisterInfo = registerInfo;
    }

    /**
     * The only constructor that sets all four fields.
     */
    public LoginResponse(int state, ThirdPartRegisterInfo registerInfo, LoginData loginData, String msg) {
        mState = state;
        mMsg = msg;
        mRegisterInfo = registerInfo;
        this.loginData = loginData;
    }

    public LoginResponse(int state, String msg) {
        mState = state;
        mMsg = msg;
    }

    public LoginData getLoginData() {
        return loginData;
    }

    public String getMsg() {
        return mMsg;
    }

    public ThirdPartRegisterInfo getRegisterInfo() {
        return mRegisterInfo;
    }

    public int getState() {
        return mState;
    }

    public void setLoginData(LoginData loginData) {
        this.loginData = loginData;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public void setRegisterInfo(ThirdPartRegisterInfo registerInfo) {
        mRegisterInfo = registerInfo;
    }
}
