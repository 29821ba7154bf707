/*
 * Home screen with a grid of cards, a banner pager filled from the network, and a retry bar shown
 * when there is no connection. onCreateView binds the views and registers for connectivity
 * changes. It then sets the content-or-retry layout and starts the banner request. Clicks on the
 * cards, the retry label and the download button all go to cardClicked, which opens another
 * activity or a share dialog. Connectivity is checked again in onResume, on each receiver callback
 * and after a retry, and every check goes through showSnack. The progress dialog field is shared
 * by the retry path.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.welleFen.sanjaymittalbhajans.viewimple.activity.OfflineTabMainActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.PDFListActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.VideoListActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.CustomListAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link NewDemoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NewDemoFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    @BindView(R.id.cardAudio)
    CardView cardAudio;
    @BindView(R.id.cardVideo)
    CardView cardVideo;
    @BindView(R.id.cardGallery)
    CardView cardGallery;
    @BindView(R.id.cardText)
    CardView cardText;
    @BindView(R.id.cardFeedback)
    CardView cardFeedback;
    @BindView(R.id.cardEvents)
    CardView cardEvents;
    @BindView(R.id.txtAudio)
    TextView txtAudio;
    @BindView(R.id.txtVideo)
    TextView txtVideo;
    @BindView(R.id.txtText)
    TextView txtText;
    @BindView(R.id.txtGallery)
    TextView txtGallery;
    @BindView(R.id.txtFeedback)
    TextView txtFeedback;
    @BindView(R.id.txtEvent)
    TextView txtEvent;
    @BindView(R.id.txtRetry)
    TextView txtRetry;
    @BindView(R.id.linBottom)
    RelativeLayout linBottom;
    @BindView(R.id.view_pager)
    AutoScrollViewPager viewPager;
    @BindView(R.id.parentLayout)
    ConstraintLayout parentLayout;
    @BindView(R.id.linParent)
    RelativeLayout linParent;
    /**
     * Shared by the navigation cases of cardClicked and overwritten on each click, so it only ever
     * holds the most recently launched intent.
     */
    Intent intent = null;
    private boolean isOnline;
    private Typeface face;
    private CustomListAdapter homeadapter;
    private List<Integer> imageIdList;
    /**
     * Created anew in each onCreateView and reused by the retry click for both show and dismiss,
     * so the dismiss call always targets the dialog that was shown.
     */
    ProgressDialogFragment fragment;
    int toastDurationInMilliSeconds = 1000 * 60;
    /**
     * Multiplied by 3000 to give the retry wait, so 1 * 3000 = 3000 ms.
     */
    int secondsDelayed = 1;

    public NewDemoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment NewDemoFragment.
     */
    public static NewDemoFragment newInstance() {
        NewDemoFragment fragment = new NewDemoFragment();
        return fragment;
    }

    /**
     * Reads the current state through the static ConnectivityReceiver.isConnected and applies it
     * at once; callers include onCreateView, onResume and the delayed retry runnable.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    /**
     * Keeps exactly one area visible: when connected, the content parentLayout is shown and the
     * retry bar linBottom is gone; when offline, it is the other way round. No Snackbar is
     * involved.
     */
    private void showSnack(boolean isConnected) {

        if (isConnected) {
            linBottom.setVisibility(View.GONE);
            parentLayout.setVisibility(View.VISIBLE);
        } else {
            linBottom.setVisibility(View.VISIBLE);
            parentLayout.setVisibility(View.GONE);
        }
    }

    private void netConnection() {
        fragment.show(getActivity().getFragmentManager(), "Checking Connection");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.dismiss();
                checkConnection();
            }
        }, secondsDelayed * 3000);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_demo, container, false);
        // Must come before any use of a bound field, because the typeface calls and
        // checkConnection below dereference them.
        ButterKnife.bind(this, view);

        fragment = new ProgressDialogFragment();
        // Registers this fragment with the app-wide connectivity listener, so network changes
        // arrive in onNetworkConnectionChanged.
        SanjayMittal.getInstance().setConnectivityListener(this);
        // The font is loaded from assets each time the view is created and applied to all six card
        // labels.
        face = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");
        // Sets the initial visibility before the banner request, so an offline start shows the
        // retry bar straight away.
        checkConnection();
        txtAudio.setTypeface(face);
        txtVideo.setTypeface(face);
        txtEvent.setTypeface(face);
        txtGallery.setTypeface(face);
        txtFeedback.setTypeface(face);
        txtText.setTypeface(face);
        // The banner request is sent whatever the connection state; if it fails, the pager simply
        // stays without an adapter.
        callListSplash();
        return view;
    }

    /**
     * Fetches the banner list and sets up the auto-scrolling pager; on failure, a false status or
     * an empty list the pager is left without an adapter.
     */
    private void callListSplash() {

        ApiInterface apiService =
                ApiClient.getClient(null).create(ApiInterface.class);
        Call<SplashEntity> call = apiService.getSplash();

        call.enqueue(new Callback<SplashEntity>() {
            @Override
            public void onResponse(Call<SplashEntity> call, Response<SplashEntity> response) {

                // The three checks skip a null body, a false status and an empty list. The empty
                // check also keeps the modulo below from dividing by zero.
                if (response.body() != null && response.body().getStatus() && !response.body().getBody().isEmpty()) {
                    List<Body> body = response.body().getBody();
                    // setInfiniteLoop returns the adapter itself, so the chained result can be
                    // kept and set on the pager.
                    homeadapter = new CustomListAdapter(getActivity(), body).setInfiniteLoop(true);
                    viewPager.setAdapter(homeadapter);
                    viewPager.setInterval(2000);
                    viewPager.startAutoScroll();
                    viewPager.setCycle(true);
                    // The start item set next is Integer.MAX_VALUE / 3 rounded down to a multiple
                    // of the list size (% binds before -). For 4 banners that is 715827882 - 2 =
                    // 715827880, which maps to page 0 and leaves room to scroll both ways.
                    viewPager.setStopScrollWhenTouch(true);
                    // Start far into the infinite loop, aligned to the first page
                    viewPager.setCurrentItem(Integer.MAX_VALUE / 3 - Integer.MAX_VALUE / 3 % body.size());

                }
            }

            @Override
            public void onFailure(Call<SplashEntity> call, Throwable t) {

            }
        });
    }


    /**
     * One handler serves every clickable view. btnSeeDownload has no bound field and is reached
     * only through its id.
     */
    @OnClick({R.id.cardAudio, R.id.cardEvents, R.id.cardVideo, R.id.cardText, R.id.cardFeedback, R.id.cardGallery, R.id.txtRetry, R.id.btnSeeDownload})
    void cardClicked(View view) {
        // Each card case plays anim_item on the card and then starts its activity at once. Ids not
        // listed here do nothing.
        switch (view.getId()) {
            case R.id.cardAudio:
                cardAudio.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_item));
                intent = new Intent(getActivity(), AudioListActivity.class);
                startActivity(intent);
                break;
            case R.id.cardVideo:
                cardVideo.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_item));
                intent = new Intent(getActivity(), VideoListActivity.class);
                startActivity(intent);
                break;
            case R.id.cardGallery:
                cardGallery.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_item));
                intent = new Intent(getActivity(), GalleryActivity.class);
                startActivity(intent);
                break;
            case R.id.cardText:
                cardText.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_item));
                intent = new Intent(getActivity(), PDFListActivity.class);
                startActivity(intent);
                break;
            case R.id.cardFeedback:
                cardFeedback.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_item));
                intent = new Intent(getActivity(), FeedBackFormActivity.class);
                startActivity(intent);
                break;
            case R.id.cardEvents:
                // The events card opens the share dialog and starts no activity.
                new SKShareDialog().showShareIntent(getActivity());
                break;
            // Retry shows the progress dialog through the framework FragmentManager, because
            // ProgressDialogFragment is an android.app.DialogFragment. After 3000 ms it dismisses
            // the dialog and checks the connection again.
            case R.id.txtRetry:
                fragment.show(getActivity().getFragmentManager(), "Fetching...");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragment.dismiss();
                        checkConnection();
                    }
                }, secondsDelayed * 3000);
                break;
            // Unlike the cards, this button plays no animation before it navigates.
            case R.id.btnSeeDownload:
                intent = new Intent(getActivity(), OfflineTabMainActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Checks again on resume, so the layout matches the connection state whenever the fragment
     * returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkConnection();
    }

    /**
     * Called through the listener registered in onCreateView, and applies the same visibility
     * toggle as checkConnection.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }
}
