package app.drabevia.redcarpet;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "app.drabevia.redcarpet";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mainApp";
  public static final int VERSION_CODE = 366;
  public static final String VERSION_NAME = "0.99.366";
}
