/*
 * Declares the three results a video list request reports back to its screen: the parsed list
 * entity, a service error text or a failure text.
 */
package com.welleFen.sanjaymittalbhajans.view.fragmnet;

import com.welleFen.sanjaymittalbhajans.pojo.video.VideoMainEntity;
import com.welleFen.sanjaymittalbhajans.view.activity.CommonView;

/**
 * Video list screen callbacks.
 */
public interface VideooView extends CommonView {
    public void onVideoListSuccess(VideoMainEntity videoMainEntity);
    public void onServiceError(String errorMessage);
    public void onFailedMessage(String message);
}
