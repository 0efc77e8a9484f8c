package gnnt.MEBS.Issue.zhyh.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * Response to a transfer application, carrying only a return code and a message.
 */
public class TransferApplyRepVO extends RepVO {

	private TransferApplyResult RESULT;

	/**
	 * @param result
	 *            the RESULT to set
	 */
	public void setResult(TransferApplyResult result) {
		RESULT = result;
	}

	/**
	 * @return the RESULT
	 */
	public TransferApplyResult getResult() {
		return RESULT;
	}

	/**
	 * Non-static inner class; an instance needs an enclosing TransferApplyRepVO.
	 */
	public class TransferApplyResult {
		private String RETCODE;
		private String MESSAGE;

		/**
		 * @param retCode
		 *            the retCode to set
		 */
		public void setRetCode(String retCode) {
			RETCODE = retCode;
		}

		/**
		 * @return the retCode
		 */
		public long getRetCode() {
			// RETCODE stays text and is converted to long on each call.
			return StrConvertTool.strToLong(RETCODE);
		}

		/**
		 * @param message
		 *            the message to set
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
	}

}
