/*
 * Request for the "out_wallet_hold" protocol, the counterpart of WalletTransferInReqVO with the
 * same user, session, commodity ID and quantity fields. Its reply is also an OnlyMessageRepVO.
 */
package gnnt.MEBS.Issue.zhyh.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.OnlyMessageRepVO;

/**
 * 持仓转中立仓
 */
public class WalletTransferOutReqVO extends ReqVO{
	
	private String U;
	private String S_I;
	private String C_I;
	private String Q;

	/**
	 * This protocol name is the only difference between this class and WalletTransferInReqVO, so
	 * changing it changes which operation the request names.
	 */
	@Override
	protected void setProtocolName() {
		this.protocolName = "out_wallet_hold";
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
	
	public void setQuantity(String quantity) {
		this.Q = quantity;
	}
	
	public void setSessionID(String sessionID) {
		this.S_I = sessionID;
	}
}
