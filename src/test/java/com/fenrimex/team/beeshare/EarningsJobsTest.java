/*
 * Drives the earnings screens under Robolectric against an in-process BackendServer. Tests seed
 * that server's users, earnings and withdrawals directly, then read back views, toasts, shared
 * preferences and server fields. Each test gets its server from AppTestSupport.server() before
 * logging in, because the share helper needs the token that logIn leaves in preferences. Paging
 * checks switch AppTestSupport.offline on and off around pull-to-load-more and pull-to-refresh
 * gestures, to show that a failed request neither loses rows nor skips a page. Private helpers at
 * the end seed data, reach tabs and fragments, trigger refreshes through reflection and wait on
 * polled conditions.
 */
package com.fenrimex.team.beeshare;

import static com.fenrimex.team.beeshare.AppTestSupport.next;
import static com.fenrimex.team.beeshare.AppTestSupport.prefs;
import static com.fenrimex.team.beeshare.AppTestSupport.pullUp;
import static com.fenrimex.team.beeshare.AppTestSupport.settle;
import static com.fenrimex.team.beeshare.AppTestSupport.texts;
import static com.fenrimex.team.beeshare.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrimex.team.beeshare.activity.AdInfoActivity;
import com.fenrimex.team.beeshare.activity.AdShouYiActivity;
import com.fenrimex.team.beeshare.activity.GetMoneyActivity;
import com.fenrimex.team.beeshare.activity.HomeActivity;
import com.fenrimex.team.beeshare.activity.OrderByActivity;
import com.fenrimex.team.beeshare.activity.SetPayPwdActivity;
import com.fenrimex.team.beeshare.activity.ShouYiItemDetailsActivity;
import com.fenrimex.team.beeshare.activity.ShouYiMingXiActivity;
import com.fenrimex.team.beeshare.activity.ShouyiDetailsActivity;
import com.fenrimex.team.beeshare.activity.TiXianActivity;
import com.fenrimex.team.beeshare.activity.TiXianManageActivity;
import com.fenrimex.team.beeshare.fragment.DayShouyiFragment;
import com.fenrimex.team.beeshare.fragment.TotalShouyiFragment;
import com.fenrimex.team.beeshare.view.DiscView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Jobs 12-17: earnings overview and details, ranking, income statement, withdraw, Alipay binding. */
@RunWith(RobolectricTestRunner.class)
public class EarningsJobsTest {
    /**
     * LocalDate.toString() is ISO yyyy-MM-dd, so the first seven characters give the yyyy-MM label
     * that the month lists use for earnings dated today.
     */
    private static final String MONTH = LocalDate.now().toString().substring(0, 7);

    /**
     * Two shares worth 1.00 and 0.50 make today's total 1.50, shown beside the 0.75 balance set on
     * the server. Those are the awards missions 1 and 3 show in earningsDetails and ranking.
     * Clearing the earnings and refreshing must then bring both the total and the disc back to
     * zero.
     */
    @Test
    public void earningsOverview() throws Exception {
        BackendServer server = AppTestSupport.server();
        AppTestSupport.logIn();
        share(server, "1");
        share(server, "3");
        server.users.get(0).balance = new BigDecimal("0.75");
        View earn = earnTab(AppTestSupport.home());
        // The tab loads asynchronously, so the total is awaited before any other text is read.
        waitFor(earn, "1.50元");
        assertTrue(texts(earn).containsAll(Arrays.asList("2个任务\t0次点击", "1.50", "0.75")));
        // The balance the tab receives is also written to the balance preference as a two-decimal
        // string.
        assertEquals("0.75", prefs().getString("balance", ""));
        LineChartData chart = ((LineChartView) earn.findViewById(R.id.chart)).getLineChartData();
        List<PointValue> points = chart.getLines().get(0).getValues();
        // The chart holds one point per day for a week ending today: index 6 is today's 1.50, and
        // index 5, the day before, has no earnings.
        assertEquals(7, points.size());
        assertEquals(1.5f, points.get(6).getY(), 0.001f);
        assertEquals(0f, points.get(5).getY(), 0.001f);
        assertEquals(LocalDate.now().getDayOfMonth() + "日", new String(chart.getAxisXBottom().getValues().get(6).getLabelAsChars()));
        // disc waits out the animation first; with these earnings the angle settles at 180.
        assertEquals(180f, disc(earn), 0.01f);

        // Emptying the server list and then pulling to refresh shows that the tab reloads instead
        // of keeping its first figures.
        server.users.get(0).earnings.clear();
        pull((SwipeRefreshLayout) earn.findViewById(R.id.earn_layout));
        waitFor(earn, "0.00元");
        assertEquals(0f, disc(earn), 0.01f);
        // The indicator that pull switches on must be cleared by the tab once the reload has
        // finished.
        assertFalse(((SwipeRefreshLayout) earn.findViewById(R.id.earn_layout)).isRefreshing());
    }

