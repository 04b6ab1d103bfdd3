/*
 * Outcomes of a merchant-server request, which HttpRequestUtil reports on the main thread.
 */
package com.biz.httputils.listener;

import com.biz.httputils.mode.BizResponse;

public interface HttpRequestCallback {

    void onSuccess(BizResponse response);

    void onFailure(int errorCode, String msg);

    // 登录失效
    void goLogin();
}
