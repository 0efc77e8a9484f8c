/*
 * Process-wide singleton that caches session and configuration data: server URLs, the logon user,
 * market and member lists, quotation server lists and lazily built HTTPCommunicate clients. The
 * market, ZH market and member lists are loaded from SharedPreferences as Gson JSON on first
 * access, and their setters write them back, so the memory and stored copies stay in step. Every
 * other value lives only in memory. destroy clears part of that state and drops the singleton, so
 * the next getInstance builds a fresh object with the default IDs.
 */
package gnnt.MEBS.FrameWork.zhyh;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gnnt.MEBS.FrameWork.zhyh.activity.BaseActivity;
import gnnt.MEBS.FrameWork.zhyh.util.AboutInfo;
import gnnt.MEBS.FrameWork.zhyh.util.LogonUserInfo;
import gnnt.MEBS.FrameWork.zhyh.util.SharedPreferenceUtils;
import gnnt.MEBS.FrameWork.zhyh.vo.CustomMarketInfo;
import gnnt.MEBS.FrameWork.zhyh.vo.responsevo.GetBondInfoResponseVO;
import gnnt.MEBS.FrameWork.zhyh.vo.responsevo.GetModelPhotoAddressResponseVO;
import gnnt.MEBS.FrameWork.zhyh.vo.responsevo.MarketResponseVO;
import gnnt.MEBS.FrameWork.zhyh.vo.responsevo.MemberResponseVO;
import gnnt.MEBS.FrameWork.zhyh.vo.responsevo.ZHMarketResponseVO;
import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.NewsNoticeVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

public class MemoryData
{
  /**
   * Set back to null by destroy; getInstance then creates a new object on its next call.
   */
  private static MemoryData instance;
  /**
   * Null means not loaded yet, and getAllMarketInfo then reads it from SharedPreferences; destroy
   * nulls it without clearing the list object.
   */
  private ArrayList<MarketResponseVO.MarketInfo> allMarketInfo;
  private ArrayList<ZHMarketResponseVO.ZHMarketInfo> allZHMarketInfo;
  private ArrayList<MemberResponseVO.MemberInfo> allMemberInfoList;
  /**
   * Starts as an empty list, unlike the other lists; destroy clears and nulls it, so a caller
   * still holding the old list sees it empty.
   */
  private ArrayList<GetModelPhotoAddressResponseVO.GetModelPhotoAddressInfo> modelPhotoAddressList=new ArrayList<>();
  private LogonUserInfo logonUserInfo;
  private String zyhFileServiceURL;
  private String zhyhFileServiceURL;
  private String npInformationURL;
  private String zhyhNPInformationUrl;
  private String zhyhFrontMachineURL;
  private String npFrontMachineURL;
  private String mSecret;
  /**
   * Both are private and never reassigned in this class, so getMemberID always returns -1 and
   * getMarketID always returns 1233.
   */
  private int memberID = -1;
  private int marketID = 1233;
  private HTTPCommunicate httpCommunicate;
  private HTTPCommunicate zHttpCommunicate;
  private String quotationURL;
  /**
   * Built only by setQuotationURL, so getHQHttpCommunicate returns null before that call or after
   * destroy.
   */
  private HTTPCommunicate hqHttpCommunicate;
  private HTTPCommunicate zhyhHttpCommunicate;
  /**
   * Creates the client from Constants.ZHYHCOMMUNICATE_URL on first use and then reuses it; init
   * replaces it, and destroy nulls it so the next call builds a new one.
   */
  public HTTPCommunicate getHttpCommunicate()
  {
    if (this.httpCommunicate == null) {
      this.httpCommunicate = new HTTPCommunicate(Constants.ZHYHCOMMUNICATE_URL);
    }
    return this.httpCommunicate;
  }
  
  public HTTPCommunicate getZHttpCommunicate()
  {
    if (this.zHttpCommunicate == null) {
      this.zHttpCommunicate = new HTTPCommunicate(Constants.ZYHCOMMUNICATE_URL);
    }
    return this.zHttpCommunicate;
  }
  
  /**
   * Uses zhyhFrontMachineURL as it stands at the first call, so that URL must be set before this
   * is first called.
   */
  public HTTPCommunicate getZHYHNPCommunicate()
  {
    if (this.zhyhHttpCommunicate == null) {
      this.zhyhHttpCommunicate = new HTTPCommunicate(this.zhyhFrontMachineURL);
    }
    return this.zhyhHttpCommunicate;
  }
  
  /**
   * No lazy creation here, unlike the other client getters.
   */
  public HTTPCommunicate getHQHttpCommunicate()
  {
    return this.hqHttpCommunicate;
  }
  
