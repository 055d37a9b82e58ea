/*
 * Declares the app-level GET endpoints for configuration, upgrade info and account permission bits
 * through Retrofit. Each takes its query parameters as a map and emits a typed ResBean through an
 * RxJava Observable.
 */
package app.net.api;

import com.dalrotor.datasource.net.bean.ResBean;
import com.dalrotor.ui.home.bean.Config;
import com.dalrotor.ui.home.bean.UpgradeInfo;
import com.dalrotor.ui.user.bean.SetOperatorInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface AppApi {
    /**
     * 获取基础配置参数
     */
    @GET("/api/v1/app/config")
    Observable<ResBean<Config>> getAppConfig(@QueryMap Map<String, Object> map);

    /**
     * 校验版本
     */
    @GET("/api/v1/version/getUpgradeInfo")
    Observable<ResBean<UpgradeInfo>> getUpgradeInfo(@QueryMap Map<String, Object> map);

    /**
     * 查询账号的权限信息
     */
    @GET("/api/v1/operation/bit/single")
    Observable<ResBean<SetOperatorInfo>> getOperatorInfo(@QueryMap Map<String, Object> map);
}
