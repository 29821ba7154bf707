/*
 * Shows Events as rows with venue, day and start date, organisation, and an image loaded by Glide
 * with a placeholder drawable shown until it arrives. A tap starts DetailsFutureProgramActivity
 * and passes the whole Events object as the EVENTS_ENTITY extra.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.event.Events;
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.DetailsFutureProgramActivity;

import java.util.List;

/**
 * List of programs and events; tapping one opens its details.
 */
public class FutureProgramAdapter extends RecyclerView.Adapter<FutureProgramAdapter.ViewHolder> {

    Activity mContext;
    List<Events> mList;

    public FutureProgramAdapter(Activity context, List<Events> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.future_program_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Events event = mList.get(position);
        holder.txtVenue.setText(event.getVenue());
        // Day and fromDate are joined with two spaces; a null value prints as "null" through
        // string concatenation.
        holder.txtDate.setText(event.getDay() + "  " + event.getFromDate());
        holder.txtOrganisation.setText(event.getOrganisation());
        // The URL is Constant.FILEPATHURL followed directly by the image path with no separator
        // added, so the two must already join into a valid address.
        Glide.with(mContext).load(Constant.FILEPATHURL + event.getImagePath())
                .placeholder(R.drawable.event_placeholder).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // putExtra with an object needs Events to be Serializable or Parcelable, and any
                // reader must use the same "EVENTS_ENTITY" key.
                mContext.startActivity(new Intent(mContext, DetailsFutureProgramActivity.class)
                        .putExtra("EVENTS_ENTITY", event));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never called on it.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView txtVenue;
        TextView txtDate;
        TextView txtOrganisation;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgEvent);
            txtVenue = itemView.findViewById(R.id.txtEventVenue);
            txtDate = itemView.findViewById(R.id.txtEventDate);
            txtOrganisation = itemView.findViewById(R.id.txtEventOrganisation);
        }
    }
}
