/*
 * Gson fills status, message and a list of Events from a JSON reply. As a Parcelable, the list is
 * written element by element, with each Events parcelled through its own writeToParcel.
 */
package com.welleFen.sanjaymittalbhajans.pojo.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson reply of the event calls: status, message and the events.
 */
public class EventsMainEntity implements Parcelable {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("events")
    @Expose
    private List<Events> events = null;

    public EventsMainEntity() {
    }

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Events> getEvents() {
        return events;
    }

    protected EventsMainEntity(Parcel in) {
        status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        // readList appends to a list that already exists, so a new one is created first. Each
        // element is rebuilt as an Events through its CREATOR, found with Events' class loader.
        events = new ArrayList<>();
        in.readList(events, Events.class.getClassLoader());
    }

    public static final Creator<EventsMainEntity> CREATOR = new Creator<EventsMainEntity>() {
        @Override
        public EventsMainEntity createFromParcel(Parcel in) {
            return new EventsMainEntity(in);
        }

        @Override
        public EventsMainEntity[] newArray(int size) {
            return new EventsMainEntity[size];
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
        dest.writeList(events);
    }
}
