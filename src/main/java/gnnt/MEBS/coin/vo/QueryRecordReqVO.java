package gnnt.MEBS.coin.vo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * Asks coin_queryrecord for one page of deposit (type "1") or withdrawal (type "2") records. The
 * reply is read into QueryRecordRepVO.
 */
public class QueryRecordReqVO extends ReqVO {
    //用户账号
    private String U;
    //sessionid
    private String S_I;
    //每页条数
    private String pageSize;
    //页码(从1开始)
    private String pageNum;
    //类型 1:充值 2:提现
    private String type;

    @Override
    protected void setProtocolName() {
        this.protocolName = "coin_queryrecord";
    }

    @Override
    public RepVO getRepVO() {
        return new QueryRecordRepVO();
    }

    public void setUserId(String userId) {
        this.U = userId;
    }

    public void setSessionId(String sessionId) {
        this.S_I = sessionId;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setType(String type) {
        this.type = type;
    }
}
