/*
 * Passes the sign-up fields to a new SignupServiceImpl built with this presenter. Its results
 * return through the callbacks below and go on to the SignUpView, each guarded by a null check on
 * the view.
 */
package com.welleFen.sanjaymittalbhajans.presentorimpl.activity;

import com.welleFen.sanjaymittalbhajans.pojo.login_registration.RegistrationEntity;
import com.welleFen.sanjaymittalbhajans.presentor.activity.SignUpPresentor;
import com.welleFen.sanjaymittalbhajans.serviceimpl.activity.SignupServiceImpl;
import com.welleFen.sanjaymittalbhajans.view.activity.SignUpView;

/**
 * Forwards the sign-up service's results to the view; the view shows its own progress dialog.
 */
public class SignUpPresentorImpl implements SignUpPresentor {
    private SignUpView signUpView;

    public SignUpPresentorImpl(SignUpView signUpView) {
        this.signUpView = signUpView;
    }

    @Override
    public void addUser(String name, String address, String email, String mobile, String password) {
        new SignupServiceImpl(this).addUser(name, address, email, mobile, password);
    }

    @Override
    public void onRegistrationSuccess(RegistrationEntity registrationEntity) {
        if (signUpView != null) {
            signUpView.hideProgress();
            signUpView.onRegistrationSuccess(registrationEntity);
        }
    }

    /**
     * Named like the login callback but used for sign-up failures. It closes the progress and
     * passes on only the message, not the response code.
     */
    @Override
    public void onLoginFailure(int errorRespCode, String message) {
        if (signUpView != null) {
            signUpView.hideProgress();
            signUpView.onServiceError(message);
        }
    }

    @Override
    public void onLogFailedMessage(String message) {
        // Progress is not hidden on this path.
        if (signUpView != null)
            signUpView.onFailedMessage(message);
    }
}
