/*
 * Shows a vertical list of upcoming events fetched from the server. onCreate binds the views, sets
 * a light font on the title text and a linear layout manager, then starts an asynchronous request.
 * The request's callback does one of three things: it installs a FutureProgramAdapter with the
 * returned events, shows the server's message in an alert when the status is false, or shows a
 * Snackbar when the body is null or the request fails.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.event.Events;
import com.welleFen.sanjaymittalbhajans.pojo.event.EventsMainEntity;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiClient;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiInterface;
import com.welleFen.sanjaymittalbhajans.util.SKAlertDialog;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.FutureProgramAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewUpcominEventsActivity extends AppCompatActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.textDownload)
    TextView textDownload;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_upcomin_events);
        ButterKnife.bind(this);
        // The font is loaded from assets on every create; createFromAsset throws if the file is
        // missing.
        Typeface typeFaceTitle = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        textDownload.setTypeface(typeFaceTitle);

        // The layout manager is set before any adapter exists, so the list can lay out as soon as
        // the response arrives.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

        // The list stays empty until the callback sets an adapter.
        getUpcomingList();

    }

    @OnClick(R.id.imgBack)
    void onClickedBack(View view){
        // Only imgBack is wired to this handler, so the id check always passes.
        if(view.getId()==R.id.imgBack){
            onBackPressed();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    private void getUpcomingList() {

        // On Android, Retrofit delivers onResponse and onFailure on the main thread, so the
        // callbacks below can touch views directly.
        ApiInterface apiService = ApiClient.getClient(null).create(ApiInterface.class);
        Call<EventsMainEntity> call = apiService.getUpcomingList();
        call.enqueue(new Callback<EventsMainEntity>() {
            @Override
            public void onResponse(Call<EventsMainEntity> call, Response<EventsMainEntity> response) {

                // A null body, as on an HTTP error status, shows the same message as a failure.
                if (response.body() != null) {

                    EventsMainEntity eventsMainEntity = response.body();

                    // A false status means there is no list to show; the server's message appears
                    // in a dialog with an "OK" button.
                    if (eventsMainEntity.getStatus()) {
                        List<Events> events = eventsMainEntity.getEvents();

                        // Each successful response installs a new adapter, replacing any earlier
                        // one.
                        FutureProgramAdapter programAdapter = new FutureProgramAdapter(NewUpcominEventsActivity.this, events);
                        recyclerView.setAdapter(programAdapter);

                    } else {

                        SKAlertDialog.showAlert(NewUpcominEventsActivity.this, eventsMainEntity.getMessage(), "OK");

                    }

                } else {
                    Snackbar.make(linearLayout, getApplication().getResources().getString(R.string.oops_message), Snackbar.LENGTH_LONG).show();
                }


            }

            @Override
            public void onFailure(Call<EventsMainEntity> call, Throwable t) {

                // Network and parsing failures end up here, with the same generic message as a
                // null body.
                Snackbar.make(linearLayout, getApplication().getResources().getString(R.string.oops_message), Snackbar.LENGTH_LONG).show();
            }
        });

    }
}
