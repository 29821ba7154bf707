/*
 * Searches audio and video items as the user types, shows each kind in its own horizontal list,
 * and opens a player when an item is tapped. Each change in the SearchView text goes to
 * getSearchCall. It sends a Retrofit request and, when the response still matches the box,
 * replaces the shared lists mAduioList and mVideoList and builds fresh adapters over them. The
 * adapters call back into this activity for taps, which open NewAudioPlayerActivity or
 * NewVideoPlayerActivity. They also call showMore and showMoreVideos, which reveal buttons leading
 * to the full list screens. Clearing the text hides both lists, and clearing, losing focus or
 * closing the view hides those buttons.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.audio.Audio;
import com.welleFen.sanjaymittalbhajans.pojo.search.SearchMainEntity;
import com.welleFen.sanjaymittalbhajans.pojo.search.VideoResponse;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiClient;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiInterface;
import com.welleFen.sanjaymittalbhajans.util.SKAlertDialog;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.SearchAudioAdapter;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.SearchVideoAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Acts as the listener for both adapters; each adapter receives this activity through its setter
 * right after it is built in getSearchCall.
 */
public class SearchViewActivity extends AppCompatActivity implements SearchAudioAdapter.DAudioInteractionListner, SearchVideoAdapter.VideoAdapterListInteractionListner {

    @BindView(R.id.recyclerViewAudio)
    RecyclerView recyclerViewAudio;
    @BindView(R.id.recyclerViewVideo)
    RecyclerView recyclerViewVideo;
    /**
     * Holds the latest search response, replaced by each response body; the empty instance from
     * onCreate only serves until the first one arrives.
     */
    SearchMainEntity entity;
    /**
     * Index of the audio row marked as selected in mAdapter; only changeSelected sets it.
     */
    private int position;
    @BindView(R.id.search_view)
    SearchView searchView;
    private SearchAudioAdapter mAdapter;
    private SearchVideoAdapter mVideoAdapter;
    @BindView(R.id.linParent)
    RelativeLayout linearLayout;

    @BindView(R.id.imgShowMoreAudio)
    ImageView imgShowMoreAudio;

    @BindView(R.id.imgShowMoreVideo)
    ImageView imgShowMoreVideo;

