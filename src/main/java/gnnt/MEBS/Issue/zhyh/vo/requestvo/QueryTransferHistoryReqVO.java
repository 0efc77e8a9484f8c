/*
 * History query for transfers under "query_historyholdtransfer". It combines the filters of the
 * apply and confirm queries: apply number, commodity code and name, both the transfer account
 * (FIAP) and the receive account (FIAC), and a start and end date, together with user and session.
 * Values are stored as passed, and getRepVO returns a new QueryTransferHistoryRepVO as its
 * declared concrete type.
 */
package gnnt.MEBS.Issue.zhyh.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.QueryTransferHistoryRepVO;

public class QueryTransferHistoryReqVO extends ReqVO{
	private String U;
	private String S_I;
	private String AI;
	private String CID;
	private String CM;
	private String FIAP;
	private String FIAC;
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
		return this.S_I;
	}
	
	public void setApplyNumber(String applyNumber) {
		this.AI = applyNumber;
	}
	
	public String getApplyNumber() {
		return AI;
	}
	
	public void setCommodityCode(String code) {
		this.CID = code;
	}
	
	public String getCommodityCode() {
		return CID;
	}
	
	public void setCommodityName(String name) {
		this.CM = name;
	}
	
	public String getCommodityName() {
		return CM;
	}
	
	/**
	 * Transfer account and receive account are separate fields, so both sides of a transfer can be
	 * set as filters at once.
	 */
	public void setTransferAccount(String account) {
		this.FIAP = account;
	}
	
	public String getTransferAccount() {
		return FIAP;
	}
	
	public void setReceiveAccount(String account) {
		this.FIAC = account;
	}
	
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
		this.protocolName = "query_historyholdtransfer";
	}

	@Override
	public QueryTransferHistoryRepVO getRepVO() {
		return new QueryTransferHistoryRepVO();
	}
	
	
}
