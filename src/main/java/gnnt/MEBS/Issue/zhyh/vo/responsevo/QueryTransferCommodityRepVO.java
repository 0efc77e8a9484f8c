package gnnt.MEBS.Issue.zhyh.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * Response with a RESULT status and a RESULTLIST of commodity records.
 */
public class QueryTransferCommodityRepVO extends RepVO {
	
	private QueryTransferCommodityResult RESULT;
	private QueryTransferCommodityResultList RESULTLIST;

	/**
	 * @param result the RESULT to set
	 */
	public void setResult(QueryTransferCommodityResult result) {
		RESULT = result;
	}

	/**
	 * @return the RESULT
	 */
	public QueryTransferCommodityResult getResult() {
		return RESULT;
	}

	/**
	 * @param resultList the RESULTLIST to set
	 */
	public void setResultList(QueryTransferCommodityResultList resultList) {
		RESULTLIST = resultList;
	}

	/**
	 * @return the RESULTLIST
	 */
	public QueryTransferCommodityResultList getResultList() {
		return RESULTLIST;
	}
	
	/**
	 * Non-static inner class; an instance needs an enclosing QueryTransferCommodityRepVO.
	 */
	public class QueryTransferCommodityResult {
		private String RETCODE;
		private String MESSAGE;
		
		/**
		 * @param retCode the retCode to set
		 */
		public void setRetCode(String retCode) {
			RETCODE = retCode;
		}
		/**
		 * @return the retCode
		 */
		public long getRetCode() {
			// RETCODE is kept as text and converted to long on each call.
			return StrConvertTool.strToLong(RETCODE);
		}
		/**
		 * @param message the message to set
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
	 * The record list is kept as passed in, not copied, and is null until setRecList is called.
	 */
	public class QueryTransferCommodityResultList {
		/**
		 * @param recList the REC to set
		 */
		public void setRecList(ArrayList<QueryTransferCommodityRec> recList) {
			REC = recList;
		}
		/**
		 * @return the REC
		 */
		public ArrayList<QueryTransferCommodityRec> getRecList() {
			return REC;
		}
		private ArrayList<QueryTransferCommodityRec> REC;
	}
	
	/**
	 * The limits and the unit stay raw strings; nothing here converts PV or QV or enforces them.
	 */
	public class QueryTransferCommodityRec {
		private String CID;//商品编号
		private String CM; //商品名称
		private String PV; //价值限制
		private String QV; //数量限制
		
		private String CF; //单位

		/**
		 * @param commodityID the commodityID to set
		 */
		public void setCommodityID(String commodityID) {
			CID = commodityID;
		}

		/**
		 * @return the commodityID
		 */
		public String getCommodityID() {
			return CID;
		}

		/**
		 * @param commodityName the commodityName to set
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
		 * @param priceLimit the priceLimit to set
		 */
		public void setPriceLimit(String priceLimit) {
			PV = priceLimit;
		}

		/**
		 * @return the priceLimit
		 */
		public String getPriceLimit() {
			return PV;
		}

		/**
		 * @param quantityLimit the quantityLimit to set
		 */
		public void setQuantityLimit(String quantityLimit) {
			QV = quantityLimit;
		}

		/**
		 * @return the quantityLimit
		 */
		public String getQuantityLimit() {
			return QV;
		}

		/**
		 * @param unit the unit to set
		 */
		public void setUnit(String unit) {
			CF = unit;
		}

		/**
		 * @return the unit
		 */
		public String getUnit() {
			return CF;
		}

		/**
		 * Shows the code followed by the name in parentheses. For example, CID "1001" and CM
		 * "Copper" give "1001(Copper)". A null field prints as "null".
		 */
		@Override
		public String toString() {
			return CID+"("+CM+")";
		}
		
	}

}
