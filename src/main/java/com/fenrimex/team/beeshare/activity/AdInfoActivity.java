/*
 * Collects a profile questionnaire of thirteen radio groups and sends the label of each chosen
 * button to the server through submit. loadXml sets the layout and binds the fields, and initView
 * builds the progress dialog and the title. registerListener wires three handlers: back, reset,
 * which unchecks every group, and save, which checks the groups in a fixed order and stops at the
 * first empty one. On a successful submit the handler stores "is_submit" = "1" in the default
 * shared preferences and closes the activity. Any failure only dismisses the dialog and shows the
 * message.
 */
package com.fenrimex.team.beeshare.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenrimex.team.beeshare.Api.ApiServiceSupport;
import com.fenrimex.team.beeshare.Api.WrapperCallback;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.Tinker.SampleApplicationContext;
import com.fenrimex.team.beeshare.Utils.ProgressDialogHandle;
import com.fenrimex.team.beeshare.base.BaseActivity;
import com.fenrimex.team.beeshare.bean.None;
import com.fenrimex.team.beeshare.view.MyRadioGroup;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AdInfoActivity extends BaseActivity {

    @InjectView(R.id.common_noright_back)
    ImageView commonNorightBack;
    @InjectView(R.id.common_noright_title)
    TextView commonNorightTitle;
    @InjectView(R.id.sex_rg)
    MyRadioGroup sexRg;
    @InjectView(R.id.age_rg)
    MyRadioGroup ageRg;
    @InjectView(R.id.type_rg)
    MyRadioGroup typeRg;
    @InjectView(R.id.job_rg)
    MyRadioGroup jobRg;
    @InjectView(R.id.live_rg)
    MyRadioGroup liveRg;
    @InjectView(R.id.tra_rg)
    MyRadioGroup traRg;
    @InjectView(R.id.study_rg)
    MyRadioGroup studyRg;
    @InjectView(R.id.marry_rg)
    MyRadioGroup marryRg;
    @InjectView(R.id.money_rg)
    MyRadioGroup moneyRg;
    @InjectView(R.id.child_rg)
    MyRadioGroup childRg;
    @InjectView(R.id.shop_rg)
    MyRadioGroup shopRg;
    @InjectView(R.id.manager_rg)
    MyRadioGroup managerRg;
    @InjectView(R.id.start_rg)
    MyRadioGroup startRg;
    @InjectView(R.id.reset)
    TextView reset;
    @InjectView(R.id.save)
    TextView save;
    /**
     * Created in initView and shown just before the request. Each of the three callbacks dismisses
     * it, so the spinner never outlives a response.
     */
    private Dialog dialog;

    @Override
    protected void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadXml() {
        // The content view must be set before ButterKnife.inject, because the injector searches
        // this activity's view hierarchy and fails on any id it cannot find.
        setContentView(R.layout.activity_add_info);
        ButterKnife.inject(this);
    }

    @Override
    protected void initView() {
        dialog = ProgressDialogHandle.getProgressDialog(this,null);
        commonNorightTitle.setText("完善资料");

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void registerListener() {
        commonNorightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecks all thirteen groups, traRg included. After a reset, save stops at the
                // first check (sex) and warns there.
                sexRg.clearCheck();
                ageRg.clearCheck();
                typeRg.clearCheck();
                jobRg.clearCheck();
                liveRg.clearCheck();
                studyRg.clearCheck();
                marryRg.clearCheck();
                moneyRg.clearCheck();
                childRg.clearCheck();
                shopRg.clearCheck();
                managerRg.clearCheck();
                startRg.clearCheck();
                traRg.clearCheck();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unchecked group is detected by this lookup returning null. Because
                // findViewById searches the whole activity, button ids must be unique across all
                // groups or the wrong button could be found.
                RadioButton rbSex = (RadioButton) findViewById(sexRg.getCheckedRadioButtonId());
                if (rbSex == null) {
                    showWarningToast("请选择性别");
                    return;
                }
                RadioButton rbAge = (RadioButton) findViewById(ageRg.getCheckedRadioButtonId());
                if (rbAge == null) {
                    showWarningToast("请选择年龄");
                    return;
                }
                RadioButton rbType = (RadioButton) findViewById(typeRg.getCheckedRadioButtonId());
                if (rbType == null) {
                    showWarningToast("请选择行业");
                    return;
                }
                RadioButton rbJob = (RadioButton) findViewById(jobRg.getCheckedRadioButtonId());
                if (rbJob == null) {
                    showWarningToast("请选择职务");
                    return;
                }

                RadioButton rbLive = (RadioButton) findViewById(liveRg.getCheckedRadioButtonId());
                if (rbLive == null) {
                    showWarningToast("请选择居住情况");
                    return;
                }

                // The check order is sex, age, type, job, live, tra, study and onward. It matches
                // the argument order of submit, and the user sees only one warning at a time: the
                // first unanswered group in this order.
                RadioButton rbTra = (RadioButton) findViewById(traRg.getCheckedRadioButtonId());
                if (rbTra == null) {
                    showWarningToast("请选择出行情况");
                    return;
                }

                RadioButton rbStudy = (RadioButton) findViewById(studyRg.getCheckedRadioButtonId());
                if (rbStudy == null) {
                    showWarningToast("请选择学历");
                    return;
                }

                RadioButton rbMarry = (RadioButton) findViewById(marryRg.getCheckedRadioButtonId());
                if (rbMarry == null) {
                    showWarningToast("请选择婚姻状况");
                    return;
                }

                RadioButton rbMoney = (RadioButton) findViewById(moneyRg.getCheckedRadioButtonId());
                if (rbMoney == null) {
                    showWarningToast("请选择收入");
                    return;
                }

                RadioButton rbChild = (RadioButton) findViewById(childRg.getCheckedRadioButtonId());
                if (rbChild == null) {
                    showWarningToast("请选择子女情况");
                    return;
                }

                RadioButton rbShop = (RadioButton) findViewById(shopRg.getCheckedRadioButtonId());
                if (rbShop == null) {
                    showWarningToast("请选择购物习惯");
                    return;
                }

                RadioButton rbManager = (RadioButton) findViewById(managerRg.getCheckedRadioButtonId());
                if (rbManager == null) {
                    showWarningToast("请选择理财习惯");
                    return;
                }

                RadioButton rbStart = (RadioButton) findViewById(startRg.getCheckedRadioButtonId());
                if (rbStart == null) {
                    showWarningToast("请选择渠道");
                    return;
                }

                //显示进度对话框
                dialog.show();
                // The arguments are positional strings taken from the button labels, so editing a
                // button's text in the layout changes the value the server receives. traRg's label
                // is passed between live and study, so a new group must be inserted at the
                // matching position.
                ApiServiceSupport.getInstance().getUserAction().submit(rbSex.getText().toString(), rbAge.getText().toString(),
                        rbType.getText().toString(), rbJob.getText().toString(), rbLive.getText().toString(),rbTra.getText().toString(),
                        rbStudy.getText().toString(),rbMarry.getText().toString(),
                        rbMoney.getText().toString(), rbChild.getText().toString(), rbShop.getText().toString(), rbManager.getText().toString(), rbStart.getText().toString(), new WrapperCallback<None>() {
                    @Override
                    public void onHttpFailed(String message) {
                        dialog.dismiss();
                        showFailedToast(message);
                    }

                    @Override
                    public void onSuccess(None none, Response response) {
                        dialog.dismiss();
                        // Uses the application context, so the flag lands in the app-wide default
                        // preferences that other screens can read. commit writes synchronously, so
                        // the value is stored before finish runs.
                        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("is_submit", "1");
                        editor.commit();
                        showSuccessToast("完善资料成功，去提现吧!");
                        finish();
                    }

                    @Override
                    public void onFailed(RetrofitError error, String message) {
                        dialog.dismiss();
                        showFailedToast(message);
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the fields a second time after super.onCreate. This only works if the content view
        // is already set by then, since any missing required view makes injection fail.
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
}