    /**
     * Mission 1's share counts as today's 1.00. A 0.50 earning dated in a January of an earlier
     * year adds only to the cumulative 1.50. The month list then has one row for the current month
     * and one for that January.
     */
    @Test
    public void earningsDetails() throws Exception {
        BackendServer server = AppTestSupport.server();
        AppTestSupport.logIn();
        share(server, "1");
        earn(server.users.get(0), "0.50", "2024-01-15 10:00:00");
        HomeActivity home = AppTestSupport.home();
        earnTab(home).findViewById(R.id.earn_money).performClick();
        ShouyiDetailsActivity details = next(home, ShouyiDetailsActivity.class);
        View root = details.getWindow().getDecorView();
        // The header texts join label and amount with a newline, so each is matched as one string.
        waitFor(root, "今日收益(元)\n1.00");
        assertTrue(texts(root).contains("累计收益(元)\n1.50"));
        waitFor(root, "2024-01");
        // The current month's row shows the shared mission's title with ¥1.00, and the older month
        // shows ¥0.50.
        assertTrue(texts(root).containsAll(Arrays.asList("新店开业全场八折", "¥1.00", MONTH, "¥0.50")));

        ((View) withText(root, "2024-01").getParent()).performClick();
        // Clicking the row that holds the month label opens that month's mission list, passing the
        // label as the month extra.
        ShouYiItemDetailsActivity month = next(details, ShouYiItemDetailsActivity.class);
        assertEquals("2024-01", month.getIntent().getStringExtra("month"));
        View monthRoot = month.getWindow().getDecorView();
        // earn() gives the older entry mission 3, so only that mission's title appears for the
        // month. Mission 1's title, earned today, does not.
        waitFor(monthRoot, "健身房免费体验");
        assertFalse(texts(monthRoot).contains("新店开业全场八折"));
    }

