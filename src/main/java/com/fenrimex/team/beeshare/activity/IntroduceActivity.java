/*
 * Shows a help page in a web view, with a back icon that behaves like the system back button; the
 * views are bound by ButterKnife when the layout loads.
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

public class IntroduceActivity extends BaseActivity {


    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.back)
    ImageView back;

    @Override
    protected void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_introduce);
        // Injection must follow setContentView, because it looks the views up in the layout just
        // set.
        ButterKnife.inject(this);
    }

    @Override
    protected void initView() {
        // Loads a fixed help page whose type query parameter selects the content to show.
        webView.loadUrl("http://help.example/server.php/api/app/helpintro?type=2");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void registerListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegating to onBackPressed makes the icon behave like the system back button.
                onBackPressed();
            }
        });
    }
}
