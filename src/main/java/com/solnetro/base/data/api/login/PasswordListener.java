package com.solnetro.base.data.api.login;

/** The end of a login or password request: state is true on success; e carries a failure's cause. */
public interface PasswordListener {
    void onDone(Exception e, boolean state);
}
