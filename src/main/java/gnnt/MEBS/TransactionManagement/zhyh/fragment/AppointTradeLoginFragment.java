package gnnt.MEBS.TransactionManagement.zhyh.fragment;

/**
 * The login form for an appointed account. TradeFrameWorkFragment only tests for it; no page of
 * this program opens it.
 */
public class AppointTradeLoginFragment extends TradeLoginFragment {
}
