/*
 * Holds the reply to an amount query: return code, message, currency and the actual amount as text
 * under RESULT.
 */
package gnnt.MEBS.coin.vo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

public class QueryQuotaRepVO extends RepVO {

    private Result RESULT;

    public Result getResult() {
        return RESULT;
    }

    public class Result {
        //        返回代码
        private String RETCODE;
        //        返回消息
        private String MESSAGE;
        //币种
        private String CURRENCY;
        //实际出入金数量
        private String REALFUNDS;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        public String getRetMessage() {
            return MESSAGE;
        }

        public String getCurrency() {
            return CURRENCY;
        }

        /**
         * Parses the text on each call with the one-argument strToDouble, whereas
         * RechargeParamsRepVO passes an explicit 0.
         */
        public double getRealFunds() {
            return StrConvertTool.strToDouble(REALFUNDS);
        }
    }

}
