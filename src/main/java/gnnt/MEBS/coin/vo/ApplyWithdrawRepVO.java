/*
 * Holds the reply to a withdrawal request: a return code, message and status read from RESULT.
 */
package gnnt.MEBS.coin.vo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

public class ApplyWithdrawRepVO extends RepVO {

    private Result RESULT;

    public Result getResult() {
        return RESULT;
    }

    public class Result {
        private String RETCODE;
        private String MESSAGE;
        private String STATUS;

        /**
         * The code arrives as a string and is converted on every call. CommunicateTask finds this
         * method and getRetMessage reflectively, so both must stay declared on this class.
         */
        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        public String getRetMessage() {
            return MESSAGE;
        }

        public String getStatus() {
            return STATUS;
        }
    }
}
