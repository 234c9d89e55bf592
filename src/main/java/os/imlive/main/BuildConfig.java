package os.imlive.main;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "os.imlive.main";
  public static final String BUILD_TYPE = "release";
  public static final String PATCH_VERSION = "";
  public static final String VERSION_NAME = "1.7.15";
  public static final int VERSION_CODE = 102;
  public static final String BASE_URL = "https://api.service.example";
  public static final String BUILD_TIME = "2025-06-06 21:34:40";
}
