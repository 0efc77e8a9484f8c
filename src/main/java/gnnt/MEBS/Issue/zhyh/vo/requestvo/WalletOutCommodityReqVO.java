/*
 * Query for commodities that can be transferred out, under "my_wallet_query", with user, session
 * and commodity ID. Like WalletInCommodityReqVO, it keeps the session ID as text behind long
 * accessors, and getRepVO gives a new WalletOutCommodityRepVO.
 */
package gnnt.MEBS.Issue.zhyh.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.WalletOutCommodityRepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 可转出流水条件
 */
public class WalletOutCommodityReqVO extends ReqVO{
	
	private String U;
	private String S_I;
	/**
	 * The commodity ID is kept in C_I here, whereas CommodityQueryReqVO keeps it in COMMODITY_ID.
	 */
	private String C_I;

	@Override
	public void setProtocolName() {
		this.protocolName = "my_wallet_query";
	}

	@Override
	public RepVO getRepVO() {
		return new WalletOutCommodityRepVO();
	}
	
	public String getUserID() {
		return this.U;
	}

	public void setUserID(String userID) {
		this.U = userID;
	}
	
	public String getCommodityID() {
		return this.C_I;
	}
	
	public void setCommodityID(String commodityId) {
		this.C_I = commodityId;
	}
	
	public long getSessionID() {
		return StrConvertTool.strToLong(this.S_I);
	}

	public void setSessionID(long sessionID) {
		this.S_I = String.valueOf(sessionID);
	}
}
