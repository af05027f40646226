/*
 * Implements sign-in, sign-up, password reset, deletion and sign-out on top of three collaborators
 * built from the same instance: a local user store, a backend that posts request objects, and a
 * verify-code manager. Most async methods follow one path. They validate input, post a request
 * through backend, and register success and failure listeners on the executor from g_2.d. On a
 * successful response they build an AGConnectDefaultUser, pass it to userStore with SIGNED_IN, and
 * complete with the user read back through getCurrentUser(). Unsuccessful responses become
 * AGCAuthException, and transport exceptions are passed through unchanged. Every sign-in guard
 * reads userStore.a(), so calls that change the store decide what later calls accept.
 */
package com.huawei.agconnect.auth.internal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.annotation.Singleton;
import com.huawei.agconnect.api.AGConnectApi;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.EmailUser;
import com.huawei.agconnect.auth.PhoneUser;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.huawei.agconnect.auth.api.AuthApi;
import com.huawei.agconnect.auth.api.AuthLoginListener;
import com.huawei.agconnect.auth.internal.server.AuthBackend;
import com.huawei.agconnect.auth.internal.server.request.i_2;
import com.huawei.agconnect.auth.internal.server.request.j_2;
import com.huawei.agconnect.auth.internal.server.response.h_2;
import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.common.api.AAID;
import com.huawei.agconnect.core.service.auth.OnTokenListener;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;

import fb.f_2;
import fb.g_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Auth服务的实现.
 * 实现登录服务以及跟用户管理服务.
 */
@Singleton
public class AGConnectAuthImpl extends AGConnectAuth {
    /**
     * Passed into request constructors and to each collaborator, and used for getIdentifier().
     */
    private final AGConnectInstance instance;

    /**
     * Holds the current user; getCurrentUser() returns its a(), so every guard below depends on
     * it.
     */
    private final com.huawei.agconnect.auth.internal.b.c_2 userStore;

    private final AuthBackend backend;

    /**
     * Builds its own AuthBackend from the same instance, separate from the backend field here.
     */
    private final VerifyCodeManager verifyCodeManager;

    /**
     * 发送删除用户的请求, 会先检查登录状态.
     * @return 异步任务
     */
    private fb.e<Void> sendDeleteUserRequest() {
        final f_2<Void> completion = new f_2<>();
        // Without a current user there is no token to send, so the task fails at once with code 2
        // and no request is posted.
        if (userStore.a() == null) { // 检查登录状态
            final String msg = AGCAuthException.getMsgByCode(2);
            completion.b(new AGCAuthException(msg, 2));
            return completion.a;
        }
        final com.huawei.agconnect.auth.internal.server.request.a_2 request =
                new com.huawei.agconnect.auth.internal.server.request.a_2();
        // The value from the current user's a() is sent as the access token of the delete request.
        request.setAccessToken(userStore.a().a());
        final fb.e<com.huawei.agconnect.auth.internal.server.response.a_2> asyncResult =
                backend.post(request, com.huawei.agconnect.auth.internal.server.response.a_2.class);
        final g_2 executor = g_2.d;
        asyncResult.e(executor.a,
                new fb.d_2<com.huawei.agconnect.auth.internal.server.response.a_2>() {
                    @Override
                    public void onSuccess(
                            com.huawei.agconnect.auth.internal.server.response.a_2 result) {
                        // A response can arrive yet report failure; only isSuccess() leads to
                        // clearing the local user.
                        if (result.isSuccess()) {
                            completion.c(null);
                            // The store is reset to no user with SIGNED_OUT only after the server
                            // confirms; a failed response leaves the local user in place.
                            userStore.a(null, TokenSnapshot.State.SIGNED_OUT);
                        } else {
                            final AGCAuthException exp = new AGCAuthException(result);
                            completion.b(exp);
                        }
                    }
                });
        // Exceptions raised by the post itself reach the caller as they are, not wrapped in
        // AGCAuthException.
        asyncResult.c(executor.a, new fb.c_2() {
            @Override
            public void onFailure(Exception e) {
                completion.b(e);
            }
        });
        return completion.a;
    }

    /**
     * 返回用户的本地信息数据.
     * @return 用户信息
     */
    public com.huawei.agconnect.auth.internal.b.c_2 getUserStore() {
        return userStore;
    }

    /**
     * Auth服务的构造函数.
     *
     * @param context 不使用目前.
     * @param instance 服务实例.
     */
    public AGConnectAuthImpl(Context context, AGConnectInstance instance) {
        // The context argument is never read; only the instance is kept.
        this.instance = instance;
        userStore = new com.huawei.agconnect.auth.internal.b.c_2(instance);
        backend = new AuthBackend(instance);
        verifyCodeManager = new VerifyCodeManager(instance);
    }

