package gnnt.MEBS.TradeManagementInterfaces.zhyh.vo;

/**
 * An issue that a subscription page is opened for.
 */
public class IssueSubscribeVO {
}
