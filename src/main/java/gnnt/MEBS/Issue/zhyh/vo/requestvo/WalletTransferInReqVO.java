/*
 * Request for the "in_wallet_hold" protocol carrying user, session, commodity ID and quantity
 * strings. Its fields and setters mirror WalletTransferOutReqVO and only the protocol name
 * differs, so the two classes must not be swapped.
 */
package gnnt.MEBS.Issue.zhyh.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.OnlyMessageRepVO;

/**
 * 中立仓转持仓
 */
public class WalletTransferInReqVO extends ReqVO{
	
	private String U;
	private String S_I;
	private String C_I;
	private String Q;

	@Override
	protected void setProtocolName() {
		this.protocolName = "in_wallet_hold";
	}

	@Override
	public RepVO getRepVO() {
		return new OnlyMessageRepVO();
	}
	
	public void setUserID(String userID) {
		this.U = userID;
	}
	
	public String getUserID() {
		return this.U;
	}
	
	public void setCommodityID(String commodityID) {
		this.C_I = commodityID;
	}
	
	/**
	 * The quantity stays a string; a value such as "0" or "-1" is not rejected here.
	 */
	public void setQuantity(String quantity) {
		this.Q = quantity;
	}
	
	public void setSessionID(String sessionID) {
		this.S_I = sessionID;
	}
}
