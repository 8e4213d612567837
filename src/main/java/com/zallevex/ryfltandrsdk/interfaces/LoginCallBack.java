/*
 * Callback receiving a token and a user id when login succeeds.
 */
package com.zallevex.ryfltandrsdk.interfaces;

public interface LoginCallBack {
    void loginSuccess(String token, String userId);
}
