/*
 * Fills a grid with Audio tiles that show a title and thumbnail, and backs the tile at
 * selectedPosition with colorAccent. A tap saves the whole list as JSON and the tapped index in
 * the private "STR" SharedPreferences under "key" and "POS". It then starts NewAudioPlayerActivity
 * with no extras, so the data is handed over only through those preferences.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.audio.Audio;
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.NewAudioPlayerActivity;

import java.util.List;

/**
 * Audio tiles for the audio tab's grid; a tile opens the player on that track.
 */
public class GridAudioAdapter extends BaseAdapter {

    private Activity context;
    private List<Audio> listContent;
    /**
     * Set only by the constructor, so moving the highlight takes a new adapter.
     */
    private int selectedPosition;

    public GridAudioAdapter(Activity context, List<Audio> listContent, int selectedPosition) {
        this.context = context;
        this.listContent = listContent;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return listContent.size();
    }

    @Override
    public Object getItem(int position) {
        return listContent.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.row_grid_audio, parent, false);
        Audio audio = listContent.get(position);
        ((TextView) view.findViewById(R.id.txtGridAudioTitle)).setText(audio.getBhajanTitle());
        Glide.with(context).load(Constant.FILEPATHURL + audio.getThumbnailsPath())
                .apply(new RequestOptions().error(R.drawable.image)).into((ImageView) view.findViewById(R.id.imgGridAudio));
        // Both branches are set because convertView is recycled; without the transparent case a
        // reused tile could keep the accent colour.
        view.setBackgroundResource(position == selectedPosition ? R.color.colorAccent : android.R.color.transparent);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = context.getSharedPreferences("STR", Context.MODE_PRIVATE).edit();
                // The list is serialized when the tile is tapped, so it holds the contents at that
                // moment; reading it back needs a Gson type for a List of Audio.
                editor.putString("key", new Gson().toJson(listContent));
                editor.putInt("POS", position);
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background, so code in the same process that reads "STR" next sees the new
                // values.
                editor.apply();
                context.startActivity(new Intent(context, NewAudioPlayerActivity.class));
            }
        });
        return view;
    }
}
