package gnnt.MEBS.FrameWork;

public final class BuildConfig {
  public static final String APK_SUFFIX = ".apk";
  public static final String APPLICATION_ID = "gnnt.MEBS.FrameWork1233.sign210";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "sign_2_10";
  public static final int VERSION_CODE = 359;
  public static final String VERSION_NAME = "3.5.9";
}
