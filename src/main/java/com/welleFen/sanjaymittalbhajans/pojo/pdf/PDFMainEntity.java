/*
 * Gson maps status, message and a nested Body from the pdf package, which holds the page count and
 * the Pdf list. The whole tree can be passed as a Parcelable.
 */
package com.welleFen.sanjaymittalbhajans.pojo.pdf;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of the PDF list calls: status, message and one page of lyrics.
 */
public class PDFMainEntity implements Parcelable {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Body here is the pdf package's type, so getBody().getBody() gives the Pdf list and
     * getBody().getTotalPageSize() gives the count.
     */
    @SerializedName("body")
    @Expose
    private Body body;

    public PDFMainEntity() {
    }

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Body getBody() {
        return body;
    }

    protected PDFMainEntity(Parcel in) {
        status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        // Read last because writeToParcel writes it last. Body's class loader lets readValue find
        // the class recorded in the parcel.
        body = (Body) in.readValue(Body.class.getClassLoader());
    }

    public static final Creator<PDFMainEntity> CREATOR = new Creator<PDFMainEntity>() {
        @Override
        public PDFMainEntity createFromParcel(Parcel in) {
            return new PDFMainEntity(in);
        }

        @Override
        public PDFMainEntity[] newArray(int size) {
            return new PDFMainEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(message);
        dest.writeValue(body);
    }
}
