/*
 * Shows the help page in a WebView. loadXml sets the layout and injects the two views, initData
 * loads a fixed help page address, and the back icon acts like the system back key.
 */
package com.fenrimex.team.beeshare.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.base.BaseActivity;

public class HelpActivity extends BaseActivity {
    @InjectView(R.id.back)
    ImageView back;
    @InjectView(R.id.webView)
    WebView webView;


    @Override
    protected void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_help);
        ButterKnife.inject(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Loads the help page with type=1 as a query parameter; the WebView must already have been
        // injected by loadXml.
        webView.loadUrl("http://app.example/BShare/server.php/api/app/helpintro?type=1");
    }

    @Override
    protected void registerListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so it behaves the same as the device back key.
                HelpActivity.this.onBackPressed();
            }
        });
    }
}
