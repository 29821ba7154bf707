/*
 * Shows one event's details, taken from a parcelable Events extra named "EVENTS_ENTITY": contact,
 * day and date, time, venue, organisation and a background image loaded with Glide. setData fills
 * the bound views and builds a geo URI from the venue. The show-locations button later opens that
 * URI through an ACTION_VIEW intent in an app that handles geo URIs.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.event.Events;
import com.welleFen.sanjaymittalbhajans.util.Constant;

import java.util.StringTokenizer;

public class DetailsFutureProgramActivity extends AppCompatActivity {

    @BindView(R.id.txtContactName)
    TextView txtContactName;
    @BindView(R.id.txtContactNumber)
    TextView txtContactNumber;
    @BindView(R.id.txtCalendar)
    TextView txtCalendar;
    @BindView(R.id.txtTime)
    TextView txtTime;
    @BindView(R.id.txtlocation)
    TextView txtLocation;
    @BindView(R.id.btnShowLocations)
    Button btnShowLocations;
    @BindView(R.id.imageBackground)
    ImageView imageBackground;
    @BindView(R.id.txtOrganisation)
    TextView txtOrganisisation;
    Intent intent = null;
    Intent chooser = null;
    private String geoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.welleFen.sanjaymittalbhajans.R.layout.activity_details_future_program);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        // The support action bar is hidden, so the screen shows without a title bar.
        actionBar.hide();
        // Binding must come before setData, which writes to the bound views.
        ButterKnife.bind(this);
        Events event = getIntent().getParcelableExtra("EVENTS_ENTITY");
        setData(event);


    }

    private void setData(Events event) {
        String contactNumber = event.getContactNumber();
        String contactPerson = event.getContactPerson();
        String day = event.getDay();
        String fromDate = event.getFromDate();
        // the start date holds the date and the time separated by whitespace
        StringTokenizer tokens = new StringTokenizer(fromDate);
        // fromDate needs at least two whitespace-separated tokens: the first is shown as the date,
        // the second as the time, and any further tokens are ignored.
        String date = tokens.nextToken();
        String time = tokens.nextToken();
        txtContactName.setText(contactPerson);
        txtContactNumber.setText(contactNumber);
        txtCalendar.setText(day + "  " + date);
        txtTime.setText(time);

        txtLocation.setText(event.getVenue());
        // geo:0,0 with a q parameter asks the map app to search for the venue text; Uri.encode
        // escapes it, so "Town Hall" becomes "geo:0,0?q=Town%20Hall".
        geoUri = "geo:0,0?q=" + Uri.encode(event.getVenue());
        txtOrganisisation.setText(event.getOrganisation());
        // The image URL is the FILEPATHURL constant prefix followed by the event's image path.
        String imagePath = Constant.FILEPATHURL + event.getImagePath();
        Glide
                .with(this)
                .load(imagePath)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageBackground);
    }

    /**
     * geoUri is set in setData during onCreate, so it is ready before any tap on the button.
     */
    @OnClick({R.id.btnShowLocations})
    void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.btnShowLocations:
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(geoUri));
                startActivity(intent);
                break;

        }
    }

}
