/*
 * Holds app-wide fixed values read by other classes: base addresses for the HTTP clients, activity
 * action names, numeric module identifiers, sharing app IDs, URL path fragments and two feature
 * switches. Only ZHYHCOMMUNICATE_URL, ZYHCOMMUNICATE_URL and CONFIG_URL are non-final, so only
 * they can be reassigned at run time.
 */
package gnnt.MEBS.FrameWork.zhyh;

public class Constants
{
  private static final boolean DEBUG = false;
  /**
   * MemoryData reads this in init and on the first getHttpCommunicate call, so a new value only
   * reaches a client created after it is assigned.
   */
  public static String ZHYHCOMMUNICATE_URL = "";
  public static final String ZHYHCOMMUNICATEYUN_URL = "";
  public static final String ZYHCOMMUNICATEYUN_URL = "";
  /**
   * Read once by MemoryData.getZHttpCommunicate when it first builds its client; later changes do
   * not reach that cached client.
   */
  public static String ZYHCOMMUNICATE_URL = "";
  public static final String CACHEPATH = "zhyhCache";
  public static final String SHARED_USERID = "cn.com.gnnt";
  public static final String MAINACTION = "gnnt.MEBS.FrameWork.activitys.MainActivity";
  public static final String ONEMARKETMAINACTION = "gnnt.MEBS.FrameWork.activitys.OneMainActivity";
  public static final int QUOTATION_MODELID = 100;
  public static final int TIMEBARGIN_MODELID = 2;
  public static final int ISSUE_MODELID = 1;
  public static final int QUOTE_MODELID = 3;
  public static final int MONEY_MODELID = 6;
  public static final String QQ_APPID = "YOUR_QQ_APPID";
  public static final String WEIXIN_APPID = "YOUR_WEIXIN_APPID";
  public static final String WEIBO_APPID = "YOUR_WEIBO_APPID";
  public static final String SHAREURL = "/zhyh_hq.html?";
  public static final String LOGO_URL = "http://files.example:30300/zhyh_filestore/images/market/logo1.png";
  public static String CONFIG_URL = "https://config.example/app/mobile_config.json";
  public static final boolean isHasNoticle = false;
  public static final boolean isSupportAdvertising = false;
  public static final String WELCOME_URL = "/noticeandnews/ad/welcomeAd.html";
}
