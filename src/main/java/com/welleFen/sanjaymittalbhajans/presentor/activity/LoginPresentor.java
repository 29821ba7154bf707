package com.welleFen.sanjaymittalbhajans.presentor.activity;

import com.welleFen.sanjaymittalbhajans.pojo.login_registration.LoginEntity;

/**
 * Login presenter: starts the login and receives the service's results.
 */
public interface LoginPresentor {
    void onPrepareCall();
    void validateLogin(String uId, String password);
    void onLoginSuccess(LoginEntity loginEntity);
    void onLoginFailure(int errorRespCode, String message);
    void onLogFailedMessage(String message);
}