    @Override
    public fb.e createUser(final EmailUser emailUser) {
        final f_2<c_2> completion = new f_2<>();
        // A null user throws synchronously, while invalid field values fail the returned task
        // instead.
        if (emailUser == null) {
            throw new IllegalArgumentException("emailUser null");
        }
        // verifyEmailUser(false) returns 0 for valid input; any other code becomes an exception
        // whose message comes from getMsgByCode.
        final int errorCode = emailUser.verifyEmailUser(false);
        if (errorCode != 0) {
            final String msg = AGCAuthException.getMsgByCode(errorCode);
            completion.b(new AGCAuthException(msg, errorCode));
            return completion.a;
        }
        // The email path passes the email and leaves the phone argument null; the phone overload
        // does the reverse.
        final com.huawei.agconnect.auth.internal.server.request.e request =
                new com.huawei.agconnect.auth.internal.server.request.e(instance, emailUser.getEmail(), null,
                        emailUser.getPassword(), emailUser.getVerifyCode());
        final fb.e<com.huawei.agconnect.auth.internal.server.response.d_2> asyncResult =
                backend.post(request, com.huawei.agconnect.auth.internal.server.response.d_2.class);
        final g_2 executor = g_2.d;
        asyncResult.e(executor.a,
                new fb.d_2<com.huawei.agconnect.auth.internal.server.response.d_2>() {
                    @Override
                    public void onSuccess(com.huawei.agconnect.auth.internal.server.response.d_2 result) {
                        if (result.isSuccess()) {
                            // The new user carries the email, both tokens, the providers and the
                            // value 12, which is also the provider that the email password reset
                            // sends.
                            AGConnectDefaultUser user = new AGConnectDefaultUser.a_2()
                                    .a(result.getUserInfo())
                                    .b(emailUser.getEmail())
                                    .a(result.getAccessToken())
                                    .b(result.getRefreshToken())
                                    .a(12)
                                    .a(result.getProviders())
                                    .a();
                            userStore.a(user, TokenSnapshot.State.SIGNED_IN);
                            // The result wraps the user read back from the store rather than the
                            // local user object just built.
                            final c_2 signInResult = new c_2(getCurrentUser());
                            completion.c(signInResult);
                        } else {
                            final AGCAuthException exp = new AGCAuthException(result);
                            completion.b(exp);
                        }
                    }
                });
        asyncResult.c(executor.a, new fb.c_2() {
            @Override
            public void onFailure(Exception e) {
                completion.b(e);
            }
        });
        return completion.a;
    }

    @Override
    public fb.e createUser(final PhoneUser phoneUser) {
        final f_2<c_2> completion = new f_2<>();
        if (phoneUser == null) {
            throw new IllegalArgumentException("phoneUser null");
        }
        // Same validation pattern as the email overload, using verifyPhoneUser(false).
        final int errorCode = phoneUser.verifyPhoneUser(false);
        if (errorCode != 0) {
            final String msg = AGCAuthException.getMsgByCode(errorCode);
            completion.b(new AGCAuthException(msg, errorCode));
            return completion.a;
        }
        // Captured once so the success callback stores exactly the phone that was sent.
        final String phone = phoneUser.getPhone();
        final com.huawei.agconnect.auth.internal.server.request.e request =
                new com.huawei.agconnect.auth.internal.server.request.e(instance, null, phone,
                        phoneUser.getPassword(), phoneUser.getVerifyCode());
        final fb.e<com.huawei.agconnect.auth.internal.server.response.d_2> asyncResult =
                backend.post(request, com.huawei.agconnect.auth.internal.server.response.d_2.class);
        final g_2 executor = g_2.d;
        asyncResult.e(executor.a,
                new fb.d_2<com.huawei.agconnect.auth.internal.server.response.d_2>() {
                    @Override
                    public void onSuccess(com.huawei.agconnect.auth.internal.server.response.d_2 result) {
                        if (result.isSuccess()) {
                            // Mirrors the email branch, but records the phone through c(...) and
                            // uses the value 11, which the phone password reset also sends.
                            AGConnectDefaultUser user = new AGConnectDefaultUser.a_2()
                                    .a(result.getUserInfo())
                                    .c(phone)
                                    .a(result.getAccessToken())
                                    .b(result.getRefreshToken())
                                    .a(11)
                                    .a(result.getProviders())
                                    .a();
                            userStore.a(user, TokenSnapshot.State.SIGNED_IN);
                            final c_2 signInResult = new c_2(getCurrentUser());
                            completion.c(signInResult);
                        } else {
                            final AGCAuthException exp = new AGCAuthException((result));
                            completion.b(exp);
                        }
                    }
                });
        asyncResult.c(executor.a, new fb.c_2() {
            @Override
            public void onFailure(Exception e) {
                completion.b(e);
            }
        });
        return completion.a;
    }

