/*
 * Order reply with a single RESULT of code and message; getRetcode parses the code from its text.
 */
package gnnt.MEBS.Issue.zhyh.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 委托下单结果
 */
public class OrderRepVO extends RepVO {

	private OrderResult RESULT;

	public OrderResult getResult() {
		return RESULT;
	}

	public class OrderResult {
		private String RETCODE;
		private String MESSAGE;

		public long getRetcode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}
	}
}
