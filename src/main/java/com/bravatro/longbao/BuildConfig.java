package com.bravatro.longbao;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bravatro.longbao";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "re1ease";
  public static final int VERSION_CODE = 233;
  public static final String VERSION_NAME = "2.3.3";
  public static final String API_BASE_URL = "http://203.0.113.10:20010/";
public static final String API_BASE_PLAY_URL = "http://203.0.113.10:802/";
}
