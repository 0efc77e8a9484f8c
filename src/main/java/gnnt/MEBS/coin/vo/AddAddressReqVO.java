package gnnt.MEBS.coin.vo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * Saves a withdrawal address for a chain as coin_addoutaddress, confirmed by the SMS code. The
 * reply has only a code and message, so CommonRepVO is used.
 */
public class AddAddressReqVO extends ReqVO {
    //用户账号
    private String U;
    //sessionid
    private String S_I;
    //币种
    private String currency;
    //链主币种
    private String chain;
    //地址
    private String address;
    //备注
    private String remark;
    //短信验证码
    private String verifyCode;

    @Override
    protected void setProtocolName() {
        this.protocolName = "coin_addoutaddress";
    }

    @Override
    public RepVO getRepVO() {
        return new CommonRepVO();
    }

    public void setUserId(String userId) {
        this.U = userId;
    }

    public void setSessionId(String sessionId) {
        this.S_I = sessionId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
