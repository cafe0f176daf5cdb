package observers;

import com.zallefen.http.rsp.CommonRsp;

import api.ResponseObserver;

/**
 * Takes the answer to a sign-out: the app has already signed out locally, so neither the answer
 * nor a network failure is shown.
 */
public class LogoutObserver extends ResponseObserver<CommonRsp> {

    @Override
    public void onSuccess(CommonRsp response) {
    }

    @Override
    public void onFailure(String errMessage) {
    }
}
