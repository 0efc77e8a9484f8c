/*
 * Filter for querying transfer applications under "query_applyholdtransfer": apply number,
 * commodity code and name, receive account, state, and a start and end date, plus user and
 * session. Each setter stores its string unchanged and each getter returns it, so a criterion that
 * was never set stays null. getRepVO declares the concrete QueryTransferApplyRepVO as its return
 * type, so callers get the response type without a cast.
 */
package gnnt.MEBS.Issue.zhyh.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.QueryTransferApplyRepVO;

public class QueryTransferApplyReqVO extends ReqVO{
	private String U;
	private String S_I;
	private String AI;
	private String CID;
	private String CM;
	private String FIAC;
	private String ST;
	private String S_O_D;
	private String E_O_D;
	
	public void setUserID(String userID) {
		this.U = userID;
	}

	public String getUserID() {
		return U;
	}
	
	public void setSessionID(String sessionID) {
		this.S_I = sessionID;
	}
	
	public String getSessionID() {
		return S_I;
	}
	
	public void setApplyNumber(String applyNumber) {
		this.AI = applyNumber;
	}
	
	public String getApplyNumber() {
		return AI;
	}
	
	public void setCommodityCode(String commodityCode) {
		this.CID = commodityCode;
	}
	
	public String getCommodityCode() {
		return CID;
	}
	
	public void setCommodityName(String commodityName) {
		this.CM = commodityName;
	}
	
	public String getCommodityName() {
		return CM;
	}
	
	/**
	 * Stored in FIAC, the same field name TransferApplyReqVO and QueryTransferHistoryReqVO use for
	 * the receive account.
	 */
	public void setReceiveAccount(String receiveAccount) {
		this.FIAC = receiveAccount;
	}
	
	public String getReceiveAccount() {
		return FIAC;
	}
	
	public void setState(String state) {
		this.ST = state;
	}
	
	public String getState() {
		return ST;
	}
	
	/**
	 * Start and end dates are separate strings, and nothing here checks that the start comes
	 * before the end.
	 */
	public void setStartDate(String date) {
		this.S_O_D = date;
	}
	
	public String getStartDate() {
		return S_O_D;
	}
	
	public void setEndDate(String date) {
		this.E_O_D = date;
	}
	
	public String getEndDate() {
		return E_O_D;
	}

	@Override
	protected void setProtocolName() {
		this.protocolName = "query_applyholdtransfer";
	}

	@Override
	public QueryTransferApplyRepVO getRepVO() {
		return new QueryTransferApplyRepVO();
	}
}
