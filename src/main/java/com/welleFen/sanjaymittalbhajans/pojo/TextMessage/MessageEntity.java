/*
 * A Parcelable type with no fields: it writes nothing to a parcel and reads nothing back, so a
 * round trip yields a new empty object.
 */
package com.welleFen.sanjaymittalbhajans.pojo.TextMessage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Gson reply of message/getList; no field of it is read yet.
 */
public class MessageEntity implements Parcelable {

    public MessageEntity() {
    }

    protected MessageEntity(Parcel in) {
    }

    public static final Creator<MessageEntity> CREATOR = new Creator<MessageEntity>() {
        @Override
        public MessageEntity createFromParcel(Parcel in) {
            return new MessageEntity(in);
        }

        @Override
        public MessageEntity[] newArray(int size) {
            return new MessageEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, matching the parcel constructor that reads nothing. A field added later must
     * be written here and read there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
