package gnnt.MEBS.Issue.zhyh.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * Response carrying a single RESULT with a return code, a message and a name.
 */
public class QueryTransferNameRepVO extends RepVO {
	
	private QueryTransferNameResult RESULT;

	/**
	 * @param result the RESULT to set
	 */
	public void setResult(QueryTransferNameResult result) {
		RESULT = result;
	}

	/**
	 * @return the RESULT
	 */
	public QueryTransferNameResult getResult() {
		return RESULT;
	}
	
	/**
	 * Non-static inner class; an instance needs an enclosing QueryTransferNameRepVO.
	 */
	public class QueryTransferNameResult {
		private String RETCODE;
		private String MESSAGE;
		/**
		 * FN is read and written only through setName and getName; the accessors do not follow the
		 * field name.
		 */
		private String FN;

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
		 * @param name the name to set
		 */
		public void setName(String name) {
			FN = name;
		}

		/**
		 * @return the name
		 */
		public String getName() {
			return FN;
		}
	}

}
