/*
 * Declares the three results an audio list request reports back to its screen: the parsed list
 * entity, a service error text or a failure text.
 */
package com.welleFen.sanjaymittalbhajans.view.fragmnet;

import com.welleFen.sanjaymittalbhajans.pojo.audio.AudioMainEntity;
import com.welleFen.sanjaymittalbhajans.view.activity.CommonView;

/**
 * Audio list screen callbacks.
 */
public interface AudioView extends CommonView {
    public void onAudioListSuccess(AudioMainEntity audioMainEntity);
    public void onServiceError(String errorMessage);
    public void onFailedMessage(String message);
}
