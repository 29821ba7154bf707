/*
 * Logs a user in and restarts the app on success. A button tap runs login, which checks the fields
 * locally before handing them to a new LoginPresentorImpl. Results come back through the LoginView
 * callbacks. Success saves the user details to SharePrefrancClass and relaunches the app; the two
 * error callbacks dismiss the progress dialog and show the message. The single
 * ProgressDialogFragment created in onCreate is shared by showProgress, hideProgress and both
 * error callbacks.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.login_registration.Body;
import com.welleFen.sanjaymittalbhajans.pojo.login_registration.LoginEntity;
import com.welleFen.sanjaymittalbhajans.presentorimpl.activity.LoginPresentorImpl;
import com.welleFen.sanjaymittalbhajans.util.SKAlertDialog;
import com.welleFen.sanjaymittalbhajans.util.SharePrefrancClass;
import com.welleFen.sanjaymittalbhajans.view.activity.LoginView;
import com.welleFen.sanjaymittalbhajans.viewimple.fragment.ProgressDialogFragment;

/**
 * Login screen: checks the fields, logs in through LoginPresentorImpl, saves the user and opens the main screen.
 */
public class LoginActivity extends AppCompatActivity implements LoginView {

    @BindView(R.id.input_name)
    EditText edUsername;

    @BindView(R.id.input_password)
    EditText edPassword;

    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.link_signup)
    TextView txtSignup;

    @BindView(R.id.textDownload)
    TextView textDownload;

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Created once in onCreate and reused for every show and dismiss.
     */
    ProgressDialogFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        edUsername.setTypeface(custom_font);
        edPassword.setTypeface(custom_font);
        btnLogin.setTypeface(custom_font);
        textDownload.setTypeface(custom_font);
        txtSignup.setTypeface(custom_font);
        fragment = new ProgressDialogFragment();
    }

    /**
     * The sign-up link finishes this screen before opening SignupActivity, then applies the slide
     * animation to that transition.
     */
    @OnClick({R.id.btn_login, R.id.link_signup})
    void OnClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.link_signup:
                startActivity(new Intent(getApplicationContext(), SignupActivity.class));
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }

    /**
     * Invalid input stops here with a snackbar and never reaches the presenter; each valid tap
     * builds a new presenter.
     */
    public void login() {
        if (!validate()) {
            Snackbar.make(scrollView, getApplication().getResources().getString(R.string.login_failed), Snackbar.LENGTH_SHORT).show();
            return;
        }
        new LoginPresentorImpl(this).validateLogin(edUsername.getText().toString(), edPassword.getText().toString());
    }

    /**
     * Checks both fields before returning, so both errors can show at once. The username needs at
     * least 3 characters, and the password 4 to 13 inclusive, spaces counted: "ab" fails, "abc"
     * passes, and a 14-character password fails.
     */
    private boolean validate() {
        boolean valid = true;
        String name = edUsername.getText().toString();
        String password = edPassword.getText().toString();
        if (name.length() < 3) {
            edUsername.setError(getApplication().getResources().getString(R.string.valid_user_lenght));
            valid = false;
        } else {
            edUsername.setError(null);
        }
        if (password.length() < 4 || password.length() > 13) {
            edPassword.setError(getApplication().getResources().getString(R.string.valid_password));
            valid = false;
        } else {
            edPassword.setError(null);
        }
        return valid;
    }

    /**
     * Saves the "username" that AudioListActivity.downLoadMedia later checks before allowing
     * downloads.
     */
    @Override
    public void onLoginSuccess(LoginEntity entity) {
        Body body = entity.getBody();
        SharePrefrancClass pref = SharePrefrancClass.getInstance(this);
        pref.savePref("username", body.getUsername());
        pref.savePref("email", body.getEmail());
        pref.savePref("address", body.getAddress());
        pref.savePref("CONTACT", body.getContactNumber());
        // The app's launch intent with NEW_TASK and CLEAR_TASK restarts from the launcher activity
        // and clears the back stack, including this screen.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * A plain failure message is shown as a snackbar; onServiceError below uses a modal alert
     * instead.
     */
    @Override
    public void onFailedMessage(String message) {
        fragment.dismiss();
        Snackbar.make(scrollView, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onServiceError(String message) {
        fragment.dismiss();
        SKAlertDialog.showAlert(LoginActivity.this, message, "OK");
    }

    @Override
    public void showProgress() {
        // Uses the framework fragment manager, not the support one, with "Loading ..." as the
        // fragment tag.
        fragment.show(getFragmentManager(), "Loading ...");
    }

    @Override
    public void hideProgress() {
        fragment.dismiss();
    }
}
