package gnnt.MEBS.TransactionManagement.zhyh.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import gnnt.MEBS.TransactionManagement.zhyh.MemoryData;
import gnnt.MEBS.TransactionManagement.zhyh.R;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerExtVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeModeVO;
import gnnt.MEBS.TransactionManagement.zhyh.fragment.tradeMode.TradeModeBaseFragment;
import gnnt.MEBS.TransactionManagement.zhyh.util.TradeUtils;

/**
 * Main page of a logged-in account (argument "tradeTag"): the account and one entry per trade
 * mode, each opening that mode's menu page.
 */
public class TradeMainFragment extends BaseFragment {
	private String mTradeTag;
	private TextView mTvTrader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTradeTag = bundle.getString("tradeTag");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.t_trade_main, container, false);
		mTvTrader = (TextView) view.findViewById(R.id.t_tv_main_trader);
		LinearLayout llModes = (LinearLayout) view.findViewById(R.id.t_ll_main_modes);
		for (final TradeModeVO modeVO : getCurrentTrade().getModeList()) {
			TextView tvMode = (TextView) inflater.inflate(R.layout.t_list_item, llModes, false);
			tvMode.setText(modeVO.getName());
			tvMode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					gotoTradeMode(modeVO.getTradeModeId());
				}
			});
			llModes.addView(tvMode);
		}
		assetValuation();
		return view;
	}

	/**
	 * 打开交易模式的菜单页面（没有页面的模式不做处理）
	 */
	private void gotoTradeMode(String tradeModeId) {
		TradeMangerExtVO trade = getCurrentTrade();
		TradeUtils.initTradeModeInterface(trade);
		TradeModeBaseFragment tradeMode = TradeUtils.getTradeSystemFragment(trade, tradeModeId);
		if (tradeMode != null) {
			tradeMode.setTradeMain(this);
			TradeUtils.addFragmentShowOperty(tradeMode, fragmentManager, 1);
		}
	}

	/**
	 * Refreshes the account shown at the top; called each time the trade area is shown again.
	 * Asset figures are not part of this program's pages.
	 */
	public void assetValuation() {
		TradeMangerExtVO trade = getCurrentTrade();
		if (mTvTrader != null && trade != null) {
			mTvTrader.setText(getString(R.string.t_main_trader, trade.getLoginProtocolReturnTraderNm(),
					trade.getTradeVO().getTrade()));
		}
	}

	/** 本页面的交易帐号，已退出登录时为 null */
	public TradeMangerExtVO getCurrentTrade() {
		return MemoryData.getInstance().getLoginTradesMap().get(mTradeTag);
	}

	/**
	 * Runs on a worker thread: the account's own copy of the given trade mode, or null when the
	 * account is no longer logged in or does not hold that mode.
	 */
	public TradeModeVO queryMemoryDataTradeMode(TradeModeVO modeVO) {
		TradeMangerExtVO trade = getCurrentTrade();
		if (trade != null) {
			for (TradeModeVO vo : trade.getModeList()) {
				if (vo.getTradeModeId().equals(modeVO.getTradeModeId())) {
					return vo;
				}
			}
		}
		return null;
	}
}
