/*
 * Request sent under coin_getrealfunds for one currency on one chain for the user; QueryQuotaRepVO
 * receives the amount.
 */
package gnnt.MEBS.coin.vo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

public class QueryQuotaReqVO extends ReqVO {

    //用户账号
    private String U;
    //sessionid
    private String S_I;
    //币种
    private String currency;
    //    链主币种
    private String chain;

    @Override
    protected void setProtocolName() {
        this.protocolName = "coin_getrealfunds";
    }

    @Override
    public RepVO getRepVO() {
        return new QueryQuotaRepVO();
    }

    public void setUserId(String userId) {
        this.U = userId;
    }

    public void setSessionId(String sessionId) {
        this.S_I = sessionId;
    }

    /**
     * Currency and chain are set separately, so both must be filled to describe the pair being
     * asked about.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }
}
