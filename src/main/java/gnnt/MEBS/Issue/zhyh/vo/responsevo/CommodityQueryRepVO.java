package gnnt.MEBS.Issue.zhyh.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;

/**
 * 商品查询结果. No code of this module sends the query or reads this reply.
 */
public class CommodityQueryRepVO extends RepVO {
}
