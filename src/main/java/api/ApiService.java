/*
 * Declares the Retrofit endpoints ApiClient exposes: two user_info POSTs, logout, and a streaming
 * GET whose URL is given per call. ApiClient's interceptor turns the POSTs into signed JSON bodies
 * and leaves the GET unsigned.
 */
package api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import com.zallefen.http.model.CommonLoginData;
import com.zallefen.http.rsp.CommonRsp;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface ApiService {

    @FormUrlEncoded
    @POST("user_info")
    Observable<CommonRsp<CommonLoginData>> getUserInfoByUid(@Field("uid") long uid);

    @POST("user_info")
    Observable<CommonRsp<CommonLoginData>> getUserInfo();

    @POST("logout")
    Observable<CommonRsp> logout();

    @GET
    @Streaming
    Observable<Response<ResponseBody>> download(@Url String url);

}
