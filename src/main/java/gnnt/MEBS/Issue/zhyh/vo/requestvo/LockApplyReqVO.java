/*
 * Carries a lock application: user, commodity, quantity, price, unlock date, condition, session,
 * note and verification code, all held as strings exactly as passed in. setProtocolName names it
 * "lock_add", and getRepVO hands back a new LockApplyRepVO to receive the answer. Nothing here
 * parses or checks the values, so any format rules for quantity, price or dates are up to the
 * caller.
 */
package gnnt.MEBS.Issue.zhyh.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.LockApplyRepVO;

/**
 * 申请锁定请求
 */
public class LockApplyReqVO extends ReqVO{
	
	private String USER_ID;
	private String COMMODITY_ID;
	private String QTY;
	private String PRICE;
	private String UNF_DATE;
	private String CONDITION;
	/**
	 * Named SESSION_ID here, whereas most sibling requests use S_I for the session string.
	 */
	private String SESSION_ID;
	private String NOTE;
	private String MESSAGE;
	
	public void setUserID(String userID) {
		this.USER_ID = userID;
	}

	public String getUserID() {
		return this.USER_ID;
	}
	
	public void setCommodityID(String id) {
		this.COMMODITY_ID = id;
	}

	public String getCommodityID() {
		return this.COMMODITY_ID;
	}
	
	public void setQuantity(String quantity) {
		this.QTY = quantity;
	}

	public String getQuantity() {
		return this.QTY;
	}

	public void setPrice(String price) {
		this.PRICE = price;
	}

	public String getPrice() {
		return this.PRICE;
	}

	public void setUnlockDate(String date) {
		this.UNF_DATE = date;
	}

	public String getUnlockDate() {
		return this.UNF_DATE;
	}

	public void setCondition(String condition) {
		this.CONDITION = condition;
	}

	public String getCondition() {
		return this.CONDITION;
	}
	
	public void setSessionID(String sessionID) {
		this.SESSION_ID = sessionID;
	}

	public String getSessionID() {
		return this.SESSION_ID;
	}
	
	public void setNote(String note) {
		this.NOTE = note;
	}
	
	/**
	 * The verification code is stored in the field named MESSAGE.
	 */
	public void setVerifyCode(String code) {
		this.MESSAGE = code;
	}

	@Override
	protected void setProtocolName() {
		this.protocolName = "lock_add";
	}

	@Override
	public RepVO getRepVO() {
		return new LockApplyRepVO();
	}
}
