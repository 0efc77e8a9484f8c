package gnnt.MEBS.TransactionManagement.zhyh.fragment.tradeMode;

import android.support.v4.app.Fragment;

import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeModeVO;
import gnnt.MEBS.TransactionManagement.zhyh.fragment.TradeMainFragment;

/**
 * Base of a trade mode's menu page. The main page of the account is set before the view is made.
 */
public abstract class TradeModeBaseFragment extends Fragment {
	// 当前帐号的交易主页
	protected TradeMainFragment mTradeMainFragment;
	// 菜单使用的交易模式
	protected TradeModeVO ModeVO;

	/** 显示网页提货管理入口 */
	public void displayWebUrlFragment() {
	}

	public void setTradeMain(TradeMainFragment tradeMainFragment) {
		this.mTradeMainFragment = tradeMainFragment;
	}
}
