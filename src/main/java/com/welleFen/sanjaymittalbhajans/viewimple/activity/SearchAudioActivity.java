/*
 * Searches audio items on the server as the user types, and shows the results in a paged list.
 * Each change to the query resets paging and calls loadFirstPage. That call builds a new adapter
 * from page one and records TOTAL_PAGES. Scrolling near the end makes PaginationScrollListener
 * call loadMoreItems, which fetches the next page through loadNextPage. Both response callbacks
 * drop any reply whose query no longer matches the text in the search box. The scroll listener and
 * the callbacks share currentPage, isLoading, isLastPage and TOTAL_PAGES. A tap stores the list
 * and the tapped position in shared preferences, then opens the player screen.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.audio.Audio;
import com.welleFen.sanjaymittalbhajans.pojo.audio.AudioMainEntity;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiClient;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiInterface;
import com.welleFen.sanjaymittalbhajans.util.pagination.PaginationAdapterCallback;
import com.welleFen.sanjaymittalbhajans.util.pagination.PaginationScrollListener;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.FilterSearchAudioAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchAudioActivity extends AppCompatActivity implements FilterSearchAudioAdapter.DAudioInteractionListner, PaginationAdapterCallback {

    /**
     * Page numbers start at 1, not 0.
     */
    private static final int PAGE_START = 1;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.recyclerViewAudio)
    RecyclerView recyclerViewAudio;
    LinearLayoutManager linearLayoutManager;
    private FilterSearchAudioAdapter mAdapter;
    private int mCurrentPage = 1;
    List<Audio> mAduioList = new ArrayList<>();
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Set only by a successful first-page response; it stays 0 until then.
     */
    private int TOTAL_PAGES;
    /**
     * Page number of the latest request; loadMoreItems raises it before the call, and
     * nextPageFailed lowers it again.
     */
    private int currentPage = PAGE_START;
    /**
     * Latest query text; loadMoreItems reads it to ask for further pages of the same search.
     */
    private String character;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_audio);
        ButterKnife.bind(this);
        // The same vertical manager is passed to PaginationScrollListener, which uses it to detect
        // the end of the list.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewAudio.setLayoutManager(linearLayoutManager);
        recyclerViewAudio.setItemAnimator(new DefaultItemAnimator());
        searchView.setIconifiedByDefault(true);
        searchView.setFocusable(true);
        // Opens the search box already expanded, so typing can start at once.
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // Submitting only refreshes the current adapter; returning false leaves the submit
                // to SearchView's own handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Every keystroke, including clearing the box, starts a new request; responses can
                // come back in any order, and one for a query no longer in the box is dropped.
                character = query;
                // Paging is reset before the first-page call, so the request asks for page 1. It
                // also stops a stale isLoading or isLastPage from blocking scrolling for the new
                // query.
                currentPage = PAGE_START;
                isLastPage = false;
                isLoading = false;
                loadFirstPage(character);
                // An empty query still sends a request above; this branch only clears the local
                // list and keeps the list view visible.
                if (character.equalsIgnoreCase("")) {
                    mAduioList.clear();
                    mAduioList = new ArrayList<Audio>(); //assign it to a new list
                    Log.d("HAS QUERY LIST", "STRING EMPTY CHECK");
                    recyclerViewAudio.setVisibility(View.VISIBLE);
                }
                // Returning true marks the text change as handled here.
                return true;
            }
        });
        recyclerViewAudio.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Setting isLoading first stops the scroll listener from asking for the same page
                // again while this request runs.
                isLoading = true;
                // loadNextPage reads currentPage, so it must be raised first; for example, after
                // page 1 of 3 this asks for page 2.
                currentPage += 1;
                loadNextPage(character);
            }

            @Override
            public int getTotalPageCount() {
                Log.d("PAGE", String.valueOf(TOTAL_PAGES));
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }


    private void loadNextPage(String query) {
        ApiInterface apiService = ApiClient.getClient(null).create(ApiInterface.class);
        apiService.getCallAudioSearch(query, currentPage).enqueue(new Callback<AudioMainEntity>() {
            @Override
            public void onResponse(Call<AudioMainEntity> call, Response<AudioMainEntity> response) {
                // A reply for an older query is ignored; the newer query's onQueryTextChange has
                // already reset the paging state.
                if (!query.equals(searchView.getQuery().toString())) {
                    return;
                }
                if (response.body() != null) {
                    AudioMainEntity audioMainEntity = response.body();
                    if (audioMainEntity.getStatus()) {
                        hideErrorView();
                        // The blank footer row is removed before the new results are appended, so
                        // that the footer stays the last row.
                        mAdapter.removeLoadingFooter();
                        isLoading = false;
                        List<Audio> results = audioMainEntity.getBody().getBody();
                        mAdapter.addAll(results);
                        // With TOTAL_PAGES 3, page 2 adds a new footer, and page 3 sets isLastPage
                        // so no further scrolling loads run.
                        if (currentPage != TOTAL_PAGES) {
                            mAdapter.addLoadingFooter();
                        } else {
                            isLastPage = true;
                        }
                        return;
                    }
                }
                // A null body or a false status is handled the same way as a network failure.
                nextPageFailed();
            }

            @Override
            public void onFailure(Call<AudioMainEntity> call, Throwable t) {
                if (!query.equals(searchView.getQuery().toString())) {
                    return;
                }
                nextPageFailed();
                showErrorView(t);
            }

        });
    }
    private void loadFirstPage(String query) {
        hideErrorView();
        ApiInterface apiService = ApiClient.getClient(null).create(ApiInterface.class);
        apiService.getCallAudioSearch(query, currentPage).enqueue(new Callback<AudioMainEntity>() {
            @Override
            public void onResponse(Call<AudioMainEntity> call, Response<AudioMainEntity> response) {
                if (!query.equals(searchView.getQuery().toString())) {
                    return;
                }
                if (response.body() != null) {
                    AudioMainEntity audioMainEntity = response.body();
                    if (audioMainEntity.getStatus()) {
                        hideErrorView();
                        List<Audio> results = audioMainEntity.getBody().getBody();
                        // Each first page gets a fresh adapter, which replaces the results of any
                        // earlier query.
                        mAdapter = new FilterSearchAudioAdapter(SearchAudioActivity.this);
                        mAdapter.setDAudioInteractionListner(SearchAudioActivity.this);
                        recyclerViewAudio.setAdapter(mAdapter);
                        mAdapter.addAll(results);
                        // The total page count is taken only from the first page's response.
                        TOTAL_PAGES = audioMainEntity.getBody().getTotalPageSize();
                        // With currentPage 1 and TOTAL_PAGES 1, no footer is added and isLastPage
                        // becomes true.
                        if (currentPage < TOTAL_PAGES) {
                            mAdapter.addLoadingFooter();
                        } else isLastPage = true;
                    }
                }
            }

            @Override
            public void onFailure(Call<AudioMainEntity> call, Throwable t) {
                // There is no check for a stale query here; a failed first page reaches
                // showErrorView whatever is in the box.
                showErrorView(t);
            }

        });

    }
    /**
     * A next page that failed or was refused is asked for again on the next scroll to the end.
     */
    private void nextPageFailed() {
        // Undoing the increment from loadMoreItems makes the retry ask for the same number; for
        // example, a failed page 3 puts currentPage back to 2.
        isLoading = false;
        currentPage -= 1;
    }

    private void hideErrorView() {
    }
    private void showErrorView(Throwable t) {
    }

    @Override
    public void onItemClick(int position, List<Audio> listContent, ImageView staticImageFromList, Audio audio) {
        // The loading footer (a blank Audio) is left out of the queue.
        List<Audio> queue = isLastPage ? listContent : listContent.subList(0, listContent.size() - 1);
        // The queue is saved as JSON under "key", and the tapped position under "POS", in the
        // private "STR" preferences; the intent itself carries no extras.
        getSharedPreferences("STR", MODE_PRIVATE).edit().putString("key", new Gson().toJson(queue)).putInt("POS", position).apply();
        startActivity(new Intent(this, NewAudioPlayerActivity.class));
    }

    @Override
    public void retryPageLoad() {

    }
}
