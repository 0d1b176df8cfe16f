package com.ec.kimerasoft.puntoexacto;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ec.kimerasoft.puntoexacto";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "5.0.1";
  public static final int VERSION_CODE = 57;
}
