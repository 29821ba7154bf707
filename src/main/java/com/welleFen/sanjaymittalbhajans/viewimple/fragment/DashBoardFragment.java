/*
 * Shows the home dashboard: a pager of banner items fetched from the splash endpoint, plus six
 * image buttons that open the audio, video, lyrics-PDF, gallery and feedback screens or a share
 * dialog. onCreateView binds the views, registers the fragment as the connectivity listener on the
 * application object, runs a connection check and starts the banner request. The request's
 * callback fills the pager later, once a response arrives. Connection state is checked again on
 * each resume and whenever the receiver reports a change, and both paths go to showSnack.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.SanjayMittal;
import com.welleFen.sanjaymittalbhajans.pojo.splash.Body;
import com.welleFen.sanjaymittalbhajans.pojo.splash.SplashEntity;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiClient;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiInterface;
import com.welleFen.sanjaymittalbhajans.util.AutoScrollViewPager;
import com.welleFen.sanjaymittalbhajans.util.ConnectivityReceiver;
import com.welleFen.sanjaymittalbhajans.util.SKShareDialog;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.AudioListActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.FeedBackFormActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.GalleryActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.PDFListActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.VideoListActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.CustomListAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the connectivity listener so the application object can call
 * onNetworkConnectionChanged while this fragment is registered.
 */
public class DashBoardFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    @BindView(R.id.naudio)
    ImageView naudio;
    @BindView(R.id.nVideo)
    ImageView nVideo;
    @BindView(R.id.nShare)
    ImageView nshare;
    @BindView(R.id.nFeedback)
    ImageView nFeedback;
    @BindView(R.id.nLyrics)
    ImageView nLyrics;
    @BindView(R.id.nGallery)
    ImageView nGallery;
    /**
     * Bound from R.id.view_pager; it stays without an adapter until callListSplash gets a
     * successful response.
     */
    @BindView(R.id.view_pager)
    AutoScrollViewPager viewPager;
    private Typeface face;

    private CustomListAdapter homeadapter;
    ProgressDialogFragment fragment;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment; newInstance
     * uses it and adds no arguments bundle.
     */
    public DashBoardFragment() {

    }

    public static DashBoardFragment newInstance() {
        DashBoardFragment fragment = new DashBoardFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard, container, false);
        // Fills the @BindView fields and click handlers from the inflated layout; this must run
        // before callListSplash, whose callback writes to viewPager.
        ButterKnife.bind(this, view);
        fragment = new ProgressDialogFragment();
        // Hands this fragment to the application object as its connectivity listener, so network
        // changes reach onNetworkConnectionChanged.
        SanjayMittal.getInstance().setConnectivityListener(this);
        face = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");
        checkConnection();
        callListSplash();
        return view;
    }
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private void callListSplash() {
        Call<SplashEntity> apicall = ApiClient.getClient(null).create(ApiInterface.class).getSplash();
        apicall.enqueue(new Callback<SplashEntity>() {
            @Override
            public void onResponse(Call<SplashEntity> call, Response<SplashEntity> response) {
                // Retrofit leaves body() null for non-success HTTP codes, so a failed HTTP code
                // and a false status flag both leave the pager untouched.
                if (response.body() != null && response.body().getStatus()) {
                    List<Body> data = response.body().getBody();
                    homeadapter = new CustomListAdapter(getActivity(), data).setInfiniteLoop(true);
                    // The adapter is attached before auto-scroll starts, so scrolling begins over
                    // the fetched items.
                    viewPager.setAdapter(homeadapter);
                    viewPager.setInterval(2000);
                    viewPager.startAutoScroll();
                    viewPager.setCycle(true);
                    viewPager.setStopScrollWhenTouch(true);
                }
            }

            // A network or parsing failure is ignored and leaves the pager without an adapter.
            @Override
            public void onFailure(Call<SplashEntity> call, Throwable t) {
            }
        });
    }

    /**
     * One handler serves all six buttons: ButterKnife routes their clicks here and the view id
     * picks the destination. Five ids start an activity with an explicit intent, and nShare opens
     * SKShareDialog's share flow with the host activity instead. An id outside these six falls
     * through the switch and does nothing.
     */
    @OnClick({R.id.naudio, R.id.nVideo, R.id.nLyrics, R.id.nGallery, R.id.nFeedback, R.id.nShare})
    void onTextMoreClicked(View view) {
        switch (view.getId()) {
            case R.id.naudio:
                Intent audioIntent = new Intent(getActivity(), AudioListActivity.class);
                startActivity(audioIntent);
                break;
            case R.id.nVideo:
                Intent videoIntent = new Intent(getActivity(), VideoListActivity.class);
                startActivity(videoIntent);
                break;
            case R.id.nShare:
                SKShareDialog shareDialog=new SKShareDialog();
                shareDialog.showShareIntent(getActivity());
                break;
            case R.id.nFeedback:
                Intent feedbackIntent = new Intent(getActivity(), FeedBackFormActivity.class);
                startActivity(feedbackIntent);
                break;
            case R.id.nLyrics:
                Intent lyricsIntent=new Intent(getActivity(), PDFListActivity.class);
                startActivity(lyricsIntent);
                break;
            case R.id.nGallery:
                Intent galleryIntent=new Intent(getActivity(), GalleryActivity.class);
                startActivity(galleryIntent);
                break;

        }
    }

    /**
     * Called through the listener registered in onCreateView when the receiver reports a network
     * change.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

/**
 * Rechecks the network on every resume, because connectivity can change while another screen is in
 * front.
 */
@Override
public void onResume() {
    super.onResume();
    checkConnection();
}

    /**
     * Reads the current state from ConnectivityReceiver's static check and reports it the same way
     * a live change is reported.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    private void showSnack(boolean isConnected) {

    }
}