    /**
     * Page number sent with every search; nothing in this class changes it, so each search asks
     * for page 1.
     */
    private int mCurrentPage = 1;
    /**
     * Passed to both adapter constructors and stays 0 here; the callback parameters of the same
     * name shadow it.
     */
    private int positionn = 0;
    List<Audio> mAduioList = new ArrayList<>();
    /**
     * Latest query text, kept so the focus listener can tell an empty box from a filled one.
     */
    private String character = "";
    private List<VideoResponse> mVideoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_view);
        ButterKnife.bind(this);

        entity = new SearchMainEntity();

        LinearLayoutManager audioLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewAudio.setLayoutManager(audioLayoutManager);

        LinearLayoutManager videoLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewVideo.setLayoutManager(videoLayoutManager);


        // Expands the search field at start and asks for focus, so typing can begin without
        // tapping the icon first.
        searchView.setIconifiedByDefault(true);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                // mAdapter and mVideoAdapter stay null until a response brings a non-empty list.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                if (mVideoAdapter != null) {
                    mVideoAdapter.notifyDataSetChanged();
                }
                // Returning false leaves the SearchView's default submit handling in place;
                // results already come from onQueryTextChange.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                character = s;
                // The search call is made before the empty check. An empty string makes no
                // request, and results already in flight are dropped when they arrive.
                getSearchCall(character, mCurrentPage);
                if (character.equalsIgnoreCase("")) {
                    mAduioList.clear();
                    mAduioList = new ArrayList<Audio>();
                    Log.d("HAS QUERY LIST", "STRING EMPTY CHECK");
                    recyclerViewAudio.setVisibility(View.INVISIBLE);

                    mVideoList.clear();
                    mVideoList = new ArrayList<VideoResponse>();
                    recyclerViewVideo.setVisibility(View.INVISIBLE);

                    imgShowMoreAudio.setVisibility(View.GONE);
                    imgShowMoreVideo.setVisibility(View.GONE);
                }
                // Returning true marks the text change as handled by this listener.
                return true;
            }
        });

        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {

                    if (character.equalsIgnoreCase("")) {
                        mAduioList.clear();
                        mAduioList = new ArrayList<Audio>();

                        mVideoList.clear();
                        mVideoList = new ArrayList<VideoResponse>();

                        imgShowMoreAudio.setVisibility(View.GONE);
                        imgShowMoreVideo.setVisibility(View.GONE);
                    } else {
                        // A non-empty query whose response was empty or has not arrived leaves the
                        // adapters null.
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        if (mVideoAdapter != null) {
                            mVideoAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // On focus loss the fields get fresh empty lists; the adapters already set on
                    // the RecyclerViews are untouched, so the rows shown stay until the next
                    // response.
                    mAduioList = new ArrayList<Audio>();
                    mAduioList.clear();

                    mVideoList = new ArrayList<VideoResponse>();
                    mVideoList.clear();

                    imgShowMoreAudio.setVisibility(View.GONE);
                    imgShowMoreVideo.setVisibility(View.GONE);
                }
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                mAduioList = new ArrayList<Audio>();
                imgShowMoreAudio.setVisibility(View.GONE);
                imgShowMoreVideo.setVisibility(View.GONE);
                // Returning false lets the SearchView run its own close behaviour after the
                // show-more buttons are hidden.
                return false;
            }
        });

        // Both show-more buttons open the full list screens with no extras, so the current query
        // is not passed on.
        imgShowMoreAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent mIntent = new Intent(getApplicationContext(), AudioListActivity.class);
                startActivity(mIntent);


            }
        });

        imgShowMoreVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(getApplicationContext(), VideoListActivity.class);
                startActivity(mIntent);




            }
        });
    }

    /**
     * An empty query only swaps in new empty lists and makes no request. Each non-empty keystroke
     * fires its own request, and responses may come back in any order, so one for a query no
     * longer in the search box is dropped.
     */
    private void getSearchCall(final String query, int mCurrentPage) {
        if (query.equalsIgnoreCase("")) {
            mAduioList = new ArrayList<Audio>();
            mVideoList = new ArrayList<VideoResponse>();
        } else {

            // Both lists are made visible before the request so results can appear in them; an
            // empty result or a false status hides them again.
            recyclerViewAudio.setVisibility(View.VISIBLE);

            recyclerViewVideo.setVisibility(View.VISIBLE);

            // A new Retrofit service is created from ApiClient.getClient(null) for every request.
            ApiInterface mApiInterface = ApiClient.getClient(null).create(ApiInterface.class);
            retrofit2.Call<SearchMainEntity> mCall = mApiInterface.getCallSearch(query, mCurrentPage);
            mCall.enqueue(new retrofit2.Callback<SearchMainEntity>() {
                @Override
                public void onResponse(retrofit2.Call<SearchMainEntity> call, Response<SearchMainEntity> response) {
                    // For example, if the user types "ab" then "abc", a late response for "ab" no
                    // longer equals the box text and returns here.
                    if (!query.equals(searchView.getQuery().toString())) {
                        return;
                    }
                    // Retrofit gives a null body for an unsuccessful HTTP reply; in that case the
                    // screen is left as it is.
                    if (response.body() != null) {
                        entity = response.body();
                        // A false status hides both lists and shows the server's message in an
                        // alert.
                        if (entity.getStatus()) {


                            entity = response.body();
                            mAduioList = entity.getBody().getBody();


                            mVideoList = entity.getBody().getVideoListResponse();

                            // An adapter is built only for a non-empty list. After an empty result
                            // the list is hidden, so the previous query's rows are not shown.
                            if (mVideoList.size() != 0) {
                                mVideoAdapter = new SearchVideoAdapter(SearchViewActivity.this, mVideoList, positionn);
                                mVideoAdapter.setVideoAdapterListInteractionListner(SearchViewActivity.this);
                                recyclerViewVideo.setAdapter(mVideoAdapter);
                            } else {
                                recyclerViewVideo.setVisibility(View.INVISIBLE);
                            }



                            if (mAduioList.size() != 0) {

                                mAdapter = new SearchAudioAdapter(SearchViewActivity.this, mAduioList, positionn);
                                mAdapter.setDAudioInteractionListner(SearchViewActivity.this);
                                recyclerViewAudio.setAdapter(mAdapter);
                            } else {
                                recyclerViewAudio.setVisibility(View.INVISIBLE);
                            }


                        } else {
                            recyclerViewAudio.setVisibility(View.INVISIBLE);
                            recyclerViewVideo.setVisibility(View.INVISIBLE);
                            SKAlertDialog.showAlert(SearchViewActivity.this, entity.getMessage(), "OK");
                        }
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<SearchMainEntity> call, Throwable t) {
                    // Shown for any failed request, including one for a query no longer in the
                    // box, since this path makes no query check.
                    Snackbar.make(linearLayout, getApplication().getResources().getString(R.string.oops_message), Snackbar.LENGTH_LONG).show();
                }
            });
        }
    }


    /**
     * Saves the tapped list as JSON under "key" and its index under "POS" in the "STR"
     * preferences. It then opens the audio player with the list as an extra, using a
     * shared-element transition from the tapped image.
     */
    @Override
    public void onItemClick(int positionn, List<Audio> audioListResponse, ImageView imageView, Audio audio) {

        SharedPreferences sharedPreferences = getSharedPreferences("STR", MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString("key", new Gson().toJson(audioListResponse));

        editor.putInt("POS", positionn);

        editor.apply();

        changeSelected(positionn);


        Intent intent = new Intent(this, NewAudioPlayerActivity.class);

        // The cast succeeds only when the adapter passes an ArrayList; any other List type throws
        // ClassCastException here.
        intent.putParcelableArrayListExtra("audiolist", (ArrayList<? extends Parcelable>) audioListResponse);

        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,

                imageView,   // The view which starts the transition
                ViewCompat.getTransitionName(imageView)

                // The transitionName of the view we’re transitioning to
        );


        // If this screen was started for a result, the caller receives code 100 with this intent
        // when finish() runs.
        setResult(100, intent);

        startActivity(intent, options.toBundle());
        // Closes the search screen once the player has been started.
        finish();


    }

    /**
     * Redraws the old selected row before moving the mark, so both rows update. With row 2
     * selected and row 5 tapped, row 2 is notified, the selection becomes 5, then row 5 is
     * notified.
     */
    private void changeSelected(int positionn) {

        mAdapter.notifyItemChanged(mAdapter.getSelectedPosition());

        position = positionn;
        mAdapter.setSelectedPosition(position);
        mAdapter.notifyItemChanged(position);

    }

    /**
     * Empty: reaching the end of the audio row fetches no further page.
     */
    @Override
    public void listReachedEnd(int positionn) {
    }

    /**
     * Called by the audio adapter to reveal the button leading to AudioListActivity.
     */
    @Override
    public void showMore() {
        imgShowMoreAudio.setVisibility(View.VISIBLE);

    }

    /**
     * Only the URL is passed on, under "VIDEO_URL"; the index and the list are not used.
     */
    @Override
    public void didSelectItem(int positionn, List<VideoResponse> mVideoList, String videoUrl) {

        Intent intent = new Intent(this, NewVideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("VIDEO_URL", videoUrl);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Empty, as for audio: no further page of videos is fetched.
     */
    @Override
    public void videolistReachedEnd(int positionn) {

    }

    @Override
    public void showMoreVideos() {
        // Called by the video adapter to reveal the button leading to VideoListActivity.
        imgShowMoreVideo.setVisibility(View.VISIBLE);
    }
}