    /**
     * Twelve earnings today with mission ids 1 to 12 fill the day tab. Twelve January earnings in
     * consecutive earlier years, plus the current month, make 13 month rows for the total tab. A
     * page holds ten rows.
     */
    @Test
    public void earningsDetailsPaging() throws Exception {
        BackendServer server = AppTestSupport.server();
        AppTestSupport.logIn();
        BackendServer.User me = server.users.get(0);
        for (int i = 1; i <= 12; i++) {
            earn(me, "0.50", LocalDate.now() + " 10:00:00").mission_id = "" + i;
            earn(me, "0.50", (2000 + i) + "-01-15 10:00:00");
        }
        // The loop below indexes these by t, so t is also the one extra row the total tab has over
        // the day tab.
        Class<?>[] tabs = {DayShouyiFragment.class, TotalShouyiFragment.class};
        // the first pages failed: a load-more still adds its rows
        AppTestSupport.offline(true);
        // Both tabs fail their first load while offline, and each failure raises a toast, so two
        // toasts mean both attempts have ended.
        ShouyiDetailsActivity failed = Robolectric.buildActivity(ShouyiDetailsActivity.class).setup().get();
        assertTrue(settle(() -> ShadowToast.shownToastCount() == 2, 10000));
        AppTestSupport.offline(false);
        for (Class<?> tab : tabs) {
            pullUp(tab(failed, tab));
            assertTrue(tab(failed, tab).getRecyclerView().getAdapter().getItemCount() > 0);
        }
        // A fresh activity loads both first pages online.
        ShouyiDetailsActivity details = Robolectric.buildActivity(ShouyiDetailsActivity.class).setup().get();
        // 12 missions today, 13 months; a load-more that failed asks for the same page again
        for (int t = 0; t < 2; t++) {
            PullLoadMoreRecyclerView pull = tab(details, tabs[t]);
            RecyclerView.Adapter rows = pull.getRecyclerView().getAdapter();
            // Ten rows is one full first page.
            assertTrue(settle(() -> rows.getItemCount() == 10, 10000));
            // The retried page 2 adds 2 rows on the day tab and 3 on the total tab, hence 12 + t.
            AppTestSupport.offline(true);
            pullUp(pull);
            AppTestSupport.offline(false);
            pullUp(pull);
            assertEquals(12 + t, rows.getItemCount());
        }
        // after the end was reached, a refresh pages on again
        PullLoadMoreRecyclerView total = tab(details, TotalShouyiFragment.class);
        // All 13 months are shown, so another load-more finds nothing and raises the end-of-data
        // toast.
        pullUp(total);
        assertEquals("已无更多数据", ShadowToast.getTextOfLatestToast());
        // A month older than every other adds a 14th row, which only a fresh paging run can reach.
        earn(me, "0.50", "1999-01-15 10:00:00");
        // The refresh resets paging to the first page; a load-more then fetches page 2 again,
        // giving 10 + 4 = 14 rows.
        pull(total.getSwipeRefreshLayout());
        assertTrue(settle(() -> !total.getSwipeRefreshLayout().isRefreshing(), 10000));
        pullUp(total);
        assertEquals(14, total.getRecyclerView().getAdapter().getItemCount());
    }

