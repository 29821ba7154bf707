/*
 * Shows a modal progress dialog without a title, using the dialog_progress layout. show and
 * dismiss catch their exceptions and print the stack trace, so callers such as the retry path in
 * NewDemoFragment can call them without first checking the fragment or activity state.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.fragment;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.welleFen.sanjaymittalbhajans.R;

/**
 * Fragment implementation for displaying the progress dialog screen
 *
 */
public class ProgressDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Called before the layout is inflated, because a window feature must be requested before
        // content is added to the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cannot be cancelled by back press or an outside touch, so only dismiss closes it.
        setCancelable(false);
        View rootView = inflater.inflate(R.layout.dialog_progress, container,
                false);
        return rootView;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {

        try {
            super.dismiss();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }
}
