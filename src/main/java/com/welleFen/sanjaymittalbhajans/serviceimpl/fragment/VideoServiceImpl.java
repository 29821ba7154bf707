/*
 * Fetches one page of video items and hands the result to the video presenter. On success the
 * presenter gets the parsed entity, and when status is false it gets the server's message. A
 * missing body yields the HTTP reason phrase, and a request that never completes yields a fixed
 * 500 failure.
 */
package com.welleFen.sanjaymittalbhajans.serviceimpl.fragment;

import com.welleFen.sanjaymittalbhajans.pojo.video.VideoMainEntity;
import com.welleFen.sanjaymittalbhajans.presentor.fragment.VideoPresentor;
import com.welleFen.sanjaymittalbhajans.service.fragmnet.VideoService;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiClient;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoServiceImpl implements VideoService {

    private VideoPresentor videoPresentor;

    public VideoServiceImpl(VideoPresentor videoPresentor) {
        this.videoPresentor = videoPresentor;
    }

    @Override
    public void addVideoList(int pageNo) {
        ApiInterface ai = ApiClient.getClient(null).create(ApiInterface.class);
        // pageNo is sent as a query parameter, so page 3 posts video/video-list?pageNo=3.
        Call<VideoMainEntity> userCall = ai.callVideoList(pageNo);
        userCall.enqueue(new Callback<VideoMainEntity>() {
            @Override
            public void onResponse(Call<VideoMainEntity> call, Response<VideoMainEntity> response) {
                // A null body covers non-2xx and empty replies.
                if (response.body() != null) {

                    VideoMainEntity videoMainEntity = response.body();
                    if (videoMainEntity.getStatus()) {
                        videoPresentor.onVideoListSuccess(videoMainEntity);
                    } else {
                        videoPresentor.onVideoListFailedMessage(videoMainEntity.getMessage());
                    }
                } else {
                    // Forwards the HTTP reason phrase, e.g. Not Found for a 404, which can be
                    // empty when the server speaks HTTP/2.
                    videoPresentor.onVideoListFailedMessage(response.message());
                }
            }

            @Override
            public void onFailure(Call<VideoMainEntity> call, Throwable t) {
                // Covers I/O and parsing errors; the 500 is fixed and not a server status.
                videoPresentor.onVideoListFailure(500, "Oops! Some problem seems to have happened. Please try again");
            }
        });
    }

}
