/*
 * Shows a bhajan's lyrics: the title from "TITLE" and the text from "DETAILS" in a ZoomTextView,
 * its text size multiplied by the optional "scale".
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welleFen.sanjaymittalbhajans.R;

public class LyricsTextOpenActivity extends AppCompatActivity {

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtDetails)
    ZoomTextView txtDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyrics_text_open);
        ButterKnife.bind(this);
        txtTitle.setText(getIntent().getStringExtra("TITLE"));
        txtDetails.setText(getIntent().getStringExtra("DETAILS"));
        String scale = getIntent().getStringExtra("scale");
        if (scale != null) {
            txtDetails.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtDetails.getTextSize() * Float.parseFloat(scale));
        }
    }
}
