package gnnt.MEBS.TransactionManagement.zhyh.fragment;

/**
 * The trade area's root page while no account is logged in: the login form.
 */
public class TradeLoginFrameFragment extends TradeLoginFragment {
}
