/*
 * Models the market-configuration reply. It has a RESULT block with a return code, a message and
 * the market's settings, separate Q, S and M record lists, and a second quotation list with the
 * _M6 suffix. Each list wrapper keeps its records in a public REC list that getInfoList returns
 * directly. The record and result fields are private and have no setters, so this class exposes
 * them only through getters. The derived getters parse numbers through StrConvertTool and turn
 * flag strings into booleans, following the same rules as CustomMarketInfo.
 */
package gnnt.MEBS.FrameWork.zhyh.vo.responsevo;

import gnnt.MEBS.FrameWork.BuildConfig;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

public class CustomMarketResponseVO extends RepVO {
    private QResultList QRESULTLIST;
    private SResultList SRESULTLIST;
    private MResultList MRESULTLIST;
    /**
     * Holds the market's settings together with the reply's RETCODE and MESSAGE. Its fields
     * overlap CustomMarketInfo, but it has no mode, trade or quotation lists and no
     * TRANSFER_PROTOCOL. Those lists come from the separate list fields of this class.
     */
    private CustomMarketInfoResult RESULT;
    /**
     * Uses the same record type as QRESULTLIST but is kept as an independent field. Either list
     * may be set or null, and nothing in this class chooses between them.
     */
    private QResultList_M6 QRESULTLIST_M6;

    public QResultList_M6 getQRESULTLIST_M6() {
        return this.QRESULTLIST_M6;
    }

    public MResultList getMRESULTLIST() {
        return this.MRESULTLIST;
    }

    public SResultList getSRESULTLIST() {
        return this.SRESULTLIST;
    }

    public CustomMarketInfoResult getResult() {
        return this.RESULT;
    }

    public QResultList getQRESULTLIST() {
        return this.QRESULTLIST;
    }

    public CustomMarketResponseVO() {
    }

    /**
     * Its fields and getters match CustomMarketInfo.QuotationInfo. The port text is parsed into an
     * Integer on each call to getSocketPort or getHttpPort.
     */
    public class QResultInfo {
        private String HTTPPORT;
        private String SCHEME;
        private String IP;
        private String SOCKETPORT;
        private String NAME;

        public QResultInfo() {
        }

        public String getIP() {
            return this.IP;
        }

        public String getName() {
            return this.NAME;
        }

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

    /**
     * Has the same shape as QResultList, so the two differ only in which response field holds
     * them.
     */
    public class QResultList_M6 {
        public ArrayList<QResultInfo> REC;

        public QResultList_M6() {
        }

        public ArrayList<QResultInfo> getInfoList() {
            return this.REC;
        }
    }

    public class QResultList {
        public ArrayList<QResultInfo> REC;

        public QResultList() {
        }

        /**
         * Returns REC itself rather than a copy. It is null until REC is assigned, and any change
         * a caller makes is seen by later readers. The same applies to the S and M list wrappers.
         */
        public ArrayList<QResultInfo> getInfoList() {
            return this.REC;
        }
    }

    /**
     * Its fields match CustomMarketInfo.TradeInfo one for one.
     */
    public class SResultInfo {
        private String TRADEMODELID;
        private String TRADENAME;
        private String TRADETYPE;
        private String TRADEURL;

        public SResultInfo() {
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

    public class SResultList {
        public ArrayList<SResultInfo> REC;

        public SResultList() {
        }

        public ArrayList<SResultInfo> getInfoList() {
            return this.REC;
        }
    }

    /**
     * Fields match CustomMarketInfo.ModeInfo one for one.
     */
    public class MResultInfo {
        private String TRADEMODELID;
        private String MODULEID;
        private String ICOURL;
        private String NAME;

        public MResultInfo() {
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

    /**
     * Wraps the mode records in REC. Because every nested type here is an inner class, building
     * one needs an enclosing CustomMarketResponseVO instance.
     */
    public class MResultList {
        public ArrayList<MResultInfo> REC;

        public MResultList() {
        }

        public ArrayList<MResultInfo> getInfoList() {
            return this.REC;
        }
    }

    public class CustomMarketInfoResult {
        private String VERSIONNAME;
        private String WEBSITE;
        private String SORT;
        private String CUSTPHONE;
        private String AURL;
        private String APP_SHARE_IMG;
        private String G_P_URL;
        private String G_A_URL;
        private String ST;
        private String HQI_M6;
        private String ID;
        private String PUBLISHDATE;
        private String LOGO;
        private String IMGFUNCTION;
        private String M6;
        private String SHOW;
        private String G_U_URL;
        private String IMGURL;
        private String MESSAGE;
        private String COPYRIGHT;
        private String HQI;
        private String ISSHOW;
        private String Y_P_URL;
        private String Y_H_URL;
        private String APP_SHARE;
        private String DS;
        private String FILESERVER;
        private String MUPTIME;
        private String Y_U_URL;
        private String FORCEDUPDATE;
        private String FIND_PWD;
        private String MAIL;
        private String FRAMEUPDATEPATH;
        private String RETCODE;
        private String Y_W_URL;
        private String NAME;
        private String IS;
        private String Y_M_URL;
        private String Y_R_URL;
        private String FRAMEVERSIONNO;

        public CustomMarketInfoResult() {
        }

        /**
         * Parses RETCODE as a long on every call. getRetMessage returns the accompanying MESSAGE
         * text unchanged.
         */
        public long getRetCode() {
            return StrConvertTool.strToLong(this.RETCODE);
        }

        public String getRetMessage() {
            return this.MESSAGE;
        }

        public long getUpTime() {
            return StrConvertTool.strToLong(this.MUPTIME);
        }

        /**
         * The market ID is stored as text and parsed to an int through StrConvertTool on each
         * call.
         */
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
         * Follows the same rule as CustomMarketInfo.getIsM6: anything but exactly "N", including
         * null, gives true.
         */
        public boolean getIsM6() {
            return !"N".equals(this.M6);
        }

        public int getFrameVersionNO() {
            return StrConvertTool.strToInt(this.FRAMEVERSIONNO);
        }

        /**
         * For example, a FRAMEUPDATEPATH of "files/app.apk" becomes "files/app" followed by
         * BuildConfig.APK_SUFFIX. String.replace swaps every ".apk", so "a.apk.apk" is changed
         * twice. A null path gives an empty string, so the result is never null.
         */
        public String getFrameUpdatePath() {
            String url = "";
            if (this.FRAMEUPDATEPATH != null) {
                url = this.FRAMEUPDATEPATH.replace(".apk", BuildConfig.APK_SUFFIX);
            }

            return url;
        }

        /**
         * A case-sensitive match on "Y". FORCEDUPDATE must be set before calling, because equals
         * is called on the field itself.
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
         * These getters rename their fields: SHOW becomes getShowAD, IMGURL becomes getADUrl,
         * IMGFUNCTION becomes getADImageUrl and FIND_PWD becomes getFindPasswordUrl.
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

        /**
         * APP_SHARE and APP_SHARE_IMG are returned as stored. Unlike CustomMarketInfo, this result
         * has no transfer-protocol getter.
         */
        public String getAppShareUrl() {
            return this.APP_SHARE;
        }

        public String getAppShareImageUrl() {
            return this.APP_SHARE_IMG;
        }
    }
}
