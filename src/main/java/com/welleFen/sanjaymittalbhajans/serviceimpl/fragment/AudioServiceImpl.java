/*
 * Fetches one page of audio items and hands the result to the audio presenter. On success the
 * presenter gets the parsed entity, and when status is false it gets the server's message. When
 * the request never completes, it gets a fixed 500 failure.
 */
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

    private AudioPresentor audioPresentor;

    public AudioServiceImpl(AudioPresentor audioPresentor) {
        this.audioPresentor = audioPresentor;
    }

    @Override
    public void addAudioList(int pageNo) {
        ApiInterface ai = ApiClient.getClient(null).create(ApiInterface.class);
     // Each call asks for a single page; which pageNo comes next is decided by the caller.
     Call<AudioMainEntity> userCall = ai.callAudioList(pageNo);
        userCall.enqueue(new Callback<AudioMainEntity>() {
            @Override
            public void onResponse(Call<AudioMainEntity> call, Response<AudioMainEntity> response) {
                // A null body covers non-2xx and empty replies.
                if (response.body() != null) {

                    AudioMainEntity audioMainEntity = response.body();
                    if (audioMainEntity.getStatus()) {
                        audioPresentor.onAudioListSuccess(audioMainEntity);
                    } else {
                        audioPresentor.onAudioListFailedMessage(audioMainEntity.getMessage());
                    }
                } else {
                    // An empty string is passed here, whereas VideoServiceImpl forwards the HTTP
                    // reason phrase, so the presenter must cope with a blank message.
                    audioPresentor.onAudioListFailedMessage("");
                }
            }

            @Override
            public void onFailure(Call<AudioMainEntity> call, Throwable t) {
                // Covers I/O and parsing errors; the 500 is fixed and not a server status.
                audioPresentor.onAudioListFailure(500, "Oops! Some problem seems to have happened. Please try again");
            }
        });
    }

}
