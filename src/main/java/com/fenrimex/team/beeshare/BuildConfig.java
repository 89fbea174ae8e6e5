package com.fenrimex.team.beeshare;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fenrimex.team.beeshare";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final String APP_KEY = "YOUR_APP_KEY";
  public static final String CLIENTVERSION = "b03a0c4";
  public static final String MESSAGE = "I am the base apk";
  public static final String PLATFORM = "all";
  public static final String APP_VERSION = "1.0.0";
}
