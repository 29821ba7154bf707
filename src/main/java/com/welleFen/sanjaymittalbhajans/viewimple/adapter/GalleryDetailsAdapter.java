/*
 * Lists Gallery folders by name with a Glide-loaded cover, showing a folder placeholder until the
 * cover loads; a tap opens GalleryDetailsActivity with the folder's id as an int extra.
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
import com.welleFen.sanjaymittalbhajans.pojo.gallery.Gallery;
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.GalleryDetailsActivity;

import java.util.List;

/**
 * Strip of gallery folders; tapping one opens that folder.
 */
public class GalleryDetailsAdapter extends RecyclerView.Adapter<GalleryDetailsAdapter.ViewHolder> {

    Activity mContext;
    List<Gallery> mList;

    public GalleryDetailsAdapter(Activity context, List<Gallery> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallery_folder_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holder fields are set again on every bind, and setOnClickListener replaces the previous
        // listener, so a recycled row always opens the folder it now shows.
        final Gallery gallery = mList.get(position);
        holder.txtName.setText(gallery.getName());
        Glide.with(mContext).load(Constant.FILEPATHURL + gallery.getImagePath())
                .placeholder(R.drawable.gallery_folder).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value stored under this key is gallery.getId() converted with intValue(),
                // not the adapter position; a null id throws NullPointerException when the row is
                // tapped.
                mContext.startActivity(new Intent(mContext, GalleryDetailsActivity.class)
                        .putExtra("adapter_position_gallery", gallery.getId().intValue()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, and the caller must notify the adapter after changing it,
        // because the size is read directly.
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView txtName;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgFolder);
            txtName = itemView.findViewById(R.id.txtFolderName);
        }
    }
}
