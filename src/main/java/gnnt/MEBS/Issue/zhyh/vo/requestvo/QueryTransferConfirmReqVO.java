/*
 * Query filter for the "query_confirmholdtransfer" protocol. It holds user, session, apply number,
 * commodity code and name, transfer account and an order date range as strings. It has the same
 * shape as QueryTransferApplyReqVO, except that it filters by the transferring account rather than
 * the receive account and has no state field. getRepVO returns a new QueryTransferConfirmRepVO.
 */
package gnnt.MEBS.Issue.zhyh.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.QueryTransferConfirmRepVO;

public class QueryTransferConfirmReqVO extends ReqVO{
	private String U;
	private String S_I;
	private String AI;
	private String CID;
	private String CM;
	private String FIAP;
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
	 * Stored in FIAP, the name QueryTransferHistoryReqVO also uses for the transfer account.
	 */
	public void setTransferAccount(String transferAccount) {
		this.FIAP = transferAccount;
	}
	
	public String getTransferAccount() {
		return FIAP;
	}
	
	public void setStartDate(String date) {
		this.S_O_D = date;
	}
	
	public String getStartDate() {
		return S_O_D;
	}
	
	/**
	 * End of the order date range, held in E_O_D beside S_O_D for the start.
	 */
	public void setEndDate(String date) {
		this.E_O_D = date;
	}
	
	public String getEndDate() {
		return E_O_D;
	}
	
	@Override
	protected void setProtocolName() {
		this.protocolName = "query_confirmholdtransfer";
	}

	@Override
	public QueryTransferConfirmRepVO getRepVO() {
		return new QueryTransferConfirmRepVO();
	}
}
