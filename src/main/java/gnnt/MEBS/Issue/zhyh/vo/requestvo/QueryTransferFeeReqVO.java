/*
 * Asks for a transfer fee under the "calculatefee" protocol, given user, session, commodity code
 * and quantity strings. The reply arrives in a new QueryTransferFeeRepVO.
 */
package gnnt.MEBS.Issue.zhyh.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.QueryTransferFeeRepVO;

public class QueryTransferFeeReqVO extends ReqVO{
	private String U;
	private String S_I;
	private String CID;
	private String QT;
	
	public void setUserID(String userID) {
		this.U = userID;
	}

	public String getUserID() {
		return U;
	}
	
	public void setSessionID(String sessionID) {
		this.S_I	 = sessionID;
	}
	
	public String getSessionID() {
		return S_I;
	}
	
	public void setCommodityCode(String commodityCode) {
		this.CID = commodityCode;
	}
	
	public String getCommodityCode() {
		return CID;
	}

	/**
	 * The quantity is stored as given in QT; this class does no arithmetic and computes no fee.
	 */
	public void setQuantity(String quantity) {
		this.QT = quantity;
	}
	
	public String getQuantity() {
		return QT;
	}
	
	@Override
	protected void setProtocolName() {
		this.protocolName = "calculatefee";
	}

	@Override
	public QueryTransferFeeRepVO getRepVO() {
		return new QueryTransferFeeRepVO();
	}
}