    /**
     * Eleven extra users, with aliases made from their ids, join the logged-in first user. User 2
     * earns 5.00, user 3 earns 2.00, and the logged-in user earns 0.50 by sharing mission 3. That
     * puts the logged-in user third, with the default alias.
     */
    @Test
    public void ranking() throws Exception {
        BackendServer server = AppTestSupport.server();
        for (int i = 2; i <= 12; i++) {
            BackendServer.User u = new BackendServer.User();
            u.id = i;
            u.alias = "用户" + i;
            server.users.add(u);
        }
        earn(server.users.get(1), "5.00", "2024-01-15 10:00:00");
        earn(server.users.get(2), "2.00", "2024-01-15 10:00:00");
        AppTestSupport.logIn();
        share(server, "3");
        HomeActivity home = AppTestSupport.home();
        earnTab(home).findViewById(R.id.earn_order).performClick();
        OrderByActivity rank = next(home, OrderByActivity.class);
        View root = rank.getWindow().getDecorView();
        waitFor(root, "第3名");
        assertTrue(texts(root).containsAll(Arrays.asList("用户2", "5.00", "用户3", "2.00", "蜂享用户", "0.50")));
        final RecyclerView list = ((PullLoadMoreRecyclerView) rank.findViewById(R.id.recyclerView)).getRecyclerView();
        assertEquals(11, list.getAdapter().getItemCount());
        // A load-more that fails leaves the next one on page 2.
        AppTestSupport.offline(true);
        // With twelve users, the first page yields 11 items. The offline load-more adds none, and
        // the online one fetches page 2, bringing the count to 13.
        pullUp((PullLoadMoreRecyclerView) rank.findViewById(R.id.recyclerView));
        AppTestSupport.offline(false);
        pullUp((PullLoadMoreRecyclerView) rank.findViewById(R.id.recyclerView));
        assertEquals(13, list.getAdapter().getItemCount());
        // Scrolling to the end triggers one more load-more, which finds no rows: the end-of-data
        // toast appears and the count stays at 13.
        list.scrollBy(0, 10000);
        assertTrue(settle(() -> "已无更多数据".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(13, list.getAdapter().getItemCount());
    }

    /**
     * Shares of missions 1 and 5 earn 3.00 together; with 1.00 for mission 1, that leaves 2.00 for
     * mission 5. Two withdrawals, one with status 1 and one with status 0, add up to 30.00
     * withdrawn.
     */
    @Test
    public void incomeStatement() throws Exception {
        BackendServer server = AppTestSupport.server();
        AppTestSupport.logIn();
        share(server, "1");
        share(server, "5");
        withdrawal(server.users.get(0), "20.00", "1");
        withdrawal(server.users.get(0), "10.00", "0");
        ShouYiMingXiActivity statement = Robolectric.buildActivity(ShouYiMingXiActivity.class).setup().get();
        // The statement shows the server user's starting balance of 100.00, which withdrawRefusals
        // also relies on. The seeded withdrawals do not change it.
        assertEquals("100.00", ((TextView) statement.findViewById(R.id.shouyi_lastmoney)).getText().toString());

        statement.findViewById(R.id.shouyi_tixian).performClick();
        View records = next(statement, TiXianActivity.class).getWindow().getDecorView();
        waitFor(records, "30.00元");
        // Status 0 shows as 提现中 and status 1 as 已到账, with each amount prefixed by a minus sign.
        assertTrue(texts(records).containsAll(Arrays.asList("-10.00", "提现中", "-20.00", "已到账")));

        statement.findViewById(R.id.shouyi_ad).performClick();
        View ads = next(statement, AdShouYiActivity.class).getWindow().getDecorView();
        waitFor(ads, MONTH);
        // The current month's row counts 2 missions worth 3.00.
        assertTrue(texts(ads).containsAll(Arrays.asList("2", "3.00", "¥3.00")));

        // A second page of each list: 13 withdrawals, 13 months, 11 missions in 2023-12.
        for (int i = 1; i <= 11; i++) {
            withdrawal(server.users.get(0), "1.00", "0");
            // One earning in each of the first eleven months of one earlier year, plus that year's
            // December and the current month, make the 13 month rows.
            earn(server.users.get(0), "1.00", String.format("2023-%02d-15 10:00:00", i));
            earn(server.users.get(0), "1.00", "2023-12-15 10:00:00").mission_id = "" + i;
        }
        Intent month = new Intent(RuntimeEnvironment.getApplication(), ShouYiItemDetailsActivity.class).putExtra("month", "2023-12");
        // The helper expects rows - 10 after its first load-more, so each count here must need a
        // second page that is not full.
        pagesAfterFailures(Robolectric.buildActivity(TiXianActivity.class), 13);
        pagesAfterFailures(Robolectric.buildActivity(AdShouYiActivity.class), 13);
        pagesAfterFailures(Robolectric.buildActivity(ShouYiItemDetailsActivity.class, month), 11);
    }

    /**
     * The server user already has a pay password, a name and an alipay_account. That leaves the
     * survey as the missing step, which the first withdraw tap asks for.
     */
    @Test
    public void withdraw() throws Exception {
        BackendServer server = AppTestSupport.server();
        BackendServer.User me = server.users.get(0);
        me.pay_pwd = "123456";
        me.name = "张三";
        me.alipay_account = "zs@example.com";
        AppTestSupport.logIn();
        ShouYiMingXiActivity statement = Robolectric.buildActivity(ShouYiMingXiActivity.class).setup().get();
        // With is_submit not yet set, the withdraw tap refuses with a toast and opens
        // AdInfoActivity.
        statement.findViewById(R.id.shouyi_getmoney).performClick();
        assertEquals("请先完善资料", ShadowToast.getTextOfLatestToast());
        final AdInfoActivity info = next(statement, AdInfoActivity.class);
        int[] groups = {R.id.sex_rg, R.id.age_rg, R.id.type_rg, R.id.job_rg, R.id.live_rg, R.id.tra_rg, R.id.study_rg,
                R.id.marry_rg, R.id.money_rg, R.id.child_rg, R.id.shop_rg, R.id.manager_rg, R.id.start_rg};
        // Answers the first 12 of the 13 groups with their first option and leaves start_rg
        // unanswered, so save rejects the form with the toast asserted next.
        for (int i = 0; i < 12; i++) {
            ((ViewGroup) info.findViewById(groups[i])).getChildAt(0).performClick();
        }
        info.findViewById(R.id.save).performClick();
        assertEquals("请选择渠道", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) info.findViewById(R.id.start_rg)).getChildAt(0).performClick();
        info.findViewById(R.id.save).performClick();
        // With all 13 groups answered, the save goes through and the survey screen finishes.
        assertTrue(settle(info::isFinishing, 10000));
        assertEquals("1", me.is_submit);
        // Each group becomes one server survey entry, keyed by name, whose value is the chosen
        // option's text.
        assertEquals(13, me.survey.size());
        assertEquals("男", me.survey.get("gender"));
        assertEquals("朋友推荐", me.survey.get("type"));
        assertEquals("1", prefs().getString("is_submit", ""));

        statement.findViewById(R.id.shouyi_getmoney).performClick();
        final GetMoneyActivity get = next(statement, GetMoneyActivity.class);
        ((EditText) get.findViewById(R.id.getmoney_etmoney)).setText("30");
        get.findViewById(R.id.getmoney_btn).performClick();
        // Tapping the button opens a popup window that repeats the amount and takes the pay
        // password.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("¥30", ((TextView) pop.findViewById(R.id.price)).getText().toString());
        ((EditText) pop.findViewById(R.id.passwordEt)).setText("123456");
        // No confirm button is pressed: typing the six-digit password is enough for the request to
        // go out and the screen to finish.
        assertTrue(settle(get::isFinishing, 10000));
        // 100.00 minus 30 leaves 70.00, kept with two decimals both in preferences and on the
        // server. The withdrawal itself is recorded as 30.00.
        assertEquals("70.00", prefs().getString("balance", ""));
        assertEquals(new BigDecimal("70.00"), me.balance);
        assertEquals("30.00", me.withdrawals.get(0).money);
    }

    /**
     * The refusals come in a fixed order: first the amount against the 100.00 balance, then the
     * bound account, then the pay password. Each check refuses with its own toast and leaves the
     * balance untouched.
     */
    @Test
    public void withdrawRefusals() throws Exception {
        BackendServer server = AppTestSupport.server();
        BackendServer.User me = server.users.get(0);
        me.is_submit = "1";
        AppTestSupport.logIn();
        GetMoneyActivity get = Robolectric.buildActivity(GetMoneyActivity.class).setup().get();
        EditText amount = (EditText) get.findViewById(R.id.getmoney_etmoney);
        // 100.01 is one cent over the balance, while 100 exactly passes this check.
        amount.setText("100.01");
        get.findViewById(R.id.getmoney_btn).performClick();
        assertEquals("提现金额不得超过可提现金额", ShadowToast.getTextOfLatestToast());
        amount.setText("100");
        get.findViewById(R.id.getmoney_btn).performClick();
        assertEquals("暂未绑定支付宝", ShadowToast.getTextOfLatestToast());

        // As a binding (TiXianManageActivity) leaves it.
        me.alipay_account = "zs@example.com";
        // commit() writes the preference synchronously, so the next tap already sees the bound
        // account.
        prefs().edit().putString("alipay_account", "zs@example.com").commit();
        get.findViewById(R.id.getmoney_btn).performClick();
        // With no pay password set, a dialog appears instead, and confirming it opens
        // SetPayPwdActivity.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        next(get, SetPayPwdActivity.class);

        // As SetPayPwdActivity leaves it.
        me.pay_pwd = "123456";
        prefs().edit().putString("is_pay", "1").commit();
        get.findViewById(R.id.getmoney_btn).performClick();
        ((EditText) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.passwordEt))
                .setText("654321");
        // A wrong password produces the error toast; the screen stays open and neither copy of the
        // balance changes.
        assertTrue(settle(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(get.isFinishing());
        assertEquals(new BigDecimal("100.00"), me.balance);
        assertEquals("100.00", prefs().getString("balance", ""));
    }

    /**
     * With nothing bound, the right-hand title action is hidden. Once bound, a new screen shows
     * the stored name and account read-only, and the action toggles between editing and
     * cancelling.
     */
    @Test
    public void bindAlipay() throws Exception {
        BackendServer server = AppTestSupport.server();
        AppTestSupport.logIn();
        final TiXianManageActivity bind = Robolectric.buildActivity(TiXianManageActivity.class).setup().get();
        assertEquals(View.GONE, bind.findViewById(R.id.common_right).getVisibility());
        // The code request is confirmed by its toast before the server's code is typed.
        bind.findViewById(R.id.tixian_getcode).performClick();
        assertTrue(settle(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        ((EditText) bind.findViewById(R.id.tvxian_name)).setText("张三");
        ((EditText) bind.findViewById(R.id.tixian_account)).setText("zs@example.com");
        ((EditText) bind.findViewById(R.id.tixian_code)).setText(server.lastCode(AppTestSupport.MOBILE, "2"));
        // The code typed is the last one the server issued for the test mobile with type 2, which
        // this submit accepts.
        bind.findViewById(R.id.tixian_submit).performClick();
        assertTrue(settle(bind::isFinishing, 10000));
        assertEquals("zs@example.com", server.users.get(0).alipay_account);
        assertEquals("张三", server.users.get(0).name);

        TiXianManageActivity shown = Robolectric.buildActivity(TiXianManageActivity.class).setup().get();
        EditText name = (EditText) shown.findViewById(R.id.tvxian_name);
        TextView right = (TextView) shown.findViewById(R.id.common_right);
        assertEquals("张三", name.getText().toString());
        assertEquals("zs@example.com", ((EditText) shown.findViewById(R.id.tixian_account)).getText().toString());
        // Once an account is bound, the fields are locked and the submit button is hidden.
        assertFalse(name.isEnabled());
        assertEquals(View.GONE, shown.findViewById(R.id.tixian_submit).getVisibility());
        // The first tap unlocks editing and shows tixian_layout. The second tap cancels: it
        // restores the stored name over the edited one and hides the layout again.
        right.performClick();
        assertEquals("取消", right.getText().toString());
        assertTrue(name.isEnabled());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.tixian_layout).getVisibility());
        name.setText("李四");
        right.performClick();
        assertEquals("更换账号", right.getText().toString());
        assertEquals("张三", name.getText().toString());
        assertFalse(name.isEnabled());
        assertEquals(View.GONE, shown.findViewById(R.id.tixian_layout).getVisibility());
    }

    /** A first load that fails, a load-more after it, a refresh, and a load-more that fails before one that works. */
    private static void pagesAfterFailures(ActivityController<?> controller, int rows) throws Exception {
        // The first load runs offline, and loadView disappearing marks the end of that failed
        // attempt.
        AppTestSupport.offline(true);
        Activity a = controller.setup().get();
        assertTrue(settle(() -> a.findViewById(R.id.loadView).getVisibility() == View.GONE, 10000));
        PullLoadMoreRecyclerView pull = (PullLoadMoreRecyclerView) a.findViewById(R.id.recyclerView);
        RecyclerView list = pull.getRecyclerView();
        AppTestSupport.offline(false);
        // The load-more right after a failed first page fetches page 2, so only the rows beyond
        // the first ten appear: 3 when rows is 13.
        pullUp(pull);
        assertEquals(rows - 10, list.getAdapter().getItemCount());
        // A refresh while online replaces them with the first page of ten.
        pull(pull.getSwipeRefreshLayout());
        assertTrue(settle(() -> list.getAdapter().getItemCount() == 10, 10000));
        // An offline load-more fails, and the next one asks for page 2 again, bringing the list
        // back up to rows.
        AppTestSupport.offline(true);
        pullUp(pull);
        AppTestSupport.offline(false);
        pullUp(pull);
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    /** A share of the mission on a platform by the logged-in user, as the share SDK reports it to the server. */
    private static void share(BackendServer server, String missionId) throws Exception {
        // The POST carries the mission, type 2 and the token that logIn stored in preferences, so
        // it must come after logIn. Any status other than 200 fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/app/share?type=2&mission_id=" + missionId
                + "&token=" + prefs().getString("token", "")).openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /**
     * Adds an earning straight to the server user's list. It is filed under mission 3 unless the
     * caller changes mission_id on the returned entry. The award is parsed as a BigDecimal and the
     * time kept as yyyy-MM-dd HH:mm:ss text.
     */
    private static BackendServer.Earning earn(BackendServer.User u, String award, String time) {
        BackendServer.Earning e = new BackendServer.Earning();
        e.mission_id = "3";
        e.award = new BigDecimal(award);
        e.time = time;
        u.earnings.add(e);
        return e;
    }

    /**
     * Finds the tab's fragment by class among the activity's support fragments and returns its
     * pull-to-load-more list; the fragment's view must already exist.
     */
    private static PullLoadMoreRecyclerView tab(ShouyiDetailsActivity details, Class<?> type) {
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (PullLoadMoreRecyclerView) f.getView().findViewById(R.id.recyclerView);
            }
        }
        // A missing tab therefore fails as an assertion naming the class.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void withdrawal(BackendServer.User u, String money, String status) {
        BackendServer.Withdrawal w = new BackendServer.Withdrawal();
        w.money = money;
        w.status = status;
        // The day in the time string is one more than the number of withdrawals already recorded
        // for the user, so each one gets its own time text.
        w.time = "2024-05-0" + (u.withdrawals.size() + 1) + " 10:00:00";
        u.withdrawals.add(w);
    }

    /**
     * Selects the activity_main_rbtn01 tab button and returns the root view of the fragment tagged
     * 1, waiting up to 5000 for it to be created.
     */
    private static View earnTab(HomeActivity home) throws Exception {
        home.findViewById(R.id.activity_main_rbtn01).performClick();
        settle(() -> home.getSupportFragmentManager().findFragmentByTag("1").getView() != null, 5000);
        return home.getSupportFragmentManager().findFragmentByTag("1").getView();
    }

    private static void waitFor(View root, String text) throws Exception {
        // On timeout, the message lists every text found under the root, showing what was on
        // screen instead.
        assertTrue(text + " not in " + texts(root), settle(() -> texts(root).contains(text), 10000));
    }

    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private mListener field, and
        // setRefreshing(true) does not call it. The gesture is therefore imitated by setting the
        // indicator and then calling onRefresh directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The disc's angle once its 2 s animation has run. */
    private static float disc(View root) throws Exception {
        // Idling the main looper for three seconds runs the two-second animation to its end before
        // the private angle field is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Field angle = DiscView.class.getDeclaredField("angle");
        angle.setAccessible(true);
        return angle.getFloat(root.findViewById(R.id.disc_view));
    }
}
