/*
 * Wallet record query under "my_wallet_transfer", holding user, session and a search string. The
 * session ID is stored as text and read back as a long, and replies go into a new
 * WalletRecordRepVO.
 */
package gnnt.MEBS.Issue.zhyh.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.WalletRecordRepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 流水查询条件
 */
public class WalletRecordReqVO extends ReqVO{
	
	private String U;
	private String S_I;
	private String SELECT;

	@Override
	public void setProtocolName() {
		this.protocolName = "my_wallet_transfer";
	}

	@Override
	public RepVO getRepVO() {
		return new WalletRecordRepVO();
	}
	
	public String getUserID() {
		return this.U;
	}

	public void setUserID(String userID) {
		this.U = userID;
	}
	
	public long getSessionID() {
		return StrConvertTool.strToLong(this.S_I);
	}

	public void setSessionID(long sessionID) {
		this.S_I = String.valueOf(sessionID);
	}
	
	/**
	 * The search string is kept verbatim in SELECT, with no format imposed here.
	 */
	public void setSearch(String select) {
		this.SELECT = select;
	}
}
