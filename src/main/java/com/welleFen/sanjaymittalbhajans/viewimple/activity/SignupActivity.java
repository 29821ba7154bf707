/*
 * Collects name, address, email, mobile number and password for a new account, checks them on the
 * device, and hands them to SignUpPresentorImpl. A sign-up tap runs validate, which marks every
 * bad field with an error. If all fields pass, the button is disabled and a progress dialog is
 * shown. After a 3000 ms delay, onSignupSuccess creates the presenter and calls addUser. The
 * outcome comes back through the SignUpView callbacks: success opens LoginActivity, and failures
 * dismiss the dialog and show a Snackbar or an alert.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.login_registration.RegistrationEntity;
import com.welleFen.sanjaymittalbhajans.presentorimpl.activity.SignUpPresentorImpl;
import com.welleFen.sanjaymittalbhajans.util.SKAlertDialog;
import com.welleFen.sanjaymittalbhajans.view.activity.SignUpView;
import com.welleFen.sanjaymittalbhajans.viewimple.fragment.ProgressDialogFragment;

import java.util.regex.Pattern;

public class SignupActivity extends AppCompatActivity implements SignUpView {

    private static final String TAG = "SignupActivity";

    @BindView(R.id.input_name)
    EditText edUsername;


    @BindView(R.id.input_address)
    EditText edAddress;

    @BindView(R.id.input_email)
    EditText edEmail;

    @BindView(R.id.input_mobile)
    EditText edMobileNo;


    @BindView(R.id.input_password)
    EditText edPassword;

    @BindView(R.id.input_reEnterPassword)
    EditText edRe_Password;

    @BindView(R.id.btn_signup)
    Button btnSignUp;

    @BindView(R.id.link_login)
    TextView txtLogin;

    @BindView(R.id.textDownload)
    TextView textDownload;

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    /**
     * Progress dialog created once in onCreate and reused by signup, showProgress and the failure
     * callbacks.
     */
    ProgressDialogFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);
        // One asset font is applied to every input field, the button and both text views.
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/Roboto-Light.ttf");
        edUsername.setTypeface(custom_font);
        edAddress.setTypeface(custom_font);
        edEmail.setTypeface(custom_font);
        edMobileNo.setTypeface(custom_font);
        edPassword.setTypeface(custom_font);
        edRe_Password.setTypeface(custom_font);
        btnSignUp.setTypeface(custom_font);
        textDownload.setTypeface(custom_font);
        txtLogin.setTypeface(custom_font);


        fragment = new ProgressDialogFragment();
    }

    /**
     * One handler serves three views; the view id picks the action.
     */
    @OnClick({R.id.btn_signup, R.id.link_login,R.id.imgBack})
    void OnClicked(View v) {

        switch (v.getId()) {
            case R.id.btn_signup:
                signup();
                break;
            case R.id.link_login:
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
                finish();
                // Called right after startActivity and finish so the login screen uses the
                // push-left animations.
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                break;
            case R.id.imgBack:
                onBackPressed();
            break;

        }
    }

    public void signup() {
        if (!validate()) {
            onSignupFailed();
            return;
        }

        btnSignUp.setEnabled(false);

        // Read now and captured as finals, so the delayed call uses the text as it was at the tap.
        final String name = edUsername.getText().toString();
        final String address = edAddress.getText().toString();
        final String email = edEmail.getText().toString();
        final String mobile = edMobileNo.getText().toString();
        final String password = edPassword.getText().toString();
        final String reEnterPassword = edRe_Password.getText().toString();

        fragment.show(getFragmentManager(),"Loading ..." );

        // The presenter is reached only after the 3000 ms delay; the button stays disabled until
        // then, so no second sign-up can start.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        onSignupSuccess( name,
                         address,
                         email,
                         mobile,
                         password,  reEnterPassword);
                    }
                }, 3000);
    }


    /**
     * reEnter is received but not passed on, because validate has already compared it with the
     * password.
     */
    public void onSignupSuccess(String name, String address,String email,String mobile,String password, String reEnter) {
        btnSignUp.setEnabled(true);
        SignUpPresentorImpl presentor = new SignUpPresentorImpl(this);
        presentor.addUser(name, address,  email,  mobile,  password);
    }

    public void onSignupFailed() {
        Snackbar.make(scrollView, getApplication().getResources().getString(R.string.create_account_failed), Snackbar.LENGTH_SHORT).show();
        btnSignUp.setEnabled(true);
    }

    /**
     * Every field is checked even after an earlier one fails, so all errors show at once; a field
     * that passes has its old error removed.
     */
    private boolean validate() {
        boolean valid = true;

        String name = edUsername.getText().toString();
        String address = edAddress.getText().toString();
        String email = edEmail.getText().toString();
        String mobile = edMobileNo.getText().toString();
        String password = edPassword.getText().toString();
        String reEnterPassword = edRe_Password.getText().toString();

        // Name needs at least 3 characters: "Al" fails, "Ali" passes.
        if (name.isEmpty() || name.length() < 3) {
            edUsername.setError(getApplication().getResources().getString(R.string.valid_user_lenght));
            valid = false;
        } else {
            edUsername.setError(null);
        }

        if (address.isEmpty()) {
            edAddress.setError(getApplication().getResources().getString(R.string.valid_address));
            valid = false;
        } else {
            edAddress.setError(null);
        }


        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            edEmail.setError(getApplication().getResources().getString(R.string.valid_email_address));
            valid = false;
        } else {
            edEmail.setError(null);
        }

        // When isValidMobile fails on length it sets its own message, which this branch then
        // replaces with the resource text.
        if (isValidMobile(mobile)) {
            edMobileNo.setError(null);
        } else {
            edMobileNo.setError(getApplication().getResources().getString(R.string.valid_mobile_no));
            valid = false;
        }

        // Password length must be 4 to 13: "abc" fails, "abcd" passes.
        if (password.isEmpty() || password.length() < 4 || password.length() > 13) {
            edPassword.setError(getApplication().getResources().getString(R.string.valid_password));
            valid = false;
        } else {
            edPassword.setError(null);
        }

        // The re-entered password must meet the same length rule and equal the password exactly,
        // case included.
        if (reEnterPassword.isEmpty() || reEnterPassword.length() < 4 || reEnterPassword.length() > 13 || !(reEnterPassword.equals(password))) {
            edRe_Password.setError(getApplication().getResources().getString(R.string.valid_re_en_password));
            valid = false;
        } else {
            edRe_Password.setError(null);
        }

        return valid;
    }

    /**
     * A number is rejected if it holds any letter, such as "12ab34", or has a length outside 6
     * to 13.
     */
    private boolean isValidMobile(String phone) {
        boolean check = false;
        if (!Pattern.matches(".*[a-zA-Z].*", phone)) {
            if (phone.length() < 6 || phone.length() > 13) {

                edMobileNo.setError("Not Valid Number");
                check = false;
            } else {
                check = true;
            }
        } else {
            check = false;
        }
        return check;
    }

    @Override
    public void onRegistrationSuccess(RegistrationEntity registrationEntity) {
        // A registration success sends the user to LoginActivity and closes this screen.
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFailedMessage(String message) {
        fragment.dismiss();
        Snackbar.make(scrollView, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onServiceError(String message) {
        fragment.dismiss();
        SKAlertDialog.showAlert(SignupActivity.this, message, "OK");
    }

    @Override
    public void showProgress() {
        // Shows the shared dialog under the tag "Loading ...", the same dialog that signup shows.
        if (fragment != null)
            fragment.show(getFragmentManager(),"Loading ..." );

    }

    @Override
    public void hideProgress() {
        if (fragment != null){
        fragment.dismiss();

        }
    }
}
