/*
 * Shows the app's about screen. loadXml inflates the layout and injects views, initView sets fixed
 * texts, initData wires the back and introduce navigation and fetches the about data, and
 * registerListener makes the fetched phone and group texts actionable. The fetch is asynchronous.
 * Its callback hides the loading view on every outcome and, on success, fills four text views by
 * list position. Click handlers read whatever text the views hold when tapped, so before the fetch
 * finishes they act on the layout's initial text.
 */
package com.fenrimex.team.beeshare.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.fenrimex.team.beeshare.Api.ApiServiceSupport;
import com.fenrimex.team.beeshare.Api.WrapperCallback;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.base.BaseActivity;
import com.fenrimex.team.beeshare.bean.AboutDao;
import com.mingle.widget.LoadingView;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AboutActivity extends BaseActivity {

    @InjectView(R.id.common_noright_back)
    ImageView back;
    @InjectView(R.id.common_noright_title)
    TextView title;
    @InjectView(R.id.introduce)
    TextView introduce;
    @InjectView(R.id.version)
    TextView version;
    @InjectView(R.id.qqGroup)
    TextView qqGroup;
    @InjectView(R.id.kefu)
    TextView kefu;
    @InjectView(R.id.yewu)
    TextView yewu;
    @InjectView(R.id.loadView)
    LoadingView loadView;



    @Override
    protected void getIntentData(Bundle bundle) {

    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_about);
        // ButterKnife.inject must follow setContentView because it looks the views up in the
        // inflated layout; until it runs, every injected field is null.
        ButterKnife.inject(this);
    }

    @Override
    protected void initView() {
        loadView.setLoadingText("努力加载中..");
        title.setText("关于软件");
    }

    @Override
    protected void initData() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        introduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutActivity.this,IntroduceActivity.class);
                startActivity(intent);
            }
        });
        // The request result arrives later through this callback; both failure paths show the
        // message as a toast and hide the loading view, so the screen does not stay in its loading
        // state.
        ApiServiceSupport.getInstance().getUserAction().about(new WrapperCallback<AboutDao>() {
            @Override
            public void onHttpFailed(String msg) {
                showFailedToast(msg);
                loadView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(AboutDao aboutDao, Response response) {
                loadView.setVisibility(View.GONE);
                // Relies on the entity list holding at least four entries in a fixed order: index
                // 0 is the version, shown with a suffix appended, then the texts for qqGroup, kefu
                // and yewu.
                version.setText(aboutDao.getEntity().get(0).value+"版本");
                qqGroup.setText(aboutDao.getEntity().get(1).value);
                kefu.setText(aboutDao.getEntity().get(2).value);
                yewu.setText(aboutDao.getEntity().get(3).value);
            }

            @Override
            public void onFailed(RetrofitError error, String msg) {
                showFailedToast(msg);
                loadView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void registerListener() {
        kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The number is read at tap time and captured as final for the dialog callback; the
               // dialog title shows it and offers one action button plus a cancel button.
               final String telephone = kefu.getText().toString();
                new com.bigkoo.alertview.AlertView(telephone, null, "取消",
                        new String[]{"呼叫"}, null, AboutActivity.this, com.bigkoo.alertview.AlertView.Style.Alert,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Position 0 is the single entry of the action array. ACTION_DIAL
                                // opens the dialer with the number filled in without placing the
                                // call; for example, text 12345 becomes the URI tel:12345. Other
                                // positions do nothing.
                                switch (position) {
                                    case 0:
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).setCancelable(true).show();
            }
        });
        yewu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Same flow as the kefu handler, using the yewu text as the number.
               final String telephone = yewu.getText().toString();
                new com.bigkoo.alertview.AlertView(telephone, null, "取消",
                        new String[]{"呼叫"}, null, AboutActivity.this, com.bigkoo.alertview.AlertView.Style.Alert,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                switch (position) {
                                    case 0:
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).setCancelable(true).show();
            }

        });
        qqGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the displayed text as plain text, replacing the current clipboard
                // content, then confirms with a success toast.
                ClipboardManager clip = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(qqGroup.getText().toString());
                showSuccessToast("已复制到剪切板");
            }
        });
    }
}
