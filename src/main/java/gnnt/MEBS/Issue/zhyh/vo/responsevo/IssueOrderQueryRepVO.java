/*
 * Holds the reply to an issue order query: RESULT carries the return code, message and total
 * record count, and RESULTLIST carries the REC list of per-order records. Every field is stored as
 * a string, and getters convert numeric ones through StrConvertTool each time they are called. The
 * inner classes are non-static, so each instance belongs to an enclosing IssueOrderQueryRepVO.
 */
package gnnt.MEBS.Issue.zhyh.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * Response with a summary RESULT and a RESULTLIST of issue orders. Neither has a setter; the
 * reply fills both by their field names.
 */
public class IssueOrderQueryRepVO extends RepVO {

	public IssueOrderQueryRepVO() {
	}

	private IssueOrderQueryRepResult RESULT;
	private IssueOrderQueryInfoResultList RESULTLIST;

	/**
	 * @return the RESULT
	 */
	public IssueOrderQueryRepResult getResult() {
		return RESULT;
	}

	/**
	 * @return the RESULTLIST
	 */
	public IssueOrderQueryInfoResultList getResultList() {
		return RESULTLIST;
	}

	public class IssueOrderQueryRepResult {
		public IssueOrderQueryRepResult() {
		}

		private String MESSAGE;
		private String RETCODE;
		private String TTLREC;

		/**
		 * RETCODE stays a string, and each call parses it again into a long.
		 */
		public long getRetcode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}

		/**
		 * The total comes from TTLREC as the reply states it, rather than being counted from the
		 * REC list.
		 */
		public int getTotalRecord() {
			return StrConvertTool.strToInt(TTLREC);

		}
	}

	public class IssueOrderQueryInfoResultList {
		public IssueOrderQueryInfoResultList() {

		}

		private ArrayList<M_IssueInfo> REC;

		/**
		 * Returns the held list itself, so changes a caller makes to it show up in this response.
		 */
		public ArrayList<M_IssueInfo> getIssueInfoList() {
			return REC;
		}
	}

	/**
	 * The getters choose different types: state becomes a short, price and fees become doubles,
	 * and quantity becomes a long.
	 */
	public class M_IssueInfo {

		private String OR_N;// 委托编号
		private String CO_I;// 商品代码
		private String CO_N;// 商品名称
		private String S_N;// 起始编号
		private String E_N;// 结束编号
		private String STA;// 委托状态
		private String PRI;// 委托价格
		private String QTY;// 委托数量
		private String IC;// 发行手续费
		private String BACK_IC;// 回馈手续费
		private String B_D;// 交收日期
		private String TIME;// 委托时间
		private String ICF;// 发行固定费用
		private String BACK_ICF;// 回馈固定费用
		private String HFT;// 门槛值

		public String getOrderNO() {
			return OR_N;
		}

		public String getCommodityID() {
			return CO_I;
		}

		public String getCommodityName() {
			return CO_N;
		}

		/**
		 * STA is converted to a short on every call.
		 */
		public short getState() {
			return StrConvertTool.strToShort(STA);
		}

		public double getIssuePrice() {
			return StrConvertTool.strToDouble(PRI);
		}

		public long getIssueQTY() {
			return StrConvertTool.strToLong(QTY);
		}

		public double getIC() {
			return StrConvertTool.strToDouble(IC);
		}

		public double getBackIC() {
			return StrConvertTool.strToDouble(BACK_IC);
		}

		public double getICF() {
			return StrConvertTool.strToDouble(ICF);
		}

		public double getBackICF() {
			return StrConvertTool.strToDouble(BACK_ICF);
		}

		public String getTime() {
			return TIME;
		}

		public String getBalanceDate() {
			return B_D;
		}

		public String getStartNumber() {
			return S_N;
		}

		public String getEndNumber() {
			return E_N;
		}

		/**
		 * HFT is returned as its raw string, unlike the fee and price fields, which are converted
		 * to doubles.
		 */
		public String getThresholdValue() {
			return HFT;
		}

	}

}
