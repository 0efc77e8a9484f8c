/*
 * Holds one market's settings as public string fields, plus three lists of mode, trade and
 * quotation entries, and exposes them through getters. Most getters return a field unchanged,
 * sometimes under a clearer name. A few derive a value: numeric ones parse the text through
 * StrConvertTool on every call, getIsM6 and getForcedUpdate turn flag strings into booleans, and
 * getFrameUpdatePath rewrites the package suffix. Nothing here assigns the fields, so each getter
 * reports whatever was last written to them. The nested entry classes are filled and read the same
 * way.
 */
package gnnt.MEBS.FrameWork.zhyh.vo;

import gnnt.MEBS.FrameWork.BuildConfig;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

public class CustomMarketInfo {
    public String MAIL;
    public String ISSHOW;
    public String DS;
    public String ID;
    public String M6;
    public String CUSTPHONE;
    public String MUPTIME;
    public String ST;
    public String HQI_M6;
    public String FRAMEVERSIONNO;
    public String AURL;
    public String NAME;
    public String IMGURL;
    public String FORCEDUPDATE;
    public String IMGFUNCTION;
    public String FIND_PWD;
    public String LOGO;
    public String APP_SHARE_IMG;
    public String Y_R_URL;
    public String G_A_URL;
    public String PUBLISHDATE;
    public String APP_SHARE;
    public String WEBSITE;
    public String Y_P_URL;
    public String Y_M_URL;
    public String FILESERVER;
    public String COPYRIGHT;
    public String FRAMEUPDATEPATH;
    public String SORT;
    public String TRANSFER_PROTOCOL;
    public String HQI;
    public String IS;
    public ArrayList<ModeInfo> MODE_LIST;
    public ArrayList<TradeInfo> TRADE_LIST;
    public ArrayList<QuotationInfo> QUOTATION_LIST;
    public String VERSIONNAME;
    public String Y_H_URL;
    public String Y_U_URL;
    public String Y_W_URL;
    public String SHOW;
    public String G_P_URL;
    public String G_U_URL;

    public CustomMarketInfo() {
    }

    /**
     * Parses MUPTIME into a long through StrConvertTool on every call, so it always reflects the
     * current field text. What comes back for missing or non-numeric text is up to that tool.
     */
    public long getUpTime() {
        return StrConvertTool.strToLong(this.MUPTIME);
    }

    public int getMarketID() {
        return StrConvertTool.strToInt(this.ID);
    }

    public String getName() {
        return this.NAME;
    }

    public String getState() {
        return this.ST;
    }

    public String getSort() {
        return this.SORT;
    }

    public String getLogo() {
        return this.LOGO;
    }

    public String getIsShow() {
        return this.ISSHOW;
    }

    public String getAddURL() {
        return this.AURL;
    }

    public String getHQI() {
        return this.HQI;
    }

    public String getHQIM6() {
        return this.HQI_M6;
    }

    public String getFileServer() {
        return this.FILESERVER;
    }

    public String getDetailServer() {
        return this.DS;
    }

    public String getIServer() {
        return this.IS;
    }

    /**
     * Gives true for every M6 value except exactly "N". Null, an empty string and lowercase "n"
     * all give true, because "N".equals(null) is false and the comparison is case-sensitive.
     */
    public boolean getIsM6() {
        return !"N".equals(this.M6);
    }

    /**
     * The version number is kept as text and parsed on each call, so reassigning FRAMEVERSIONNO
     * takes effect at once.
     */
    public int getFrameVersionNO() {
        return StrConvertTool.strToInt(this.FRAMEVERSIONNO);
    }

    /**
     * A null FRAMEUPDATEPATH comes back as an empty string, so this never returns null. In a set
     * path, ".apk" becomes BuildConfig.APK_SUFFIX.
     */
    public String getFrameUpdatePath() {
        String url = "";
        if (this.FRAMEUPDATEPATH != null) {
            url = this.FRAMEUPDATEPATH.replace(".apk", BuildConfig.APK_SUFFIX);
        }

        return url;
    }

    /**
     * Only exactly "Y" gives true, while "y" or "YES" give false. Unlike getIsM6, equals is called
     * on the field itself, so FORCEDUPDATE must be non-null before this is called.
     */
    public boolean getForcedUpdate() {
        return this.FORCEDUPDATE.equals("Y");
    }

