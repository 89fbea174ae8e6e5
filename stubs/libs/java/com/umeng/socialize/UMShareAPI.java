// Stand-in for the UMeng share/sign-in SDK with no platform behind it: every sign-in succeeds as the one account below.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final String OPENID = "standin-openid-1";
    private static final String SCREEN_NAME = "测试用户";
    private static final String PROFILE_IMAGE_URL = "";

    private static UMShareAPI instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        complete(platform, 0, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        complete(platform, 2, listener);
    }

    // Platforms' sign-in screens would answer here; the stand-in opens none.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The UMeng SDK fills this map from the chosen platform's reply and calls onError or onCancel
     * when a sign-in fails or is cancelled; here both calls get the same fixed entries, whatever
     * platform is passed.
     */
    private void complete(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        final Map<String, String> data = new HashMap<>();
        data.put("openid", OPENID);
        data.put("screen_name", SCREEN_NAME);
        data.put("profile_image_url", PROFILE_IMAGE_URL);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, action, data);
            }
        });
    }
}
