/*
 * Request for the "get_name" protocol. It carries the caller's user ID, the other user's ID and
 * the session ID as plain strings, and getRepVO supplies an empty GetUserNameRepVO for the reply.
 */
package gnnt.MEBS.Issue.zhyh.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.GetUserNameRepVO;

public class GetUserNameReqVO extends ReqVO{
	private String U;
	private String OPP_USER_ID;
	private String S_I;

	public void setUserID(String userID) {
		this.U = userID;
	}

	public String getUserID() {
		return this.U;
	}

	public void setOtherUserID(String userID) {
		this.OPP_USER_ID = userID;
	}

	/**
	 * Takes the session ID as a string, unlike the long-based session setters in
	 * CommodityQueryReqVO.
	 */
	public void setSessionID(String sessionID) {
		this.S_I = sessionID;
	}

	@Override
	protected void setProtocolName() {
		this.protocolName = "get_name";
	}

	@Override
	public RepVO getRepVO() {
		return new GetUserNameRepVO();
	}
}
