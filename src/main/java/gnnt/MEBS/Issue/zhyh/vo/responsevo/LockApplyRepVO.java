/*
 * Lock request reply with only a code and a message. Its upper-case getter names are the second
 * spelling CommunicateTask tries, so its code is still read.
 */
package gnnt.MEBS.Issue.zhyh.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 申请锁定结果
 */
public class LockApplyRepVO extends RepVO {

	private LockApplyResult RESULT;

	public LockApplyResult getResult() {
		return RESULT;
	}

	public class LockApplyResult {
		private String RETCODE;
		private String MESSAGE;

		public long getRETCODE() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getMESSAGE() {
			return MESSAGE;
		}
	}
}
