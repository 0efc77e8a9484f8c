/*
 * Query for commodities that can be transferred in, under "my_holdsum_wallet_query", needing only
 * user and session IDs. The session ID is stored as text and exposed as a long, and the reply is a
 * new WalletInCommodityRepVO.
 */
package gnnt.MEBS.Issue.zhyh.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.WalletInCommodityRepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 可转入流水条件
 */
public class WalletInCommodityReqVO extends ReqVO{
	
	private String U;
	private String S_I;

	@Override
	public void setProtocolName() {
		this.protocolName = "my_holdsum_wallet_query";
	}

	@Override
	public RepVO getRepVO() {
		return new WalletInCommodityRepVO();
	}
	
	public String getUserID() {
		return this.U;
	}

	public void setUserID(String userID) {
		this.U = userID;
	}
	
	public long getSessionID() {
		return StrConvertTool.strToLong(this.S_I);
	}

	/**
	 * String.valueOf turns 42L into "42", and getSessionID parses it back through StrConvertTool.
	 */
	public void setSessionID(long sessionID) {
		this.S_I = String.valueOf(sessionID);
	}
}
