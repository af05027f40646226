/*
 * Serves tokens and the uid to the core AuthProvider interface by looking up AGConnectAuth for the
 * held instance on every call and reading its current user. Token requests are forwarded to that
 * user's getToken, and the outcome is relayed into a fresh task. Listener registration is passed
 * straight to the auth object for the same instance.
 */
package com.huawei.agconnect.auth.internal;

import android.content.Context;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.TokenResult;
import com.huawei.agconnect.core.service.auth.AuthProvider;
import com.huawei.agconnect.core.service.auth.OnTokenListener;

import fb.f_2;
import fb.g_2;

/**
 * Auth服务提供者的实行. 目标是提供access token以及他的状态的监听.
 */
public class AuthProviderImpl implements AuthProvider {
    /**
     * Only used to look up the matching AGConnectAuth; the context passed in is ignored.
     */
    private final AGConnectInstance instance;

    /**
     * 返回一个AuthProvider对象为这个App.
     * @param context 不使用
     * @param instance 服务实例
     */
    public AuthProviderImpl(Context context, AGConnectInstance instance) {
        this.instance = instance;
    }

    /**
     * 返回当前的access token 以及它的失效时间.
     * @return access token的异步任务，包含了失效时间.
     */
    @Override
    public fb.e getTokens() {
        return getTokens(false);
    }

    /**
     * 返回当前的access token 以及它的失效时间.
     * @param forceRefresh 是否强制刷新的
     * @return access token的异步任务，包含了失效时间.
     */
    @Override
    public fb.e getTokens(boolean forceRefresh) {
        final f_2<d_2> completion = new f_2<>();
        final AGConnectAuth auth = AGConnectAuth.getInstance(instance);
        final gb.c_2<d_2> task = completion.a;
        // With no signed-in user the task completes with a null value instead of failing, so
        // callers must check for null.
        if (auth.getCurrentUser() == null) {
            completion.c(null);
        } else {
            auth.getCurrentUser()
                    .getToken(forceRefresh)
                    .a(g_2.d.a, new fb.b_2<TokenResult>() {
                        @Override
                        public void onComplete(fb.e<TokenResult> task) {
                            if (task.h()) {
                                TokenResult ret = task.g();
                                d_2 info
                                        = new d_2(ret.getExpirePeriod(), 0L, 0L, ret.getToken());
                                completion.c(info);
                            } else {
                                completion.b(task.f());
                            }
                        }
                    });
        }
        return task;
    }

    /**
     * 添加监听状态的回调函数.
     * @param listener listener
     */
    @Override
    public void addTokenListener(OnTokenListener listener) {
        AGConnectAuth.getInstance(instance).addTokenListener(listener);
    }

    /**
     * 返回当前用户的uid.
     *
     * @return uid或者null (没有登录的话)
     */
    @Override
    public String getUid() {
        final AGConnectAuth auth = AGConnectAuth.getInstance(instance);
        // getCurrentUser() is called twice, so the uid comes from whatever the store holds at the
        // second call.
        return (auth.getCurrentUser() != null) ? auth.getCurrentUser().getUid() : null;
    }

    /**
     * 去除token 监听函数.
     *
     * @param listener 监听函数.
     */
    @Override
    public void removeTokenListener(OnTokenListener listener) {
        AGConnectAuth.getInstance(instance).removeTokenListener(listener);
    }
}
