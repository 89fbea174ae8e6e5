/*
 * Exercises the task side of the app under Robolectric against the in-process backend. It covers
 * the home task list with its banner, paging and permission handling; a task's detail with
 * collecting, sharing and the page's reward link; and the favourites list that follows
 * uncollecting. Each test starts the server and signs in where the user's balance or collections
 * matter. Screens are opened through open from the intents their predecessors started, so every
 * hop goes through the app's own click handling. Results are read both from the UI and from the
 * server's user record.
 */
package com.fenrimex.team.beeshare;

import static com.fenrimex.team.beeshare.AppTestSupport.settle;
import static com.fenrimex.team.beeshare.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrimex.team.beeshare.activity.HomeActivity;
import com.fenrimex.team.beeshare.activity.StarActivity;
import com.fenrimex.team.beeshare.activity.TaskDetailActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.net.URL;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {

    @Test
    public void taskList() throws Exception {
        AppTestSupport.server();
        // The region is written before the home screen is built, so the saved province and city
        // are in place for its first list.
        AppTestSupport.prefs().edit().putString("province", "广东省").putString("city", "深圳市").commit();
        HomeActivity home = AppTestSupport.home();
        final RecyclerView list = list(home);
        assertTrue(settle(() -> list.getChildCount() > 0, 10000));
        // banner: the three promoted missions; first row: the newest mission of the saved region
        assertEquals(3, ((ViewPager) ((ViewGroup) home.findViewById(R.id.banner_1)).getChildAt(0)).getAdapter().getCount());
        assertTrue(texts(list.getChildAt(0)).contains("深圳美食节"));
        // Scrolling far past the end triggers a load-more, and the list grows to 13.
        list.scrollBy(0, 100000);
        assertTrue(settle(() -> list.getAdapter().getItemCount() == 13, 10000));
        // A second load-more finds nothing more: a toast says so and the count stays at 13.
        list.scrollBy(0, 100000);
        assertTrue(settle(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(13, list.getAdapter().getItemCount());
        assertTrue(texts(list.getChildAt(list.getChildCount() - 1)).contains("新店开业全场八折"));
        // The AMap SDK delivers no location callback under Robolectric, so no fix changes the region.

        // denied permissions are not asked for again at once
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // A result with every permission denied, the same length as the request.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // Identity rather than equality is checked, because a repeated request would record a new
        // object.
        assertSame(asked, shadowOf(home).getLastRequestedPermission());
        // leaving before the first list answers
        Robolectric.buildActivity(HomeActivity.class).setup().destroy();
        settle(() -> false, 1000);
    }

    @Test
    public void taskDetail() throws Exception {
        BackendServer server = AppTestSupport.server();
        AppTestSupport.logIn();
        BackendServer.User me = server.users.get(0);
        HomeActivity home = AppTestSupport.home();
        final RecyclerView list = list(home);
        assertTrue(settle(() -> list.getChildCount() > 0, 10000));
        // the banner's first page (the newest promoted mission) opens its task too
        ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.banner_1)).getChildAt(0);
        pager.getChildAt(0).performClick();
        // The banner's first page opens a task whose title shows ¥1.00, while the first list row
        // opens a different task showing ¥0.50.
        assertEquals("分享即赚\u00a51.00", ((TextView) open(home, TaskDetailActivity.class).get().findViewById(R.id.common_title)).getText().toString());
        list.getChildAt(0).performClick();
        TaskDetailActivity detail = open(home, TaskDetailActivity.class).get();
        assertEquals("分享即赚\u00a50.50", ((TextView) detail.findViewById(R.id.common_title)).getText().toString());

        // The task collected is id "12"; a second click toggles it back off and leaves the set
        // empty.
        detail.findViewById(R.id.star).performClick();
        assertTrue(settle(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(Collections.singleton("12"), me.collects);
        detail.findViewById(R.id.star).performClick();
        assertTrue(settle(() -> "取消收藏成功！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(me.collects.isEmpty());

        // Each WeChat share from the popup adds 0.50: 100.00 → 100.50 → 101.00. The app's stored
        // balance is awaited, and the popup confirms the amount.
        for (final String balance : new String[]{"100.50", "101.00"}) {
            detail.findViewById(R.id.btn_share).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_shared_tvWeChat).performClick();
            assertTrue(settle(() -> balance.equals(AppTestSupport.prefs().getString("balance", "")), 10000));
            assertEquals("0.50元已轻松入账\n继续加油!", popupText());
        }
        assertEquals("101.00", me.balance.toPlainString());
        // Back on the list, the first row now marks the task as shared.
        assertTrue(settle(() -> texts(list.getChildAt(0)).contains("已分享"), 10000));
        assertTrue(texts(list.getChildAt(0)).contains("\u00a51.0"));
        // A third share is refused in the popup, and the server still counts 2 shares for task 12.
        detail.findViewById(R.id.btn_share).performClick();
        assertEquals("您已分享2次\n不能再分享了", popupText());
        assertEquals(2, (int) me.shares.get("12"));

        // the page's getMoney link, resolved against the page the app loads
        WebView web = (WebView) detail.findViewById(R.id.webView);
        // Resolving getMoney against the loaded page gives the link a page would navigate to.
        // Passing it to the WebViewClient acts as that navigation.
        String link = new URL(new URL(shadowOf(web).getLastLoadedUrl()), "getMoney").toString();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        // The first visit pays 0.50 (101.00 → 101.50). The second is refused with a toast, and the
        // server balance stays at 101.50.
        assertTrue(settle(() -> "101.50".equals(AppTestSupport.prefs().getString("balance", "")), 10000));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        assertTrue(settle(() -> "已领取过奖励".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("101.50", me.balance.toPlainString());
    }

    @Test
    public void favourites() throws Exception {
        BackendServer server = AppTestSupport.server();
        AppTestSupport.logIn();
        // Task 3 is put in the user's collection before the home screen opens.
        server.users.get(0).collects.add("3");
        HomeActivity home = AppTestSupport.home();
        // The third tab holds the page with the star entry. That entry is awaited without an
        // assertion, and the click after it fails if it never appears.
        home.findViewById(R.id.activity_main_rbtn03).performClick();
        settle(() -> home.findViewById(R.id.mine_star) != null, 2000);
        home.findViewById(R.id.mine_star).performClick();
        ActivityController<StarActivity> stars = open(home, StarActivity.class);
        final RecyclerView list = list(stars.get());
        assertTrue(settle(() -> list.getChildCount() == 1, 10000));
        assertTrue(texts(list.getChildAt(0)).contains("健身房免费体验"));

        list.getChildAt(0).performClick();
        TaskDetailActivity detail = open(stars.get(), TaskDetailActivity.class).get();
        assertEquals("分享即赚\u00a50.50", ((TextView) detail.findViewById(R.id.common_title)).getText().toString());
        // opened as collected: the star uncollects, and the list follows when the user comes back
        detail.findViewById(R.id.star).performClick();
        assertTrue(settle(() -> "取消收藏成功！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        detail.findViewById(R.id.back).performClick();
        assertTrue(detail.isFinishing());
        // Pausing then resuming plays the user's return; the list reloads and ends empty.
        stars.pause().resume();
        assertTrue(settle(() -> list.getChildCount() == 0, 10000));
    }

    /**
     * Both home and favourites lay out their list under recyclerView, so one helper unwraps
     * either.
     */
    private static RecyclerView list(Activity activity) {
        return ((PullLoadMoreRecyclerView) activity.findViewById(R.id.recyclerView)).getRecyclerView();
    }

    /**
     * Builds the activity from the intent AppTestSupport.started reports for from, running setup's
     * create, start and resume. It returns the controller so callers can pause and resume it
     * later.
     */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, AppTestSupport.started(from)).setup();
    }

    /**
     * Reads the message view of the most recent popup window; used for both the reward popup and
     * the refusal popup.
     */
    private static String popupText() {
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return ((TextView) pw.getContentView().findViewById(R.id.text)).getText().toString();
    }
}
