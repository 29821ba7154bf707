/*
 * Shows the About Us screen: it inflates fragment_about_us, binds its four TextViews with
 * ButterKnife and gives each the Roboto-Light font loaded from the app assets.
 */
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

public class AboutUsFragment extends Fragment {

  @BindView(R.id.txtTitle)
  TextView txtTitle;
  @BindView(R.id.textSyamBabaKatha)
  TextView textSyamBabaKatha;
  @BindView(R.id.txtTitle2)
  TextView txtTitle2;
  @BindView(R.id.textAbout)
  TextView textAbout;
  private Typeface face;

  public static AboutUsFragment newInstance() {
    return new AboutUsFragment();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_about_us, container, false);
    // Binding must come before the setTypeface calls, since the fields are null until then.
    ButterKnife.bind(this,view);
    // getActivity() is non-null here because onCreateView runs while the fragment is attached.
    face = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");

    txtTitle.setTypeface(face);
    textSyamBabaKatha.setTypeface(face);
    txtTitle2.setTypeface(face);
    textAbout.setTypeface(face);
    return view;
  }
}