    @Override
    public fb.e deleteUser() {
        return sendDeleteUserRequest();
    }

    /**
     * 请求邮箱的验证码.
     *
     * @param email 邮箱
     * @param settings 验证码设定
     * @return 异步任务
     */
    @Override
    public fb.e requestVerifyCode(String email, VerifyCodeSettings settings) {
        // VerifyCodeManager throws IllegalArgumentException synchronously if settings is null.
        return verifyCodeManager.requestVerifyCodeByEmail(email, settings);
    }

    /**
     * 请求用手机的验证码.
     *
     * @param countryCode 国家码
     * @param phoneNumber 电话号码
     * @param settings 验证码设定
     * @return 异步任务
     */
    @Override
    public fb.e requestVerifyCode(
            String countryCode, String phoneNumber, VerifyCodeSettings settings) {
        return verifyCodeManager.requestVerifyCodeByPhone(countryCode, phoneNumber, settings);
    }

    @Override
    public fb.e resetPassword(String countryCode, String phoneNumber, String newPassword,
                              String verifyCode) {
        // Empty inputs fail a task created here, and no request is sent.
        final gb.c_2 task = new gb.c_2();
        // The account is built from countryCode and phoneNumber before validation; neither part is
        // checked here.
        final String account  = com.huawei.agconnect.auth.internal.c.a_2.a(countryCode, phoneNumber);
        // newPassword is checked before verifyCode, so if both are empty only code 203818068 is
        // reported.
        if (TextUtils.isEmpty(newPassword)) {
            task.k((new AGCAuthException("newPassword can not be null or empty",
                    203818068)));
            return task;
        } else if (TextUtils.isEmpty(verifyCode)) {
            // An empty verify code fails with code 7 here; the email overload uses 6.
            task.k((new AGCAuthException("verify code can not be null or empty",
                    7)));
            return task;
        }
        return sendResetPasswordRequest(account, newPassword, verifyCode, 11);
    }

    @Override
    public fb.e resetPassword(String email, String newPassword, String verifyCode) {
        final gb.c_2 task = new gb.c_2();
        // Checks run in order email, newPassword, verifyCode, and the first empty one decides the
        // error; for example, an empty email and an empty password report only 203817223.
        if (TextUtils.isEmpty(email)) {
            task.k((new AGCAuthException("email can not be null or empty",
                    203817223)));
            return task;
        } else if (TextUtils.isEmpty(newPassword)) {
            task.k((new AGCAuthException("newPassword can not be null or empty",
                    203818068)));
            return task;
        } else if (TextUtils.isEmpty(verifyCode)) {
            task.k((new AGCAuthException("verify code can not be null or empty",
                    6)));
            return task;
        }
        return sendResetPasswordRequest(email, newPassword, verifyCode, 12);
    }

    @Override
    public fb.e signIn(AGConnectAuthCredential credential) {
        // A null credential throws instead of failing the task.
        if (credential == null) {
            throw new IllegalArgumentException("credential null");
        }
        final f_2<c_2> completion = new f_2<>();
        // An anonymous current user does not block a credential sign-in; any other signed-in user
        // fails the task with code 5.
        if (getCurrentUser() != null && !getCurrentUser().isAnonymous()) {
            completion.b(
                    new AGCAuthException("already sign in a user", 5));
            return completion.a;
        }
        signInWithCredential(credential, completion);
        return completion.a;
    }

    @Override
    public fb.e signIn(Activity activity, int loginMode) {
        final f_2 completion = new f_2();
        // The helper maps loginMode to a login component; with no match the task fails with code
        // 101 and no login is started.
        final AuthApi api = com.huawei.agconnect.auth.internal.c.a_2.a(loginMode);
        // The task is taken before login starts so it can be returned at once; the listener
        // completes it later.
        final gb.c_2 task = completion.a;
        if (api == null) {
            completion.b(new AGCAuthException("this login mode not supported", 101));
            return task;
        }
        final AuthLoginListener listener = new AuthLoginListener() {
            @Override
            public void loginSuccess(final AGConnectAuthCredential credential) {
                // Signing out any current user first, anonymous included, keeps signIn(credential)
                // from rejecting with code 5.
                if (getCurrentUser() != null) {
                    signOut();
                }
                // The credential from the external login goes through the same backend sign-in,
                // and its outcome is relayed through the branch on task.h() as task.g() or
                // task.f().
                final fb.e subTask = signIn(credential);
                final fb.b_2 listener = new fb.b_2() {
                    @Override
                    public void onComplete(fb.e task) {
                        if (task.h()) {
                            completion.c(task.g());
                        } else {
                            completion.b(task.f());
                        }
                    }
                };
                ((gb.c_2) subTask).a(g_2.d.c, listener);
            }

            @Override
            public void loginCancel() {
                final AGCAuthException e =
                        new AGCAuthException("login cancel by user", 100);
                completion.b(e);
            }

            @Override
            public void loginFailure(Exception e) {
                completion.b(e);
            }
        };
        api.login(activity, instance, listener);
        return task;
    }

