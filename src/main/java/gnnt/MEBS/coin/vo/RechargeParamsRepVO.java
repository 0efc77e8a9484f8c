/*
 * Holds deposit parameters per currency. RESULTLIST.REC lists CoinParams, and each CoinParams
 * nests a ChainList whose LT entries give a chain and its deposit address.
 */
package gnnt.MEBS.coin.vo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

public class RechargeParamsRepVO extends RepVO {
    private Result RESULT;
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
        /**
         * REC, LT, CHAIN and INADDRESS are public, unlike the private fields in the other replies,
         * so they can be read directly as well as through getters.
         */
        public ArrayList<CoinParams> REC;

        public ArrayList<CoinParams> getList() {
            return REC;
        }
    }

    public class CoinParams {
        private String CURRENCY;
        private String MININAMOUNT;
        private String EXCHANGERATE;
        private ChainList CHAINLIST;

        public String getCurrency() {
            return CURRENCY;
        }

        /**
         * Both numbers are parsed on every call, with 0 passed as the second argument to
         * strToDouble.
         */
        public double getMinAmount() {
            return StrConvertTool.strToDouble(MININAMOUNT, 0);
        }

        public double getExchangeRate() {
            return StrConvertTool.strToDouble(EXCHANGERATE, 0);
        }

        public ChainList getChainList() {
            return CHAINLIST;
        }
    }

    /**
     * A currency reaches its addresses only through this nested list, which can be null if nothing
     * fills it.
     */
    public class ChainList {
        public ArrayList<Chain> LT;

        public ArrayList<Chain> getList() {
            return LT;
        }
    }

    public class Chain {
        public String CHAIN;
        public String INADDRESS;

        public String getChain() {
            return CHAIN;
        }

        public String getInAddress() {
            return INADDRESS;
        }
    }

}
