/*
 * Shows the contents of one gallery folder, chosen by the integer passed in the
 * adapter_position_gallery extra. onCreate binds the views, applies the font, reads that extra (0
 * when it is absent), gives the folder strip a horizontal layout that is not reversed and starts
 * the fetch. The response callback sends non-directory entries to the GridView through
 * GalleryImageAdapter and directory entries to the horizontal RecyclerView through
 * GalleryDetailsAdapter. Unlike GalleryActivity, no item click listener is attached to the grid
 * here.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.gallery.Gallery;
import com.welleFen.sanjaymittalbhajans.pojo.gallery.GalleryList;
import com.welleFen.sanjaymittalbhajans.pojo.gallery.GalleryMainEntity;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiClient;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiInterface;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.GalleryDetailsAdapter;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.GalleryImageAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryDetailsActivity extends AppCompatActivity {
    @BindView(R.id.simpleGridView)
    RecyclerView simpleGridView;
    @BindView(R.id.recyclerImageList)
    GridView recyclerImageList;
    @BindView(R.id.linParent)
    LinearLayout linParent;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    /**
     * Holds the list from the last successful response.
     */
    private List<Gallery> mGalleryList;
    /**
     * Grows across the response loop and backs the grid adapter; it is not cleared before a fetch.
     */
    List<Gallery> directoryFalseList = new ArrayList<>();
    @BindView(R.id.linHorizontal)
    LinearLayout linHorizontal;
    @BindView(R.id.textDownload)
    TextView textDownload;
    /**
     * Sent as the first argument of getGalleryListDetails; 0 when the launching intent lacks the
     * extra.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_details);
        ButterKnife.bind(this);
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        textDownload.setTypeface(face);
        Intent intent = getIntent();
        // If the caller stored 5 under adapter_position_gallery, position becomes 5 and the
        // request becomes getGalleryListDetails(5, 1).
        position = intent.getIntExtra("adapter_position_gallery", 0);
        // reverseLayout is false here, so folders start at the start edge, the opposite of
        // GalleryActivity's strip.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        simpleGridView.setLayoutManager(mLayoutManager);
        // Runs after position is read, because the request uses it; the call is asynchronous, so
        // the views stay empty until the callback sets adapters.
        getGalleryDetails();
    }

    @OnClick(R.id.imgBack)
    void onClickedBack(View view) {
        // Only imgBack is wired to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void getGalleryDetails() {
        ApiInterface apiService =
                ApiClient.getClient(null).create(ApiInterface.class);

        final Call<GalleryMainEntity> mCall = apiService.getGalleryListDetails(position, 1);
        mCall.enqueue(new Callback<GalleryMainEntity>() {
            @Override
            public void onResponse(Call<GalleryMainEntity> call, Response<GalleryMainEntity> response) {

                // A null body ends the callback with no message shown.
                if (response.body() != null) {
                    GalleryMainEntity galleryEntity = response.body();
                    if (galleryEntity.getStatus()) {
                        GalleryList galleryList = galleryEntity.getBody();
                        mGalleryList = galleryList.getGalleries();
                        // One folder list across the loop, so the strip shows every subfolder.
                        List<Gallery> directoryTrueList = new ArrayList<>();
                        for (Gallery gallery : mGalleryList) {
                            // Each non-directory entry is appended to the shared list, and the
                            // grid adapter is rebuilt over the whole list after every add.
                            if (!gallery.getDirectory()) {
                                directoryFalseList.add(gallery);
                                GalleryImageAdapter galleryImageAdapter = new GalleryImageAdapter(GalleryDetailsActivity.this, directoryFalseList);
                                recyclerImageList.setAdapter(galleryImageAdapter);
                            } else {
                                directoryTrueList.add(gallery);
                                GalleryDetailsAdapter mDetailsAdapter = new GalleryDetailsAdapter(GalleryDetailsActivity.this, directoryTrueList);
                                simpleGridView.setAdapter(mDetailsAdapter);
                            }
                        }
                    } else {
                        // A false status hides the strip and shows a snackbar instead of filling
                        // the views.
                        linHorizontal.setVisibility(View.INVISIBLE);
                        Snackbar.make(linParent, "No Folder Found !!!", Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GalleryMainEntity> call, Throwable t) {
                // Network or conversion failures show the generic oops string.
                Snackbar.make(linParent, getApplication().getResources().getString(R.string.oops_message),
                        Snackbar.LENGTH_LONG).show();
            }
        });
    }
}
