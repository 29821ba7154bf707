/*
 * Holds three int counters for one download: progress, current file size and total file size. As a
 * Parcelable it can be put into an Intent or Bundle. The setters let the sender fill in values
 * before it parcels them.
 */
package com.welleFen.sanjaymittalbhajans.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Progress of a file download, sent from the download services to the screens.
 */
public class Download implements Parcelable {

    private int progress;
    private int currentFileSize;
    private int totalFileSize;

    public Download() {
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getCurrentFileSize() {
        return currentFileSize;
    }

    public void setCurrentFileSize(int currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public int getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(int totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. The parcel carries no field
     * names, so a different order mixes up values. For example, if 40, 400 and 1000 are written,
     * they come back as progress 40, currentFileSize 400 and totalFileSize 1000. Reading the sizes
     * first would give progress 400.
     */
    protected Download(Parcel in) {
        progress = in.readInt();
        currentFileSize = in.readInt();
        totalFileSize = in.readInt();
    }

    public static final Creator<Download> CREATOR = new Creator<Download>() {
        @Override
        public Download createFromParcel(Parcel in) {
            return new Download(in);
        }

        @Override
        public Download[] newArray(int size) {
            return new Download[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(progress);
        dest.writeInt(currentFileSize);
        dest.writeInt(totalFileSize);
    }
}
