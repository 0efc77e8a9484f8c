/*
 * Submits a holding-transfer application under "applyholdtransfer_submit". It carries the
 * commodity code and name, price, quantity, amount, the receiving account and its name, the fees
 * for both sides, a phone number and a remark, plus user and session; each is a string stored as
 * given. The class does not derive the amount from price and quantity, nor the fees from a fee
 * query, so any agreement between those values is up to the caller. getRepVO returns a new
 * TransferApplyRepVO.
 */
package gnnt.MEBS.Issue.zhyh.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.TransferApplyRepVO;

public class TransferApplyReqVO extends ReqVO{
	private String U;
	private String S_I;
	private String CID;
	private String CM;
	private String HP;
	private String QT;
	private String PM;
	private String FIAC;
	private String FNAC;
	private String APF;
	private String ACF;
	private String CP;
	private String NT;
	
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
	
	public void setPrice(String price) {
		this.HP = price;
	}
	
	public String getPrice() {
		return HP;
	}
	
	public void setQuantity(String quantity) {
		this.QT = quantity;
	}
	
	public String getQuantity() {
		return QT;
	}
	
	/**
	 * The amount is stored in PM independently of HP and QT; for example, price "10" and quantity
	 * "5" are not turned into "50" here.
	 */
	public void setAmount(String amount) {
		this.PM = amount;
	}
	
	public String getAmount() {
		return PM;
	}
	
	public void setReceiveAccount(String receiveAccount) {
		this.FIAC = receiveAccount;
	}
	
	public String getReceiveAccount() {
		return FIAC;
	}
	
	public void setReceiveName(String receiveName) {
		this.FNAC = receiveName;
	}
	
	public String getReceiveName() {
		return FNAC;
	}
	
	/**
	 * APF holds the value passed as the transfer fee and ACF the value passed as the receive fee,
	 * each kept unchanged.
	 */
	public void setTransferFee(String transferFee) {
		this.APF = transferFee;
	}
	
	public String getTransferFee() {
		return APF;
	}
	
	public void setReceiveFee(String receiveFee) {
		this.ACF = receiveFee;
	}
	
	public String getReceiveFee() {
		return ACF;
	}
	
	public void setPhone(String phone) {
		this.CP = phone;
	}
	
	public String getPhone() {
		return CP;
	}
	
	public void setRemark(String remark) {
		this.NT = remark;
	}
	
	public String getRemark() {
		return NT;
	}
	
	@Override
	protected void setProtocolName() {
		this.protocolName = "applyholdtransfer_submit";
	}

	@Override
	public TransferApplyRepVO getRepVO() {
		return new TransferApplyRepVO();
	}
}
