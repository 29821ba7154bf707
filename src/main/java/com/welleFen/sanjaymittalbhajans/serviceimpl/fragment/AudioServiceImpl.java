package com.welleFen.sanjaymittalbhajans.serviceimpl.fragment;

import com.welleFen.sanjaymittalbhajans.pojo.audio.AudioMainEntity;
import com.welleFen.sanjaymittalbhajans.presentor.fragment.AudioPresentor;
import com.welleFen.sanjaymittalbhajans.service.fragmnet.AudioService;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiClient;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AudioServiceImpl implements AudioService {

    private AudioPresentor loginPresentor;

    public AudioServiceImpl(AudioPresentor loginPresentor) {
        this.loginPresentor = loginPresentor;
    }

    @Override
    public void addAudioList(int pageNo) {
        ApiInterface ai = ApiClient.getClient(null).create(ApiInterface.class);
     Call<AudioMainEntity> userCall = ai.callAudioList(pageNo);
        userCall.enqueue(new Callback<AudioMainEntity>() {
            @Override
            public void onResponse(Call<AudioMainEntity> call, Response<AudioMainEntity> response) {
                if (response.body() != null) {

                    AudioMainEntity registrationEntity = response.body();
                    if (registrationEntity.getStatus()) {
                        loginPresentor.onAudioListSuccess(registrationEntity);
                    } else {
                        loginPresentor.onAudioListFailedMessage(registrationEntity.getMessage());
                    }
                } else {
                    loginPresentor.onAudioListFailedMessage("");
                }
            }

            @Override
            public void onFailure(Call<AudioMainEntity> call, Throwable t) {
                loginPresentor.onAudioListFailure(500, "Oops! Some problem seems to have happened. Please try again");
            }
        });
    }

}
