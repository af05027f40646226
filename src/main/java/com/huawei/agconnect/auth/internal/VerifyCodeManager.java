/*
 * Turns an email or a phone number plus VerifyCodeSettings into a verify-code request, posts it
 * through its own AuthBackend and converts the response into VerifyCodeResult. There are two ways
 * in: task-returning methods, and callback methods that build the same task and forward its
 * outcome to an OnVerifyCodeCallBack. Every path goes through buildVerifyCodeRequest, so a null
 * settings throws before anything is sent.
 */
package com.huawei.agconnect.auth.internal;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.VerifyCodeResult;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.huawei.agconnect.auth.internal.server.AuthBackend;
import com.huawei.agconnect.auth.internal.server.request.q_2;
import com.huawei.agconnect.auth.internal.server.response.l_2;

import fb.f_2;
import fb.g_2;

/**
 * 通过验证码设定类得到内部的验证码请求数据类.
 * 负责请求服务器来获取验证码.
 */
public class VerifyCodeManager {
    /**
     * Created in the constructor from the instance and used for every request this class sends.
     */
    private AuthBackend backend;

    private fb.e<VerifyCodeResult> sendVerifyCodeRequest(q_2 request) {
        final f_2<VerifyCodeResult> completion = new f_2<>();
        final fb.e<l_2> asyncResult
                = backend.post(request, l_2.class);
        // Unlike the listeners elsewhere, these are registered without an executor argument.
        asyncResult.d(new fb.d_2<l_2>() {
            @Override
            public void onSuccess(l_2 result) {
                if (result.isSuccess()) {
                    // Only the shortest interval and validity period from the response are kept in
                    // the result.
                    final VerifyCodeResult ret =
                            new VerifyCodeResult(result.getShortestInterval(), result.getValidityPeriod());
                    completion.c(ret);
                } else {
                    final AGCAuthException exp = new AGCAuthException(result);
                    completion.b(exp);
                }
            }
        });
        asyncResult.b(new fb.c_2() {
            @Override
            public void onFailure(Exception e) {
                completion.b(e);
            }
        });
        return completion.a;
    }

    /**
     * 请求邮箱的验证码.
     *
     * @param email 邮箱
     * @param settings 验证码设定
     * @return 异步任务
     */
    public fb.e<VerifyCodeResult> requestVerifyCodeByEmail(String email, VerifyCodeSettings settings) {
        return sendVerifyCodeRequest(buildVerifyCodeRequest(email, null, settings));
    }

    /**
     * 请求用手机的验证码.
     *
     * @param countryCode 国家码
     * @param phoneNumber 电话号码
     * @param settings 验证码设定
     * @return 异步任务
     */
    public fb.e<VerifyCodeResult> requestVerifyCodeByPhone(String countryCode, String phoneNumber,
                                                  VerifyCodeSettings settings) {
        // Email is null and the phone is joined from country code and number by the same helper
        // that the phone password reset uses.
        return sendVerifyCodeRequest(buildVerifyCodeRequest((null),
                com.huawei.agconnect.auth.internal.c.a_2.a(countryCode, phoneNumber), settings));
    }

    private void dispatchVerifyCode(q_2 request, VerifyCodeSettings.OnVerifyCodeCallBack callback) {
        // The request argument is built before this method runs, so if both settings and callback
        // are null, the settings error is the one thrown.
        if (callback == null) {
            throw new IllegalArgumentException("callback can not be null.");
        }
        final fb.e<VerifyCodeResult> task = sendVerifyCodeRequest(request);
        // Both callbacks are delivered on g_2.d.c, and each receives only the outcome of its own
        // request.
        task.e(g_2.d.c,
                new fb.d_2<VerifyCodeResult>() {
            @Override
            public void onSuccess(VerifyCodeResult value) {
                callback.onVerifySuccess(value.getShortestInterval(), value.getValidityPeriod());
            }
        });
        task.c(g_2.d.c, new fb.c_2() {
            @Override
            public void onFailure(Exception e) {
                callback.onVerifyFailure(e);
            }
        });
    }

    /**
     * 异步的方法来请求邮箱的验证码.
     *
     * @param email 邮箱
     * @param settings 验证码设定
     * @param callback 回调函数  (包含成功和失败的)
     */
    public void requestVerifyCodeByEmail(String email, VerifyCodeSettings settings,
                                          VerifyCodeSettings.OnVerifyCodeCallBack callback) {
        dispatchVerifyCode(buildVerifyCodeRequest(email, null, settings), callback);
    }

    /**
     * 异步方法来请求手机的验证码.
     *
     * @param countryCode 国家码
     * @param phoneNumber 手机号
     * @param settings 验证码设定
     * @param callback 回调函数  (包含成功和失败的)
     */
    public void requestVerifyCodeByPhone(String countryCode, String phoneNumber,
                                          VerifyCodeSettings settings,
                                          VerifyCodeSettings.OnVerifyCodeCallBack callback) {
        dispatchVerifyCode(buildVerifyCodeRequest(null,
                com.huawei.agconnect.auth.internal.c.a_2.a(countryCode, phoneNumber), settings),
                callback);
    }

    private q_2 buildVerifyCodeRequest(String email, String phone,
                                                VerifyCodeSettings settings) {
        // A null settings throws synchronously; there is no failed task for this case.
        if (settings == null) {
            throw new IllegalArgumentException("invalid verifyCodeSettings.");
        }
        final q_2 request = new q_2();
        // Both fields are always set, and the one not in use is null.
        request.setEmail(email);
        request.setPhone(phone);
        request.setAction(settings.getAction());
        request.setLang(settings.getLang());
        // A send interval of 0 leaves the request's own value untouched; for example, 30 is sent
        // as 30, while 0 is never sent.
        if (settings.getSendInterval() != 0) {
            request.setSendInterval(settings.getSendInterval());
        }
        return request;
    }

    /**
     * 验证码的API会拥有一个后端来帮助获取验证码.
     * @param instance 服务实例
     */
    public VerifyCodeManager(AGConnectInstance instance) {
        backend = new AuthBackend(instance);
    }

}
