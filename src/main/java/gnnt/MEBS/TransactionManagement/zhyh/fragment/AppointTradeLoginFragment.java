package gnnt.MEBS.TransactionManagement.zhyh.fragment;

/**
 * The login form opened over an account's main page to log in an appointed account.
 */
public class AppointTradeLoginFragment extends TradeLoginFragment {
}
