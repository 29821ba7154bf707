/*
 * Collects a name, contact number, email and feedback text, checks them, and posts them to the
 * server as a map. A click on the send button runs validate. On success the button is disabled,
 * the inputs are copied into fields, a progress dialog appears and, two seconds later,
 * postFeedback sends the request. The Retrofit callback re-enables the button, dismisses the
 * dialog, and then either thanks the user and clears the form or shows a snackbar. A click on the
 * back image just calls onBackPressed.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.feedback.FeedbackFormEntity;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiClient;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiInterface;
import com.welleFen.sanjaymittalbhajans.util.SKAlertDialog;
import com.welleFen.sanjaymittalbhajans.viewimple.fragment.ProgressDialogFragment;

import java.util.HashMap;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedBackFormActivity extends AppCompatActivity {
    @BindView(R.id.input_name)
    EditText edName;
    @BindView(R.id.input_contactno)
    EditText edContactNo;
    @BindView(R.id.input_feedbacktext)
    EditText edFeedbackText;
    @BindView(R.id.btn_signup)
    Button btnSignUp;
    @BindView(R.id.textDownload)
    TextView textDownload;
    @BindView(R.id.input_email)
    EditText edemail;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Copies of the inputs taken in sendFeedback, so the delayed runnable posts the text as it
     * stood at click time even if the user edits it during the delay.
     */
    private String name;
    private String feedback;
    private String email;
    private String mobile;

    /**
     * A single progress dialog, created in onCreate and reused for every send; each outcome of the
     * reply dismisses it.
     */
    ProgressDialogFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_form);
        ButterKnife.bind(this);
        settypeFace();
        fragment = new ProgressDialogFragment();
    }

    private void settypeFace() {
        // The font is loaded from assets on each onCreate; createFromAsset throws if the file is
        // not found.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        edemail.setTypeface(typeface);
        edName.setTypeface(typeface);
        edContactNo.setTypeface(typeface);
        edFeedbackText.setTypeface(typeface);
        btnSignUp.setTypeface(typeface);
        textDownload.setTypeface(typeface);
    }

    /**
     * One handler serves both ids, and the switch picks the action by the clicked view's id.
     */
    @OnClick({R.id.btn_signup, R.id.imgBack})
    void OnClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_signup:
                sendFeedback();
                break;
            case R.id.imgBack:
                onBackPressed();
                break;

        }
    }

    private void sendFeedback() {
        // When validation fails, the per-field errors set by validate stay visible and a generic
        // snackbar is shown as well.
        if (!validate()) {
            onFeedbackFailed();
            return;
        }

        // Disabled while a send is on its way; the reply or the failure enables it again.
        btnSignUp.setEnabled(false);
        name = edName.getText().toString();
        feedback = edFeedbackText.getText().toString();
        email = edemail.getText().toString();
        mobile = edContactNo.getText().toString();

        // The second argument is only the fragment's tag, not text shown to the user.
        fragment.show(getFragmentManager(), "Loading ...");
        // The Handler is created on the main thread and uses its looper, so the request is built
        // on the UI thread two seconds after the dialog appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                postFeedback(name, feedback, email, mobile);
            }
        }, 2000);

    }

    private void postFeedback(String name, String feedbackText, String email, String contactNo) {
        ApiInterface apiService = ApiClient.getClient(null).create(ApiInterface.class);
        // The map keys go into the request that saveFeedback builds, so they must match the names
        // the server reads.
        HashMap<String, Object> feedbackFormMap = new HashMap<>();
        feedbackFormMap.put("name", name);
        feedbackFormMap.put("email", email);
        feedbackFormMap.put("feedbackText", feedbackText);
        feedbackFormMap.put("contactNo", contactNo);
        Call<FeedbackFormEntity> call = apiService.saveFeedback(feedbackFormMap);

        call.enqueue(new Callback<FeedbackFormEntity>() {
            @Override
            public void onResponse(Call<FeedbackFormEntity> call, Response<FeedbackFormEntity> response) {
                // Re-enabled before any branch, so every outcome of the reply, success or not,
                // lets the user send again.
                btnSignUp.setEnabled(true);
                // Retrofit gives a null body for an HTTP error reply; that case is handled the
                // same way as a false status.
                if (response.body() != null) {
                    if (response.body().getStatus()) {
                        fragment.dismiss();
                        SKAlertDialog.showAlert(FeedBackFormActivity.this, "Thanks for the feedback...", "OK");
                        // Fields are cleared only after a true status, so a failed send keeps the
                        // user's text for another try.
                        edContactNo.setText("");
                        edemail.setText("");
                        edFeedbackText.setText("");
                        edName.setText("");
                    } else {
                        fragment.dismiss();
                        showSnackBarMsg("Something its wrong !!!");
                    }

                } else {
                    fragment.dismiss();
                    showSnackBarMsg("Something its wrong !!!");
                }
            }

            @Override
            public void onFailure(Call<FeedbackFormEntity> call, Throwable t) {
                btnSignUp.setEnabled(true);
                fragment.dismiss();
                showSnackBarMsg(getApplication().getResources().getString(R.string.oops_message));
            }
        });
    }

    private void showSnackBarMsg(String message) {
        Snackbar.make(scrollView, message, Snackbar.LENGTH_SHORT)
                .show();
    }

    public void onFeedbackFailed() {
        showSnackBarMsg("Something its wrong !!!");
        btnSignUp.setEnabled(true);
    }

    private boolean validate() {
        // Every check runs even after one fails, so all invalid fields show their errors together
        // rather than one at a time.
        boolean valid = true;

        String name = edName.getText().toString();
        String feedback = edFeedbackText.getText().toString();
        String email = edemail.getText().toString();
        String mobile = edContactNo.getText().toString();

        // Names shorter than three characters fail: "Al" is rejected and "Ali" passes. The text is
        // not trimmed, so spaces count toward the length.
        if (name.isEmpty() || name.length() < 3) {
            edName.setError(getApplication().getResources().getString(R.string.valid_user_lenght));
            valid = false;
        } else {
            edName.setError(null);
        }

        if (feedback.isEmpty()) {
            edFeedbackText.setError(getApplication().getResources().getString(R.string.valid_feedback));
            valid = false;
        } else {
            edFeedbackText.setError(null);
        }


        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            edemail.setError(getApplication().getResources().getString(R.string.valid_email_address));
            valid = false;
        } else {
            edemail.setError(null);
        }


        if (isValidMobile(mobile)) {
            edContactNo.setError(null);
        } else {
            // When isValidMobile failed on length, the "Not Valid Number" error it set is replaced
            // here by the resource message.
            edContactNo.setError(getApplication().getResources().getString(R.string.valid_mobile_no));
            valid = false;
        }


        return valid;
    }

    /**
     * Rejects input holding any letter, such as "12ab56", and lengths outside 6 to 13.
     */
    private boolean isValidMobile(String mobile) {
        boolean check = false;
        // Only letters are rejected, so digits mixed with other characters such as + or spaces
        // pass, and those characters count toward the length; "9876543210" (10 characters) passes.
        if (!Pattern.matches(".*[a-zA-Z].*", mobile)) {
            if (mobile.length() < 6 || mobile.length() > 13) {
                check = false;
                edContactNo.setError("Not Valid Number");
            } else {
                check = true;
            }
        } else {
            check = false;
        }
        return check;
    }

}
