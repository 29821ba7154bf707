/*
 * Gson maps four string keys of one video found by a search onto fields read through getters: file
 * name, title, thumbnail path and video path. Parcelling writes them in declaration order with
 * writeValue and reads them back the same way, so null fields stay null.
 */
package com.welleFen.sanjaymittalbhajans.pojo.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one video found by a search.
 */
public class VideoResponse implements Parcelable {
    @SerializedName("fileName")
    @Expose
    private String fileName;
    @SerializedName("bhajanTitle")
    @Expose
    private String bhajanTitle;
    @SerializedName("thumbnailsPath")
    @Expose
    private String thumbnailsPath;
    /**
     * The path is kept as received; nothing here resolves or checks it.
     */
    @SerializedName("videoPath")
    @Expose
    private String videoPath;

    public VideoResponse() {
    }

    public String getFileName() {
        return fileName;
    }

    public String getBhajanTitle() {
        return bhajanTitle;
    }

    public String getThumbnailsPath() {
        return thumbnailsPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * Must mirror writeToParcel: fileName, bhajanTitle, thumbnailsPath, videoPath. All four are
     * strings, so a swapped order fails silently, for example showing a path as the title.
     */
    protected VideoResponse(Parcel in) {
        fileName = (String) in.readValue(String.class.getClassLoader());
        bhajanTitle = (String) in.readValue(String.class.getClassLoader());
        thumbnailsPath = (String) in.readValue(String.class.getClassLoader());
        videoPath = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<VideoResponse> CREATOR = new Creator<VideoResponse>() {
        @Override
        public VideoResponse createFromParcel(Parcel in) {
            return new VideoResponse(in);
        }

        @Override
        public VideoResponse[] newArray(int size) {
            return new VideoResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(fileName);
        dest.writeValue(bhajanTitle);
        dest.writeValue(thumbnailsPath);
        dest.writeValue(videoPath);
    }
}
