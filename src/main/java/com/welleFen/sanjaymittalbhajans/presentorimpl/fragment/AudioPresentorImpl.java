/*
 * Connects an audio list screen to its service. validateAudioList starts a fetch for one page
 * through a new AudioServiceImpl, which reports back to this presenter. The success and failure
 * callbacks then hide the progress indicator and pass the entity or message on to the held view.
 */
package com.welleFen.sanjaymittalbhajans.presentorimpl.fragment;

import com.welleFen.sanjaymittalbhajans.pojo.audio.AudioMainEntity;
import com.welleFen.sanjaymittalbhajans.presentor.fragment.AudioPresentor;
import com.welleFen.sanjaymittalbhajans.serviceimpl.fragment.AudioServiceImpl;
import com.welleFen.sanjaymittalbhajans.view.fragmnet.AudioView;

public class AudioPresentorImpl implements AudioPresentor {
    private AudioView audioView;

    public AudioPresentorImpl(AudioView audioView) {
        this.audioView=audioView;
   }


    @Override
    public void onPrepareCall() {
        if(audioView!=null)
        audioView.showProgress();
    }

    @Override
    public void validateAudioList(int pageNo) {
        // A new service object is made on each call and given this presenter as the receiver of
        // its results. pageNo is passed through unchanged.
        new AudioServiceImpl(this).addAudioList(pageNo);
    }

    @Override
    public void onAudioListSuccess(AudioMainEntity audioMainEntity) {
        if(audioView!=null) {
            audioView.hideProgress();
            audioView.onAudioListSuccess(audioMainEntity);
        }
    }

    @Override
    public void onAudioListFailure(int errorRespCode, String message) {
        if(audioView!=null) {
            audioView.hideProgress();
            audioView.onServiceError(message);
        }
    }

    @Override
    public void onAudioListFailedMessage(String message) {
        audioView.onFailedMessage(message);
    }

}
