/*
 * Builds the withdrawal request sent under protocol coin_outcoin. Callers fill in the user,
 * session, chain, target address, amount and SMS code through the setters. getRepVO supplies a
 * fresh ApplyWithdrawRepVO as the reply object.
 */
package gnnt.MEBS.coin.vo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

public class ApplyWithdrawReqVO extends ReqVO {

    //用户账号
    private String U;
    //sessionid
    private String S_I;
    //链主币种
    private String chain;
    //外部地址
    private String outAddress;
    //出金数量
    private String funds;
    //短信验证码
    private String verifyCode;


    @Override
    protected void setProtocolName() {
        this.protocolName = "coin_outcoin";
    }

    @Override
    public RepVO getRepVO() {
        return new ApplyWithdrawRepVO();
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

    public void setOutAddress(String outAddress) {
        this.outAddress = outAddress;
    }

    /**
     * The amount is stored as the given text; nothing here checks its format or range.
     */
    public void setFunds(String funds) {
        this.funds = funds;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

}
