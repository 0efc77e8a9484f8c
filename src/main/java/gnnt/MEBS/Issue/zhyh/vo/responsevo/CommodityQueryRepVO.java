package gnnt.MEBS.Issue.zhyh.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;

/**
 * The commodity query reply. No code of this module sends the query or reads this reply.
 */
public class CommodityQueryRepVO extends RepVO {
}
