package gnnt.MEBS.Issue.zhyh.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * Response that carries one RESULT with a return code, a message and a name.
 */
public class GetUserNameRepVO extends RepVO {
	
	private GetUserNameResult RESULT;

	/**
	 * @param result the RESULT to set
	 */
	public void setResult(GetUserNameResult result) {
		RESULT = result;
	}

	/**
	 * @return the RESULT
	 */
	public GetUserNameResult getResult() {
		return RESULT;
	}
	
	/**
	 * Non-static inner class, so every instance is tied to an enclosing GetUserNameRepVO.
	 */
	public class GetUserNameResult {
		
		private String RETCODE;
		private String MESSAGE;
		/**
		 * NAME has a getter but no setter; the reply fills it by its field name.
		 */
		private String NAME;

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

		/**
		 * @return the NAME
		 */
		public String getName() {
			return NAME;
		}
	}

}
