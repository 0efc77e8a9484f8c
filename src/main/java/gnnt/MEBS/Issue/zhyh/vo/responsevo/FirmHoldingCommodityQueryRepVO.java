/*
 * Reply listing the holdings that can be locked: RESULT gives the code and message, and RESULTLIST
 * gives the records. Unlike the code, a record's quantity and unit come back as raw text, so any
 * parsing falls to the caller.
 */
package gnnt.MEBS.Issue.zhyh.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * 交易商持有商品，数量为可锁定的持仓数量
 */
public class FirmHoldingCommodityQueryRepVO extends RepVO {

	private FirmHoldingCommodityQueryResult RESULT;
	private FirmHoldingCommodityQueryResultList RESULTLIST;

	public FirmHoldingCommodityQueryResult getResult() {
		return RESULT;
	}

	public FirmHoldingCommodityQueryResultList getResultList() {
		return RESULTLIST;
	}

	public class FirmHoldingCommodityQueryResult {
		private String RETCODE;
		private String MESSAGE;

		/**
		 * Named getRetcode and getRetMessage, the pair CommunicateTask tries first.
		 */
		public long getRetcode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}
	}

	public class FirmHoldingCommodityQueryResultList {
		private ArrayList<FirmHoldingCommodityQueryInfo> REC;

		/**
		 * The list is handed out as held, not copied, so changes the caller makes show in the
		 * reply.
		 */
		public ArrayList<FirmHoldingCommodityQueryInfo> getRecords() {
			return REC;
		}
	}

	public class FirmHoldingCommodityQueryInfo {
		private String CO_I;// 商品代码
		private String CO_N;// 商品名称
		private String QTY;// 可用数量
		private String UNIT;// 交收单位

		public String getCommodityID() {
			return CO_I;
		}

		public String getCommodityName() {
			return CO_N;
		}

		public String getQuantity() {
			return QTY;
		}

		public String getDeliveryUnit() {
			return UNIT;
		}
	}
}
