/*
 * Request sent under coin_queryoutaddress for the user's saved withdrawal addresses on one chain;
 * the rows come back in QueryAddressRepVO.
 */
package gnnt.MEBS.coin.vo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

public class QueryAddressReqVO extends ReqVO {
    //用户账号
    private String U;
    //sessionid
    private String S_I;

    //链主币种
    private String chain;

    @Override
    protected void setProtocolName() {
        this.protocolName = "coin_queryoutaddress";
    }

    @Override
    public RepVO getRepVO() {
        return new QueryAddressRepVO();
    }

    public void setUserId(String userId) {
        this.U = userId;
    }

    public void setSessionId(String sessionId) {
        this.S_I = sessionId;
    }

    /**
     * Narrows the query to one chain. If it is never called, the field stays null.
     */
    public void setChain(String chain) {
        this.chain = chain;
    }

}
