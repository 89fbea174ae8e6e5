package com.fenrimex.team.beeshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrimex.team.beeshare.Api.ApiServiceSupport;
import com.fenrimex.team.beeshare.activity.HomeActivity;
import com.fenrimex.team.beeshare.activity.LoginActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** Starts the backend replacement, points the app at it, logs in and runs the main looper. */
public final class AppTestSupport {
    public static final String API_URL_PROPERTY = "beeshare.api.url";
    public static final String MOBILE = "13800138000";
    public static final String PASSWORD = "123456";
    private static BackendServer server;

    private AppTestSupport() {
    }

    /**
     * A freshly seeded backend for each test; the app's API client is rebuilt on its URL and
     * EventBus subscribers of earlier tests are dropped.
     */
    public static BackendServer server() throws Exception {
        if (server != null) {
            server.stop();
        }
        server = BackendServer.start();
        offline(false);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        return server;
    }

    /** Points the app's API client at a closed local port, so requests fail, or back at the backend. */
    public static void offline(boolean offline) throws Exception {
        System.setProperty(API_URL_PROPERTY, offline ? "http://127.0.0.1:1/api" : server.baseUrl());
        Method build = ApiServiceSupport.class.getDeclaredMethod("build");
        build.setAccessible(true);
        build.invoke(null);
    }

    /** A pull up at the end of the list, as a user makes it; returns once the load-more it asked for has answered. */
    @SuppressWarnings("unchecked")
    public static void pullUp(final PullLoadMoreRecyclerView pull) throws Exception {
        RecyclerView list = pull.getRecyclerView();
        list.scrollBy(0, 100000);
        Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        for (RecyclerView.OnScrollListener l : new ArrayList<>((List<RecyclerView.OnScrollListener>) listeners.get(list))) {
            l.onScrolled(list, 0, 1);
        }
        assertTrue(settle(new Callable<Boolean>() {
            public Boolean call() {
                return pull.getChildAt(1).getVisibility() == View.GONE;
            }
        }, 10000));
    }

    public static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Logs the seeded account in through LoginActivity, as a user does. */
    public static void logIn() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.activity_login_et_name)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.activity_login_et_pwd)).setText(PASSWORD);
        login.findViewById(R.id.activity_login_btn_login).performClick();
        settle(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        }, 10000);
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static boolean settle(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** HomeActivity, once its task list has answered, so that no reply reaches it later. */
    public static HomeActivity home() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tasksLoaded(home);
        return home;
    }

    /** Runs the main looper until the task tab's first list request has answered. */
    public static void tasksLoaded(final HomeActivity home) throws Exception {
        assertTrue(settle(new Callable<Boolean>() {
            public Boolean call() {
                View tasks = home.getSupportFragmentManager().findFragmentByTag("0").getView();
                return tasks.findViewById(R.id.loadView).getVisibility() == View.GONE;
            }
        }, 10000));
    }

    /** The next screen the activity started, skipping intents with no component such as permission requests. */
    public static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /** The next activity started by the given one, set up from its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the first shown view under root whose text is the given one. */
    public static void click(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        view.performClick();
    }

    /** The first shown view under root whose text is the given one, or null. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
