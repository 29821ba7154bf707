/*
 * Holds one audio entry as Gson maps it from JSON, with each field bound to its JSON key by
 * @SerializedName and reached through plain getters and setters. The same object can also pass
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor move all
 * eight fields in one fixed order. Body keeps a list of these and parcels them through its own
 * list calls.
 */
package com.welleFen.sanjaymittalbhajans.pojo.audio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Audio implements Parcelable {

    @SerializedName("thumbnailsPath")
    @Expose
    public String thumbnailsPath;
    @SerializedName("audioPath")
    @Expose
    public String audioPath;
    @SerializedName("fileName")
    @Expose
    public String fileName;
    @SerializedName("audioSize")
    @Expose
    public Integer audioSize;
    @SerializedName("pdfFileName")
    @Expose
    public String pdfFileName;
    @SerializedName("fileId")
    @Expose
    public Integer fileId;

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    @SerializedName("tags")
    @Expose
    public String tags;
    @SerializedName("bhajanTitle")
    @Expose
    public String bhajanTitle;

    public String getThumbnailsPath() {
        return thumbnailsPath;
    }

    public void setThumbnailsPath(String thumbnailsPath) {
        this.thumbnailsPath = thumbnailsPath;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Integer getAudioSize() {
        return audioSize;
    }

    public void setAudioSize(Integer audioSize) {
        this.audioSize = audioSize;
    }

    public String getPdfFileName() {
        return pdfFileName;
    }

    public void setPdfFileName(String pdfFileName) {
        this.pdfFileName = pdfFileName;
    }

    public Integer getFileId() {
        return fileId;
    }

    public void setFileId(Integer fileId) {
        this.fileId = fileId;
    }

    public String getBhajanTitle() {
        return bhajanTitle;
    }

    public void setBhajanTitle(String bhajanTitle) {
        this.bhajanTitle = bhajanTitle;
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. readValue learns each
     * value's type only from the tag written before it, not from which field it belongs to.
     * Swapping two lines here but not there would cast, for example, the Integer audioSize into a
     * String field and throw. Null fields survive the trip because writeValue records null as its
     * own tag.
     */
    protected Audio(Parcel in) {
        thumbnailsPath = (String) in.readValue(String.class.getClassLoader());
        audioPath = (String) in.readValue(String.class.getClassLoader());
        fileName = (String) in.readValue(String.class.getClassLoader());
        audioSize = (Integer) in.readValue(Integer.class.getClassLoader());
        pdfFileName = (String) in.readValue(String.class.getClassLoader());
        fileId = (Integer) in.readValue(Integer.class.getClassLoader());
        tags = (String) in.readValue(String.class.getClassLoader());
        bhajanTitle = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Leaves every field null until Gson or the setters fill it.
     */
    public Audio() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each value is written with a type tag, so null paths and sizes round-trip. A new field
        // must be added here and in the Parcel constructor at the same position.
        dest.writeValue(thumbnailsPath);
        dest.writeValue(audioPath);
        dest.writeValue(fileName);
        dest.writeValue(audioSize);
        dest.writeValue(pdfFileName);
        dest.writeValue(fileId);
        dest.writeValue(tags);
        dest.writeValue(bhajanTitle);
    }

    /**
     * Android finds CREATOR by name when it rebuilds an Audio from a Parcel. It must therefore
     * stay public, static and named CREATOR, even though no code here calls it.
     */
    @SuppressWarnings("unused")
    public static final Creator<Audio> CREATOR = new Creator<Audio>() {
        @Override
        public Audio createFromParcel(Parcel in) {
            return new Audio(in);
        }

        @Override
        public Audio[] newArray(int size) {
            return new Audio[size];
        }
    };

}
