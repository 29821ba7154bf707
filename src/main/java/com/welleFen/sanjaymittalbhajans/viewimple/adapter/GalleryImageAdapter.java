/*
 * Backs an AdapterView grid with Gallery entries, reusing convertView when one is given and
 * otherwise inflating R.layout.gallery_image_item. getItem returns the entry, and getItemId
 * returns the position.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.gallery.Gallery;
import com.welleFen.sanjaymittalbhajans.util.Constant;

import java.util.List;

/**
 * Grid cells of gallery images and videos; the cells take no clicks, so the grid's item click gets them.
 */
public class GalleryImageAdapter extends BaseAdapter {

    Activity mContext;
    List<Gallery> mList;

    public GalleryImageAdapter(Activity context, List<Gallery> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reusing convertView saves an inflation per item; every field below is set again, so a
        // recycled cell keeps no stale name or image.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.gallery_image_item, parent, false);
        Gallery gallery = mList.get(position);
        ImageView image = view.findViewById(R.id.imgGallery);
        TextView txtName = view.findViewById(R.id.txtGalleryName);
        // A non-null video name marks a video entry, whose label wraps getName() in
        // R.string.gallery_video_name; image entries show the plain name.
        txtName.setText(gallery.getVideoName() != null
                ? mContext.getString(R.string.gallery_video_name, gallery.getName()) : gallery.getName());
        // Glide clears any earlier request on a reused ImageView before it starts this one, so a
        // late load cannot land in the wrong cell.
        Glide.with(mContext).load(Constant.FILEPATHURL + gallery.getImagePath())
                .placeholder(R.drawable.gallery_placeholder).into(image);
        return view;
    }
}
