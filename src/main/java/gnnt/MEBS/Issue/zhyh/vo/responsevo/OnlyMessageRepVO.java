package gnnt.MEBS.Issue.zhyh.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * Response that carries only a return code and a message, with no record list.
 */
public class OnlyMessageRepVO extends RepVO {
	
	private OnlyMessageResult RESULT;

	/**
	 * @param result the RESULT to set
	 */
	public void setResult(OnlyMessageResult result) {
		RESULT = result;
	}

	/**
	 * @return the RESULT
	 */
	public OnlyMessageResult getResult() {
		return RESULT;
	}
	
	public class OnlyMessageResult {
		
		private String RETCODE;
		private String MESSAGE;

		/**
		 * @param retCode the RETCODE to set
		 */
		public void setRETCODE(String retCode) {
			RETCODE = retCode;
		}

		/**
		 * @return the RETCODE
		 */
		public long getRETCODE() {
			// RETCODE is kept as text and converted to long on every call.
			return StrConvertTool.strToLong(RETCODE);
		}

		/**
		 * @param message the MESSAGE to set
		 */
		public void setMESSAGE(String message) {
			MESSAGE = message;
		}

		/**
		 * @return the MESSAGE
		 */
		public String getMESSAGE() {
			return MESSAGE;
		}
	}

}
