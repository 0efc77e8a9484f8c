/*
 * Fund reply: one RESULT with a code, a message and four money figures, kept as text and turned
 * into doubles by their getters.
 */
package gnnt.MEBS.Issue.zhyh.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 交易商资金信息
 */
public class FirmInfoRepVO extends RepVO {

	private FirmInfoRepResult RESULT;

	public FirmInfoRepResult getResult() {
		return RESULT;
	}

	public class FirmInfoRepResult {
		private String RETCODE;
		private String MESSAGE;
		private String RF;// 可用资金
		private String JYSQY;// 交易商权益
		private String MV;// 持有市值
		private String DQ;// 可取资金

		public long getRetcode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}

		/**
		 * Every figure getter passes 0.0 to strToDouble along with the text; the code getter
		 * passes no second argument.
		 */
		public double getRealFund() {
			return StrConvertTool.strToDouble(RF, 0.0D);
		}

		public double getJYSQY() {
			return StrConvertTool.strToDouble(JYSQY, 0.0D);
		}

		public double getMV() {
			return StrConvertTool.strToDouble(MV, 0.0D);
		}

		public double getDQuantity() {
			return StrConvertTool.strToDouble(DQ, 0.0D);
		}
	}
}
