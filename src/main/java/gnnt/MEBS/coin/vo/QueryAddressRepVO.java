/*
 * Holds the reply listing saved withdrawal addresses. RESULT carries the return code and message,
 * and RESULTLIST holds Address rows under REC.
 */
package gnnt.MEBS.coin.vo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

public class QueryAddressRepVO extends RepVO {

    private Result RESULT;

    private ResultList RESULTLIST;

    public Result getResult() {
        return RESULT;
    }

    /**
     * Neither RESULTLIST nor its REC list is initialized here, so both can be null if nothing
     * fills them; check both before iterating.
     */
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
        private ArrayList<Address> REC;

        /**
         * Returns the held list itself, so changes made through it alter this reply.
         */
        public ArrayList<Address> getList() {
            return REC;
        }
    }

    /**
     * Address is an inner class, so each row belongs to an enclosing reply. ADDRESSNO corresponds
     * to the addressNO that DeleteAddressReqVO sends.
     */
    public class Address {
        private String ADDRESSNO;
        private String CURRENCY;
        private String CHAIN;
        private String ADDRESS;
        private String REMARK;

        public String getAddressNO() {
            return ADDRESSNO;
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

        public String getRemark() {
            return REMARK;
        }
    }
}