    @Override
    public fb.e signInAnonymously() {
        final f_2<c_2> completion = new f_2<>();
        // An existing anonymous user is returned with no request; a non-anonymous one fails with
        // code 5; only when no one is signed in is a request sent.
        if (getCurrentUser() != null) {
            if (getCurrentUser().isAnonymous()) {
                final c_2 result = new c_2(getCurrentUser());
                completion.c(result);
            } else {
                completion.b(
                        new AGCAuthException("already sign in a user", 5));
            }
        } else {
            signInAnonymouslyRequest(completion);
        }
        return completion.a;
    }

    /**
     * An unsupported credential type throws here, after signIn has already passed its checks, so
     * the caller gets an exception rather than a failed task.
     */
    private void signInWithCredential(
            final AGConnectAuthCredential credential, final f_2<c_2> completion) {
        final com.huawei.agconnect.auth.internal.server.request.h_2 request = new i_2(instance);
        if (credential instanceof com.huawei.agconnect.auth.internal.a.i_2) {
            final com.huawei.agconnect.auth.internal.a.i_2 emailCred =
                    (com.huawei.agconnect.auth.internal.a.i_2) credential;
            emailCred.a(request);
            // Only this credential kind sends an auto-create flag, 1 when its a() is true and 0
            // otherwise.
            request.setAutoCreateUser(emailCred.a() ? 1 : 0);
        } else if (credential instanceof com.huawei.agconnect.auth.internal.a.a_2) {
            final com.huawei.agconnect.auth.internal.a.a_2 phoneCred =
                    (com.huawei.agconnect.auth.internal.a.a_2) credential;
            phoneCred.a(request);
        } else {
            throw new IllegalArgumentException("credential type error");
        }
        final fb.e<com.huawei.agconnect.auth.internal.server.response.f_2> asyncResult =
                backend.post(request, com.huawei.agconnect.auth.internal.server.response.f_2.class);
        final g_2 executor = g_2.d;
        asyncResult.e(executor.a, new fb.d_2<com.huawei.agconnect.auth.internal.server.response.f_2>() {
            @Override
            public void onSuccess(com.huawei.agconnect.auth.internal.server.response.f_2 result) {
                if (result.isSuccess()) {
                    // The stored user is built from both the response and the credential.
                    final AGConnectDefaultUser user = AGConnectDefaultUser.a(result, credential);
                    userStore.a(user, TokenSnapshot.State.SIGNED_IN);
                    final c_2 signInResult = new c_2(getCurrentUser());
                    completion.c(signInResult);
                } else {
                    final AGCAuthException exp = new AGCAuthException(result);
                    completion.b(exp);
                }
            }
        });
        asyncResult.c(executor.a, new fb.c_2() {
            @Override
            public void onFailure(Exception e) {
                completion.b(e);
            }
        });
    }

    private void signInAnonymouslyRequest(final f_2<c_2> completion) {
        final com.huawei.agconnect.auth.internal.server.request.h_2 request =
                new com.huawei.agconnect.auth.internal.server.request.g_2(instance);
        // Provider 0 with the AAID as token; the user built on success carries the anonymous flag
        // true and provider 0.
        request.setProvider(0);
        request.setToken(AAID.INSTANCE.getId());
        final fb.e<com.huawei.agconnect.auth.internal.server.response.e> asyncResult =
                backend.post(request, com.huawei.agconnect.auth.internal.server.response.e.class);
        final g_2 executor = g_2.d;
        asyncResult.e(executor.a,
                new fb.d_2<com.huawei.agconnect.auth.internal.server.response.e>() {
                    @Override
                    public void onSuccess(com.huawei.agconnect.auth.internal.server.response.e result) {
                        if (result.isSuccess()) {
                            AGConnectDefaultUser user = new AGConnectDefaultUser.a_2()
                                    .a(true)
                                    .a(result.getUid())
                                    .a(result.getAccessToken())
                                    .b(result.getRefreshToken())
                                    .a(0)
                                    .a();
                            userStore.a(user, TokenSnapshot.State.SIGNED_IN);
                            final c_2 signInResult = new c_2(getCurrentUser());
                            completion.c(signInResult);
                        } else {
                            final AGCAuthException exp = new AGCAuthException((result));
                            completion.b(exp);
                        }
                    }
                });
        asyncResult.c(executor.a, new fb.c_2() {
            @Override
            public void onFailure(Exception e) {
                completion.b(e);
            }
        });
    }

