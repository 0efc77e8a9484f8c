package gnnt.MEBS.Issue.zhyh.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * Response carrying only a RESULT. The two fees come inside it rather than in a record list.
 */
public class QueryTransferFeeRepVO extends RepVO {
	
	private QueryTransferFeeResult RESULT;

	/**
	 * @param result the RESULT to set
	 */
	public void setResult(QueryTransferFeeResult result) {
		RESULT = result;
	}

	/**
	 * @return the RESULT
	 */
	public QueryTransferFeeResult getResult() {
		return RESULT;
	}

	/**
	 * Non-static inner class; an instance needs an enclosing QueryTransferFeeRepVO.
	 */
	public class QueryTransferFeeResult {
		private String RETCODE;
		private String MESSAGE;
		/**
		 * Both fees stay strings with no conversion, unlike RETCODE, which getRetCode converts to
		 * long.
		 */
		private String APF; //转让方手续费
		private String ACF; //受让方手续费
		
		/**
		 * @param retCode the retCode to set
		 */
		public void setRetCode(String retCode) {
			RETCODE = retCode;
		}
		/**
		 * @return the retCode
		 */
		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}
		/**
		 * @param message the message to set
		 */
		public void setMessage(String message) {
			MESSAGE = message;
		}
		/**
		 * @return the message
		 */
		public String getMessage() {
			return MESSAGE;
		}
		
		/**
		 * @param transferFee the transferFee to set
		 */
		public void setTransferFee(String transferFee) {
			APF = transferFee;
		}

		/**
		 * @return the transferFee
		 */
		public String getTransferFee() {
			return APF;
		}

		/**
		 * @param receiveFee the receiveFee to set
		 */
		public void setReceiveFee(String receiveFee) {
			ACF = receiveFee;
		}

		/**
		 * @return the receiveFee
		 */
		public String getReceiveFee() {
			return ACF;
		}
	}

}
