/*
 * Exercises the shop side of the app end to end under Robolectric, against an in-process backend
 * that each test starts through AppTestSupport.server() and, where needed, signs into with
 * logIn(). market walks the market tab from categories to a good's detail and then the buy screen.
 * buy runs one purchase from the quantity limits through address picking to password payment, then
 * checks the server's records. orders checks the two order tabs, an order's details and paging,
 * and goodList drives refresh and load-more on an empty list. Views are driven by direct clicks,
 * and asynchronous answers are awaited with settle, whose boolean result is asserted wherever the
 * outcome matters.
 */
package com.fenrimex.team.beeshare;

import static com.fenrimex.team.beeshare.AppTestSupport.click;
import static com.fenrimex.team.beeshare.AppTestSupport.next;
import static com.fenrimex.team.beeshare.AppTestSupport.settle;
import static com.fenrimex.team.beeshare.AppTestSupport.text;
import static com.fenrimex.team.beeshare.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrimex.team.beeshare.activity.AddressActivity;
import com.fenrimex.team.beeshare.activity.BuyGoodActivity;
import com.fenrimex.team.beeshare.activity.GoodDetailActivity;
import com.fenrimex.team.beeshare.activity.GoodListActivity;
import com.fenrimex.team.beeshare.activity.HomeActivity;
import com.fenrimex.team.beeshare.activity.OrderDetailsActivity;
import com.fenrimex.team.beeshare.activity.OrderManageActivity;
import com.fenrimex.team.beeshare.activity.PayGoodActivity;
import com.fenrimex.team.beeshare.activity.SetPayPwdActivity;
import com.fenrimex.team.beeshare.bean.Good;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * Unwraps the library's pull-to-refresh container to the RecyclerView that holds the rows, so
     * texts and child counts see the items themselves.
     */
    private static RecyclerView list(View pull) {
        return ((PullLoadMoreRecyclerView) pull).getRecyclerView();
    }

    /**
     * Clicks the view with the given id that many times in a row, looking it up again on each
     * pass; with times 0 nothing is clicked. Used for the quantity plus and minus buttons, whose
     * limits raise toasts.
     */
    private static void tap(Activity a, int id, int times) {
        for (int i = 0; i < times; i++) {
            a.findViewById(id).performClick();
        }
    }

    @Test
    public void market() throws Exception {
        AppTestSupport.server();
        AppTestSupport.logIn();
        HomeActivity home = AppTestSupport.home();
        home.findViewById(R.id.activity_main_rbtn02).performClick();
        // Selecting the second tab adds its fragment under tag "2". This wait is not asserted, but
        // the next line dereferences the fragment, so a missing one fails there.
        settle(() -> home.getSupportFragmentManager().findFragmentByTag("2") != null, 2000);
        final View market = home.getSupportFragmentManager().findFragmentByTag("2").getView();
        final ListView cats = (ListView) market.findViewById(R.id.listView1);
        final RecyclerView grid = list(market.findViewById(R.id.girdView));
        // Both lists fill from the backend, so the test waits until four categories and three
        // goods are laid out before reading their texts.
        assertTrue(settle(() -> cats.getChildCount() == 4 && grid.getChildCount() == 3, 10000));
        assertEquals(Arrays.asList("食品", "日用", "数码", "图书"), texts(cats));
        assertEquals(Arrays.asList("坚果礼盒", "蜂蜜", "绿茶"), texts(grid));
        grid.getChildAt(1).performClick();
        // Clicking the second good starts an activity whose intent carries id "102", the same id
        // the buy test opens directly.
        assertEquals("102", AppTestSupport.started(home).getStringExtra("id"));

        // Clicking category index 1 reloads the grid with that category's two goods; the empty
        // view stays hidden because the grid has rows.
        cats.performItemClick(cats.getChildAt(1), 1, 1);
        assertTrue(settle(() -> texts(grid).equals(Arrays.asList("毛巾套装", "保温杯")), 10000));
        assertEquals(View.GONE, market.findViewById(R.id.empty).getVisibility());

        // Category index 3 has no goods: the grid empties and the empty view turns visible, and
        // both are awaited together.
        cats.performItemClick(cats.getChildAt(3), 3, 3);
        assertTrue(settle(() -> market.findViewById(R.id.empty).getVisibility() == View.VISIBLE && grid.getChildCount() == 0, 10000));

        // The banner holds its ViewPager as its first child, and the adapter has one page per ad,
        // two here.
        ViewPager pager = (ViewPager) ((ViewGroup) market.findViewById(R.id.banner_1)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        // the tab's view made again: the banner shows each ad once
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("2");
        // commitNow runs the detach at once, tearing down the fragment's view; the attach then
        // builds a fresh view that loads its lists again.
        home.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        ListView again = (ListView) tab.getView().findViewById(R.id.listView1);
        assertTrue(settle(() -> again.getChildCount() == 4, 10000));
        // Reads the rebuilt view's banner, not the earlier pager, so the count reflects the
        // recreated tab.
        assertEquals(2, ((ViewPager) ((ViewGroup) tab.getView().findViewById(R.id.banner_1)).getChildAt(0)).getAdapter().getCount());
        // The first banner page opens the detail of the good it advertises, whose name the detail
        // screen shows once loaded.
        pager.getChildAt(0).performClick();
        final GoodDetailActivity detail = next(home, GoodDetailActivity.class);
        assertTrue(settle(() -> texts(detail.getWindow().getDecorView()).contains("坚果礼盒"), 10000));
        // 包邮 marks free shipping, and the buy screen carries it over as its fee text.
        assertTrue(texts(detail.getWindow().getDecorView()).contains("包邮"));
        detail.findViewById(R.id.buy).performClick();
        BuyGoodActivity buy = next(detail, BuyGoodActivity.class);
        assertEquals("包邮", text(buy, R.id.fee));
        assertEquals("¥30.0", text(buy, R.id.all));

        // A good built by hand and passed as the "good" extra checks the total without the
        // backend. Quantity starts at one, so two taps on plus give 3 × 19.90 = 59.7, and the zero
        // fee adds nothing.
        Good good = new Good();
        good.price = "19.90";
        good.shipping_fee = "0";
        BuyGoodActivity three = Robolectric.buildActivity(BuyGoodActivity.class, new Intent().putExtra("good", good)).setup().get();
        tap(three, R.id.jia, 2);
        assertEquals("¥59.7", text(three, R.id.all));
    }

    @Test
    public void buy() throws Exception {
        BackendServer server = AppTestSupport.server();
        AppTestSupport.logIn();
        // Opens the detail straight from an intent with id "102". Fragment "0" is the goods page
        // and appears once the good has loaded.
        final GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class,
                new Intent().putExtra("id", "102")).setup().get();
        assertTrue(settle(() -> detail.getSupportFragmentManager().findFragmentByTag("0") != null, 10000));
        // The decor view's texts, in order, pin the layout: the title, the two tab labels, name,
        // price, fee, stock, sold count, description and the buy button.
        assertEquals(Arrays.asList("商品详情", "商品", "详情", "蜂蜜", "¥45.00", "邮费:¥5.00", "总库存:50", "已兑换:0", "农家土蜂蜜", "立即购买"),
                texts(detail.getWindow().getDecorView()));
        detail.findViewById(R.id.radioButton_detail).performClick();
        // Running the main looper lets the fragment transaction from the tab switch finish before
        // its hidden state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("0").isHidden());
        // Fragment "1" has a WebView as its view, and that view loads the goods content page for
        // id 102.
        WebView web = (WebView) detail.getSupportFragmentManager().findFragmentByTag("1").getView();
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("gcontent?goods_id=102"));

        detail.findViewById(R.id.buy).performClick();
        final BuyGoodActivity buy = next(detail, BuyGoodActivity.class);
        // Quantity starts at one: 45.00 + 5.00 fee = ¥50.0.
        assertEquals("¥50.0", text(buy, R.id.all));
        // Minus at one is refused with a toast and the count stays at one. So 98 of the next 99
        // plus taps reach the cap of 99, and the last tap is refused.
        tap(buy, R.id.jian, 1);
        assertEquals("数量不得小于0", ShadowToast.getTextOfLatestToast());
        tap(buy, R.id.jia, 99);
        assertEquals("数量不得大于99", ShadowToast.getTextOfLatestToast());
        assertEquals("99", text(buy, R.id.number));
        // Shipping is charged once, not per jar: 99 × 45 + 5 = 4460.
        assertEquals("¥4460.0", text(buy, R.id.all));
        // Without an address the order is refused with a toast, and no activity starts.
        buy.findViewById(R.id.buy).performClick();
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(buy).getNextStartedActivity());

        // No address yet: the row leads to adding one; with one, to the list that picks it.
        buy.findViewById(R.id.layout_address).performClick();
        // The next activity starts asynchronously, hence the wait. peek leaves the intent queued
        // for the get that follows.
        assertTrue(settle(() -> shadowOf(buy).peekNextStartedActivity() != null, 10000));
        // should_click set to true marks the case with no address on record.
        assertTrue(shadowOf(buy).getNextStartedActivity().getBooleanExtra("should_click", false));
        // An address is put straight into the first user's server record, so the next click finds
        // one.
        BackendServer.Address a = new BackendServer.Address();
        a.id = "7";
        a.user_id = "1";
        a.consignee = "张三";
        a.mobile = "13900000000";
        a.province = "广东省";
        a.city = "深圳市";
        a.district = "南山区";
        a.address = "科技路1号";
        a.is_default = "1";
        server.users.get(0).addresses.add(a);
        buy.findViewById(R.id.layout_address).performClick();
        assertTrue(settle(() -> shadowOf(buy).peekNextStartedActivity() != null, 10000));
        final AddressActivity pick = next(buy, AddressActivity.class);
        final RecyclerView rows = list(pick.findViewById(R.id.recycler_view));
        assertTrue(settle(() -> rows.getChildCount() == 2, 10000));
        // Picking a row finishes the picker and writes the address back into the buy screen:
        // region and street on one line, then consignee and phone on the next.
        rows.getChildAt(0).findViewById(R.id.layout).performClick();
        assertTrue(pick.isFinishing());
        assertEquals("广东省深圳市南山区科技路1号\n张三13900000000", text(buy, R.id.address));

        // Balance 100.00 is too low for 99 jars.
        buy.findViewById(R.id.buy).performClick();
        // The oversized order still opens the pay screen, and the balance is checked only when pay
        // is pressed.
        final PayGoodActivity tooMuch = next(buy, PayGoodActivity.class);
        tooMuch.findViewById(R.id.pay).performClick();
        assertEquals("当前余额不足哦，快去做任务吧^_^", ShadowToast.getTextOfLatestToast());

        // 97 minus taps take 99 down to 2: 2 × 45 + 5 = 95.
        tap(buy, R.id.jian, 97);
        assertEquals("¥95.0", text(buy, R.id.all));
        ((EditText) buy.findViewById(R.id.mask)).setText("尽快发货");
        // The remark typed into the mask field travels with the order and is checked on the server
        // record later.
        buy.findViewById(R.id.buy).performClick();
        final PayGoodActivity pay = next(buy, PayGoodActivity.class);
        pay.findViewById(R.id.pay).performClick();
        // The user has no pay password yet, so pay raises a dialog whose confirm button leads to
        // setting one.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals(SetPayPwdActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

        // The pay password is set elsewhere (SetPayPwdActivity); a new login brings is_pay 1.
        server.users.get(0).pay_pwd = "654321";
        AppTestSupport.logIn();
        // With a password on record, pay opens a popup window showing the amount and a password
        // field instead of the dialog.
        pay.findViewById(R.id.pay).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("¥95.0", ((TextView) pop.getContentView().findViewById(R.id.price)).getText().toString());
        final EditText pwd = (EditText) pop.getContentView().findViewById(R.id.passwordEt);
        // No button is clicked, so entering six digits submits on its own. A wrong password keeps
        // the popup open.
        pwd.setText("111111");
        assertTrue(settle(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(pop.isShowing());
        pwd.setText("654321");
        assertTrue(settle(() -> pay.isFinishing(), 10000));
        // 100.00 − 95.00 leaves 5.00. The honey is the second good of the first category: its
        // stock of 50 drops by the 2 bought and its sell count rises to 2.
        assertEquals("5.00", server.users.get(0).balance.toPlainString());
        assertEquals(48, server.categories.get(0).goods.get(1).stock);
        assertEquals(2, server.categories.get(0).goods.get(1).sell_count);
        BackendServer.Order order = server.users.get(0).orders.get(0);
        assertEquals(Arrays.asList("2", "95.00", "尽快发货", "张三"), Arrays.asList(order.goods_count, order.order_amount, order.remark, order.consignee));
        // The app also stores the new balance in its preferences, and the buy screen closes along
        // with the pay screen.
        assertEquals("5.00", AppTestSupport.prefs().getString("balance", ""));
        assertTrue(buy.isFinishing());
    }

    /**
     * Builds a server order with a fixed price of 45.00, a fee of 5.00, one item and an amount of
     * 50.00. The serial number is a fixed prefix followed by the id, and status picks the tab: "1"
     * shows under waiting and "2" under received in the test below.
     */
    private static BackendServer.Order order(String id, String title, String status) {
        BackendServer.Order o = new BackendServer.Order();
        o.order_id = id;
        o.order_sn = "2024050100000" + id;
        o.goods_title = title;
        o.goods_price = "45.00";
        o.shipping_fee = "5.00";
        o.goods_count = "1";
        o.order_amount = "50.00";
        o.remark = "";
        o.order_status = status;
        o.consignee = "张三";
        o.mobile = "13900000000";
        o.address = "广东省深圳市南山区科技路1号";
        return o;
    }

    @Test
    public void orders() throws Exception {
        BackendServer server = AppTestSupport.server();
        AppTestSupport.logIn();
        server.users.get(0).orders.add(order("1", "保温杯", "2"));
        server.users.get(0).orders.add(order("2", "蜂蜜", "1"));
        // Each tab of the manager is a fragment; idling the main looper lets them attach so that
        // their views exist.
        OrderManageActivity manage = Robolectric.buildActivity(OrderManageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Fragment 0 lists the waiting orders and fragment 1 the received ones; each holds one
        // order here.
        final RecyclerView waiting = list(manage.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.orderget_recyclerView));
        final RecyclerView received = list(manage.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.orderget_recyclerView));
        assertTrue(settle(() -> waiting.getChildCount() == 1 && received.getChildCount() == 1, 10000));
        // Row texts in order: serial, title, count, fee, amount.
        assertEquals(Arrays.asList("订单编号:20240501000002", "蜂蜜", "×1", "邮费: 5.00", "¥50.00"), texts(waiting));
        assertEquals("保温杯", texts(received).get(1));

        // Opening the waiting order shows its details once loaded. 待收货 is its status text, and the
        // empty remark shows a placeholder.
        waiting.getChildAt(0).performClick();
        final OrderDetailsActivity details = next(manage, OrderDetailsActivity.class);
        assertTrue(settle(() -> text(details, R.id.orderdetails_title).equals("蜂蜜"), 10000));
        assertEquals(Arrays.asList("订单详情", "订单状态", "待收货", "订单编号", "20240501000002", "广东省深圳市南山区科技路1号\n张三\t13900000000",
                "蜂蜜", "¥45.00", "×1", "运费:  ¥5.00", "实付金额", "¥50.00", "备注", "该订单暂无备注"), texts(details.getWindow().getDecorView()));

        // 21 waiting orders; a load-more that failed asks for the same page again
        for (int i = 3; i <= 22; i++) {
            // Orders 3 to 22 add twenty more with status "1", so with order 2 the waiting tab has
            // 21: two full pages of ten and one left over.
            server.users.get(0).orders.add(order("" + i, "蜂蜜", "1"));
        }
        // A fresh manager loads the first page of ten.
        PullLoadMoreRecyclerView pull = waitingTab(Robolectric.buildActivity(OrderManageActivity.class).setup().get());
        assertTrue(settle(() -> pull.getRecyclerView().getAdapter().getItemCount() == 10, 10000));
        // A load-more while offline fails, so the next load-more online must ask for page two
        // again, giving 20. Had the failed request moved the page on, the second load-more would
        // fetch the last single order and give 11.
        AppTestSupport.offline(true);
        AppTestSupport.pullUp(pull);
        AppTestSupport.offline(false);
        AppTestSupport.pullUp(pull);
        assertEquals(20, pull.getRecyclerView().getAdapter().getItemCount());
        // the first page failed: a load-more still adds its orders
        AppTestSupport.offline(true);
        // Offline from the start, the first page fails, and the loading view must still end up
        // hidden.
        PullLoadMoreRecyclerView failed = waitingTab(Robolectric.buildActivity(OrderManageActivity.class).setup().get());
        assertTrue(settle(() -> ((View) failed.getParent()).findViewById(R.id.loadView).getVisibility() == View.GONE, 10000));
        AppTestSupport.offline(false);
        // A load-more after that failure still adds orders to the empty list.
        AppTestSupport.pullUp(failed);
        assertTrue(failed.getRecyclerView().getAdapter().getItemCount() > 0);
    }

    /**
     * Idles the main looper so the new manager's fragments attach. It then returns the first tab's
     * pull container rather than its inner list, because pullUp takes the container.
     */
    private static PullLoadMoreRecyclerView waitingTab(OrderManageActivity manage) {
        shadowOf(Looper.getMainLooper()).idle();
        return (PullLoadMoreRecyclerView) manage.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.orderget_recyclerView);
    }

    @Test
    public void goodList() throws Exception {
        // No login here. The adapter is read right after setup and holds nothing yet.
        AppTestSupport.server();
        GoodListActivity goods = Robolectric.buildActivity(GoodListActivity.class).setup().get();
        PullLoadMoreRecyclerView pull = (PullLoadMoreRecyclerView) goods.findViewById(R.id.recycler_view);
        RecyclerView rv = pull.getRecyclerView();
        assertEquals(0, rv.getAdapter().getItemCount());
        // A pull down: the layout's refresh listener with the spinner on.
        SwipeRefreshLayout swipe = pull.getSwipeRefreshLayout();
        // The listener sits in the layout's private field mListener, so reflection fetches it and
        // the test calls onRefresh itself instead of making a drag.
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(swipe)).onRefresh();
        // The refresh must turn the spinner off by the time onRefresh returns.
        assertFalse(swipe.isRefreshing());
        // A pull up at the end of the list: the footer spinner shows, then goes.
        AppTestSupport.pullUp(pull);
        // The check runs right after pullUp without any wait, so child 1, the footer, must already
        // be GONE.
        assertEquals(View.GONE, pull.getChildAt(1).getVisibility());
    }
}
