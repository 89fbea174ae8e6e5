/*
 * Robolectric tests that drive the account screens through their real views against the
 * BackendServer that AppTestSupport.server() starts; each test calls that first. Each step taps a
 * view or types into a field. It then runs the main looper with settle until a toast, a finishing
 * activity or a started intent shows the outcome. Checks cover both the app's SharedPreferences
 * and the server's users, tokens and advices. A screen that closes itself after a server reply
 * counts that as success.
 */
package com.fenrimex.team.beeshare;

import static com.fenrimex.team.beeshare.AppTestSupport.click;
import static com.fenrimex.team.beeshare.AppTestSupport.home;
import static com.fenrimex.team.beeshare.AppTestSupport.next;
import static com.fenrimex.team.beeshare.AppTestSupport.prefs;
import static com.fenrimex.team.beeshare.AppTestSupport.settle;
import static com.fenrimex.team.beeshare.AppTestSupport.started;
import static com.fenrimex.team.beeshare.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.fenrimex.team.beeshare.Api.ApiServiceSupport;
import com.fenrimex.team.beeshare.activity.AboutActivity;
import com.fenrimex.team.beeshare.activity.AdviceActivity;
import com.fenrimex.team.beeshare.activity.ChangePwdActivity;
import com.fenrimex.team.beeshare.activity.ForgetPwdActivity;
import com.fenrimex.team.beeshare.activity.HelpActivity;
import com.fenrimex.team.beeshare.activity.HomeActivity;
import com.fenrimex.team.beeshare.activity.IntroduceActivity;
import com.fenrimex.team.beeshare.activity.LoginActivity;
import com.fenrimex.team.beeshare.activity.RegisterActivity;
import com.fenrimex.team.beeshare.activity.SettingActivity;
import com.fenrimex.team.beeshare.fragment.MineFragment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Jobs 1 to 8 and 24: tabs, update check, log in (also WeChat), register, passwords, log out, help/about/feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Sets the field's text in one step, with no key events or focus changes.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Runs the looper for up to 10 s and returns true once the activity finishes, which these
     * screens do after a successful reply.
     */
    private static boolean waitFor(Activity a) throws Exception {
        return settle(a::isFinishing, 10000);
    }

    /**
     * Only the latest toast is compared, so a matching toast that a later one replaced does not
     * count.
     */
    private static boolean waitForToast(String text) throws Exception {
        return settle(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /** Logged in, HomeActivity on tab 3 (MineFragment). */
    private static HomeActivity mine() throws Exception {
        AppTestSupport.logIn();
        HomeActivity home = home();
        home.findViewById(R.id.activity_main_rbtn03).performClick();
        // The idle runs the fragment transaction the tab click posted, so MineFragment's views
        // exist when the caller looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Clicks the button labelled so in the latest shown dialog. */
    private static void clickInDialog(String label) throws Exception {
        // Dialogs appear only after the looper runs, hence the wait; the click searches the
        // dialog's decor view, which holds its buttons.
        assertTrue(settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
    }

    @Test
    public void startAndMoveBetweenTabs() throws Exception {
        AppTestSupport.server();
        HomeActivity home = home();
        // While logged out, tab 1 starts LoginActivity instead of switching: tab 0 stays checked
        // and fragment "1" is never added.
        home.findViewById(R.id.activity_main_rbtn01).performClick();
        assertEquals(LoginActivity.class.getName(), started(home).getComponent().getClassName());
        assertTrue(((RadioButton) home.findViewById(R.id.activity_main_rbtn00)).isChecked());
        assertNull(home.getSupportFragmentManager().findFragmentByTag("1"));

        // Login happens on a separate LoginActivity, and the same HomeActivity then opens tab 3
        // without being rebuilt.
        AppTestSupport.logIn();
        home.findViewById(R.id.activity_main_rbtn03).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("3") instanceof MineFragment);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("3").isVisible());
        assertFalse(home.getSupportFragmentManager().findFragmentByTag("0").isVisible());
        // texts() walks only visible views, so finding MOBILE shows that the visible fragment
        // renders the logged-in number.
        assertTrue(AppTestSupport.texts(home.findViewById(R.id.activity_main_framlayout)).contains(AppTestSupport.MOBILE));

        // The first back press only shows the hint toast; a second one finishes the activity.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals("再按一次退出程序哦！", ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void updateCheck() throws Exception {
        BackendServer server = AppTestSupport.server();
        home();
        // Runs the looper for a full second, because the condition is never true, so any update
        // reply has arrived before the check that no dialog shows for the seeded version.
        settle(() -> false, 1000);
        assertNull(ShadowDialog.getLatestDialog());

        // A version above the 1.0.0 that AboutActivity reports makes a freshly built HomeActivity
        // offer the update.
        server.version.value = "1.0.1";
        HomeActivity home = home();
        clickInDialog("下载");
        // The download overlay shows right after the click. The download is expected to fail: the
        // failure hides the overlay, the wave reads 100% and no apk is left in external storage.
        assertEquals(View.VISIBLE, home.findViewById(R.id.shengji_framlayout).getVisibility());
        assertTrue(waitForToast("下载失败"));
        assertEquals(View.GONE, home.findViewById(R.id.shengji_framlayout).getVisibility());
        assertEquals("100%", text(home, R.id.wave_text));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "app-release.apk").exists());

        // With version.on set, cancelling the dialog is expected to finish HomeActivity rather
        // than just close the dialog.
        server.version.on = true;
        HomeActivity forced = home();
        clickInDialog("取消");
        assertTrue(forced.isFinishing());
    }

    @Test
    public void logIn() throws Exception {
        AppTestSupport.server();
        // is_loginout marks a LoginActivity opened by logout; on success it starts a new
        // HomeActivity, checked below.
        Intent fromLogout = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("is_loginout", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, fromLogout).setup().get();
        // Ten digits are rejected locally with a toast, before any request is sent.
        type(login, R.id.activity_login_et_name, "1380013800");
        type(login, R.id.activity_login_et_pwd, AppTestSupport.PASSWORD);
        login.findViewById(R.id.activity_login_btn_login).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.activity_login_et_name, AppTestSupport.MOBILE);
        type(login, R.id.activity_login_et_pwd, AppTestSupport.PASSWORD);
        login.findViewById(R.id.activity_login_btn_login).performClick();
        assertTrue(waitFor(login));
        assertTrue(prefs().getBoolean("is_login", false));
        assertEquals("蜂享用户", prefs().getString("alias", ""));
        assertEquals("100.00", prefs().getString("balance", ""));
        assertEquals(AppTestSupport.MOBILE, prefs().getString("login", ""));
        // Only the 32-character token from the server is stored; the password is never written to
        // prefs.
        assertEquals(32, prefs().getString("token", "").length());
        assertFalse(prefs().contains("pwd"));
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // a failed request logs its URL: neither the password nor the token is in it
        AppTestSupport.offline(true);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.activity_login_et_name, AppTestSupport.MOBILE);
        type(again, R.id.activity_login_et_pwd, AppTestSupport.PASSWORD);
        again.findViewById(R.id.activity_login_btn_login).performClick();
        // Waits for at least one log entry under the API tag, then checks every entry, not just
        // the first.
        assertTrue(settle(() -> !ShadowLog.getLogsForTag(ApiServiceSupport.TAG).isEmpty(), 10000));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ApiServiceSupport.TAG)) {
            assertFalse(item.msg, item.msg.contains("pwd=") || item.msg.contains("token="));
        }
    }

    @Test
    public void logInWithWeChat() throws Exception {
        BackendServer server = AppTestSupport.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The WeChat button is expected to make the server create users[1] with the seeded openid
        // and alias, and the app then stores that user's session.
        login.findViewById(R.id.login_ivother).performClick();
        assertTrue(waitFor(login));
        BackendServer.User user = server.users.get(1);
        assertEquals("standin-openid-1", user.open_id);
        assertEquals("测试用户", user.alias);
        assertTrue(prefs().getBoolean("is_login", false));
        assertEquals("测试用户", prefs().getString("alias", ""));
        // The stored token must map to the new WeChat user, not to the seeded account at users[0].
        assertEquals(user, server.tokens.get(prefs().getString("token", "")));
    }

    @Test
    public void register() throws Exception {
        BackendServer server = AppTestSupport.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register flow requests a code of type "1" for a new number, reads it back from the
        // server and submits a password.
        login.findViewById(R.id.activity_login_tv_register).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.activity_login_et_name, "13900139000");
        register.findViewById(R.id.activity_forget_tv_getcode).performClick();
        assertTrue(waitForToast("验证码发送成功"));
        // lastCode returns the code the server recorded for this number and type, so the test
        // needs no other channel to get it.
        type(register, R.id.code, server.lastCode("13900139000", "1"));
        type(register, R.id.newPwd, "abcdef");
        register.findViewById(R.id.activity_login_btn_login).performClick();
        assertTrue(waitFor(register));
        // Registering also logs in: the server holds the new password, prefs hold its token but no
        // password, and the LoginActivity below finishes too.
        assertEquals("abcdef", server.users.get(1).pwd);
        assertTrue(prefs().getBoolean("is_login", false));
        assertEquals("13900139000", prefs().getString("login", ""));
        assertFalse(prefs().contains("pwd"));
        assertEquals(server.users.get(1), server.tokens.get(prefs().getString("token", "")));
        assertTrue(login.isFinishing());
        // The login screen was not opened by a logout: HomeActivity is still below, no second one opens.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void forgotPassword() throws Exception {
        BackendServer server = AppTestSupport.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.activity_login_tv_forget).performClick();
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        type(forget, R.id.activity_login_et_name, AppTestSupport.MOBILE);
        forget.findViewById(R.id.activity_forget_tv_getcode).performClick();
        assertTrue(waitForToast("验证码发送成功"));
        // Password reset asks for code type "2", while register asks for "1".
        type(forget, R.id.code, server.lastCode(AppTestSupport.MOBILE, "2"));
        type(forget, R.id.newPwd, "654321");
        type(forget, R.id.ensurePwd, "654321");
        forget.findViewById(R.id.activity_login_btn_login).performClick();
        assertTrue(waitFor(forget));
        // The reset changes the seeded account's password, logs in with a token for users[0] and
        // finishes the LoginActivity below.
        assertEquals("654321", server.users.get(0).pwd);
        assertTrue(prefs().getBoolean("is_login", false));
        assertFalse(prefs().contains("pwd"));
        assertEquals(server.users.get(0), server.tokens.get(prefs().getString("token", "")));
        assertTrue(login.isFinishing());
    }

    @Test
    public void changePassword() throws Exception {
        BackendServer server = AppTestSupport.server();
        HomeActivity home = mine();
        home.findViewById(R.id.mine_set).performClick();
        SettingActivity setting = next(home, SettingActivity.class);
        setting.findViewById(R.id.change).performClick();
        ChangePwdActivity change = next(setting, ChangePwdActivity.class);
        // Three tries in order: a mismatched confirmation is caught locally, a wrong old password
        // by the server, and then the right one succeeds.
        type(change, R.id.oldpwd, "111111");
        type(change, R.id.newpwd, "abcdef");
        type(change, R.id.ensurepwd, "abcdeg");
        change.findViewById(R.id.sure).performClick();
        assertEquals("请输入一致的密码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.ensurepwd, "abcdef");
        change.findViewById(R.id.sure).performClick();
        assertTrue(waitForToast("原密码错误"));
        type(change, R.id.oldpwd, AppTestSupport.PASSWORD);
        change.findViewById(R.id.sure).performClick();
        assertTrue(waitFor(change));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().contains("pwd"));
        // The server holds the new password, and prefs still hold none.
        assertEquals("abcdef", server.users.get(0).pwd);
    }

    @Test
    public void logOutAndForcedLogout() throws Exception {
        BackendServer server = AppTestSupport.server();
        AppTestSupport.logIn();
        // A service_tel value set before logout shows that logout clears only session keys: login
        // and service_tel stay, while token and alias go.
        prefs().edit().putString("service_tel", "400-000").commit();
        // Built through its controller so this HomeActivity can be destroyed after the logout
        // checks.
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
        AppTestSupport.tasksLoaded(first.get());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logout from SettingActivity is expected to finish both screens, including the separate
        // HomeActivity, which then starts LoginActivity with is_loginout.
        setting.findViewById(R.id.logout).performClick();
        assertTrue(setting.isFinishing());
        assertTrue(first.get().isFinishing());
        Intent intent = started(first.get());
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("is_loginout", false));
        assertFalse(prefs().getBoolean("is_login", true));
        assertEquals(AppTestSupport.MOBILE, prefs().getString("login", ""));
        assertFalse(prefs().contains("pwd"));
        assertEquals("400-000", prefs().getString("service_tel", ""));
        assertFalse(prefs().contains("token"));
        assertFalse(prefs().contains("alias"));
        // Ends this HomeActivity's lifecycle before a second one is built for the forced-logout
        // part.
        first.destroy();

        AppTestSupport.logIn();
        HomeActivity home = home();
        // A second login for the same account is made over plain HTTP outside the app, as from
        // another device, after which the token the app holds is expected to be refused.
        HttpURLConnection elsewhere = (HttpURLConnection) new URL(server.baseUrl() + "/app/login?mobile="
                + AppTestSupport.MOBILE + "&pwd=" + AppTestSupport.PASSWORD).openConnection();
        elsewhere.setRequestMethod("POST");
        assertEquals(200, elsewhere.getResponseCode());
        // Opening tab 1 sends a request with the old token; the reply is expected to log the app
        // out, show the forced-logout toast and start LoginActivity from HomeActivity.
        home.findViewById(R.id.activity_main_rbtn01).performClick();
        assertTrue(waitFor(home));
        assertEquals("您的账号在异地登录,被迫下线", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("is_login", true));
        assertEquals(LoginActivity.class.getName(), started(home).getComponent().getClassName());
    }

    @Test
    public void helpAboutAndFeedback() throws Exception {
        BackendServer server = AppTestSupport.server();
        HomeActivity home = mine();
        home.findViewById(R.id.mine_help).performClick();
        HelpActivity help = next(home, HelpActivity.class);
        // Help is a WebView page; only the URL's end with type=1 is checked, since the host is the
        // local server's.
        assertTrue(shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/app/helpintro?type=1"));

        home.findViewById(R.id.mine_about).performClick();
        AboutActivity about = next(home, AboutActivity.class);
        // The contact fields are filled from a server reply, and yewu becoming non-empty is the
        // signal that the reply has arrived.
        assertTrue(settle(() -> text(about, R.id.yewu).length() > 0, 10000));
        assertEquals("1.0.0版本", text(about, R.id.version));
        assertEquals("123456789", text(about, R.id.qqGroup));
        assertEquals("400-123-4567", text(about, R.id.kefu));
        assertEquals("010-12345678", text(about, R.id.yewu));
        // Tapping the QQ group number copies it to the clipboard.
        about.findViewById(R.id.qqGroup).performClick();
        ClipboardManager clip = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("123456789", clip.getText().toString());
        started(about); // drops the permission requests made before
        // Tapping the service number shows a dialog whose 呼叫 button must start ACTION_DIAL with a
        // tel: URI of that number.
        about.findViewById(R.id.kefu).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "呼叫");
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertTrue("no dialer", dial != null && Intent.ACTION_DIAL.equals(dial.getAction()));
        assertEquals("tel:400-123-4567", dial.getDataString());
        // The introduction page uses the same helpintro URL with type=2.
        about.findViewById(R.id.introduce).performClick();
        IntroduceActivity intro = next(about, IntroduceActivity.class);
        assertTrue(shadowOf((WebView) intro.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/app/helpintro?type=2"));

        home.findViewById(R.id.mine_question).performClick();
        AdviceActivity advice = next(home, AdviceActivity.class);
        // Empty feedback is refused locally with a toast; filled feedback is sent and the screen
        // finishes.
        advice.findViewById(R.id.submit).performClick();
        assertEquals("意见不得为空", ShadowToast.getTextOfLatestToast());
        type(advice, R.id.advise, "希望多一些本地任务");
        advice.findViewById(R.id.submit).performClick();
        assertTrue(waitFor(advice));
        // The server records each advice as an array: here the first field is "1" and the second
        // is the typed text.
        assertEquals("1", server.advices.get(0)[0]);
        assertEquals("希望多一些本地任务", server.advices.get(0)[1]);
    }
}
