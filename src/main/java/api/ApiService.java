package api;

import ad.c_2;
import ad.e_2;
import ad.f_2;
import ad.o_2;
import ad.w_2;
import ad.y_2;

import com.zallefen.http.model.CommonLoginData;
import com.zallefen.http.rsp.CommonRsp;

import ia.i_2;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface ApiService {

    @e_2
    @o_2("user_info")
    i_2<CommonRsp<CommonLoginData>> getUserInfoByUid(@c_2("uid") long uid);

    @o_2("user_info")
    i_2<CommonRsp<CommonLoginData>> getUserInfo();

    @o_2("logout")
    i_2<CommonRsp> logout();

    @f_2
    @w_2
    i_2<Response<ResponseBody>> download(@y_2 String url);

}
