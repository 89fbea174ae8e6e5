/*
 * Feedback screen with one text field and a submit button. Submitting empty text only shows a
 * warning. Otherwise the progress dialog is shown and the text is sent through the advise call.
 * Success thanks the user and closes the screen. Either failure callback shows the message and
 * dismisses the dialog, leaving the text in place so it can be sent again. getIntentData and
 * initData have nothing to do here, so all work happens in the listeners.
 */
package com.fenrimex.team.beeshare.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenrimex.team.beeshare.Api.ApiServiceSupport;
import com.fenrimex.team.beeshare.Api.WrapperCallback;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.Utils.ProgressDialogHandle;
import com.fenrimex.team.beeshare.base.BaseActivity;
import com.fenrimex.team.beeshare.bean.None;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 意见反馈
 */
public class AdviceActivity extends BaseActivity {

    @InjectView(R.id.back)
    ImageView back;
    @InjectView(R.id.submit)
    Button submit;
    private Dialog dialog;
    @InjectView(R.id.advise)
    EditText advise;



    @Override
    protected void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_advice);
        ButterKnife.inject(this);
    }

    @Override
    protected void initView() {
        // Created once per screen, shown before the request and dismissed in each of the three
        // callbacks.
        dialog = ProgressDialogHandle.getProgressDialog(this, null);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void registerListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty string is rejected; text made of spaces or newlines is
                // sent.
                if (advise.getText().toString().equals("")){
                    showWarningToast("意见不得为空");
                }else {
                    if (dialog != null) {
                        dialog.show();
                    }
                    // The field is read a second time at send time, so the submitted text is the
                    // field's content at the moment of the click.
                    ApiServiceSupport.getInstance().getUserAction().advise(advise.getText().toString(), new WrapperCallback<None>() {
                        @Override
                        public void onHttpFailed(String message) {
                            showFailedToast(message);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                        @Override
                        public void onSuccess(None none, Response response) {
                            showSuccessToast("提交成功,谢谢您的反馈(●ˇ∀ˇ●)");
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // The dialog is dismissed before finish, so it is not left attached to
                            // the closing activity.
                            finish();
                        }
                        @Override
                        public void onFailed(RetrofitError error, String message) {
                            showFailedToast(message);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
                }

            }
        });

    }
}
