package com.fenrimex.team.beeshare;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrimex.team.beeshare.Api.ApiServiceSupport;
import com.fenrimex.team.beeshare.activity.LoginActivity;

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
        System.setProperty(API_URL_PROPERTY, server.baseUrl());
        Method build = ApiServiceSupport.class.getDeclaredMethod("build");
        build.setAccessible(true);
        build.invoke(null);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        return server;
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
}
