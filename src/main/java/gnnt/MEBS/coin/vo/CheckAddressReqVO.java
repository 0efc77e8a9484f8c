/*
 * Request sent under coin_checkaddress to check one address on a given chain for the user; its
 * reply is read into CheckAddressRepVO.
 */
package gnnt.MEBS.coin.vo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

public class CheckAddressReqVO extends ReqVO {
    //用户账号
    private String U;
    //sessionid
    private String S_I;
    //链主币种
    private String chain;
    //地址
    private String address;

    @Override
    protected void setProtocolName() {
        this.protocolName = "coin_checkaddress";
    }

    @Override
    public RepVO getRepVO() {
        return new CheckAddressRepVO();
    }

    public void setUserId(String userId) {
        this.U = userId;
    }

    public void setSessionId(String sessionId) {
        this.S_I = sessionId;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    /**
     * The address is stored unchanged, with no format check here.
     */
    public void setAddress(String address) {
        this.address = address;
    }

}
