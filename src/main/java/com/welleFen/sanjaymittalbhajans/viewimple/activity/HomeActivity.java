/*
 * Hosts the main screen: a drawer with a NavigationView, a toolbar, a bottom navigation bar, and a
 * frame_layout container whose fragment is swapped as the user moves around. onCreate binds the
 * views, reads the stored username, wires the drawer toggle, narrows and opens the drawer,
 * installs the bottom bar listener and shows HomeFragment first. Bottom bar choices replace the
 * container without a back-stack entry, while the search logo pushes SearchViewFragment onto the
 * back stack, so Back returns from search to the previous fragment. Back closes an open drawer
 * before doing anything else.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.audio.Body;
import com.welleFen.sanjaymittalbhajans.util.SharePrefrancClass;
import com.welleFen.sanjaymittalbhajans.viewimple.fragment.DAudioFragment;
import com.welleFen.sanjaymittalbhajans.viewimple.fragment.DPrtRedLricsFragment;
import com.welleFen.sanjaymittalbhajans.viewimple.fragment.DVideoFragment;
import com.welleFen.sanjaymittalbhajans.viewimple.fragment.HomeFragment;
import com.welleFen.sanjaymittalbhajans.viewimple.fragment.SearchViewFragment;

public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    @BindView(R.id.container)
    RelativeLayout parentLayout;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.toolbarDashboard)
    Toolbar toolbar;
    Intent intent = null;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.serachView)
    ImageView serachView;
    @BindView(R.id.textDownload)
    TextView textDownload;
    private Typeface face;
    private TextView txLogout;
    /**
     * A field rather than a local so the anonymous bottom bar listener can assign it before each
     * replace.
     */
    Fragment selectedFragment = null;

    private TextView txtUsername;
    private String username = "";
    private Body body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        face = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        textDownload.setTypeface(face);
        // Reads the username saved in shared preferences; it is kept in a field only.
        username = SharePrefrancClass.getInstance(this).getPref("username");

        // The toggle links the toolbar's navigation icon to the drawer; syncState below makes the
        // icon match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer = findViewById(R.id.drawer_layout);
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) navigationView.getLayoutParams();
        // The width is in raw pixels, not dp, so 200 px is about 100 dp on a screen with density
        // 2.0.
        params.width = 200;
        navigationView.setLayoutParams(params);
        // The drawer starts open every time onCreate runs.
        drawer.openDrawer(GravityCompat.START);
        drawer.addDrawerListener(toggle);
        // Called after the drawer is opened and the listener added, so the icon reflects the open
        // drawer.
        toggle.syncState();
        // Passing null keeps the menu icons in their own colours instead of the default tint.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);
        setUpHeader();
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {

                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {


                        // An id that matches no case leaves selectedFragment at its previous
                        // value.
                        switch (item.getItemId()) {
                            case R.id.navigation_audio:

                                selectedFragment = DAudioFragment.newInstance();
                                break;
                            case R.id.navigation_files:

                                selectedFragment = DPrtRedLricsFragment.newInstance();
                                break;
                            case R.id.navigation_video:

                                selectedFragment = DVideoFragment.newInstance();
                                break;
                            case R.id.navigation_home:

                                selectedFragment = HomeFragment.newInstance();
                                break;
                        }
                        FragmentManager manager = getSupportFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        // replace removes the current fragment, and with no addToBackStack call,
                        // Back does not step through bottom bar choices.
                        transaction.replace(R.id.frame_layout, selectedFragment);
                        transaction.commit();
                        // Returning true marks the tapped item as selected in the bar.
                        return true;
                    }
                });

        // Shows HomeFragment before the user picks anything from the bottom bar.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.frame_layout, HomeFragment.newInstance());
        transaction.commit();
    }

    @OnClick(R.id.searchLogo)
    void onTextMoreClicked(View view) {
        switch (view.getId()) {
            case R.id.searchLogo:
                showSearchView();
                break;
        }
    }

    private void showSearchView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // addToBackStack(null) below lets Back pop the search view and bring back the fragment it
        // replaced.
        fragmentTransaction.replace(R.id.frame_layout, new SearchViewFragment(), "");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void setUpHeader() {
    }

    @Override
    protected void onResume() {
        // Reads the Body parcelable under the entity extra on each resume; the result is null if
        // the intent has no such extra.
        body = getIntent().getParcelableExtra("entity");
        super.onResume();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every drawer item closes the drawer, and returning true shows the item as selected.
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    @Override
    public void onBackPressed() {
        // Looks up the drawer by id again; this is the same layout view as the bound drawer field.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer takes the Back press; only with the drawer closed does Back pop the
        // search fragment or finish the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
