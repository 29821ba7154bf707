/*
 * Login view contract that adds service-error, failure-message and success callbacks to the
 * progress calls, with success carrying a LoginEntity.
 */
package com.welleFen.sanjaymittalbhajans.view.activity;

import com.welleFen.sanjaymittalbhajans.pojo.login_registration.LoginEntity;

public interface LoginView  extends CommonView{
    public void onServiceError(String errorMessage);
    public void onFailedMessage(String message);
    public void onLoginSuccess(LoginEntity entity);
}
