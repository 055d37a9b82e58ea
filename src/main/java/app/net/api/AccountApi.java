/*
 * Declares the account endpoints as a Retrofit interface. Each call returns an RxJava Observable
 * of ResBean, typed with LoginInfo or User where a payload is expected. GET methods send the map
 * entries as query parameters, and POST methods send the map as the request body. A request is
 * made when its Observable is subscribed.
 */
package app.net.api;

import com.dalrotor.datasource.net.bean.ResBean;
import com.dalrotor.ui.user.bean.LoginInfo;
import com.dalrotor.ui.user.bean.User;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface AccountApi {
    /**
     * 获取验证码
     */
    @GET("/api/sso/v1/code/app/sms")
    Observable<ResBean> sendSmsCode(@QueryMap Map<String, Object> stringObjectMap);

    /**
     * 注销账号
     */
    @POST("/api/sso/v1/account/cancellation")
    Observable<ResBean> cancelAccount(@Body Map<String, Object> stringObjectMap);

    /**
     * 第三方授权绑定
     */
    @POST("/api/sso/v1/third/bind/authorize")
    Observable<ResBean> bindThirdAuthorize(@Body Map<String, Object> stringObjectMap);

    /**
     * 登录
     */
    @POST("/api/sso/v1/login/mobile")
    Observable<ResBean<LoginInfo>> loginByMobile(@Body Map<String, Object> stringObjectMap);

    /**
     * 一键登录
     */
    @POST("/api/sso/v1/auth/login/mobile")
    Observable<ResBean<LoginInfo>> authLoginByMobile(@Body Map<String, Object> stringObjectMap);

    /**
     * 查询用户信息
     */
    @GET("/api/sso/v1/user/info")
    Observable<ResBean<User>> getUserInfo(@QueryMap Map<String, Object> stringObjectMap);

    /**
     * 第三方登录绑定手机号
     */
    @POST("/api/sso/v1/third/bind/mobile")
    Observable<ResBean> bindMobile(@Body Map<String, Object> map);
}