    /**
     * The access and refresh values are read from the stored user, so this must run before the
     * store is cleared. The post's result is never observed, so sign-out never waits on or fails
     * because of revocation.
     */
    private void revokeTokens() {
        if (userStore.a() != null) {
            final j_2 request = new j_2();
            request.setBodyAccessToken(userStore.a().a());
            request.setRefreshToken(userStore.a().b());
            backend.post(request, com.huawei.agconnect.auth.internal.server.response.g_2.class);
        }
    }

    private fb.e<Void> sendResetPasswordRequest(final String account, final String newPassword,
                                                final String verifyCode, final int provider) {
        final f_2<Void> completion = new f_2<>();
        final com.huawei.agconnect.auth.internal.server.request.f_2 request =
                new com.huawei.agconnect.auth.internal.server.request.f_2(account, verifyCode, newPassword, provider);
        final fb.e<h_2> asyncResult = backend.post(request, h_2.class);
        final g_2 executor = g_2.d;
        asyncResult.e(executor.a, new fb.d_2<h_2>() {
            @Override
            public void onSuccess(h_2 result) {
                if (result.isSuccess()) {
                    // After a successful reset, a current user whose getPasswordSetted() is 0 gets
                    // a(true) and is written back with the single-argument store call; the cast
                    // assumes that user is an AGConnectDefaultUser.
                    if (getCurrentUser() != null) {
                        if (getCurrentUser().getPasswordSetted() == 0) {
                            final AGConnectDefaultUser user = (AGConnectDefaultUser) getCurrentUser();
                            user.a(true);
                            userStore.a(user);
                        }
                    }
                    completion.c(null);
                } else {
                    final AGCAuthException exp = new AGCAuthException(result);
                    completion.b(exp);
                }
            }
        });
        asyncResult.c(executor.a, new fb.c_2() {
            @Override
            public void onFailure(Exception e) {
                completion.b(e);
            }
        });
        return completion.a;
    }

    @Override
    public void addTokenListener(OnTokenListener listener) {
        com.huawei.agconnect.auth.internal.b.a_2.a().b(listener);
    }

    @Override
    public AGConnectUser getCurrentUser() {
        return userStore.a();
    }

    @Override
    public String getIdentifier() {
        return instance.getIdentifier();
    }

    @Override
    public List<Integer> getSupportedAuthList() {
        // Each registered AuthApi component that resolves to a non-null object adds its
        // providerId, so the result can be shorter than the component list; with no components it
        // is empty.
        final List<String> list = AGConnectApi.getInstance().getComponents(AuthApi.class);
        final List<Integer> retList = new ArrayList<>();
        for (String ins : list) {
            final AuthApi api = AGConnectApi.getInstance().getObject(AuthApi.class, ins);
            if (api != null) {
                retList.add(api.providerId());
            }
        }
        return retList;
    }

    @Override
    public boolean isAutoCollectionAAID() {
        return com.huawei.agconnect.auth.internal.b.b_2.a().b();
    }

    @Override
    public void removeTokenListener(OnTokenListener listener) {
        com.huawei.agconnect.auth.internal.b.a_2.a().a(listener);
    }

    @Override
    public void setAutoCollectionAAID(boolean enable) {
        com.huawei.agconnect.auth.internal.b.b_2.a().a(enable);
    }

    @Override
    public void signOut() {
        // The revoke request is posted before the store is set to SIGNED_OUT because revokeTokens
        // needs the stored tokens.
        if (getCurrentUser() != null) {
            revokeTokens();
            userStore.a(null, TokenSnapshot.State.SIGNED_OUT);
        }
        // 让所有登录组件都执行登出.
        List<String> list = AGConnectApi.getInstance().getComponents(AuthApi.class);
        // This loop runs even when no user was signed in, so logout() is called on every
        // resolvable component on every signOut.
        for (String tag : list) {
            AuthApi api = AGConnectApi.getInstance().getObject(AuthApi.class, tag);
            if (api != null) {
                api.logout();
            }
        }

    }

}
