/*
 * Holds the reply listing transaction records. RESULT carries the return code and message, and
 * RESULTLIST holds Record rows under REC.
 */
package gnnt.MEBS.coin.vo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

public class QueryRecordRepVO extends RepVO {

    private Result RESULT;

    /**
     * Not initialized here, so both it and its REC list can be null when nothing fills them.
     */
    private ResultList RESULTLIST;

    public Result getResult() {
        return RESULT;
    }

    public ResultList getResultList() {
        return RESULTLIST;
    }

    public class Result {
        private String RETCODE;
        private String MESSAGE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        public String getRetMessage() {
            return MESSAGE;
        }
    }

    public class ResultList {
        private ArrayList<Record> REC;

        /**
         * Returns the held list, not a copy.
         */
        public ArrayList<Record> getList() {
            return REC;
        }
    }

    /**
     * Every Record field stays a string, including the amounts, rate and time. Unlike
     * QueryQuotaRepVO.getRealFunds, no getter here parses numbers, so callers must convert
     * CURRENCYFUNDS, EXCHANGERATE and CNHFUNDS themselves.
     */
    public class Record {
        private String ID;
        private String TRANSACTIONID;
        private String CURRENCY;
        private String CHAIN;
        private String ADDRESS;
        private String TYPE;
        private String STATUS;
        private String CURRENCYFUNDS;
        private String EXCHANGERATE;
        private String CNHFUNDS;
        private String CREATETIME;

        public String getId() {
            return ID;
        }

        public String getTransactionId() {
            return TRANSACTIONID;
        }

        public String getCurrency() {
            return CURRENCY;
        }

        public String getChain() {
            return CHAIN;
        }

        public String getAddress() {
            return ADDRESS;
        }

        /**
         * TYPE and STATUS are raw codes; nothing here maps them to labels.
         */
        public String getType() {
            return TYPE;
        }

        public String getStatus() {
            return STATUS;
        }

        public String getCurrencyFunds() {
            return CURRENCYFUNDS;
        }

        public String getExchangeRate() {
            return EXCHANGERATE;
        }

        public String getCnhFunds() {
            return CNHFUNDS;
        }

        public String getCreateTime() {
            return CREATETIME;
        }
    }

}