  public LogonUserInfo getLogonUserInfo()
  {
    return this.logonUserInfo;
  }
  
  public void setLogonUserInfo(LogonUserInfo logonUserInfo)
  {
    this.logonUserInfo = logonUserInfo;
  }
  
  public int getMemberID()
  {
    return this.memberID;
  }
  
  public int getMarketID()
  {
    return this.marketID;
  }
  
  public String getZhyhFileServiceURL()
  {
    return this.zhyhFileServiceURL;
  }
  
  public void setZhyhFileServiceURL(String zhyhFileServiceURL)
  {
    this.zhyhFileServiceURL = zhyhFileServiceURL;
  }
  
  public String getNPInformationURL()
  {
    return this.npInformationURL;
  }
  
  public void setNPInformationURL(String npInformationURL)
  {
    this.npInformationURL = npInformationURL;
  }
  
  /**
   * Returns npFrontMachineURL, the value passed to setNPFrontMachineURL.
   */
  public String getZYHNPFrontMachineURL()
  {
    return this.npFrontMachineURL;
  }
  
  private String G_A_URL;
  private String G_P_URL;
  private String G_U_URL;
  private String Y_U_URL;
  private String Y_H_URL;
  private String Y_R_URL;
  private String Y_W_URL;
  private String Y_M_URL;
  private String Y_P_URL;
  private String qcCodeUrl;
  private ArrayList<CustomMarketInfo.ModeInfo> mResultInfos;
  private ArrayList<CustomMarketInfo.TradeInfo> sResultInfos;
  private ArrayList<CustomMarketInfo.QuotationInfo> quotationServerInfos;
  private ArrayList<CustomMarketInfo.QuotationInfo> quotationServerInfosM6;
  private String supportUrl;
  private String score;
  private String fTenUrl;//F10地址
  public String getAdUrl()
  {
    return this.mAdUrl;
  }
  
  public void setAdUrl(String adUrl)
  {
    this.mAdUrl = adUrl;
  }
  
  private String mAdUrl;
  private String findPasswordUrl;
  private String appShareUrl;
  private String appShareImageUrl;
  private String transferProtocol;
  /**
   * Only stores the value; no client in this class is built from npFrontMachineURL.
   */
  public void setNPFrontMachineURL(String npFrontMachineURL)
  {
    this.npFrontMachineURL = npFrontMachineURL;
  }
  
  public String getZHYHNPInformationUrl()
  {
    return this.zhyhNPInformationUrl;
  }
  
  public void setZHYHNPInformationUrl(String zhyhNPInformationUrl)
  {
    this.zhyhNPInformationUrl = zhyhNPInformationUrl;
  }
  
  public String getZHYHNPFrontMachineURL()
  {
    return this.zhyhFrontMachineURL;
  }
  
  /**
   * Does not rebuild zhyhHttpCommunicate, so a client that getZHYHNPCommunicate has already built
   * keeps the old URL.
   */
  public void setZHYHNPFrontMachineURL(String zhyhFrontMachineURL)
  {
    this.zhyhFrontMachineURL = zhyhFrontMachineURL;
  }
  
  public String getQCCodeURL()
  {
    return this.qcCodeUrl;
  }
  
  public void setQCCodeURL(String qcCodeUrl)
  {
    this.qcCodeUrl = qcCodeUrl;
  }
  
  private AboutInfo aboutInfo;
  
  public void setAboutInfo(AboutInfo info)
  {
    this.aboutInfo = info;
  }
  
  public AboutInfo getAboutInfo()
  {
    return this.aboutInfo;
  }
  
  public ArrayList<CustomMarketInfo.ModeInfo> getMResultInfos()
  {
    return this.mResultInfos;
  }
  
  public void setMResultInfos(ArrayList<CustomMarketInfo.ModeInfo> mResultInfo)
  {
    this.mResultInfos = mResultInfo;
  }
  
  public ArrayList<CustomMarketInfo.TradeInfo> getSResultInfos()
  {
    return this.sResultInfos;
  }
  
  public void setSResultInfos(ArrayList<CustomMarketInfo.TradeInfo> sResultInfo)
  {
    this.sResultInfos = sResultInfo;
  }
  
  /**
   * Reads and parses storage once, then returns the cached list even if storage changes later; if
   * the stored JSON parses to null, the field stays null, so the next call reads storage again and
   * this can return null.
   */
  public ArrayList<MarketResponseVO.MarketInfo> getAllMarketInfo(Context context)
  {
    if (this.allMarketInfo == null)
    {
      SharedPreferenceUtils spUtils = new SharedPreferenceUtils(context);
      String allMarketJson = spUtils.getMarketInfo();
      Gson gson = new Gson();
      this.allMarketInfo = gson.fromJson(allMarketJson, new TypeToken<ArrayList<MarketResponseVO.MarketInfo>>() {}.getType());
    }
    return this.allMarketInfo;
  }
  
