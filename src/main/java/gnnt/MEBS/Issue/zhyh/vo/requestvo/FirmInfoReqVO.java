/*
 * Request for the trader's fund figures, carrying only user and session. The reply parses into
 * FirmInfoRepVO, whose getters turn the figures into doubles.
 */
package gnnt.MEBS.Issue.zhyh.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.FirmInfoRepVO;

/**
 * 交易商资金信息查询
 */
public class FirmInfoReqVO extends ReqVO {
	private String U;
	private String S_I;

	public void setUserID(String userID) {
		this.U = userID;
	}

	public void setSessionID(long sessionID) {
		this.S_I = String.valueOf(sessionID);
	}

	@Override
	protected void setProtocolName() {
		this.protocolName = "firm_info";
	}

	@Override
	public FirmInfoRepVO getRepVO() {
		return new FirmInfoRepVO();
	}
}
