/*
 * Runs a live search of audio and video items as the user types, showing each kind in its own
 * horizontal list. Each non-empty query goes to ApiInterface.getCallSearch through Retrofit. A
 * response whose status is true replaces both lists and installs new SearchAudioAdapter and
 * SearchVideoAdapter instances, with this fragment as their click listener. Tapping an audio item
 * saves the queue to shared preferences, marks the item selected, opens the audio player with a
 * shared-element transition and finishes the host activity. Tapping a video opens the video player
 * with the item's key.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.audio.Audio;
import com.welleFen.sanjaymittalbhajans.pojo.search.SearchMainEntity;
import com.welleFen.sanjaymittalbhajans.pojo.search.VideoResponse;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiClient;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiInterface;
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.util.SKAlertDialog;
import com.welleFen.sanjaymittalbhajans.util.SharePrefrancClass;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.NewAudioPlayerActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.NewVideoPlayerActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.SearchAudioAdapter;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.SearchVideoAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class SearchViewFragment extends Fragment implements SearchAudioAdapter.DAudioInteractionListner, SearchVideoAdapter.VideoAdapterListInteractionListner {

    /**
     * Both adapters stay null until the first successful search response, which creates them
     * together; each later response builds new ones instead of updating these.
     */
    private SearchAudioAdapter mAdapter;
    private SearchVideoAdapter mVideoAdapter;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.recyclerViewAudio)
    RecyclerView recyclerViewAudio;
    @BindView(R.id.recyclerViewVideo)
    RecyclerView recyclerViewVideo;
    @BindView(R.id.linParent)
    RelativeLayout linearLayout;
    /**
     * Page number sent with every search request; nothing shown here changes it from 1.
     */
    private int mCurrentPage = 1;
    SearchMainEntity entity;
    /**
     * Index of the audio row last marked selected by changeSelected.
     */
    private int position;
    /**
     * Passed to both adapter constructors and never reassigned here, so it is always 0.
     */
    private int positionn = 0;
    List<Audio> mAduioList = new ArrayList<>();
    /**
     * Latest query text; the focus listener reads it to choose between redrawing the lists and
     * resetting them.
     */
    private String character = "";
    private List<VideoResponse> mVideoList = new ArrayList<>();


    public SearchViewFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // Fills the @BindView fields from the inflated view, so it must run before any of them is
        // touched below.
        ButterKnife.bind(this, view);

        entity = new SearchMainEntity();

        // Each RecyclerView gets its own LayoutManager, because one manager instance cannot be
        // attached to two RecyclerViews.
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewAudio.setLayoutManager(horizontalLayoutManagaer);

        LinearLayoutManager horizontalLayoutManagaer2
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewVideo.setLayoutManager(horizontalLayoutManagaer2);

        // Iconified by default, but setIconified(false) expands the field at once and
        // requestFocusFromTouch gives it focus, so the user can type immediately.
        searchView.setIconifiedByDefault(true);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();

        // Every keystroke starts a new search request, and nothing cancels the earlier ones, so
        // responses may arrive out of order; one for a query no longer in the search box is
        // dropped.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting does no new search and only redraws existing adapters; returning
                // false lets SearchView run its default submit action.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                    mVideoAdapter.notifyDataSetChanged();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                character = newText;

                // The request call comes before the empty check; getSearchCall makes no network
                // call for an empty string.
                getSearchCall(character, mCurrentPage);

                // On empty text both lists are reset and both RecyclerViews hidden; INVISIBLE
                // keeps their space in the layout.
                if (character.equalsIgnoreCase("")) {
                    mAduioList.clear();
                    mAduioList = new ArrayList<>();
                    Log.d("HAS QUERY LIST", "STRING EMPTY CHECK");
                    recyclerViewAudio.setVisibility(View.INVISIBLE);
                    mVideoList.clear();
                    mVideoList = new ArrayList<>();
                    recyclerViewVideo.setVisibility(View.INVISIBLE);
                }

                // Returning true marks the text change as handled by this listener.
                return true;
            }
        });

        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                // On gaining focus with text present, existing adapters are redrawn; with empty
                // text, both list fields are reset. Losing focus always resets both list fields.
                if (hasFocus) {
                    if (!character.equalsIgnoreCase("")) {

                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                            mVideoAdapter.notifyDataSetChanged();
                        }

                    } else {
                        mAduioList.clear();
                        mAduioList = new ArrayList<>();

                        mVideoList.clear();
                        mVideoList = new ArrayList<>();
                    }
                } else {
                    mAduioList = new ArrayList<>();
                    mAduioList.clear();
                    mVideoList = new ArrayList<>();
                    mVideoList.clear();
                }

            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Only the audio list field is reset; returning false lets SearchView clear and
                // collapse itself as usual.
                mAduioList = new ArrayList<>();
                return false;
            }
        });

        return view;
    }

    /**
     * For an empty query, only resets both list fields. Otherwise it shows both lists and sends an
     * asynchronous request. The callback compares the captured query with the current box text.
     */
    private void getSearchCall(final String character, int mCurrentPage) {

        if (character.equalsIgnoreCase("")) {

            mAduioList = new ArrayList<>();
            mVideoList = new ArrayList<>();

        } else {

            recyclerViewAudio.setVisibility(View.VISIBLE);
            recyclerViewVideo.setVisibility(View.VISIBLE);
            ApiInterface apiInterface =
                    ApiClient.getClient(null).create(ApiInterface.class);
            Call<SearchMainEntity> call = apiInterface.getCallSearch(character, mCurrentPage);

            // enqueue returns at once; Retrofit on Android delivers onResponse and onFailure on
            // the main thread, so views can be updated there.
            call.enqueue(new Callback<SearchMainEntity>() {
                @Override
                public void onResponse(Call<SearchMainEntity> call, Response<SearchMainEntity> response) {
                    // Example: typing "a" then "ab" sends two requests; if the "a" response
                    // arrives last, the box holds "ab", the strings differ, and it is ignored. The
                    // isAdded check keeps getActivity from being used after detachment.
                    if (!isAdded() || !character.equals(searchView.getQuery().toString())) {
                        return;
                    }
                    // Retrofit gives a null body for a non-2xx response, so such a response
                    // changes nothing and shows nothing.
                    if (response.body() != null) {

                        entity = response.body();

                        // A false status shows the server's message in an alert with an "OK"
                        // button and leaves the current lists in place.
                        if (entity.getStatus()) {
                            entity = response.body();

                            // Audio results come from the nested body's getBody, video results
                            // from getVideoListResponse.
                            mAduioList = entity.getBody().getBody();

                            mVideoList = entity.getBody().getVideoListResponse();

                            // The fragment registers itself on each new adapter so taps reach
                            // didSelectItem and onItemClick.
                            mVideoAdapter = new SearchVideoAdapter(getActivity(), mVideoList, positionn);
                            mVideoAdapter.setVideoAdapterListInteractionListner(SearchViewFragment.this);
                            recyclerViewVideo.setAdapter(mVideoAdapter);


                            mAdapter = new SearchAudioAdapter(getActivity(), mAduioList, positionn);
                            mAdapter.setDAudioInteractionListner(SearchViewFragment.this);
                            recyclerViewAudio.setAdapter(mAdapter);


                        } else {
                            SKAlertDialog.showAlert(getActivity(), entity.getMessage(), "OK");
                        }


                    }

                }

                @Override
                public void onFailure(Call<SearchMainEntity> call, Throwable t) {
                    // A failure that lands after the fragment is gone is not shown.
                    if (!isAdded()) {
                        return;
                    }
                    // The error snackbar is anchored on the linParent layout and shows the
                    // oops_message string.
                    Snackbar snackbar = Snackbar.make(linearLayout, getActivity().getApplication().getResources().getString(R.string.oops_message), Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            });
        }
    }

    /**
     * Order matters: the queue is saved first, the row marked selected, then the player starts and
     * the host activity finishes, so nothing here runs after the screen closes.
     */
    @Override
    public void onItemClick(int position, List<Audio> homeAduioRes, ImageView rImageView, Audio audio) {

        // The player reads its queue only from "STR" ("key" and "POS"), so it is saved there as
        // SearchViewActivity does; the intent extras below are not read by the player.
        SharePrefrancClass.getInstance(getActivity()).savePref("position", String.valueOf(position));
        getActivity().getSharedPreferences("STR", Context.MODE_PRIVATE).edit().putString("key", new Gson().toJson(homeAduioRes)).putInt("POS", position).apply();
        changeSelected(position);

        Intent intentPlayer = new Intent(getActivity(), NewAudioPlayerActivity.class);
        // The cast needs homeAduioRes to be an ArrayList at runtime.
        intentPlayer.putParcelableArrayListExtra("audiolist", (ArrayList<? extends Parcelable>) homeAduioRes);
        intentPlayer.putExtra(Constant.AUDIOENTITY, audio);

        // The tapped image's transition name links it to the matching view in the player for the
        // shared-element animation.
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation(getActivity(), rImageView, ViewCompat.getTransitionName(rImageView));
        // Result code 100 with the player intent is set on the host activity before it finishes,
        // for whichever activity started it.
        getActivity().setResult(100, intentPlayer);
        startActivity(intentPlayer, options.toBundle());


        getActivity().finish();

    }

    /**
     * Redraws the old selected row, stores the new index, then redraws the new row. Example:
     * selected 2, tap 5, so rows 2 and 5 are rebound. It needs mAdapter set, which holds because
     * clicks come from that adapter.
     */
    private void changeSelected(int pos) {
        mAdapter.notifyItemChanged(mAdapter.getSelectedPosition());
        position = pos;
        mAdapter.setSelectedPosition(position);
        mAdapter.notifyItemChanged(position);

    }

    /**
     * Only videoKey is forwarded, as "VIDEO_URL"; the position and list arguments are not used.
     */
    @Override
    public void didSelectItem(int position, List<VideoResponse> mVideoList, String videoKey) {


        Intent intent = new Intent(getActivity(), NewVideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("VIDEO_URL", videoKey);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);


    }

    /**
     * The end-of-list and show-more callbacks do nothing here, so only the first page of results
     * is ever shown.
     */
    @Override
    public void listReachedEnd(int adapterPosition) {

    }

    @Override
    public void videolistReachedEnd(int adapterPosition) {

    }

    @Override
    public void showMore() {

    }

    @Override
    public void showMoreVideos() {

    }
}
