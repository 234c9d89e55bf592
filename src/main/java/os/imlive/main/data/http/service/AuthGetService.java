package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import z.a0.f_2;
import z.a0.r_2;

/**
 * Paths have no leading slash, and results come back as plain String, not BaseResponse; callers
 * parse the text.
 */
public interface AuthGetService {

    //获取QQ用户信息
    @f_2("me")
    LiveData<String> getQqInfo(@r_2("access_token") String access_token, @r_2("unionid") String unionid);

    //获取微信token
    @f_2("sns/oauth2/access_token")
    LiveData<String> getWxInfo(@r_2("appid") String id, @r_2("secret") String secret, @r_2("code") String code, @r_2("grant_type") String grantType);

}
