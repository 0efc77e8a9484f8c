/*
 * Request for the "send_message" protocol, with user, session and a type string. The reply object
 * is a new WalletSendAuthCodeRepVO.
 */
package gnnt.MEBS.Issue.zhyh.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.WalletSendAuthCodeRepVO;

public class WalletSendAuthCodeReqVO extends ReqVO{
	private String U;
	private String S_I;
	private String TYPE;
	
	public void setUserID(String userID) {
		this.U = userID;
	}

	public String getUserID() {
		return this.U;
	}
	
	public void setSessionID(String sessionID) {
		this.S_I = sessionID;
	}
	
	/**
	 * The type is stored as passed, with no check against allowed values.
	 */
	public void setType(String type) {
		this.TYPE = type;
	}

	@Override
	protected void setProtocolName() {
		this.protocolName = "send_message";
	}

	@Override
	public RepVO getRepVO() {
		return new WalletSendAuthCodeRepVO();
	}
}
