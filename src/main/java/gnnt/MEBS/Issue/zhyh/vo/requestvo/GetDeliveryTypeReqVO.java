/*
 * Request for the delivery page address, carrying only user and session, with the session as the
 * decimal text of a long. Its reply is GetDeliveryTypeRepVO.
 */
package gnnt.MEBS.Issue.zhyh.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.GetDeliveryTypeRepVO;

/**
 * 查询交收方式（交收网页地址）
 */
public class GetDeliveryTypeReqVO extends ReqVO {
	private String U;
	private String S_I;

	public void setUserID(String userID) {
		this.U = userID;
	}

	public void setSessionID(long sessionID) {
		this.S_I = String.valueOf(sessionID);
	}

	@Override
	protected void setProtocolName() {
		this.protocolName = "get_delivery_type";
	}

	@Override
	public GetDeliveryTypeRepVO getRepVO() {
		return new GetDeliveryTypeRepVO();
	}
}
