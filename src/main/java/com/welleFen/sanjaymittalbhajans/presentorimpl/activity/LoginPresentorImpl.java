/*
 * Sits between the login screen and LoginServiceImpl. validateLogin starts a request on a new
 * service built with this presenter, and the service's results come back through the callbacks
 * here and go on to the LoginView. Each callback checks the view for null before using it.
 */
package com.welleFen.sanjaymittalbhajans.presentorimpl.activity;

import com.welleFen.sanjaymittalbhajans.pojo.login_registration.LoginEntity;
import com.welleFen.sanjaymittalbhajans.presentor.activity.LoginPresentor;
import com.welleFen.sanjaymittalbhajans.serviceimpl.activity.LoginServiceImpl;
import com.welleFen.sanjaymittalbhajans.view.activity.LoginView;

/**
 * Forwards the login service's results to the view it was built with.
 */
public class LoginPresentorImpl implements LoginPresentor {
    private LoginView loginView;

    public LoginPresentorImpl(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onPrepareCall() {
        if (loginView != null)
            loginView.showProgress();
    }

    @Override
    public void validateLogin(String uId, String password) {
        new LoginServiceImpl(this).loginUser(uId, password);
    }

    @Override
    public void onLoginSuccess(LoginEntity loginEntity) {
        if (loginView != null) {
            loginView.hideProgress();
            loginView.onLoginSuccess(loginEntity);
        }
    }

    @Override
    public void onLoginFailure(int errorRespCode, String message) {
        if (loginView != null) {
            loginView.hideProgress();
            // The response code is dropped here, and the view gets only the message.
            loginView.onServiceError(message);
        }
    }

    @Override
    public void onLogFailedMessage(String message) {
        // Unlike the success and failure paths, this one does not hide progress, so any progress
        // still on screen is left to the view.
        if (loginView != null)
            loginView.onFailedMessage(message);
    }
}
