/*
 * Shows the top-level gallery fetched from the server in two views. Entries flagged as directories
 * go into a horizontal RecyclerView through GalleryDetailsAdapter, and all other entries go into a
 * GridView through GalleryImageAdapter. onCreate binds the views, applies the font, sets up the
 * horizontal layout manager, starts the asynchronous fetch and then attaches the grid click
 * listener. The fetch callback fills directoryTrueList and directoryFalseList, and the click
 * listener indexes into directoryFalseList, so grid positions match that list in server order.
 * Tapping a non-directory entry that has a video name opens NewVideoPlayerActivity with the full
 * video URL.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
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
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.GalleryDetailsAdapter;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.GalleryImageAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryActivity extends AppCompatActivity {
    @BindView(R.id.simpleGridView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerImageList)
    GridView recyclerImageList;
    @BindView(R.id.linParent)
    LinearLayout linParent;
    Activity activity;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    /**
     * Holds the list from the last successful response; it is replaced, not merged, when a
     * response arrives.
     */
    private List<Gallery> mGalleryList;
    /**
     * Entries whose getDirectory() is true, appended in server order; backs the horizontal
     * RecyclerView adapter.
     */
    List<Gallery> directoryTrueList = new ArrayList<>();
    /**
     * Non-directory entries, appended in server order; backs both the GridView adapter and the
     * click lookup, so their indexes line up.
     */
    List<Gallery> directoryFalseList = new ArrayList<>();
    @BindView(R.id.txtError)
    TextView txtError;
    @BindView(R.id.textDownload)
    TextView textDownload;
    @BindView(R.id.linHorizontal)
    LinearLayout linHorizontal;
    /**
     * Built on each tap from Constant.FILEPATHURL plus the video name, so a name "a.mp4" gives
     * FILEPATHURL + "a.mp4"; it is only passed on to the player.
     */
    private String videopath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // Must run after setContentView and before any bound field is used, because it fills those
        // fields from the inflated layout.
        ButterKnife.bind(this);
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        textDownload.setTypeface(face);
        txtError.setTypeface(face);
        // reverseLayout is true, so the first directory sits at the end edge of the strip and
        // later ones extend toward the start.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        recyclerView.setLayoutManager(mLayoutManager);
        // Returns at once; adapters are set later in the callback, so both views stay empty until
        // the response arrives.
        getParentGaleryList();

        recyclerImageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    final int position, long id) {
                // position comes from the GridView whose adapter was built over
                // directoryFalseList, so the same index selects the tapped entry.
                Gallery gallery = directoryFalseList.get(position);
                // Entries without a video name are ignored by this listener.
                if (gallery.getVideoName() != null) {
                    // Play the selected video item
                    Intent in = new Intent(getApplicationContext(), NewVideoPlayerActivity.class);
                    videopath = Constant.FILEPATHURL + gallery.getVideoName();
                    Bundle extras = new Bundle();
                    // The player reads the URL under the VIDEO_URL key.
                    extras.putString("VIDEO_URL", videopath);
                    in.putExtras(extras);
                    startActivity(in);
                }
            }
        });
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

    private void getParentGaleryList() {
        // On Android, Retrofit delivers enqueue callbacks on the main thread, which lets the
        // callback below touch views directly.
        ApiInterface apiService =
                ApiClient.getClient(null).create(ApiInterface.class);

        final Call<GalleryMainEntity> mCall = apiService.getGalleryList(1);
        mCall.enqueue(new Callback<GalleryMainEntity>() {
            @Override
            public void onResponse(Call<GalleryMainEntity> call, Response<GalleryMainEntity> response) {

                // A null body, as with an HTTP error status, ends the callback with no message
                // shown.
                if (response.body() != null) {
                    GalleryMainEntity galleryEntity = response.body();
                    // A false status hides the horizontal strip and shows a snackbar instead of
                    // filling either list.
                    if (galleryEntity.getStatus()) {
                        GalleryList galleryList = galleryEntity.getBody();
                        mGalleryList = galleryList.getGalleries();
                        // Each entry is routed by getDirectory(); after every add a new adapter
                        // over the whole growing list is set, so once the loop ends each view
                        // shows all entries of its kind.
                        for (Gallery gallery : mGalleryList) {
                            if (gallery.getDirectory()) {
                                directoryTrueList.add(gallery);
                                if (directoryTrueList.size() != 0) {
                                    GalleryDetailsAdapter mAdapter = new GalleryDetailsAdapter(GalleryActivity.this, directoryTrueList);
                                    recyclerView.setAdapter(mAdapter);
                                }
                            } else {
                                directoryFalseList.add(gallery);
                                GalleryImageAdapter galleryImageAdapter = new GalleryImageAdapter(GalleryActivity.this, directoryFalseList);
                                recyclerImageList.setAdapter(galleryImageAdapter);


                            }
                        }
                    } else {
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