  public ArrayList<ZHMarketResponseVO.ZHMarketInfo> getAllZHMarketInfo(Context context)
  {
    if (this.allZHMarketInfo == null)
    {
      SharedPreferenceUtils spUtils = new SharedPreferenceUtils(context);
      String allZHMarketInfoJson = spUtils.getZHMarketInfo();
      Gson gson = new Gson();
      this.allZHMarketInfo = gson.fromJson(allZHMarketInfoJson, new TypeToken<ArrayList<ZHMarketResponseVO.ZHMarketInfo>>() {}.getType());
    }
    return this.allZHMarketInfo;
  }
  
  /**
   * Unlike getAllMarketInfo, this parses storage on every call into NewsNoticeVO.MarketInfo and
   * caches nothing, so each caller gets its own list to modify.
   */
  public ArrayList<NewsNoticeVO.MarketInfo> getAllMarketInfoI(Context context)
  {
    SharedPreferenceUtils spUtils = new SharedPreferenceUtils(context);
    String allMarketJson = spUtils.getMarketInfo();
    Gson gson = new Gson();
    ArrayList<NewsNoticeVO.MarketInfo> allMarketInfoList = gson.fromJson(allMarketJson, new TypeToken<ArrayList<NewsNoticeVO.MarketInfo>>() {}.getType());
    // Nothing stored yet (first run) parses to null; that is no market.
    if (allMarketInfoList == null) {
      return new ArrayList<NewsNoticeVO.MarketInfo>();
    }
    // drop markets whose state is 2
    for (int i = allMarketInfoList.size() - 1; i >= 0; i--) {
      if (allMarketInfoList.get(i).getState() == 2) {
        allMarketInfoList.remove(i);
      }
    }
    return allMarketInfoList;
  }
  
  /**
   * Updates the cache and persists the same list as JSON, so a later getAllMarketInfo on a new
   * instance reads it back; passing null stores JSON null, which reads back as null.
   */
  public void setAllMarketInfo(Context context, ArrayList<MarketResponseVO.MarketInfo> allMarketInfo)
  {
    this.allMarketInfo = allMarketInfo;
    SharedPreferenceUtils spUtils = new SharedPreferenceUtils(context);
    Gson gson = new Gson();
    spUtils.setMarketInfo(gson.toJson(allMarketInfo));
  }
  
  public void setAllZHMarketInfo(Context context, ArrayList<ZHMarketResponseVO.ZHMarketInfo> allZHMarketInfo)
  {
    this.allZHMarketInfo = allZHMarketInfo;
    SharedPreferenceUtils spUtils = new SharedPreferenceUtils(context);
    Gson gson = new Gson();
    spUtils.setZHMarketInfo(gson.toJson(allZHMarketInfo));
  }
  
  /**
   * Same load-once pattern as getAllMarketInfo, and it can likewise return null when storage
   * parses to null.
   */
  public ArrayList<MemberResponseVO.MemberInfo> getAllMemberInfoList(Context context)
  {
    if (this.allMemberInfoList==null) {
        SharedPreferenceUtils spUtils=new SharedPreferenceUtils(context);
        String allMemberJson=spUtils.getAllMemberInfoJson();
        Gson gson=new Gson();
        allMemberInfoList= gson.fromJson(allMemberJson,new TypeToken<ArrayList<MemberResponseVO.MemberInfo>>(){}.getType());
      }
    return this.allMemberInfoList;
  }
  
  /**
   * Cache and storage are both replaced, so the list survives destroy and is reloaded by the next
   * getAllMemberInfoList.
   */
  public void setAllMemberInfoList(Context context, ArrayList<MemberResponseVO.MemberInfo> allMemberInfoList){
    this.allMemberInfoList=allMemberInfoList;
       Gson gson=new Gson();
    SharedPreferenceUtils spUtils=new SharedPreferenceUtils(context);
    spUtils.setAllMemberInfoJson(gson.toJson(allMemberInfoList));
  }
  /**
   * Returns the live list, not a copy, so changes by the caller show up here, and destroy's
   * clear() empties it for the caller too.
   */
  public ArrayList<GetModelPhotoAddressResponseVO.GetModelPhotoAddressInfo> getModelPhotoAddressInfoList()
  {
    return this.modelPhotoAddressList;
  }
  
