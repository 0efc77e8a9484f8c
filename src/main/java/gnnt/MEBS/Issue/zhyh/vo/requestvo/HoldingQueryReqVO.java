/*
 * Holdings request carrying user, session and a commodity code; the reply parses into
 * HoldingQueryRepVO.
 */
package gnnt.MEBS.Issue.zhyh.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.HoldingQueryRepVO;

/**
 * 持仓查询，商品代码为空时查询全部商品
 */
public class HoldingQueryReqVO extends ReqVO {
	private String U;
	private String S_I;
	private String CO_I;

	public void setUserID(String userID) {
		this.U = userID;
	}

	public void setSessionID(long sessionID) {
		this.S_I = String.valueOf(sessionID);
	}

	/**
	 * The code is stored as given; nothing here trims or checks it.
	 */
	public void setCommodityID(String commodityID) {
		this.CO_I = commodityID;
	}

	@Override
	protected void setProtocolName() {
		this.protocolName = "holding_query";
	}

	@Override
	public HoldingQueryRepVO getRepVO() {
		return new HoldingQueryRepVO();
	}
}
