/*
 * Contract for logging a user in with an id and password.
 */
package com.welleFen.sanjaymittalbhajans.service.activity;

public interface LoginService {

    void loginUser( String uId, String password);
}
