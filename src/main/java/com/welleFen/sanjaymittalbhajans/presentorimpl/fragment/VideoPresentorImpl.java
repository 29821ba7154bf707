/*
 * Connects a video list screen to its service. validateVideoList starts a fetch for one page
 * through a new VideoServiceImpl, which reports back to this presenter. The success and failure
 * callbacks then hide the progress indicator and pass the entity or message on to the held view.
 */
package com.welleFen.sanjaymittalbhajans.presentorimpl.fragment;

import com.welleFen.sanjaymittalbhajans.pojo.video.VideoMainEntity;
import com.welleFen.sanjaymittalbhajans.presentor.fragment.VideoPresentor;
import com.welleFen.sanjaymittalbhajans.serviceimpl.fragment.VideoServiceImpl;
import com.welleFen.sanjaymittalbhajans.view.fragmnet.VideooView;

public class VideoPresentorImpl implements VideoPresentor {
    private VideooView videoView;

    public VideoPresentorImpl(VideooView videoView) {
        this.videoView=videoView;
    }


    @Override
    public void onPrepareCall() {
        if(videoView!=null)
            videoView.showProgress();
    }

    @Override
    public void validateVideoList(int pageNo) {
        // A new service object is made on each call and given this presenter as the receiver of
        // its results. pageNo is passed through unchanged.
        new VideoServiceImpl(this).addVideoList(pageNo);
    }

    @Override
    public void onVideoListSuccess(VideoMainEntity videoMainEntity) {
        if(videoView!=null) {
            videoView.hideProgress();
            videoView.onVideoListSuccess(videoMainEntity);
        }
    }

    @Override
    public void onVideoListFailure(int errorRespCode, String message) {
        if(videoView!=null) {
            videoView.hideProgress();
            videoView.onServiceError(message);
        }
    }

    @Override
    public void onVideoListFailedMessage(String message) {
        videoView.onFailedMessage(message);
    }
}
