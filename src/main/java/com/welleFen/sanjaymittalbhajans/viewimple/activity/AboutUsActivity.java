/*
 * Shows AboutUsFragment as the whole screen content, with no layout of its own.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.welleFen.sanjaymittalbhajans.viewimple.fragment.AboutUsFragment;

/**
 * Hosts the about text of AboutUsFragment.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one and a replace would build a second.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, AboutUsFragment.newInstance()).commit();
        }
    }
}
