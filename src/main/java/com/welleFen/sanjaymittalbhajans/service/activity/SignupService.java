/*
 * Contract for registering a user from id, address, email, mobile number and password.
 */
package com.welleFen.sanjaymittalbhajans.service.activity;

public interface SignupService {

    void addUser(String uId, String address, String email, String mobNo, String password);
}
