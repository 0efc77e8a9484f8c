/*
 * Request for the trader's holdings that can be locked. It carries only the user and session, and
 * its reply is FirmHoldingCommodityQueryRepVO.
 */
package gnnt.MEBS.Issue.zhyh.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.FirmHoldingCommodityQueryRepVO;

/**
 * 交易商持有商品查询（可锁定的持仓）
 */
public class FirmHoldingCommodityQueryReqVO extends ReqVO {
	private String U;
	private String S_I;

	public void setUserID(String userID) {
		this.U = userID;
	}

	/**
	 * The session arrives as a long and is sent as its decimal text.
	 */
	public void setSessionID(long sessionID) {
		this.S_I = String.valueOf(sessionID);
	}

	@Override
	protected void setProtocolName() {
		this.protocolName = "firm_holding_commodity_query";
	}

	@Override
	public FirmHoldingCommodityQueryRepVO getRepVO() {
		return new FirmHoldingCommodityQueryRepVO();
	}
}
