/*
 * Hosts the app's four bottom-tab fragments and checks for a newer app version on start. initView
 * builds the fragment list, shows the first tab and registers with EventBus. registerListener then
 * swaps fragments when the radio group changes, and sends users who are not logged in to the login
 * screen for any tab but the first. updateAction compares the installed versionName with the
 * server's; on a mismatch it offers a download, which loadApk streams to external storage, checks
 * by signature and hands to the package installer. A LogoutEvent resets preferences and returns to
 * login.
 */
package com.fenrimex.team.beeshare.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.fenrimex.team.beeshare.Api.ApiServiceSupport;
import com.fenrimex.team.beeshare.Api.WrapperCallback;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.base.BaseActivity;
import com.fenrimex.team.beeshare.bean.UpdateDao;
import com.fenrimex.team.beeshare.event.LogoutEvent;
import com.fenrimex.team.beeshare.fragment.EarnFragment;
import com.fenrimex.team.beeshare.fragment.MarketFragment;
import com.fenrimex.team.beeshare.fragment.MineFragment;
import com.fenrimex.team.beeshare.fragment.TaskFragment;
import com.john.waveview.WaveView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class HomeActivity extends BaseActivity {

    private WaveView wave_view;
    private TextView wave_text;
    private FrameLayout framlayout;
    private RadioGroup rGroup;
    /**
     * Button whose fragment is currently shown; its tag gives the index that is hidden on the next
     * switch.
     */
    private RadioButton lastButton;
    private RadioButton rBtn00;
    private FragmentTransaction mTrans;
    private FragmentManager mManager;

    private TextView newMessage1;

    /**
     * Time in milliseconds of the previous back press; it starts at 0, so the first press always
     * shows the toast.
     */
    private long lastTime;
    /**
     * Tab fragments in index order; the index comes from the checked button's tag and also serves
     * as the fragment manager tag.
     */
    private ArrayList<Fragment> list = new ArrayList<Fragment>();
    private SharedPreferences sp;

    @Override
    protected void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_home);
    }

    @Override
    protected void initView() {
        wave_view = (WaveView) findViewById(R.id.wave_view);
        framlayout = (FrameLayout) findViewById(R.id.shengji_framlayout);
        wave_text = (TextView) findViewById(R.id.wave_text);
        rGroup = (RadioGroup) findViewById(R.id.activity_main_rgroup);
        lastButton = (RadioButton) findViewById(R.id.activity_main_rbtn00);
        rBtn00 = (RadioButton) findViewById(R.id.activity_main_rbtn00);
        EventBus.getDefault().register(this);
        list.add(new TaskFragment());
        list.add(new EarnFragment());
        list.add(new MarketFragment());
        list.add(new MineFragment());
        mManager = getSupportFragmentManager();
        mTrans = mManager.beginTransaction();
        // Only the first tab is added up front, with tag "0"; the others are added on first
        // selection, which is why the listener looks them up with findFragmentByTag.
        mTrans.add(R.id.activity_main_framlayout, list.get(0), "0");
        mTrans.show(list.get(0));
        mTrans.commit();
        rGroup.check(R.id.activity_main_rbtn00);
    }

    @Override
    protected void initData() {
        updateAction();
        // The logout handler reads these preferences, so it depends on this assignment.
        sp = PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * 判断服务器版本和本地版本是否一致，若不一致则提示更新
     */
    private void updateAction() {
        final String version = getVersion();
        ApiServiceSupport.getInstance().getUserAction().appVersion(new WrapperCallback<UpdateDao>() {
            @Override
            public void onSuccess(final UpdateDao apkDao, Response response) {
                // Only the first data entry is used, and value is compared to the local version
                // name by exact string equality, so any difference, including a server version
                // older than the installed one, triggers the prompt.
                if (apkDao.data.get(0).value.equals(version)) {
                    is_download = false;
                } else {
                    is_download = true;
                    String[] items = new String[]{"下载"};
                    // setCancelable(false) keeps the dialog from being dismissed without a choice,
                    // so the user must pick download or cancel.
                    new AlertView("发现新版本！", "是否更新", "取消", null, items, HomeActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {//点击立即更新后回调
                            if (position==0){
                                loadApk(apkDao.data.get(0).extra);
                            }else {
                                if (apkDao.data.get(0).on){
                                    finish();
                                }
                            }
                        }
                    }).setCancelable(false).show();
                }
            }

            @Override
            public void onHttpFailed(String message) {
            }

            @Override
            public void onFailed(RetrofitError error, String message) {
            }
        });
    }

    boolean is_download=false;
    public void loadApk(String url) {

        // Shows the wave progress overlay for the duration of the download.
        framlayout.setVisibility(View.VISIBLE);

        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), "app-release.apk")
                {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // progress is a fraction from 0 to 1; for example 0.375 becomes 37 after
                        // multiplying and truncating to int.
                        wave_view.setProgress((int) (progress * 100));
                        wave_text.setText((int) (progress * 100) + "%");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showFailedToast("下载失败");
                        framlayout.setVisibility(View.GONE);
                        is_download = false;
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        // The file is installed only if it passes the signature check; otherwise
                        // it is deleted and the overlay hidden.
                        if (!isSignedLikeThisApp(response.getPath())) {
                            response.delete();
                            showFailedToast("下载失败");
                            framlayout.setVisibility(View.GONE);
                            is_download = false;
                            return;
                        }
                        // The overlay stays visible while the installer is launched.
                        openApk(HomeActivity.this, response.getPath());
                    }
                });
    }

    /**
     * Returns true only when the archive parses, declares this app's package name and has a
     * signature array equal element by element, in the same order, to the installed one; a missing
     * package or null signatures yields false.
     */
    private boolean isSignedLikeThisApp(String filePath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName) || archive.signatures == null) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 安装APK文件
     */
    private void openApk(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A file Uri with the APK MIME type lets the system package installer handle the intent.
        intent.setDataAndType(Uri.fromFile(new File(filePath)),
                "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Returns the installed versionName, or "no response" if the lookup throws; that string is
     * what updateAction compares against the server value.
     */
    public String getVersion() {
        String version = "";
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {

            e.printStackTrace();
            version = "no response";
        }
        return version;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void registerListener() {

        rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                RadioButton selectRbtn = (RadioButton) findViewById(checkedId);
                // The tag text, parsed as an int, indexes list; a non-numeric tag would throw
                // NumberFormatException.
                int index = Integer.parseInt(selectRbtn.getTag().toString());
                if (index != 0) {
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    boolean isLogin = sharedPreferences.getBoolean("is_login", false);
                    // Tabs other than 0 need is_login set to true; otherwise login opens and tab 0
                    // is re-checked, leaving lastButton and the shown fragment as they were.
                    if (!isLogin) {
                        Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                        startActivity(intent);
                        setHomeFrag();
                        return;
                    }
                }
                // The previous tab is hidden in the same transaction that shows the new one, so
                // only one fragment is visible after the commit.
                int lastIndex = Integer.parseInt(lastButton.getTag().toString());
                Fragment mFragment = mManager.findFragmentByTag(index + "");

                // A new transaction is needed each time because a committed FragmentTransaction
                // cannot be reused.
                mTrans = mManager.beginTransaction();
                if (mFragment == null) {
                    mTrans.add(R.id.activity_main_framlayout, list.get(index), index + "");
                }
                mTrans.show(list.get(index));
                mTrans.hide(list.get(lastIndex));
                mTrans.commit();
                lastButton = selectRbtn;
            }
        });

    }


    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // For example, presses at 10000 ms and 11500 ms differ by 1500, so the activity finishes;
        // a second press at 12500 ms shows the toast again and resets lastTime.
        if ((currentTime - lastTime) < 2000) {
            finish();
        } else {
            showShortToast("再按一次退出程序哦！");
            lastTime = currentTime;
        }
    }

    /**
     * The listener is detached so that checking tab 0 does not run onCheckedChanged again;
     * registerListener then reattaches it.
     */
    public void setHomeFrag() {
        rGroup.setOnCheckedChangeListener(null);
        rBtn00.setChecked(true);
        registerListener();
    }

    /**
     * Uses sp from initData; this subscriber is registered in initView and unregistered in
     * onDestroy.
     */
    @Subscribe
    public void onEventMainThread(LogoutEvent logoutEvent) {
        // These two values are read before clear() wipes the preferences, then written back.
        // Everything else is dropped, and isFirstIn and is_login are forced to false.
        String login = sp.getString("login", "");
        String tele = sp.getString("service_tel", "121212121");
        //获取编辑器
        SharedPreferences.Editor editor = sp.edit();
        //清除所有数据
        editor.clear();
        //提交修改
        editor.commit();
        editor.putBoolean("isFirstIn", false);
        editor.putBoolean("is_login", false);
        editor.putString("login", login);
        editor.putString("service_tel", tele);
        editor.commit();
        // Login is started with the is_loginout extra, and finish removes this activity so back
        // does not return to it.
        Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
        intent.putExtra("is_loginout", true);
        startActivity(intent);
        finish();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }
}
