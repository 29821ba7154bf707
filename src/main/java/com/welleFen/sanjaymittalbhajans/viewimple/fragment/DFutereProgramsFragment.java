/*
 * Shows a static screen: onCreateView inflates the fragment_daudio layout with no view binding,
 * data loading or listeners.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welleFen.sanjaymittalbhajans.R;

public class DFutereProgramsFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_daudio, container, false);
    }
}
