/*
 * Request sent under coin_deleteoutaddress that removes one saved withdrawal address, identified
 * by its number, for the user.
 */
package gnnt.MEBS.coin.vo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

public class DeleteAddressReqVO extends ReqVO {
    //用户账号
    private String U;
    //sessionid
    private String S_I;
    //地址NO
    private String addressNO;

    @Override
    protected void setProtocolName() {
        this.protocolName = "coin_deleteoutaddress";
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

    /**
     * Identifies the address by number, matching what QueryAddressRepVO.Address exposes through
     * getAddressNO(), rather than by its text.
     */
    public void setAddressNO(String addressNO) {
        this.addressNO = addressNO;
    }

}
