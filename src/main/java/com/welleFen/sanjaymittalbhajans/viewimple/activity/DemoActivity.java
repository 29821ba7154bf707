/*
 * Hosts the app's main screen: a navigation drawer around a fragment frame that starts on the
 * dashboard, plus a search icon. onCreate binds views, creates the app's external files folder,
 * asks for storage-read permission, loads the dashboard and shows an offline dialog when neither
 * mobile nor Wi-Fi is up. Every onStart rebuilds the drawer header to match current connectivity
 * and the stored username. Every onResume compares the installed version name with the one saved
 * in default shared preferences and may ask the server whether an update is needed.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.appversion.AppVersionEntity;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiClient;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiInterface;
import com.welleFen.sanjaymittalbhajans.util.ConnectivityReceiver;
import com.welleFen.sanjaymittalbhajans.util.SKAlertDialog;
import com.welleFen.sanjaymittalbhajans.util.SKShareDialog;
import com.welleFen.sanjaymittalbhajans.util.SharePrefrancClass;
import com.welleFen.sanjaymittalbhajans.viewimple.fragment.DashBoardFragment;

import java.io.File;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DemoActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Offline dialog, kept in a field so its button listeners can dismiss it; the update dialog in
     * setDialog uses its own local instead.
     */
    Dialog dialog;
    Intent intent = null;
    private Button mButtonReadmore;
    /**
     * Stored login name, read in onCreate; the header label and the logout row branch on whether
     * it is null.
     */
    private String username = "";
    @BindView(R.id.textDownload)
    TextView textDownload;
    /**
     * Light Roboto font from assets, applied to the download label; setUpHeader loads its own copy
     * for the header rows.
     */
    private Typeface face;
    private Fragment selectedFragment;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.toolbarDemo)
    Toolbar toolbarDemo;
    @BindView(R.id.serachView)
    ImageView serachView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    /**
     * Latest connectivity result from checkNetworkConnection or setUpHeader: true when mobile or
     * Wi-Fi is connected or connecting.
     */
    private boolean isOnline = false;
    @BindView(R.id.linParent)
    CoordinatorLayout linParent;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult to
     * recognise the storage answer.
     */
    private static final int PERMISSION_REQUEST_CODE = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_demo_layout);
        // Binding must come before any use of the annotated fields, such as textDownload just
        // below.
        ButterKnife.bind(this);

        createAppFolder();

        face = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        textDownload.setTypeface(face);
        // Read here in onCreate, which runs before onStart calls setUpHeader, so the header sees
        // the stored name.
        username = SharePrefrancClass.getInstance(this).getPref("username");

        /**user permission for read files access**/
        if (checkPermission()) {
            Log.d("dn", "jsfk");
        } else {
            // The request is asynchronous: onCreate carries on, and the user's answer arrives
            // later in onRequestPermissionsResult.
            requestPermission();
        }

        // The toggle ties the toolbar's drawer icon to the drawer; syncState sets the icon to
        // match whether the drawer is open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbarDemo, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer = findViewById(R.id.drawer_layout);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // A null tint keeps the menu icons' own colours instead of the default tint.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);
        // With no selected fragment the dashboard replaces the frame without a back-stack entry,
        // so Back leaves the activity; otherwise the selected fragment is added to the back stack
        // so Back restores the previous frame content.
        if (selectedFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_layout, DashBoardFragment.newInstance());
            transaction.commit();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_layout, selectedFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
        // Checks connectivity once at start-up; later changes are not acted on here because
        // onNetworkConnectionChanged is empty.
        checkNetworkConnection();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // Runs on every start, so the header's rows follow connectivity and login state each time
        // the activity comes back into view; the click listeners are set again each time,
        // replacing the previous ones.
        setUpHeader();
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen can start a server version request.
        checkAppVersion();


    }

    /**
     * Compares the installed version name with the one saved under "app_version" (default "0"),
     * both parsed as floats. Example: first run with "1.5": 0 < 1.5 and saved is not above 0, so a
     * first-start toast shows and "1.5" is saved. Next launch: 1.5 equals 1.5, so the else branch
     * asks the server. After an upgrade to "1.6": saved 1.5 is above 0, so the server is asked and
     * "1.6" is saved.
     */
    private void checkAppVersion() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        String currentVersionCode = getCurrentAppVersionCode();
        String savedVersionCode = sp.getString("app_version", "0");
        float currentVersionCodeNum = Float.valueOf(currentVersionCode);
        float savednumVersionCode = Float.valueOf(savedVersionCode);
        if (savednumVersionCode < currentVersionCodeNum) { //Check if saved app with current app version is not same
            // The finally block saves the installed version even if starting the server request
            // throws, so the next launch compares against this version.
            try {
                if(savednumVersionCode > 0) { //Check if the app is not being used fresh
                    customeDialogUpdateVersion(currentVersionCode);
                } else {
                    Toast.makeText(this, String.format("App started for the first time", savedVersionCode), Toast.LENGTH_SHORT).show();
                }
            } finally {
                //Put the currentVersionCode to shared preference
                SharedPreferences.Editor spEditor = sp.edit();
                spEditor.putString("app_version", currentVersionCode); //Save the current app version to shared preference
                spEditor.commit();
            }
        } else {
            // Reached when the saved version equals or exceeds the installed one; the server
            // response still decides whether the update dialog appears.
            customeDialogUpdateVersion(currentVersionCode);
        }
    }


    /**
     * Asks the server whether the given installed version is current. A true status with message
     * "SUCCESS", in any letter case, means nothing to do. Any other body shows the update dialog, a
     * missing body shows a generic alert, and a transport failure is only logged.
     */
    private void customeDialogUpdateVersion(String installedVersionCode) {
        // The installed version name goes in the appVersion field of the request map; the call is
        // enqueued, so this method returns before any dialog or alert can appear.
        ApiInterface apiService = ApiClient.getClient(null).create(ApiInterface.class);
        HashMap<String, Object> paramsVersion = new HashMap<>();
        paramsVersion.put("appVersion",installedVersionCode);
        Call<AppVersionEntity> resCallVersionCode = apiService.callApiVersionCode(paramsVersion);
        resCallVersionCode.enqueue(new Callback<AppVersionEntity>() {
            @Override
            public void onResponse(Call<AppVersionEntity> call, Response<AppVersionEntity> response) {
                if (response.body() != null) {
                    AppVersionEntity appVersionEntity = response.body();
                    if (appVersionEntity.getStatus() && appVersionEntity.getMessage().equalsIgnoreCase("SUCCESS")) {
                        // the installed version is current
                    } else {
                        setDialog();
                    }

                } else {
                    SKAlertDialog.showAlert(DemoActivity.this, getApplication().getResources().getString(R.string.oops_message), "Ok");
                }
            }

            @Override
            public void onFailure(Call<AppVersionEntity> call, Throwable t) {
                t.printStackTrace();
            }
        });

    }

    /**
     * Shows a non-cancellable update prompt: Back and outside taps do nothing, so the only way out
     * is the update button, which opens this package's store page and then dismisses the dialog.
     */
    private void setDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_version_code);
        dialog.show();
        dialog.setCancelable(false);
        Button btnUpdate = dialog.findViewById(R.id.btn_update_version);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * Returns the installed versionName, not the integer version code, or "-1" if the package
     * lookup fails; -1 is below the saved default 0, so that case goes straight to the server
     * request with "-1".
     */
    private String getCurrentAppVersionCode() {
        String versionName = "-1";
        PackageManager pm = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Create app folder to save files
     */
    private void createAppFolder() {
        // Asks for the app-specific external directory, using the package name as the subfolder
        // name, and creates it with any missing parents when it is absent.
        File folder = getExternalFilesDir(getPackageName());
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    /**
     * Requests only read access to external storage; the answer is delivered to
     * onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
     */
    private void requestPermission() {

        ActivityCompat.requestPermissions(this, new String[] {android.Manifest.permission.READ_EXTERNAL_STORAGE},PERMISSION_REQUEST_CODE);
    }

    /**
     * True only when read access to external storage has already been granted.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(DemoActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty result array, which the platform returns when the request is
                // interrupted, counts as a denial and shows the snackbar.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission granted, nothing more to do
                } else {
                    Snackbar.make(linParent, "Permission Denied, Please allow to proceed !", Snackbar.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Left empty, so connectivity changes after start-up update neither isOnline nor the drawer
     * header until the next onStart.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

    }

    /**
     * Online means the mobile network exists and is connected or connecting, or Wi-Fi is connected
     * or connecting; in any other case the offline dialog is shown.
     */
    private void checkNetworkConnection() {
        ConnectivityManager connectionManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if ((connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting()) || connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting()) {
            isOnline = true;

        } else {
            isOnline = false;
            showOfflineDialog();
        }
    }

    /**
     * The transparent window background lets the layout's own shape show. The dialog cannot be
     * cancelled, so it closes only through the cancel icon or the details button, which first
     * opens the offline activity.
     */
    private void showOfflineDialog() {
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.offline_alert_dialog_box);
        dialog.setCancelable(false);
        dialog.show();
        ImageView cancel = dialog.findViewById(R.id.cancel);
        final Button mButton = dialog.findViewById(R.id.btn_details);
        mButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent offlineIntent = new Intent(getApplicationContext(), OfflineTabMainActivity.class);
                        startActivity(offlineIntent);
                        dialog.dismiss();
                    }
                });
        cancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }
        );
    }

    /**
     * The binding class routes the search icon's clicks here; only that id reaches this method, so
     * the switch has one case.
     */
    @OnClick(R.id.serachView)
    void onClickedView(View v) {
        switch (v.getId()) {
            case R.id.serachView:
                showSearchView();
                break;
        }
    }

    private void showSearchView() {
        startActivity(new Intent(DemoActivity.this, SearchViewActivity.class));
    }

    /**
     * Finds the drawer header's rows by id and sets their visibility, labels, font and click
     * targets. The audio, video, files, gallery, feedback and upcoming-events rows are hidden when
     * offline. About-us and share keep their layout visibility, and the offline row is made
     * visible in both cases. Each navigation row opens its activity and closes the drawer, but the
     * share row leaves the drawer open.
     */
    private void setUpHeader() {
        View headerView = navigationView.getHeaderView(0);
        TextView txtUsername = headerView.findViewById(R.id.txtUsername);
        TextView txFiles = headerView.findViewById(R.id.txFiles);
        TextView txAudio = headerView.findViewById(R.id.txAudio);
        TextView txVideo = headerView.findViewById(R.id.txVideo);
        TextView txEvents = headerView.findViewById(R.id.txEvents);
        TextView txGallery = headerView.findViewById(R.id.txGallery);
        TextView txUpcomingEvents = headerView.findViewById(R.id.txUpcomingEvents);
        TextView txLogout = headerView.findViewById(R.id.txLogout);
        TextView txOffline = headerView.findViewById(R.id.txOffline);
        TextView txFeedback = headerView.findViewById(R.id.txFeedback);
        TextView txShare = headerView.findViewById(R.id.txShare);
        LinearLayout linAudio = headerView.findViewById(R.id.linAudio);
        LinearLayout linVideo = headerView.findViewById(R.id.linVideo);
        LinearLayout linFiles = headerView.findViewById(R.id.linFiles);
        LinearLayout linGallery = headerView.findViewById(R.id.linGallery);
        LinearLayout linFeedback = headerView.findViewById(R.id.linFeedback);
        LinearLayout linAboutUs = headerView.findViewById(R.id.linAboutUs);
        LinearLayout linShare = headerView.findViewById(R.id.linShare);
        LinearLayout linUpcomingEvents = headerView.findViewById(R.id.linUpcomingEvents);
        LinearLayout linlogout = headerView.findViewById(R.id.linlogout);
        LinearLayout linOffline = headerView.findViewById(R.id.linOffline);
        // Repeats the connectivity test from checkNetworkConnection so the header matches the
        // state at each start.
        ConnectivityManager connectionManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if ((connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting()) || connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting()) {
            isOnline = true;
            linAudio.setVisibility(View.VISIBLE);
            linVideo.setVisibility(View.VISIBLE);
            linFiles.setVisibility(View.VISIBLE);
            linGallery.setVisibility(View.VISIBLE);
            linFeedback.setVisibility(View.VISIBLE);
            linUpcomingEvents.setVisibility(View.VISIBLE);
        } else {
            isOnline = false;
            linAudio.setVisibility(View.GONE);
            linVideo.setVisibility(View.GONE);
            linFiles.setVisibility(View.GONE);
            linGallery.setVisibility(View.GONE);
            linFeedback.setVisibility(View.GONE);
            linUpcomingEvents.setVisibility(View.GONE);
        }
        // Both branches show the offline row; only the logout label and the username text differ.
        if (username != null) {
            txLogout.setText("Logout");
            txtUsername.setText(username);
            linOffline.setVisibility(View.VISIBLE);
        } else {
            txLogout.setText("Login");
            linOffline.setVisibility(View.VISIBLE);

        }
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        txEvents.setTypeface(face);
        txtUsername.setTypeface(face);
        txGallery.setTypeface(face);
        txUpcomingEvents.setTypeface(face);
        txLogout.setTypeface(face);
        txFeedback.setTypeface(face);
        txFiles.setTypeface(face);
        txAudio.setTypeface(face);
        txVideo.setTypeface(face);
        txLogout.setTypeface(face);
        txOffline.setTypeface(face);
        txShare.setTypeface(face);
        linOffline.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent offlineIntent = new Intent(getApplicationContext(), OfflineTabMainActivity.class);
                        startActivity(offlineIntent);
                        drawer.closeDrawer(GravityCompat.START);
                    }
                }
        );
        linAudio.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent audioIntent = new Intent(getApplicationContext(), AudioListActivity.class);
                        startActivity(audioIntent);
                        drawer.closeDrawer(GravityCompat.START);
                    }
                }
        );
        linVideo.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent videoIntent = new Intent(getApplicationContext(), VideoListActivity.class);
                        startActivity(videoIntent);
                        drawer.closeDrawer(GravityCompat.START);
                    }
                }
        );
        linFiles.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent pdfIntent = new Intent(getApplicationContext(), PDFListActivity.class);
                        startActivity(pdfIntent);
                        drawer.closeDrawer(GravityCompat.START);
                    }
                }
        );
        linAboutUs.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent AboutUsIntent = new Intent(getApplicationContext(), AboutUsActivity.class);
                        startActivity(AboutUsIntent);
                        drawer.closeDrawer(GravityCompat.START);
                    }
                }
        );
        linShare.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new SKShareDialog().showShareIntent(DemoActivity.this);
                    }
                });
        linFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent feedbackInten = new Intent(getApplicationContext(), FeedBackFormActivity.class);
                startActivity(feedbackInten);
                drawer.closeDrawer(GravityCompat.START);
            }
        });
        linGallery.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent galleryIntent = new Intent(getApplicationContext(), GalleryActivity.class);
                        startActivity(galleryIntent);
                        drawer.closeDrawer(GravityCompat.START);
                    }
                }
        );
        linUpcomingEvents.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent upcomingEventsIntent = new Intent(getApplicationContext(), FutersProgramActivity.class);
                        startActivity(upcomingEventsIntent);
                        drawer.closeDrawer(GravityCompat.START);
                    }
                }
        );
        // Both branches open the login screen, finish this activity so Back does not return to it,
        // and play the slide-left transition; only a non-null username is first cleared from the
        // stored preferences.
        linlogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (username != null) {
                    SharePrefrancClass.getInstance(DemoActivity.this).clearPref("username");

                    Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);

                    startActivity(loginIntent);
                    drawer.closeDrawer(GravityCompat.START);
                    finish();
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(loginIntent);
                    drawer.closeDrawer(GravityCompat.START);
                    finish();
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }


            }
        });
    }


    /**
     * Returning false leaves the tapped menu item unselected; drawer navigation is handled instead
     * by the header row listeners set in setUpHeader.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return false;
    }
}
