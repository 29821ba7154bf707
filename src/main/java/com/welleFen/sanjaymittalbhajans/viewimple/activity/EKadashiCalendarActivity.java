/*
 * Shows ekadashi calendar entries in a vertical list fetched from the server. onCreate binds the
 * views, sets a linear layout manager, then starts one asynchronous request. The Retrofit callback
 * either builds an adapter from the reply or shows a short snackbar on the parent layout. Nothing
 * is cached, so each new instance of the activity fetches the list again.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.ekadashi.EkCalendar;
import com.welleFen.sanjaymittalbhajans.pojo.ekadashi.Ekadash;
import com.welleFen.sanjaymittalbhajans.pojo.ekadashi.EkadashiMainEntity;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiClient;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiInterface;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.EkadashiAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EKadashiCalendarActivity extends AppCompatActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linParent)
    LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekadashi_calendar);
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The layout manager is set before the request, so the list can render as soon as the
        // adapter is attached.
        callList();
    }

    private void callList() {
        ApiInterface apiService = ApiClient.getClient(null).create(ApiInterface.class);
        Call<EkadashiMainEntity> mainEntityCall = apiService.getCalendarList();

        // enqueue runs the request off the main thread, and on Android Retrofit delivers
        // onResponse and onFailure on the main thread, so the callbacks may touch views directly.
        mainEntityCall.enqueue(new Callback<EkadashiMainEntity>() {
            @Override
            public void onResponse(Call<EkadashiMainEntity> call, Response<EkadashiMainEntity> response) {
                EkadashiMainEntity ekadashiMainEntity = response.body();
                // A missing body, which Retrofit gives for an HTTP error reply, and a body whose
                // status is false both end in the no-data message.
                if (ekadashiMainEntity != null && ekadashiMainEntity.getStatus()) {
                    saveAdapter(ekadashiMainEntity);
                } else {
                    String message = getApplication().getResources().getString(R.string.no_data_found);
                    showMessage(message);
                }
            }

            @Override
            public void onFailure(Call<EkadashiMainEntity> call, Throwable t) {
                // Network errors and replies that cannot be parsed arrive here rather than in
                // onResponse.
                String message = getApplication().getResources().getString(R.string.oops_message);
                showMessage(message);
            }
        });
    }

    private void showMessage(String message) {
        Snackbar.make(linearLayout, message, Snackbar.LENGTH_SHORT)
                .show();
    }

    /**
     * The body must hold at least one calendar entry; only the first entry's ekadash list is
     * shown, and any further entries are ignored.
     */
    private void saveAdapter(EkadashiMainEntity ekadashiMainEntity) {
        List<EkCalendar> calendarList = ekadashiMainEntity.getBody();
        List<Ekadash> ekadashList = calendarList.get(0).getEkadash();
        EkadashiAdapter adapter = new EkadashiAdapter(this, ekadashList);
        recyclerView.setAdapter(adapter);
    }
}
