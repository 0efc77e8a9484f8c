package gnnt.MEBS.TransactionManagement.zhyh.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;

/**
 * The assets of a trade account (kept with the login).
 */
public class MyAssetRepVO extends RepVO {
}
