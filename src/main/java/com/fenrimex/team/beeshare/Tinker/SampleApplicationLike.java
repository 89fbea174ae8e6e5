/*
 * Tinker application delegate whose onCreate publishes the Application as
 * SampleApplicationContext.context, the context ToastUtils uses when no activity is at hand.
 */
package com.fenrimex.team.beeshare.Tinker;

import android.app.Application;
import android.content.Intent;

import com.tencent.tinker.loader.app.DefaultApplicationLike;

/**
 * Application delegate named by SampleApplication; Tinker creates it and forwards the
 * application callbacks to it.
 */
public class SampleApplicationLike extends DefaultApplicationLike {

    /**
     * Tinker calls this with the flags and start times it recorded, and they are passed on
     * unchanged.
     */
    public SampleApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                 long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The context is set after super.onCreate, so until this line runs the static field is
        // still null.
        SampleApplicationContext.context = getApplication();
    }
}
