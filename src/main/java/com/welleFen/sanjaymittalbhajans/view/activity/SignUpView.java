/*
 * Registration view contract that adds service-error, failure-message and success callbacks to the
 * progress calls, with success carrying a RegistrationEntity.
 */
package com.welleFen.sanjaymittalbhajans.view.activity;

import com.welleFen.sanjaymittalbhajans.pojo.login_registration.RegistrationEntity;

public interface SignUpView  extends CommonView {
  public void onServiceError(String errorMessage);
  public void onFailedMessage(String message);
  public void onRegistrationSuccess(RegistrationEntity entity);
}
