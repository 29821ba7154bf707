/*
 * Lists upcoming events fetched from the server in a vertical RecyclerView, with a back image and
 * a label set in the Roboto Light font. onCreate binds the views, applies the font, sets the
 * layout manager and sends one asynchronous request. The callback builds a FutureProgramAdapter
 * from the reply's events, or shows an error message on the parent layout through
 * Constant.showEroorMsg.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.graphics.Typeface;
import android.os.Bundle;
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
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.FutureProgramAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FutersProgramActivity extends AppCompatActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linParent)
    LinearLayout linearLayout;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.textDownload)
    TextView textDownload;
    /**
     * Stored as a field, though only textDownload uses it, and only in onCreate.
     */
    private Typeface face;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_futers_program);
        ButterKnife.bind(this);
        face = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        textDownload.setTypeface(face);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        callList();
    }

    private void callList() {
        ApiInterface apiService = ApiClient.getClient(null).create(ApiInterface.class);
        Call<EventsMainEntity> mainEntityCall = apiService.getEventsList();

        mainEntityCall.enqueue(new Callback<EventsMainEntity>() {
            @Override
            public void onResponse(Call<EventsMainEntity> call, Response<EventsMainEntity> response) {
                // With a null body, no adapter is set and no message is shown, so the list stays
                // empty.
                if (response.body() != null) {
                    EventsMainEntity eventsMainEntity = response.body();
                    // A false status shows the no-data message; a true status passes the list from
                    // getEvents straight to the adapter.
                    if (eventsMainEntity.getStatus()) {
                        List<Events> eventsList = eventsMainEntity.getEvents();
                        FutureProgramAdapter adapter = new FutureProgramAdapter(FutersProgramActivity.this, eventsList);
                        recyclerView.setAdapter(adapter);
                    } else {
                        Constant.showEroorMsg(linearLayout, getApplication().getResources().getString(R.string.no_data_found));
                    }
                }
            }

            @Override
            public void onFailure(Call<EventsMainEntity> call, Throwable t) {
                // Reached on a network failure or an unreadable reply; an HTTP error code goes to
                // onResponse instead.
                Constant.showEroorMsg(linearLayout, getApplication().getResources().getString(R.string.oops_message));
            }
        });
    }

    @OnClick(R.id.imgBack)
    void onClickedBack(View view) {
        // The switch has one case because only imgBack is bound to this handler.
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Only forwards to the default back handling, which by default finishes this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
