/*
 * Logs a user in by posting username and password as JSON and reporting the result to the login
 * presenter. The presenter first hears onPrepareCall. After that it gets exactly one of three
 * outcomes: success with the entity, a failure message, or a failure with a code.
 */
package com.welleFen.sanjaymittalbhajans.serviceimpl.activity;

import com.welleFen.sanjaymittalbhajans.pojo.login_registration.LoginEntity;
import com.welleFen.sanjaymittalbhajans.presentor.activity.LoginPresentor;
import com.welleFen.sanjaymittalbhajans.service.activity.LoginService;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiClient;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginServiceImpl implements LoginService {

    private LoginPresentor loginPresentor;

    public LoginServiceImpl(LoginPresentor loginPresentor) {
        this.loginPresentor = loginPresentor;
    }

    @Override
    public void loginUser(String uId, String password) {
        loginPresentor.onPrepareCall();
        // Passing null headers selects the plain client with 60-second timeouts.
        ApiInterface ai = ApiClient.getClient(null).create(ApiInterface.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", uId);
        map.put("password", password);
        Call<LoginEntity> userCall = ai.getLogin(map);
        // enqueue runs the request off the calling thread, and on Android Retrofit delivers these
        // callbacks on the main thread, so presenter methods may update views.
        userCall.enqueue(new Callback<LoginEntity>() {
            @Override
            public void onResponse(Call<LoginEntity> call, Response<LoginEntity> response) {
                // A null body means a non-2xx or empty reply; the HTTP reason phrase is forwarded
                // instead, e.g. Unauthorized for a 401.
                if (response.body() != null) {

                    if (response.body().getStatus()) {
                        loginPresentor.onLoginSuccess(response.body());
                    } else {
                        loginPresentor.onLogFailedMessage(response.body().getMessage());
                    }
                } else {
                    loginPresentor.onLogFailedMessage(response.message());
                }
            }

            @Override
            public void onFailure(Call<LoginEntity> call, Throwable t) {
                // Reached on I/O or parsing errors, where no HTTP status exists, so 500 is a fixed
                // code and not the server's.
                loginPresentor.onLoginFailure(500, "Oops! Some problem seems to have happened. Please try again");
            }
        });
    }
}
