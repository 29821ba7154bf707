package com.welleFen.sanjaymittalbhajans.presentor.fragment;

import com.welleFen.sanjaymittalbhajans.pojo.audio.AudioMainEntity;

/**
 * Audio list presenter: starts the request and receives the service's results.
 */
public interface AudioPresentor {
    void onPrepareCall();
    void validateAudioList(int pageNo);
    void onAudioListSuccess(AudioMainEntity audioMainEntity);
    void onAudioListFailure(int errorRespCode, String message);
    void onAudioListFailedMessage(String message);
}
