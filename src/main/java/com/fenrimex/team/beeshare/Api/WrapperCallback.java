/*
 * Adapts Retrofit's Callback into app-level outcomes. Each successful HTTP reply is logged first;
 * Base, BaseList and None beans are then routed by their code field to onSuccess, onFailed, a
 * forced-logout path or, for empty lists, onNoMoreDatas. Transport and HTTP errors become
 * onHttpFailed.
 */
package com.fenrimex.team.beeshare.Api;

import com.fenrimex.team.beeshare.Utils.ToastUtils;
import com.fenrimex.team.beeshare.bean.Base;
import com.fenrimex.team.beeshare.bean.BaseList;
import com.fenrimex.team.beeshare.bean.None;
import com.fenrimex.team.beeshare.event.LogoutEvent;
import com.socks.library.KLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

public abstract class WrapperCallback<T> implements Callback<T> {

    /**
     * Code 1 means success. Code 2 means the account was signed in elsewhere: a warning toast and
     * a LogoutEvent are posted, and no subclass callback runs. Any other code passes the server
     * msg to onFailed with a null error.
     */
    @Override
    public final void success(T t, Response response) {
        showLog(response);
        if (t instanceof Base) {
            if (((Base) t).code == 1) {
                onSuccess(t, response);
            } else if (((Base) t).code == 2) {
                ToastUtils.showWarningToast("您的账号在异地登录,被迫下线");
                EventBus.getDefault().post(new LogoutEvent());
            } else {
                onFailed(null, ((Base) t).msg);
            }
        } else if (t instanceof BaseList) {
            if (((BaseList) t).code == 1) {
                // A code-1 list with zero items goes to onNoMoreDatas instead of onSuccess.
                if (((BaseList) t).data.size() < 1) {
                    onNoMoreDatas(null, "没有数据了");
                } else {
                    onSuccess(t, response);
                }
            }else if(((BaseList) t).code == 2){
                ToastUtils.showWarningToast("您的账号在异地登录,被迫下线");
                EventBus.getDefault().post(new LogoutEvent());
            } else {
                onFailed(null, ((BaseList) t).msg);
            }
        } else if (t instanceof None) {
            if (((None) t).code == 1) {
                onSuccess(t, response);
            } else if (((None) t).code == 2) {
                ToastUtils.showWarningToast("您的账号在异地登录,被迫下线");
                EventBus.getDefault().post(new LogoutEvent());
            } else {
                onFailed(null, ((None) t).msg);
            }
        } else {
            // Any other type always counts as success; an exception thrown by the subclass's
            // onSuccess is caught and reported through onHttpFailed.
            try {
                onSuccess(t, response);
            } catch (Exception e) {
                onHttpFailed("解析格式错误");
            }
        }

    }


    @Override
    public final void failure(RetrofitError error) {
        String response = "";
        // Only a NeolionServiceException cause, which ApiServiceSupport's error handler produces
        // and Retrofit passes here as the cause, supplies a message; every other failure reports
        // "".
        if (error.getCause() != null) {
            if (error.getCause() instanceof NeolionServiceException) {
                if (error.getCause().getMessage() != null)
                    response = error.getCause().getMessage();
                else
                    response = "";
            }
        }
        onHttpFailed(response);
    }

    public abstract void onSuccess(T t, Response response);

    public abstract void onFailed(RetrofitError error, String msg);

    public abstract void onHttpFailed(String error);

    /**
     * Optional hook; by default an empty list is ignored.
     */
    public void onNoMoreDatas(RetrofitError error, String msg) {
    }

    /**
     * Reads the whole body as UTF-8 and pretty-prints it with KLog; read errors are ignored.
     */
    private void showLog(Response response) {
        BufferedReader reader = null;
        TypedInput body = response.getBody();
        if (body != null) {
            try {
                reader = new BufferedReader(new InputStreamReader(body.in(), "UTF-8"));
                StringBuffer sb = new StringBuffer();
                String line = "";
                while ((line = reader.readLine()) != null) {
                    sb.append(line + '\n');
                }
                KLog.json(sb.toString());
            } catch (IOException e) {
            }
        }
    }
}
