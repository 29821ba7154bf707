/*
 * Gson maps seven string keys for one lyrics entry onto fields: title, file name, PDF path,
 * thumbnail path, lyrics type, text lyrics and scale. They are read only through getters. An entry
 * can carry both a pdfPath and a textLyrics. Parcelling writes all seven with writeValue and reads
 * them back in the same order.
 */
package com.welleFen.sanjaymittalbhajans.pojo.pdf;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one lyrics entry, given as a PDF file or as text.
 */
public class Pdf implements Parcelable {
    @SerializedName("bhajanTitle")
    @Expose
    private String bhajanTitle;
    @SerializedName("fileName")
    @Expose
    private String fileName;
    @SerializedName("pdfPath")
    @Expose
    private String pdfPath;
    @SerializedName("thumbnailsPath")
    @Expose
    private String thumbnailsPath;
    /**
     * Kept as the raw string from the JSON. No set of allowed values is enforced here, so callers
     * compare it themselves.
     */
    @SerializedName("lyricsType")
    @Expose
    private String lyricsType;
    @SerializedName("textLyrics")
    @Expose
    private String textLyrics;
    /**
     * Kept as text, not converted to a number.
     */
    @SerializedName("scale")
    @Expose
    private String scale;

    public Pdf() {
    }

    public String getBhajanTitle() {
        return bhajanTitle;
    }

    public String getFileName() {
        return fileName;
    }

    public String getPdfPath() {
        return pdfPath;
    }

    public String getThumbnailsPath() {
        return thumbnailsPath;
    }

    public String getLyricsType() {
        return lyricsType;
    }

    public String getTextLyrics() {
        return textLyrics;
    }

    public String getScale() {
        return scale;
    }

    /**
     * Must mirror writeToParcel exactly. With seven strings of the same type, a swapped pair would
     * go unnoticed and just show the wrong text.
     */
    protected Pdf(Parcel in) {
        bhajanTitle = (String) in.readValue(String.class.getClassLoader());
        fileName = (String) in.readValue(String.class.getClassLoader());
        pdfPath = (String) in.readValue(String.class.getClassLoader());
        thumbnailsPath = (String) in.readValue(String.class.getClassLoader());
        lyricsType = (String) in.readValue(String.class.getClassLoader());
        textLyrics = (String) in.readValue(String.class.getClassLoader());
        scale = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<Pdf> CREATOR = new Creator<Pdf>() {
        @Override
        public Pdf createFromParcel(Parcel in) {
            return new Pdf(in);
        }

        @Override
        public Pdf[] newArray(int size) {
            return new Pdf[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(bhajanTitle);
        dest.writeValue(fileName);
        dest.writeValue(pdfPath);
        dest.writeValue(thumbnailsPath);
        dest.writeValue(lyricsType);
        dest.writeValue(textLyrics);
        dest.writeValue(scale);
    }
}
