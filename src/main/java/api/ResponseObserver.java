/*
 * Base RxJava observer for API calls that passes responses to onSuccess and turns failures into a
 * generic network-error toast. onNext records a BaseResponse code in statusCode, sends null to
 * onFailure with -1, and reroutes exceptions thrown by onSuccess to onError. Both onError and
 * onComplete end in onEnd. Toasts appear only when the callback runs on the main thread.
 */
package api;

import android.os.Looper;
import android.text.TextUtils;

import com.zallefen.base.BaseApplication;
import com.zallefen.app.R;
import com.zallefen.http.rsp.BaseResponse;

import util.ToastUtils;

public abstract class ResponseObserver<T> extends io.reactivex.observers.DisposableObserver<T> {
    /**
     * Stays 0 until a response arrives; then it holds the server code, or -1 after a null response
     * or any error.
     */
    protected int statusCode = 0;//network response state code

    /**
     * show server response 's message
     */
    protected void showMessage(BaseResponse response) {
        // Nothing is shown off the main thread. An empty message falls back to operate_success for
        // code 0, and to operate_failure otherwise.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            String msg = TextUtils.isEmpty(response.getMsg())
                    ? BaseApplication.getInstance().getString(response.getCode() == 0 ? R.string.operate_success : R.string.operate_failure)
                    : response.getMsg();
            ToastUtils.show(msg);
        }
    }

    /**
     * judge the result is valid or not
     *
     * @return true  mean failed
     */
    protected boolean isFailed(BaseResponse response) {
        // Any nonzero code counts as a failure; its message is toasted only if it is non-empty and
        // the callback is on the main thread.
        if (response.getCode() != 0) {
            if (!TextUtils.isEmpty(response.getMsg())) {
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    ToastUtils.show(response.getMsg());
                }
            }
            return true;
        }
        return false;
    }

    @Override protected void onStart() {
        super.onStart();
    }

    @Override public void onError(Throwable e) {
        statusCode = -1;
        String errMessage = BaseApplication.getInstance().getString(R.string.app_net_error);
        onFailure(errMessage);
        onEnd();
    }


    public void onFailure(String errMessage) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            ToastUtils.show(errMessage);
        }
    }

    @Override public void onComplete() {
        onEnd();
    }

    @Override public void onNext(T response) {
        try {
            if (response != null) {
                if (response instanceof BaseResponse) {
                    statusCode = ((BaseResponse) response).getCode();
                }
                onSuccess(response);
            } else {
                String errMessage = BaseApplication.getInstance().getString(R.string.app_net_error);
                onFailure(errMessage);
                statusCode = -1;
            }
        } catch (Throwable t) {
            // An exception from onSuccess becomes a network-error failure followed by onEnd,
            // rather than reaching RxJava.
            onError(t);
        }
    }

    /**
     * result is success
     *
     * @param response response
     */
    public abstract void onSuccess(T response);


    public void onEnd() {

    }
}
