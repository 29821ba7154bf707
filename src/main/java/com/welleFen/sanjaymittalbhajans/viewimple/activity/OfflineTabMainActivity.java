/*
 * Shows the downloaded audio, video and file lists as three swipeable tabs. The three fragments
 * and their title resources are built once in onCreate into index-aligned arrays. An inline
 * FragmentPagerAdapter serves the fragments to the ViewPager, and TabLayout builds its tabs from
 * the adapter's page titles.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.viewimple.fragment.AudioOfflineFragment;
import com.welleFen.sanjaymittalbhajans.viewimple.fragment.PDFOfflineFragment;
import com.welleFen.sanjaymittalbhajans.viewimple.fragment.VideoOfflineFragment;

/** Downloads screen: the offline audio, video and file lists in three tabs. */
public class OfflineTabMainActivity extends AppCompatActivity {
    @BindView(R.id.imgBack)
    ImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_tab_main);
        ButterKnife.bind(this);
        // Index 0 is audio, 1 video, 2 files; adding a tab means extending both arrays in the same
        // order.
        final Fragment[] pages = {new AudioOfflineFragment(), new VideoOfflineFragment(), new PDFOfflineFragment()};
        final int[] titles = {R.string.offline_tab_audio, R.string.offline_tab_video, R.string.offline_tab_files};
        ViewPager pager = findViewById(R.id.offlinePager);
        // FragmentPagerAdapter calls getItem only when the fragment manager has no fragment for
        // that position, so after recreation the restored fragments are shown instead of these new
        // instances.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override public Fragment getItem(int i) { return pages[i]; }
            @Override public int getCount() { return pages.length; }
            @Override public CharSequence getPageTitle(int i) { return getString(titles[i]); }
        });
        ((TabLayout) findViewById(R.id.offlineTabs)).setupWithViewPager(pager);
    }

    @OnClick(R.id.imgBack)
    void onClickedBack(View v) {
        onBackPressed();
    }
}
