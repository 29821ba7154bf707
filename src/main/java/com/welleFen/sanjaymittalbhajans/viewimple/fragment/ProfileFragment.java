package com.welleFen.sanjaymittalbhajans.viewimple.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.util.SharePrefrancClass;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ProfileFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ProfileFragment extends Fragment {
    /**
     * Shows the signed-in user's details as stored in shared preferences.
     */
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.address)
    TextView address;

    private Typeface face;
    public ProfileFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment ProfileFragment.
     */
    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, rootView);

        // The font file is read from assets every time the view is created.
        face = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");
        username.setTypeface(face);
        email.setTypeface(face);
        address.setTypeface(face);
        contact.setTypeface(face);

        // The keys are case-sensitive: "CONTACT" is upper case, while the others are lower case.
        username.setText(SharePrefrancClass.getInstance(getActivity()).getPref("username"));
        contact.setText(SharePrefrancClass.getInstance(getActivity()).getPref("CONTACT"));
        email.setText(SharePrefrancClass.getInstance(getActivity()).getPref("email"));
        address.setText(SharePrefrancClass.getInstance(getActivity()).getPref("address"));

        return rootView;
    }

}