  public void setModelPhotoAddressInfoList(ArrayList<GetModelPhotoAddressResponseVO.GetModelPhotoAddressInfo> modelPhotoAddressInfoList)
  {
    this.modelPhotoAddressList = modelPhotoAddressInfoList;
  }
  
  /**
   * Builds a new client on every call and replaces any earlier one, even when the URL has not
   * changed.
   */
  public void setQuotationURL(String quotationURL)
  {
    this.hqHttpCommunicate = new HTTPCommunicate(quotationURL);
    this.quotationURL = quotationURL;
  }
  
  public String getSupportUrl()
  {
    return this.supportUrl;
  }
  
  public void setSupportUrl(String supportUrl)
  {
    this.supportUrl = supportUrl;
  }
  
  public String getF10Url(){
    return this.fTenUrl;
  }
  public void setF10Url(String url){
    this.fTenUrl = url;
  }
  private BaseActivity activity;
  
  public BaseActivity getActivity()
  {
    return this.activity;
  }
  
  public void setActivity(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Prefers the M6 list whenever it has at least one entry; a null or empty M6 list falls back to
   * quotationServerInfos, which may itself be null.
   */
  public ArrayList<CustomMarketInfo.QuotationInfo> getQuotationServerInfos()
  {
    if ((this.quotationServerInfosM6 != null) && (this.quotationServerInfosM6.size() > 0)) {
      return this.quotationServerInfosM6;
    }
    return this.quotationServerInfos;
  }
  
  private GetBondInfoResponseVO.GetBondInfoResult bondInfoResult;
  
  public void setBondInfoResult(GetBondInfoResponseVO.GetBondInfoResult bondInfoResult)
  {
    this.bondInfoResult = bondInfoResult;
  }
  
  public void setQuotationServerInfos(ArrayList<CustomMarketInfo.QuotationInfo> quotationServerInfos)
  {
    this.quotationServerInfos = quotationServerInfos;
  }
  
  public void setQuotationServerInfosM6(ArrayList<CustomMarketInfo.QuotationInfo> quotationServerInfosM6)
  {
    this.quotationServerInfosM6 = quotationServerInfosM6;
  }
  
  private int fromType;
  
  public void setFromType(int fromType)
  {
    this.fromType = fromType;
  }
  
  public int getFromType()
  {
    return this.fromType;
  }
  
  public void setScore(String score)
  {
    this.score = score;
  }
  
  public String getScore()
  {
    return this.score;
  }
  
  /**
   * Parses this.score as id:score pairs separated by semicolons and matches the id as text. With
   * "12:4.5;30:0", member 12 gets 4.5, member 30 gets 5.0 because zero is replaced, and member 7
   * gets the 5.0 default; a null or empty score also gives 5.0. The value goes to fmtDoublen with
   * one digit. A matching pair with no colon throws ArrayIndexOutOfBoundsException, and a
   * non-numeric score throws NumberFormatException.
   */
  public String getScoreByMemberID(int memberID)
  {
    float score = 5.0F;
    if (!TextUtils.isEmpty(this.score))
    {
      String[] memberScores = this.score.split(";");
      if (memberScores != null) {
        for (int i = 0; i < memberScores.length; i++)
        {
          String[] idAndScore = memberScores[i].split(":");
          if (idAndScore[0].equals("" + memberID))
          {
            score = Float.parseFloat(idAndScore[1]);
            // A stored score of zero is treated like no score and reported as the 5.0 default.
            if (score == 0.0F) {
              score = 5.0F;
            }
            return StrConvertTool.fmtDoublen(score, 1);
          }
        }
      }
    }
    return StrConvertTool.fmtDoublen(score, 1);
  }
  
  public String getSecret()
  {
    return this.mSecret;
  }
  
  public void setSecret(String secret)
  {
    this.mSecret = secret;
  }
  
  /**
   * Creates the object under the class lock; after destroy nulls instance, the next call returns a
   * new empty object, while earlier references still point at the cleared old one.
   */
  public static MemoryData getInstance()
  {
    if (instance == null) {
      synchronized (MemoryData.class)
      {
        if (instance == null) {
          instance = new MemoryData();
        }
      }
    }
    return instance;
  }
  
  private MemoryData() {}
  
  /**
   * Always replaces httpCommunicate with a new client built from the current
   * Constants.ZHYHCOMMUNICATE_URL, unlike the lazy getter, which keeps its first client.
   */
  public void init()
  {
    this.httpCommunicate = new HTTPCommunicate(Constants.ZHYHCOMMUNICATE_URL);
  }
  
  public String getZyhFileServiceURL()
  {
    return this.zyhFileServiceURL;
  }
  
  public void setZyhFileServiceURL(String zyhFileServiceURL)
  {
    this.zyhFileServiceURL = zyhFileServiceURL;
  }
  
  /**
   * Clears only part of the state: the logon user, the market and member lists, all four clients,
   * both quotation lists and the photo list. URLs, the secret, score, allZHMarketInfo and activity
   * stay set on this object. The SharedPreferences JSON is left alone, so the next instance
   * reloads the lists from storage.
   */
  public void destroy()
  {
    this.logonUserInfo = null;
    if (this.allMemberInfoList != null)
    {
      this.allMemberInfoList.clear();
      this.allMemberInfoList = null;
    }
    if (this.allMarketInfo != null) {
      this.allMarketInfo = null;
    }
    if (this.httpCommunicate != null) {
      this.httpCommunicate = null;
    }
    if (this.zHttpCommunicate != null) {
      this.zHttpCommunicate = null;
    }
    if (this.hqHttpCommunicate != null) {
      this.hqHttpCommunicate = null;
    }
    if (this.zhyhHttpCommunicate != null) {
      this.zhyhHttpCommunicate = null;
    }
    if (this.quotationServerInfos != null)
    {
      this.quotationServerInfos.clear();
      this.quotationServerInfos = null;
    }
    if (this.quotationServerInfosM6 != null)
    {
      this.quotationServerInfosM6.clear();
      this.quotationServerInfosM6 = null;
    }
    if (this.modelPhotoAddressList != null)
    {
      this.modelPhotoAddressList.clear();
      this.modelPhotoAddressList = null;
    }
    // Dropping the singleton makes the next getInstance build a new object with the default IDs
    // and an empty photo list.
    instance = null;
  }
  
  /**
   * Plain stores with matching getters below; nothing in this class builds a client from these
   * values, and destroy leaves them set.
   */
  public void setY_P_URL(String y_P_URL)
  {
    this.Y_P_URL = y_P_URL;
  }
  
  public void setY_M_URL(String y_M_URL)
  {
    this.Y_M_URL = y_M_URL;
  }
  
  public void setY_W_URL(String y_W_URL)
  {
    this.Y_W_URL = y_W_URL;
  }
  
  public void setY_R_URL(String y_R_URL)
  {
    this.Y_R_URL = y_R_URL;
  }
  
  public void setY_H_URL(String y_H_URL)
  {
    this.Y_H_URL = y_H_URL;
  }
  
  public void setY_U_URL(String y_U_URL)
  {
    this.Y_U_URL = y_U_URL;
  }
  
  public void setG_U_URL(String g_U_URL)
  {
    this.G_U_URL = g_U_URL;
  }
  
  public void setG_A_URL(String g_A_URL)
  {
    this.G_A_URL = g_A_URL;
  }
  
  public void setG_P_URL(String g_P_URL)
  {
    this.G_P_URL = g_P_URL;
  }
  
  public String getY_P_URL()
  {
    return this.Y_P_URL;
  }
  
  public String getY_M_URL()
  {
    return this.Y_M_URL;
  }
  
  public String getY_W_URL()
  {
    return this.Y_W_URL;
  }
  
  public String getY_R_URL()
  {
    return this.Y_R_URL;
  }
  
  public String getY_H_URL()
  {
    return this.Y_H_URL;
  }
  
  public String getY_U_URL()
  {
    return this.Y_U_URL;
  }
  
  public String getG_U_URL()
  {
    return this.G_U_URL;
  }
  
  public String getG_A_URL()
  {
    return this.G_A_URL;
  }
  
  public String getG_P_URL()
  {
    return this.G_P_URL;
  }
  
  /**
   * Like the URLs above, these values live only in memory and stay set when destroy runs on this
   * object.
   */
  public String getFindPasswordUrl()
  {
    return this.findPasswordUrl;
  }
  
  public void setFindPasswordUrl(String findPasswordUrl)
  {
    this.findPasswordUrl = findPasswordUrl;
  }
  
  public String getAppShareUrl()
  {
    return this.appShareUrl;
  }
  
  public void setAppShareUrl(String appShareUrl)
  {
    this.appShareUrl = appShareUrl;
  }
  
  public String getAppShareImageUrl()
  {
    return this.appShareImageUrl;
  }
  
  public void setAppShareImageUrl(String appShareImageUrl)
  {
    this.appShareImageUrl = appShareImageUrl;
  }
  
  public String getTransferProtocol()
  {
    return this.transferProtocol;
  }
  
  public void setTransferProtocol(String transferProtocol)
  {
    this.transferProtocol = transferProtocol;
  }
}
