package com.welleFen.sanjaymittalbhajans.presentor.fragment;

import com.welleFen.sanjaymittalbhajans.pojo.video.VideoMainEntity;

/**
 * Video list presenter: starts the request and receives the service's results.
 */
public interface VideoPresentor {
    void onPrepareCall();
    void validateAudioList(int pageNo);
    void onVideoListSuccess(VideoMainEntity videoMainEntity);
    void onAudioListFailure(int errorRespCode, String message);
    void onAudioListFailedMessage(String message);
}
