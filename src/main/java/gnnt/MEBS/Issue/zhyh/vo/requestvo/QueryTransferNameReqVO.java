/*
 * Looks up a firm's name under the "query_firmname" protocol from a firm ID, with user and session
 * strings alongside. The reply type is QueryTransferNameRepVO.
 */
package gnnt.MEBS.Issue.zhyh.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.QueryTransferNameRepVO;

public class QueryTransferNameReqVO extends ReqVO{
	private String U;
	private String S_I;
	private String FI;
	
	public void setUserID(String userID) {
		this.U = userID;
	}

	public String getUserID() {
		return U;
	}
	
	public void setSessionID(String sessionID) {
		this.S_I = sessionID;
	}
	
	/**
	 * The firm ID is the lookup key and is stored exactly as given, without trimming or checks.
	 */
	public void setFirmID(String firmID) {
		this.FI = firmID;
	}
	
	public String getFirmID() {
		return FI;
	}
	
	@Override
	protected void setProtocolName() {
		this.protocolName = "query_firmname";
	}

	@Override
	public QueryTransferNameRepVO getRepVO() {
		return new QueryTransferNameRepVO();
	}
}
