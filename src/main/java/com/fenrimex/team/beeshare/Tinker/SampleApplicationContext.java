package com.fenrimex.team.beeshare.Tinker;

import android.content.Context;

/**
 * Holds the application context; set by SampleApplicationLike.onCreate.
 */
public class SampleApplicationContext {
    public static Context context;
}
