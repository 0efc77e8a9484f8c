/*
 * Submits a confirmation for a transfer application under "confirmholdtransfer_submit". The apply
 * number identifies the application and a state string goes with it; getRepVO returns a new
 * TransferConfirmRepVO.
 */
package gnnt.MEBS.Issue.zhyh.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.TransferConfirmRepVO;

public class TransferConfirmReqVO extends ReqVO{
	private String U;
	private String S_I;
	private String AI;
	private String ST;
	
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
	
	/**
	 * The state is passed through unchanged; this class does not check which values are accepted.
	 */
	public void setState(String state) {
		this.ST = state;
	}
	
	public String getState() {
		return ST;
	}

	@Override
	protected void setProtocolName() {
		this.protocolName = "confirmholdtransfer_submit";
	}

	@Override
	public TransferConfirmRepVO getRepVO() {
		return new TransferConfirmRepVO();
	}
}