    public String getVersionName() {
        return this.VERSIONNAME;
    }

    public String getMail() {
        return this.MAIL;
    }

    public String getWebsite() {
        return this.WEBSITE;
    }

    public String getCopyright() {
        return this.COPYRIGHT;
    }

    public String getCustPhone() {
        return this.CUSTPHONE;
    }

    public String getPublishDate() {
        return this.PUBLISHDATE;
    }

    /**
     * Several getters here rename their field: SHOW is read by getShowAD, IMGURL by getADUrl,
     * IMGFUNCTION by getADImageUrl and FIND_PWD by getFindPasswordUrl.
     */
    public String getShowAD() {
        return this.SHOW;
    }

    public String getADUrl() {
        return this.IMGURL;
    }

    public String getADImageUrl() {
        return this.IMGFUNCTION;
    }

    public String getY_P_URL() {
        return this.Y_P_URL;
    }

    public String getY_M_URL() {
        return this.Y_M_URL;
    }

    public String getY_W_URL() {
        return this.Y_W_URL;
    }

    public String getY_R_URL() {
        return this.Y_R_URL;
    }

    public String getY_H_URL() {
        return this.Y_H_URL;
    }

    public String getY_U_URL() {
        return this.Y_U_URL;
    }

    public String getG_U_URL() {
        return this.G_U_URL;
    }

    public String getG_A_URL() {
        return this.G_A_URL;
    }

    public String getG_P_URL() {
        return this.G_P_URL;
    }

    public String getFindPasswordUrl() {
        return this.FIND_PWD;
    }

    public String getAppShareUrl() {
        return this.APP_SHARE;
    }

    public String getAppShareImageUrl() {
        return this.APP_SHARE_IMG;
    }

    public String getTransferProtocol() {
        return this.TRANSFER_PROTOCOL;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes are seen by later
     * calls. It is null until MODE_LIST is assigned. The same holds for the trade and quotation
     * lists below.
     */
    public ArrayList<ModeInfo> getModeList() {
        return this.MODE_LIST;
    }

    public ArrayList<TradeInfo> getTradeList() {
        return this.TRADE_LIST;
    }

    public ArrayList<QuotationInfo> getQuotationList() {
        return this.QUOTATION_LIST;
    }

    /**
     * Unlike TradeInfo and QuotationInfo, this is an inner (non-static) class. Java only lets it
     * be constructed through an enclosing CustomMarketInfo, as in info.new ModeInfo().
     */
    public class ModeInfo {
        public String TRADEMODELID;
        public String MODULEID;
        public String ICOURL;
        public String NAME;

        public ModeInfo() {
        }

        public String getTradeModelID() {
            return this.TRADEMODELID;
        }

        public String getName() {
            return this.NAME;
        }

        public String getIcoURL() {
            return this.ICOURL;
        }

        public String getModuleID() {
            return this.MODULEID;
        }
    }

    public static class TradeInfo {
        public String TRADEMODELID;
        public String TRADETYPE;
        public String TRADEURL;
        public String TRADENAME;

        public TradeInfo() {
        }

        public String getTradeModelID() {
            return this.TRADEMODELID;
        }

        public String getTradeName() {
            return this.TRADENAME;
        }

        public String getTradeURL() {
            return this.TRADEURL;
        }

        public String getTRADETYPE() {
            return this.TRADETYPE;
        }
    }

    /**
     * Has the same fields and getters as CustomMarketResponseVO.QResultInfo.
     */
    public static class QuotationInfo {
        public String HTTPPORT;
        public String SCHEME;
        public String IP;
        public String SOCKETPORT;
        public String NAME;

        public QuotationInfo() {
        }

        public String getIP() {
            return this.IP;
        }

        public String getName() {
            return this.NAME;
        }

        /**
         * Both ports are stored as text and parsed through StrConvertTool on every call, with the
         * int result boxed into an Integer.
         */
        public Integer getSocketPort() {
            return StrConvertTool.strToInt(this.SOCKETPORT);
        }

        public Integer getHttpPort() {
            return StrConvertTool.strToInt(this.HTTPPORT);
        }

        public String getScheme() {
            return this.SCHEME;
        }
    }
}
