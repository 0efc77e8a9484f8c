/*
 * Wallet payment to another user under "transfer_wallet": user, counterparty, commodity, quantity,
 * auth code and session, plus a flag for whether a code is used. The reply is a generic
 * OnlyMessageRepVO, the same type the wallet transfer-in and transfer-out requests use.
 */
package gnnt.MEBS.Issue.zhyh.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.OnlyMessageRepVO;

public class WalletPayReqVO extends ReqVO{
	private String U;
	private String OPP_USER_ID;
	private String C_I;
	private String Q;
	private String M;
	private String IS_SQC;
	private String S_I;
	
	public void setUserID(String userID) {
		this.U = userID;
	}
	
	public void setOtherUserID(String otherUserID) {
		this.OPP_USER_ID = otherUserID;
	}
	
	public void setCommodityID(String commodityID) {
		this.C_I = commodityID;
	}
	
	public void setQuantity(String quantity) {
		this.Q = quantity;
	}

	public void setAuthCode(String authCode) {
		this.M = authCode;
	}
	
	/**
	 * Encodes the flag as text: true stores "1" and false stores "2"; until this is called, IS_SQC
	 * stays null.
	 */
	public void setIsByCode(boolean byCode) {
		this.IS_SQC = byCode ? "1" : "2";
	}
	
	public void setSessionID(String sessionID) {
		this.S_I = sessionID;
	}

	@Override
	protected void setProtocolName() {
		this.protocolName = "transfer_wallet";
	}

	@Override
	public RepVO getRepVO() {
		return new OnlyMessageRepVO();
	}

}
