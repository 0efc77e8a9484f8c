/*
 * Query conditions for one commodity. The class holds user, session and commodity ID strings under
 * the protocol name "query_commodity", and getRepVO supplies a new CommodityQueryRepVO for the
 * reply. The session ID is stored as text but set and read as a long.
 */
package gnnt.MEBS.Issue.zhyh.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.CommodityQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 商品查询条件
 */
public class CommodityQueryReqVO extends ReqVO{
	
	private String U;
	private String S_I;
	private String COMMODITY_ID;
	/**
	 * Preset to "2" when the object is built; no method in this class reads or changes it.
	 */
	private String M_ID = "2";

	@Override
	public void setProtocolName() {
		this.protocolName = "query_commodity";
	}

	@Override
	public RepVO getRepVO() {
		return new CommodityQueryRepVO();
	}
	
	public String getUserID() {
		return this.U;
	}

	public void setUserID(String userID) {
		this.U = userID;
	}
	
	public String getCommodityID() {
		return this.COMMODITY_ID;
	}

	public void setCommodityID(String commodityId) {
		this.COMMODITY_ID = commodityId;
	}
	
	/**
	 * Converts the stored text back with StrConvertTool.strToLong; setSessionID(9001L) stores
	 * "9001", so this returns 9001.
	 */
	public long getSessionID() {
		return StrConvertTool.strToLong(this.S_I);
	}

	public void setSessionID(long sessionID) {
		this.S_I = String.valueOf(sessionID);
	}
}
