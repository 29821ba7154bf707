/*
 * Shows an online PDF: loads the URL given under "weview_url" into a WebView.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welleFen.sanjaymittalbhajans.R;

public class WebviewActivity extends AppCompatActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        // The extra key is spelled "weview_url", and callers must use that exact spelling; the
        // WebView keeps its default settings, so JavaScript stays disabled.
        webView.loadUrl(getIntent().getStringExtra("weview_url"));
    }
}
