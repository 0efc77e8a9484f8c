/*
 * Holdings reply: RESULT carries the code and a total record count, and RESULTLIST carries the
 * holding rows. Each row gives the sell holding as a long, and floating profit and margin as
 * doubles, parsed from text in the getters.
 */
package gnnt.MEBS.Issue.zhyh.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * 持仓查询结果
 */
public class HoldingQueryRepVO extends RepVO {

	private HoldingQueryResult RESULT;
	private HoldingQueryResultList RESULTLIST;

	public HoldingQueryResult getResult() {
		return RESULT;
	}

	public HoldingQueryResultList getResultList() {
		return RESULTLIST;
	}

	public class HoldingQueryResult {
		private String RETCODE;
		private String MESSAGE;
		private String TTLREC;

		public long getRetcode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		/**
		 * TTLREC is read apart from the REC list, so it need not equal the list size.
		 */
		public int getTotalRecord() {
			return StrConvertTool.strToInt(TTLREC, 0);
		}
	}

	public class HoldingQueryResultList {
		private ArrayList<M_HoldingInfo> REC;

		/**
		 * Returns the REC list itself; its size is the number of rows in this reply.
		 */
		public ArrayList<M_HoldingInfo> getHoldingInfoList() {
			return REC;
		}
	}

	public class M_HoldingInfo {
		private String S_H;// 卖持仓
		private String NP_PL;// 按最新价浮动盈亏
		private String BAIL;// 保证金

		/**
		 * Parsed with strToLong and 0 as the second argument, like the double getters below, which
		 * pass 0.0.
		 */
		public long getSellHolding() {
			return StrConvertTool.strToLong(S_H, 0);
		}

		public double getNewPriceLP() {
			return StrConvertTool.strToDouble(NP_PL, 0.0D);
		}

		public double getBail() {
			return StrConvertTool.strToDouble(BAIL, 0.0D);
		}
	}
}
