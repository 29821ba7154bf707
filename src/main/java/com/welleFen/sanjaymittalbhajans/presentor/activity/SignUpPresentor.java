package com.welleFen.sanjaymittalbhajans.presentor.activity;

import com.welleFen.sanjaymittalbhajans.pojo.login_registration.RegistrationEntity;

/**
 * Sign-up presenter: sends the new user and receives the service's results.
 */
public interface SignUpPresentor {
    void addUser(String name, String address, String email, String mobile, String password);
    void onRegistrationSuccess(RegistrationEntity registrationEntity);
    void onLoginFailure(int errorRespCode, String message);
    void onLogFailedMessage(String message);
}
