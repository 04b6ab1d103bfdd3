/*
 * Fills the screen with a WebView and loads the address passed in the Intent's "url" extra.
 */
package com.synovia.waimaibiz.activity;

import android.os.Bundle;
import android.webkit.WebView;

public class IdentifyWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
