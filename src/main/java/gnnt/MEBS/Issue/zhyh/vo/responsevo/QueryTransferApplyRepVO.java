package gnnt.MEBS.Issue.zhyh.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * Response for transfer applications: a RESULT with a return code and message, plus a RESULTLIST
 * of records.
 */
public class QueryTransferApplyRepVO extends RepVO {

	private QueryTransferApplyResult RESULT;
	private QueryTransferApplyResultList RESULTLIST;

	/**
	 * @param result
	 *            the RESULT to set
	 */
	public void setResult(QueryTransferApplyResult result) {
		RESULT = result;
	}

	/**
	 * @return the RESULT
	 */
	public QueryTransferApplyResult getResult() {
		return RESULT;
	}

	/**
	 * @param resultList
	 *            the RESULTLIST to set
	 */
	public void setResultList(QueryTransferApplyResultList resultList) {
		RESULTLIST = resultList;
	}

	/**
	 * @return the RESULTLIST
	 */
	public QueryTransferApplyResultList getResultList() {
		return RESULTLIST;
	}

	/**
	 * Non-static inner class; creating one needs an enclosing QueryTransferApplyRepVO instance.
	 */
	public class QueryTransferApplyResult {
		private String RETCODE;
		private String MESSAGE;

		/**
		 * @param retCode
		 *            the retCode to set
		 */
		public void setRetCode(String retCode) {
			RETCODE = retCode;
		}

		/**
		 * @return the retCode
		 */
		public long getRetCode() {
			// The stored string is converted on every call, and setRetCode does no checking of its
			// own.
			return StrConvertTool.strToLong(RETCODE);
		}

		/**
		 * @param message
		 *            the message to set
		 */
		public void setMessage(String message) {
			MESSAGE = message;
		}

		/**
		 * @return the message
		 */
		public String getMessage() {
			return MESSAGE;
		}
	}

	/**
	 * The record list is kept exactly as passed in, not copied. Changes made through the caller's
	 * reference show up here.
	 */
	public class QueryTransferApplyResultList {
		/**
		 * @param recList
		 *            the REC to set
		 */
		public void setRecList(ArrayList<QueryTransferApplyRec> recList) {
			REC = recList;
		}

		/**
		 * @return the REC
		 */
		public ArrayList<QueryTransferApplyRec> getRecList() {
			return REC;
		}

		/**
		 * Null until setRecList is called; getRecList then returns that same list object.
		 */
		private ArrayList<QueryTransferApplyRec> REC;
	}

	/**
	 * Every field stays a raw string. Price, quantity, amount and fees are not converted here, so
	 * callers convert them themselves.
	 */
	public class QueryTransferApplyRec {
		private String ID;// 转让编号
		private String CID;// 商品代码
		/**
		 * UN has a getter but no setter; the reply fills it by its field name.
		 */
		private String UN;
		private String CM;// 商品名称
		private String FIAP;// 转让人账号
		private String FNAP;// 转让人名称
		private String FIAC;// 受让人账号
		private String FNAC;// 受让人名称
		private String HP;// 转让价格（转让单价）
		private String QT;// 转让数量
		/**
		 * PM is stored as received; nothing here derives it from HP and QT.
		 */
		private String PM;// 转让金额
		private String ST;// 状态
		private String CP;// 电话号码
		private String APF;// 转让方手续费
		private String ACF;// 受让方手续费
		private String SP;// 系统最高价
		private String CRD;// 申请日
		private String CKD;// 审核日
		private String NT;// 备注
		private String RR;// 驳回原因

		/**
		 * @return the UN
		 */
		public String getUnit() {
			return UN;
		}

		/**
		 * @param id
		 *            the ID to set
		 */
		public void setID(String id) {
			ID = id;
		}

		/**
		 * @return the ID
		 */
		public String getID() {
			return ID;
		}

		/**
		 * @param commodityCode
		 *            the commodityCode to set
		 */
		public void setCommodityCode(String commodityCode) {
			CID = commodityCode;
		}

		/**
		 * @return the commodityCode
		 */
		public String getCommodityCode() {
			return CID;
		}

