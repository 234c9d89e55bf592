/*
 * Declares GET calls whose paths have no leading slash, so Retrofit resolves them under the base
 * URL's own path; bodies come back as raw String LiveData, not BaseResponse.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AuthGetService {

    //获取QQ用户信息
    @GET("me")
    LiveData<String> getQqInfo(@Query("access_token") String access_token, @Query("unionid") String unionid);

    //获取微信token
    @GET("sns/oauth2/access_token")
    LiveData<String> getWxInfo(@Query("appid") String id, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grantType);

}
