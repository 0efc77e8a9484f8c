/*
 * Request sent under coin_getincoinparas carrying only user and session; no currency or chain
 * narrows the reply read into RechargeParamsRepVO.
 */
package gnnt.MEBS.coin.vo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

public class RechargeParamsReqVO extends ReqVO {

    //用户账号
    private String U;
    //sessionid
    private String S_I;

    @Override
    protected void setProtocolName() {
        this.protocolName = "coin_getincoinparas";
    }

    @Override
    public RepVO getRepVO() {
        return new RechargeParamsRepVO();
    }

    public void setUserId(String userId) {
        this.U = userId;
    }

    public void setSessionId(String sessionId) {
        this.S_I = sessionId;
    }

}
