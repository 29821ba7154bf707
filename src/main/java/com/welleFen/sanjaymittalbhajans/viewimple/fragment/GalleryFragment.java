/*
 * Shows gallery images in a grid. onCreateView binds the views and fires one asynchronous request
 * for the gallery list, and the callback fills the grid. Only returned entries whose directory
 * flag is false are kept, in directoryFalseList, which backs a GalleryImageAdapter on the
 * GridView. A false status or a failed call is reported with a Snackbar on linParent. Both
 * callbacks first check isAdded, so a detached fragment is not touched.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.gallery.Gallery;
import com.welleFen.sanjaymittalbhajans.pojo.gallery.GalleryList;
import com.welleFen.sanjaymittalbhajans.pojo.gallery.GalleryMainEntity;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiClient;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiInterface;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.GalleryImageAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryFragment extends Fragment {
    @BindView(R.id.recyclerImageList)
    GridView recyclerImageList;
    @BindView(R.id.linParent)
    LinearLayout linParent;

    List<Gallery> directoryTrueList = new ArrayList<>();
    /**
     * Holds the non-directory entries from the latest response; it is cleared before each refill
     * so a repeated response does not duplicate items.
     */
    List<Gallery> directoryFalseList = new ArrayList<>();
    private List<Gallery> mGalleryList;

    public static GalleryFragment newInstance() {
        GalleryFragment fragment = new GalleryFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        ButterKnife.bind(this, view);
        getParentGaleryList();
        return view;
    }

    private void getParentGaleryList() {
        Call<GalleryMainEntity> apiCall = ApiClient.getClient(null).create(ApiInterface.class).getGalleryList(1);
        apiCall.enqueue(new Callback<GalleryMainEntity>() {
            @Override
            public void onResponse(Call<GalleryMainEntity> call, Response<GalleryMainEntity> response) {
                // A response can arrive after the fragment is detached, when getActivity() would
                // be null and the bound views stale; returning early avoids touching them.
                if (!isAdded()) {
                    return;
                }
                if (response.body() != null) {
                    GalleryMainEntity mGalleryMainEntity = response.body();
                    Boolean status = mGalleryMainEntity.getStatus();
                    if (status) {
                        GalleryList body = mGalleryMainEntity.getBody();
                        mGalleryList = body.getGalleries();
                        directoryFalseList.clear();
                        // Example: entries [A (directory), B, C] with B and C not directories
                        // leave directoryFalseList as [B, C]. A new adapter is set each time a
                        // non-directory entry is added, so the grid ends with an adapter built
                        // over the full filtered list. If there are no such entries, no adapter is
                        // set.
                        for (int i = 0; i < mGalleryList.size(); i++) {
                            Gallery gallery = mGalleryList.get(i);
                            if (!gallery.getDirectory()) {
                                directoryFalseList.add(gallery);
                                GalleryImageAdapter mGalleryImageAdapter = new GalleryImageAdapter(getActivity(), directoryFalseList);
                                recyclerImageList.setAdapter(mGalleryImageAdapter);
                            }
                        }
                    } else {
                        Snackbar.make(linParent, "No Folder Found !!!", Snackbar.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GalleryMainEntity> call, Throwable t) {
                // A failure that arrives after the user leaves this screen is not shown.
                if (!isAdded()) {
                    return;
                }
                // The message comes from the oops_message string resource, read through the
                // application's resources.
                Snackbar.make(linParent, getActivity().getApplication().getResources().getString(R.string.oops_message), Snackbar.LENGTH_SHORT).show();
            }
        });
    }
}
