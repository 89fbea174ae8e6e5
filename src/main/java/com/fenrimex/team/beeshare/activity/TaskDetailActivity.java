/*
 * Shows one task's detail page in a WebView, lets the user share the task to social platforms for
 * a reward, and marks the task as collected or not. Intent extras read in getIntentData feed
 * initView, which needs the views bound in loadXml; it fills the header, loads the page, sets the
 * star icon and builds the share url, and registerListener then wires the buttons. A finished
 * share reaches shareAction, which reports it to the server, counts it in times, stores the
 * returned balance and shows a popup. The page can also claim a reward by navigating to getMoney,
 * which MyWebViewClient intercepts.
 */
package com.fenrimex.team.beeshare.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenrimex.team.beeshare.Api.ApiServiceSupport;
import com.fenrimex.team.beeshare.Api.WrapperCallback;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.Tinker.SampleApplicationContext;
import com.fenrimex.team.beeshare.Utils.ProgressDialogHandle;
import com.fenrimex.team.beeshare.Utils.ScreenUtils;
import com.fenrimex.team.beeshare.base.BaseActivity;
import com.fenrimex.team.beeshare.bean.None;
import com.fenrimex.team.beeshare.bean.ShareDao;
import com.fenrimex.team.beeshare.event.ChangeStatusEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.greenrobot.eventbus.EventBus;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class TaskDetailActivity extends BaseActivity {
    @InjectView(R.id.back)
    ImageView back;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.share)
    ImageView share;
    @InjectView(R.id.btn_share)
    Button btn_share;
    @InjectView(R.id.common_title)
    TextView title;
    @InjectView(R.id.area)
    TextView area;
    @InjectView(R.id.star)
    ImageView star;
    /**
     * Share target link, built in initView from the task id and the stored user id, which defaults
     * to "1" when no id is saved.
     */
    private String url;
    private String id;
    private String award;
    private String areas;
    /**
     * Progress dialog shared by the collect requests and shareAction; each callback branch
     * dismisses it.
     */
    private Dialog dialog;
    /**
     * Number of shares already made for this task, defaulting to 0 when the extra is absent; at 2
     * or more both share buttons refuse.
     */
    private int times;
    /**
     * "0" means not collected and any other value means collected; after the server confirms, it
     * flips between "0" and "1".
     */
    private String is_collect;
    private String updated_at;
    /**
     * List position handed back through ChangeStatusEvent; when null, no event is posted.
     */
    private String position;
    /**
     * Text attached to every share, whichever platform is chosen.
     */
    private String name = "蜂享";

    /**
     * Callback for every ShareAction in showSharePop; only a successful result reaches shareAction
     * and the server, while errors and cancels just show a failure toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            shareAction();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showFailedToast("分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showFailedToast("分享取消了");
        }

    };

    /**
     * Reassigned to the items of a newly inflated popup each time showSharePop runs.
     */
    private TextView tvKongjian;
    private TextView tvPengyou;
    private TextView tvWeChat;
    private TextView tvQQ;


    @Override
    protected void getIntentData(Bundle savedInstanceState) {
        // Missing string extras come back as null, and later string concatenation prints them as
        // "null".
        id = getIntent().getStringExtra("id");
        award = getIntent().getStringExtra("award");
        areas = getIntent().getStringExtra("area");
        times = getIntent().getIntExtra("times",0);
        is_collect = getIntent().getStringExtra("is_collect");
        updated_at = getIntent().getStringExtra("updated_at");
        position = getIntent().getStringExtra("position");
    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_task_detail);
        ButterKnife.inject(this);
    }

    @Override
    protected void initView() {
        area.setText("投放区域:"+areas);
        title.setText("分享即赚\u00a5"+award);
        // The dialog is created here, so the null checks in shareAction only matter if a share
        // finishes before initView.
        dialog = ProgressDialogHandle.getProgressDialog(this, null);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts can call MyJavascript under the name Android.
        webView.addJavascriptInterface(new MyJavascript(), "Android");
        // The page url carries the saved token (empty when none), the task id and updated_at.
        webView.loadUrl("http://app.beeshare.example/BShare/server.php/api/app/mdetail?token="+ PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context).getString("token", "")+"&mission_id="+id+"&updated_at="+updated_at);
        // From here on, every navigation the page starts is routed through MyWebViewClient.
        webView.setWebViewClient(new MyWebViewClient());
        // If is_collect is null, the star keeps its layout icon.
        if (is_collect!=null) {
            if (is_collect.equals("0")){
                star.setImageDrawable(getResources().getDrawable(R.mipmap.shoucanhg1));
            }else {
                star.setImageDrawable(getResources().getDrawable(R.mipmap.shoucang2));
            }
        }
        // A task can be shared at most twice
        if (times >= 2 ){
            share.setVisibility(View.GONE);
        }
        // Unlike the loaded page url, this link carries the user id and no token, so it can be
        // handed to other apps.
        url = "http://app.beeshare.example/BShare/server.php/api/app/mdetail?mission_id=" + id + "&user_id="+ PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context).getString("id", "1");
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
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same limit check runs in both share buttons, so both lead to the same popup.
                if (times >= 2){
                    showPop("您已分享2次\n不能再分享了");
                }else {
                    showSharePop(v);
                }
            }
        });
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (times >= 2){
                    showPop("您已分享2次\n不能再分享了");
                }else {
                    showSharePop(v);
                }
            }
        });
        star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before the request and dismissed in every callback, success
                // or failure.
                dialog.show();
             // Example: is_collect "0" sends collect, and on success sets "1", so the next tap
             // sends collectdel.
             if (is_collect.equals("0")){
                 ApiServiceSupport.getInstance().getUserAction().collect(id,new WrapperCallback<None>() {

                     @Override
                     public void onHttpFailed(String message) {
                         showFailedToast(message);
                         dialog.dismiss();
                     }

                     @Override
                     public void onSuccess(None none, Response response) {
                         showSuccessToast("收藏成功！");
                         star.setImageDrawable(getResources().getDrawable(R.mipmap.shoucang2));
                         // Local state changes only after success, so a failed request leaves the
                         // icon and the next action unchanged.
                         is_collect = "1";
                         dialog.dismiss();
                     }

                     @Override
                     public void onFailed(RetrofitError error, String message) {
                         showFailedToast(message);
                         dialog.dismiss();
                     }
                 });
             } else {
                 ApiServiceSupport.getInstance().getUserAction().collectdel(id, new WrapperCallback<None>() {
                     @Override
                     public void onHttpFailed(String message) {
                         showFailedToast(message);
                         dialog.dismiss();
                     }

                     @Override
                     public void onSuccess(None none, Response response) {
                         showSuccessToast("取消收藏成功！");
                         star.setImageDrawable(getResources().getDrawable(R.mipmap.shoucanhg1));
                         is_collect = "0";
                         dialog.dismiss();
                     }

                     @Override
                     public void onFailed(RetrofitError error, String message) {
                         showFailedToast(message);
                         dialog.dismiss();
                     }
                 });
             }
            }
        });
    }

    /**
     * Opens a bottom popup as wide as the screen with four platform items and dims the activity
     * window to 0.7 alpha until the popup closes. Each item dismisses the popup, then starts a
     * share with the same text, url, image and umShareListener, differing only in the platform.
     */
    private void showSharePop(View v) {

        final View view = View.inflate(this, R.layout.pop_showfengxiang, null);

        tvQQ = (TextView) view.findViewById(R.id.pop_shared_tvQQ);
        tvWeChat = (TextView) view.findViewById(R.id.pop_shared_tvWeChat);
        tvPengyou = (TextView) view.findViewById(R.id.pop_shared_tvPengyou);
        tvKongjian = (TextView) view.findViewById(R.id.pop_shared_tvKongjian);
        // initScreen runs before getScreenW so the width used below is read for this activity.
        ScreenUtils.initScreen(TaskDetailActivity.this);
        final PopupWindow pw = new PopupWindow(view,ScreenUtils.getScreenW(), WindowManager.LayoutParams.WRAP_CONTENT);

        pw.setFocusable(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        // With a background drawable set, touches outside the popup dismiss it on older Android
        // versions, together with setOutsideTouchable.
        pw.setBackgroundDrawable(new ColorDrawable());
        pw.setOutsideTouchable(true);
        pw.setAnimationStyle(R.style.pw_anim_style);
        pw.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0, 0);

        // Any dismissal, whether an outside tap or an item tap, restores full window alpha.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        // The app icon is decoded once per popup and reused by all four items.
        final UMImage image = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.icon));
        tvQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The popup is dismissed first, so the dim is lifted before the share screen opens.
              pw.dismiss();
                new ShareAction(TaskDetailActivity.this).setPlatform(SHARE_MEDIA.QQ)
                        .withText(name).withTargetUrl(url).withMedia(image)
                        .setCallback(umShareListener).share();
            }
        });
        tvPengyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
                new ShareAction(TaskDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withText(name).withTargetUrl(url).withMedia(image)
                        .setCallback(umShareListener).share();

            }
        });
        tvWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
                new ShareAction(TaskDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withText(name).withMedia(image).withTargetUrl(url)
                        .setCallback(umShareListener).share();

            }
        });
        tvKongjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
                new ShareAction(TaskDetailActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                        .withText(name).withMedia(image).withTargetUrl(url)
                        .setCallback(umShareListener).share();
            }
        });

    }

    /**
     * Reports a finished share to the server with type argument "2", while the getMoney path in
     * MyWebViewClient sends "1". The outcome is shown through showPop or a toast.
     */
    private void shareAction() {
       if (dialog!=null){
           dialog.show();
       }
        ApiServiceSupport.getInstance().getUserAction().share(id, "2", new WrapperCallback<ShareDao>() {
            @Override
            public void onHttpFailed(String message) {
                if (dialog!=null){
                    dialog.dismiss();
                }
                showFailedToast(message);
            }

            @Override
            public void onSuccess(ShareDao shareDao, Response response) {
                if (dialog!=null){
                    dialog.dismiss();
                }
                // Shares are counted only after the server confirms them. Example: times 1 becomes
                // 2, which posts the event once; times 0 becoming 1 posts nothing.
                times++;
                if (position!=null && times ==2){
                    EventBus.getDefault().post(new ChangeStatusEvent(position));
                }
                // The balance from the response replaces the stored one; commit writes it
                // synchronously before the popup appears.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context).edit();
                editor.putString("balance",shareDao.getEntity().balance);
                editor.commit();
                showPop(award+"元已轻松入账\n继续加油!");
            }
            @Override
            public void onFailed(RetrofitError error, String message) {
                if (dialog!=null){
                    dialog.dismiss();
                }
                // This failure path shows the message in a popup, while onHttpFailed uses a toast.
                showPop(message);
            }
        });
    }

    /**
     * Passing the result to the share SDK lets it finish shares that return through another app
     * and then call umShareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns true for every url, so the WebView never follows a link itself. A getMoney
     * navigation reports a share with type "1", and every other link reloads the detail page.
     */
    private class MyWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            Log.e("url",url);
            // The page requests the reward by navigating to getMoney; the detail page is reloaded afterwards
            if (url.equals("http://app.beeshare.example/BShare/server.php/api/app/getMoney")){
                ApiServiceSupport.getInstance().getUserAction().share(id, "1", new WrapperCallback<ShareDao>() {
                    @Override
                    public void onHttpFailed(String message) {
                        // The page is reloaded in every outcome of the request, so it always
                        // returns to the detail view.
                        view.loadUrl("http://app.beeshare.example/BShare/server.php/api/app/mdetail?token="+ PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context).getString("token", "")+"&mission_id="+id);
                        showFailedToast(message);
                    }

                    @Override
                    public void onSuccess(ShareDao shareDao, Response response) {
                        // Same balance update as shareAction, but times is not changed on this
                        // path.
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context).edit();
                        editor.putString("balance",shareDao.getEntity().balance);
                        editor.commit();
                        showPop(award+"元已轻松入账\n继续加油!");
                        view.loadUrl("http://app.beeshare.example/BShare/server.php/api/app/mdetail?token="+ PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context).getString("token", "")+"&mission_id="+id);
                    }

                    @Override
                    public void onFailed(RetrofitError error, String message) {
                        view.loadUrl("http://app.beeshare.example/BShare/server.php/api/app/mdetail?token="+ PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context).getString("token", "")+"&mission_id="+id);
                        showFailedToast(message);
                    }
                });
            }else {
                // Any other navigation is dropped, and the detail page is loaded again in its
                // place.
                view.loadUrl("http://app.beeshare.example/BShare/server.php/api/app/mdetail?token="+ PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context).getString("token", "")+"&mission_id="+id);
            }
            return true;
        }
    }

    /**
     * Exposed to page scripts as Android; showDialog is annotated so scripts can call it, but its
     * body is empty, so such calls do nothing.
     */
    public class MyJavascript {

        @JavascriptInterface
        public void showDialog(String msg) {
        }
    }

    /**
     * Shows the message in a centered popup 75% of the screen width with an OK button, dimming the
     * window to 0.6 alpha until it closes. Example: a 1080 px wide display gives an 810 px popup.
     */
    private void showPop(String message) {
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        View view = LayoutInflater.from(this).inflate(R.layout.toast_pop, null);
        final PopupWindow messagePopup = new PopupWindow(view, (int) (width * .75), ViewGroup.LayoutParams.WRAP_CONTENT);
        messagePopup.update();
        messagePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Because the popup is focusable, it takes key input such as back, which dismisses it.
        messagePopup.setFocusable(true);
        messagePopup.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        TextView text = (TextView) view.findViewById(R.id.text);
        text.setText(message);
        Button ok = (Button) view.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    messagePopup.dismiss();
            }
        });
        if (!messagePopup.isShowing()) {

            messagePopup.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
        // The listener is attached after showAtLocation but still runs on the later dismissal,
        // restoring full alpha.
        messagePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.e("dismiss", "dismiss");
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);

            }
        });
    }
}
