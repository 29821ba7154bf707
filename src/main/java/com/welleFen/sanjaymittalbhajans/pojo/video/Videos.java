/*
 * Describes one video from the list replies: its id, file name, title, thumbnail path, video path
 * and size, filled by Gson through the serialized names. The setters let other code fill in or
 * overwrite an entry after parsing. Parcelable support writes all six fields with writeValue and
 * reads them back with readValue in the same order, which keeps null fields null.
 */
package com.welleFen.sanjaymittalbhajans.pojo.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one video entry.
 */
public class Videos implements Parcelable {
    /**
     * The SerializedName strings must match the JSON keys exactly. Renaming a Java field leaves
     * parsing unchanged, while changing an annotation value changes which JSON key Gson reads.
     */
    @SerializedName("fileId")
    @Expose
    private Integer fileId;
    @SerializedName("fileName")
    @Expose
    private String fileName;
    @SerializedName("bhajanTitle")
    @Expose
    private String bhajanTitle;
    @SerializedName("thumbnailsPath")
    @Expose
    private String thumbnailsPath;
    @SerializedName("videoPath")
    @Expose
    private String videoPath;
    /**
     * It is a boxed Long, so an absent JSON value stays null instead of becoming zero.
     */
    @SerializedName("videoSize")
    @Expose
    private Long videoSize;

    public Videos() {
    }

    public Integer getFileId() {
        return fileId;
    }

    public void setFileId(Integer fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getBhajanTitle() {
        return bhajanTitle;
    }

    public String getThumbnailsPath() {
        return thumbnailsPath;
    }

    public void setThumbnailsPath(String thumbnailsPath) {
        this.thumbnailsPath = thumbnailsPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoSize(Long videoSize) {
        this.videoSize = videoSize;
    }

    protected Videos(Parcel in) {
        fileId = (Integer) in.readValue(Integer.class.getClassLoader());
        fileName = (String) in.readValue(String.class.getClassLoader());
        bhajanTitle = (String) in.readValue(String.class.getClassLoader());
        thumbnailsPath = (String) in.readValue(String.class.getClassLoader());
        videoPath = (String) in.readValue(String.class.getClassLoader());
        // The reads must follow the write order in writeToParcel field for field, so a new field
        // has to be added at the same place in both.
        videoSize = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<Videos> CREATOR = new Creator<Videos>() {
        @Override
        public Videos createFromParcel(Parcel in) {
            return new Videos(in);
        }

        @Override
        public Videos[] newArray(int size) {
            return new Videos[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(fileId);
        dest.writeValue(fileName);
        dest.writeValue(bhajanTitle);
        dest.writeValue(thumbnailsPath);
        dest.writeValue(videoPath);
        dest.writeValue(videoSize);
    }
}
