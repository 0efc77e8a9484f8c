/*
 * Holds the reply to user_login, whose data sits in the RESULT object of type UserLoginResult. The
 * result's getters return the raw strings except where they convert. The return code goes through
 * StrConvertTool.strToLong. The password-change, fund-password-change and USDT flags are true only
 * when the field equals "1" exactly, so null, "0" or any other text gives false.
 */
package gnnt.MEBS.TransactionManagement.zhyh.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

public class UserLoginRepVO extends RepVO {
    private UserLoginResult RESULT;
    /**
     * RESULT has no setter in this class, so it stays null unless filled from outside; callers
     * must check it before use.
     */
    public UserLoginResult getResult(){return RESULT;}

    /**
     * A non-static inner class, so each instance is tied to an enclosing UserLoginRepVO.
     */
    public class UserLoginResult{
        private String RETCODE;
        private String MESSAGE;
        private String MODULE_ID;
        private String LAST_TIME;
        private String LAST_IP;
        private String CHG_PWD;
        private String NAME;
        private String HAS_P;
        private String RANDOM_KEY;
        private String U;
        private String CFP;
        private String PHONE;
        private String JSI;
        private String BID;//会员ID
        private String UT;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        public String getMessage() {
            return MESSAGE;
        }

        public String getModuleID() {
            return MODULE_ID;
        }

        public String getLastTime() {
            return LAST_TIME;
        }

        public String getLastIP() {
            return LAST_IP;
        }

        public boolean isChangeTradePwd() {
            return "1".equals(CHG_PWD);
        }

        public String getTraderName() {
            return NAME;
        }

        public String getHasPwd() {
            return HAS_P;
        }

        public String getTraderId() {
            return U;
        }


        public String getRandomKey() {
            return RANDOM_KEY;
        }

        public boolean isChangeFundPwd() {
            return "1".equals(CFP);
        }

        public String getUserType(){return UT;}

        public String getJSI() {
            return JSI;
        }

        public void setJSI(String JSI) {
            this.JSI = JSI;
        }
        // 获取 店铺ID
        public String getMemberID(){
            return BID ;
        }

        /**
         * Declared apart from the other fields but read only by isUSDT below.
         */
        private String IS_USDT;
        public String getPhone() {
            return PHONE;
        }

        public boolean isUSDT(){
            return "1".equals(IS_USDT);
        }
    }
}
