/*
 * Registers a new user by posting the form fields as a JSON object and passing the outcome to the
 * sign-up presenter. Unlike login, the presenter gets no onPrepareCall before the request. A reply
 * with status true yields the entity, status false yields the server's message, and a missing body
 * yields the HTTP reason phrase. Transport errors go to onLoginFailure with a fixed 500.
 */
package com.welleFen.sanjaymittalbhajans.serviceimpl.activity;

import android.util.Log;

import com.welleFen.sanjaymittalbhajans.pojo.login_registration.RegistrationEntity;
import com.welleFen.sanjaymittalbhajans.presentor.activity.SignUpPresentor;
import com.welleFen.sanjaymittalbhajans.service.activity.SignupService;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiClient;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiInterface;
import com.google.gson.Gson;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupServiceImpl implements SignupService {

    private SignUpPresentor signUpPresentor;


    public SignupServiceImpl(SignUpPresentor signUpPresentor) {
        this.signUpPresentor = signUpPresentor;
    }

    @Override
    public void addUser(String name, String address, String emailId, String mobileNo, String password) {

        ApiInterface ai = ApiClient.getClient(null).create(ApiInterface.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", name);
        map.put("password", password);
        map.put("email", emailId);
        map.put("address", address);
        map.put("contactNumber", mobileNo);
        Call<RegistrationEntity> userCall = ai.addUser(map);
        userCall.enqueue(new Callback<RegistrationEntity>() {
            @Override
            public void onResponse(Call<RegistrationEntity> call, Response<RegistrationEntity> response) {
                if (response.body() != null) {
                    RegistrationEntity registrationEntity = response.body();
                    // Status false means the server rejected the sign-up, so its own message is
                    // shown instead of the entity.
                    if (registrationEntity.getStatus()) {
                        signUpPresentor.onRegistrationSuccess(registrationEntity);
                    } else {
                        signUpPresentor.onLogFailedMessage(registrationEntity.getMessage());
                    }
                } else {
                    // Gson wraps the reason phrase in quotes for this debug log only; the
                    // presenter still gets the raw phrase.
                    Log.d("TAG", new Gson().toJson(response.message()));
                    signUpPresentor.onLogFailedMessage(response.message());
                }
            }

            @Override
            public void onFailure(Call<RegistrationEntity> call, Throwable t) {
                // No HTTP reply exists on this path, so 500 is a fixed code and not one sent by
                // the server.
                signUpPresentor.onLoginFailure(500, "Oops! Some problem seems to have happened. Please try again");
            }
        });

    }


}
