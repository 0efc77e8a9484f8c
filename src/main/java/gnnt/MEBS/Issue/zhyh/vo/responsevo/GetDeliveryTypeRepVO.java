/*
 * Delivery type reply holding only a RESULT with the code, a message and the delivery page URL.
 * Only the code and the URL have getters.
 */
package gnnt.MEBS.Issue.zhyh.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 交收方式查询结果，URL为空表示没有交收网页
 */
public class GetDeliveryTypeRepVO extends RepVO {

	private GetDeliveryTypeResult RESULT;

	public GetDeliveryTypeResult getResult() {
		return RESULT;
	}

	public class GetDeliveryTypeResult {
		private String RETCODE;
		private String MESSAGE;
		private String URL;

		public long getRetcode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getUrl() {
			return URL;
		}
	}
}
