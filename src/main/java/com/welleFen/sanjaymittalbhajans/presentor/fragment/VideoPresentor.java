package com.welleFen.sanjaymittalbhajans.presentor.fragment;

import com.welleFen.sanjaymittalbhajans.pojo.video.VideoMainEntity;

/**
 * Video list presenter: starts the request and receives the service's results.
 */
public interface VideoPresentor {
    void onPrepareCall();
    void validateVideoList(int pageNo);
    void onVideoListSuccess(VideoMainEntity videoMainEntity);
    void onVideoListFailure(int errorRespCode, String message);
    void onVideoListFailedMessage(String message);
}
