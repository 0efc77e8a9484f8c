/*
 * Out-money reply: RESULT carries the code, message and total count, and RESULTLIST carries the
 * page's records. All fields are raw text with no setters, and numbers are converted only in the
 * getters. The inner classes are non-static, so each instance belongs to an outer reply.
 */
package gnnt.MEBS.Issue.zhyh.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * 出金流水，TTLREC为全部页的记录总数
 */
public class BillTransferIORepVO extends RepVO {

	private BillTransferIOResult RESULT;
	private BillTransferIOResultList RESULTLIST;

	public BillTransferIOResult getResult() {
		return RESULT;
	}

	public BillTransferIOResultList getResultList() {
		return RESULTLIST;
	}

	public class BillTransferIOResult {
		private String RETCODE;
		private String MESSAGE;
		private String TTLREC;

		/**
		 * getRetcode and getRetMessage are the first names CommunicateTask looks for when it
		 * checks for a re-login code.
		 */
		public long getRetcode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}

		public int getTotalRecords() {
			return StrConvertTool.strToInt(TTLREC, 0);
		}
	}

	public class BillTransferIOResultList {
		private ArrayList<BillTransferInfo> REC;

		public ArrayList<BillTransferInfo> getRecords() {
			return REC;
		}
	}

	public class BillTransferInfo {
		private String B_ID;// 流水号
		private String QTY;// 数量
		private String MONEY;// 金额
		private String FEE;// 手续费
		private String TYPE;// 类型 1-3
		private String R_D;// 日期

		public String getBillLoadingID() {
			return B_ID;
		}

		public String getTransferQty() {
			return QTY;
		}

		public String getMoney() {
			return MONEY;
		}

		public String getFee() {
			return FEE;
		}

		public String getType() {
			return TYPE;
		}

		public String getRegisterDate() {
			return R_D;
		}
	}
}
