/*
 * Request sent under real_name_authentication_query for the user's verification record. Unlike the
 * coin requests, its fields are named USER_ID and SESSION_ID.
 */
package gnnt.MEBS.coin.vo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

public class QueryRealNameReqVO extends ReqVO {
    //用户账号
    private String USER_ID;
    //sessionid
    private String SESSION_ID;

    @Override
    protected void setProtocolName() {
        this.protocolName = "real_name_authentication_query";
    }

    @Override
    public RepVO getRepVO() {
        return new QueryRealNameRepVO();
    }

    public void setUserID(String userID) {
        USER_ID = userID;
    }

    public void setSessionID(String sessionID) {
        SESSION_ID = sessionID;
    }
}
