/*
 * Minimal request holding only user and session IDs, for the "query_commodityinfo" protocol.
 * getRepVO returns a new QueryTransferCommodityRepVO, typed as such rather than as RepVO.
 */
package gnnt.MEBS.Issue.zhyh.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.QueryTransferCommodityRepVO;

public class QueryTransferCommodityReqVO extends ReqVO{
	private String U;
	private String S_I;
	
	public void setUserID(String userID) {
		this.U = userID;
	}

	public String getUserID() {
		return this.U;
	}
	
	/**
	 * The session ID stays a string here, with no long conversion as in the wallet query requests.
	 */
	public void setSessionID(String sessionID) {
		this.S_I = sessionID;
	}
	
	public String getSessionID() {
		return this.S_I;
	}

	@Override
	protected void setProtocolName() {
		this.protocolName = "query_commodityinfo";
	}

	@Override
	public QueryTransferCommodityRepVO getRepVO() {
		return new QueryTransferCommodityRepVO();
	}

}
