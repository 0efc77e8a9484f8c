/*
 * Holds a user's stored real-name verification: return code and message, plus name, card number
 * and type, two image strings, a status and a note.
 */
package gnnt.MEBS.coin.vo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

public class QueryRealNameRepVO extends RepVO {
    private Result RESULT;

    public Result getResult() {
        return RESULT;
    }

    public class Result {
        private String RETCODE;
        private String MESSAGE;
        private String NAME;
        private String CARD_NO;
        private String CARD_TYPE;
        private String IMG_P;
        private String IMG_B;
        private String STATUS;
        private String NOTE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        public String getRetMessage() {
            return MESSAGE;
        }

        public String getName() {
            return NAME;
        }

        public String getCardNO() {
            return CARD_NO;
        }

        public String getCardType() {
            return CARD_TYPE;
        }

        /**
         * IMG_P and IMG_B are returned as raw strings; RealNameReqVO sends the same two fields
         * through setFrontImage and setBackImage.
         */
        public String getFrontImage() {
            return IMG_P;
        }

        public String getBackImage() {
            return IMG_B;
        }

        /**
         * The only getter here that yields an int; the status text goes through strToInt with -1
         * as its second argument.
         */
        public int getStatus() {
            return StrConvertTool.strToInt(STATUS, -1);
        }

        public String getNote() {
            return NOTE;
        }

    }

}