		/**
		 * @param commodityName
		 *            the commodityName to set
		 */
		public void setCommodityName(String commodityName) {
			CM = commodityName;
		}

		/**
		 * @return the commodityName
		 */
		public String getCommodityName() {
			return CM;
		}

		/**
		 * @param transferAccount
		 *            the transferAccount to set
		 */
		public void setTransferAccount(String transferAccount) {
			FIAP = transferAccount;
		}

		/**
		 * @return the transferAccount
		 */
		public String getTransferAccount() {
			return FIAP;
		}

		/**
		 * @param transferName
		 *            the transferName to set
		 */
		public void setTransferName(String transferName) {
			FNAP = transferName;
		}

		/**
		 * @return the transferName
		 */
		public String getTransferName() {
			return FNAP;
		}

		/**
		 * @param receiveAccount
		 *            the receiveAccount to set
		 */
		public void setReceiveAccount(String receiveAccount) {
			FIAC = receiveAccount;
		}

		/**
		 * @return the receiveAccount
		 */
		public String getReceiveAccount() {
			return FIAC;
		}

		/**
		 * @param receiveName
		 *            the receiveName to set
		 */
		public void setReceiveName(String receiveName) {
			FNAC = receiveName;
		}

		/**
		 * @return the receiveName
		 */
		public String getReceiveName() {
			return FNAC;
		}

		/**
		 * @param price
		 *            the price to set
		 */
		public void setPrice(String price) {
			HP = price;
		}

		/**
		 * @return the price
		 */
		public String getPrice() {
			return HP;
		}

		/**
		 * @param quantity
		 *            the quantity to set
		 */
		public void setQuantity(String quantity) {
			QT = quantity;
		}

		/**
		 * @return the quantity
		 */
		public String getQuantity() {
			return QT;
		}

		/**
		 * @param amount
		 *            the amount to set
		 */
		public void setAmount(String amount) {
			PM = amount;
		}

		/**
		 * @return the amount
		 */
		public String getAmount() {
			return PM;
		}

		/**
		 * @param state
		 *            the state to set
		 */
		public void setState(String state) {
			ST = state;
		}

		/**
		 * @return the state
		 */
		public String getState() {
			return ST;
		}

		/**
		 * @param phone
		 *            the phone to set
		 */
		public void setPhone(String phone) {
			CP = phone;
		}

		/**
		 * @return the phone
		 */
		public String getPhone() {
			return CP;
		}

		/**
		 * @param transferFee
		 *            the transferFee to set
		 */
		public void setTransferFee(String transferFee) {
			APF = transferFee;
		}

		/**
		 * @return the transferFee
		 */
		public String getTransferFee() {
			return APF;
		}

		/**
		 * @param receiveFee
		 *            the receiveFee to set
		 */
		public void setReceiveFee(String receiveFee) {
			ACF = receiveFee;
		}

		/**
		 * @return the receiveFee
		 */
		public String getReceiveFee() {
			return ACF;
		}

		/**
		 * @param systemPrice
		 *            the systemPrice to set
		 */
		public void setSystemPrice(String systemPrice) {
			SP = systemPrice;
		}

		/**
		 * @return the systemPrice
		 */
		public String getSystemPrice() {
			return SP;
		}

		/**
		 * @param applyDate
		 *            the applyDate to set
		 */
		public void setApplyDate(String applyDate) {
			CRD = applyDate;
		}

		/**
		 * @return the applyDate
		 */
		public String getApplyDate() {
			return CRD;
		}

		/**
		 * @param auditDate
		 *            the auditDate to set
		 */
		public void setAuditDate(String auditDate) {
			CKD = auditDate;
		}

		/**
		 * @return the auditDate
		 */
		public String getAuditDate() {
			return CKD;
		}

		/**
		 * @param remark
		 *            the remark to set
		 */
		public void setRemark(String remark) {
			NT = remark;
		}

		/**
		 * @return the remark
		 */
		public String getRemark() {
			return NT;
		}

		/**
		 * @param reason
		 *            the reason to set
		 */
		public void setReason(String reason) {
			RR = reason;
		}

		/**
		 * @return the reason
		 */
		public String getReason() {
			return RR;
		}
	}

}
