package com.welleFen.sanjaymittalbhajans.presentorimpl.fragment;

import com.welleFen.sanjaymittalbhajans.pojo.audio.AudioMainEntity;
import com.welleFen.sanjaymittalbhajans.presentor.fragment.AudioPresentor;
import com.welleFen.sanjaymittalbhajans.serviceimpl.fragment.AudioServiceImpl;
import com.welleFen.sanjaymittalbhajans.view.fragmnet.AudioView;

/**
 * Forwards service results to the view it was built with; every callback but the failed-message
 * one checks the view for null first.
 */
public class AudioPresentorImpl implements AudioPresentor {
    private AudioView signUpView;

    public AudioPresentorImpl(AudioView loginView) {
        this.signUpView=loginView;
   }


    @Override
    public void onPrepareCall() {
        if(signUpView!=null)
        signUpView.showProgress();
    }

    @Override
    public void validateAudioList(int id) {
        // A new service instance is built per request, with this presenter as its callback target.
        new AudioServiceImpl(this).addAudioList(id);
    }

    @Override
    public void onAudioListSuccess(AudioMainEntity audioMainEntity) {
        if(signUpView!=null) {
            signUpView.hideProgress();
            signUpView.onAudioListSuccess(audioMainEntity);
        }
    }

    @Override
    public void onAudioListFailure(int errorRespCode, String message) {
        if(signUpView!=null) {
            signUpView.hideProgress();
            signUpView.onServiceError(message);
        }
    }

    @Override
    public void onAudioListFailedMessage(String message) {
        // This one has no null check, so a null view throws here.
        signUpView.onFailedMessage(message);
    }

}
