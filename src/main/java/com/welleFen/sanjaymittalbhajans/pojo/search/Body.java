/*
 * Gson maps an audio list under the body key and a video list under the videoListResponse key. As
 * a Parcelable, the two lists are written one after the other and read back in that order.
 */
package com.welleFen.sanjaymittalbhajans.pojo.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welleFen.sanjaymittalbhajans.pojo.audio.Audio;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for the audio and video results of a search.
 */
public class Body implements Parcelable {
    /**
     * Audio is imported from the audio package. The JSON key is body even though this class is
     * itself the body of the search reply.
     */
    @SerializedName("body")
    @Expose
    private List<Audio> body = null;
    @SerializedName("videoListResponse")
    @Expose
    private List<VideoResponse> videoListResponse = null;

    public Body() {
    }

    public List<Audio> getBody() {
        return body;
    }

    public List<VideoResponse> getVideoListResponse() {
        return videoListResponse;
    }

    protected Body(Parcel in) {
        // Each list is created before readList fills it. The audio list is read first because
        // writeToParcel writes it first, and a list written as null comes back empty.
        body = new ArrayList<>();
        in.readList(body, Audio.class.getClassLoader());
        videoListResponse = new ArrayList<>();
        in.readList(videoListResponse, VideoResponse.class.getClassLoader());
    }

    public static final Creator<Body> CREATOR = new Creator<Body>() {
        @Override
        public Body createFromParcel(Parcel in) {
            return new Body(in);
        }

        @Override
        public Body[] newArray(int size) {
            return new Body[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(body);
        dest.writeList(videoListResponse);
    }
}
