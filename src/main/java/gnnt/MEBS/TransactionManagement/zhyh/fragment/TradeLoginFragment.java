/*
 * A tap on the login button first checks that the trader id and password are not empty. It then
 * sends the request on a worker thread to the first trade URL of the market that
 * TradeManagementInterface holds, and handles the reply back on the UI thread. On success the
 * account goes into MemoryData as the current one, is saved to the bound-account store and gets
 * the main page, with its trade-mode menu on top when it has one. Choosing an account in the popup
 * fills the trader id field.
 */
package gnnt.MEBS.TransactionManagement.zhyh.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.NoPhoneTradeManagerVO;
import gnnt.MEBS.TransactionManagement.zhyh.Constants;
import gnnt.MEBS.TransactionManagement.zhyh.MemoryData;
import gnnt.MEBS.TransactionManagement.zhyh.R;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerExtVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeModeVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.request.UserLoginReqVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.response.UserLoginRepVO;
import gnnt.MEBS.TransactionManagement.zhyh.interfaces.tradeManager.TradeManagementInterface;
import gnnt.MEBS.TransactionManagement.zhyh.util.TradeUtils;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Login form of the trade area: trader id and password, sent with "user_login" to the market's
 * trade URL. The popup under the trader id lists the bound accounts to pick from.
 */
public class TradeLoginFragment extends BaseFragment implements View.OnClickListener {
	private EditText mEtTraderId, mEtPassword;
	private PopupWindow mPopupWindow;
	/**
	 * Shown by login before the worker thread starts and dismissed by the UI-thread callback; each
	 * login replaces the reference.
	 */
	private ProgressDialog mProgressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.t_trade_login, container, false);
		mEtTraderId = (EditText) view.findViewById(R.id.t_et_login_trader_id);
		mEtPassword = (EditText) view.findViewById(R.id.t_et_login_password);
		// The trader list label opens the bound-account popup; both clicks are routed through
		// onClick below.
		view.findViewById(R.id.t_tv_login_trader_list).setOnClickListener(this);
		view.findViewById(R.id.t_btn_login).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.t_tv_login_trader_list) {
			showPopupWindow();
		} else if (v.getId() == R.id.t_btn_login) {
			login();
		}
	}

	/**
	 * 绑定帐号下拉列表，选中后填入交易账号
	 */
	private void showPopupWindow() {
		// The popup's content is built again on each open from the stored accounts that have a
		// unique tag, newest first as tradesSaveSharedPreferences stores them.
		LinearLayout llTraders = new LinearLayout(getActivity());
		llTraders.setOrientation(LinearLayout.VERTICAL);
		llTraders.setBackgroundResource(R.color.t_group_title_bg);
		// Reads the same "trade_bind_local" store that onLoginReply saves to, so an account
		// appears here after its first successful login.
		for (final TradeMangerVO vo : TradeUtils.tradesQuerySharedPreferences2(getActivity(), "trade_bind_local")) {
			TextView tvTrader = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.t_list_item, llTraders, false);
			tvTrader.setText(vo.getTrade());
			tvTrader.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the trader id is filled in; the password is left for the user to type.
					mEtTraderId.setText(vo.getTrade());
					closePopupWindow();
				}
			});
			llTraders.addView(tvTrader);
		}
		// The popup is as wide as the id field, and the last argument makes it focusable.
		mPopupWindow = new PopupWindow(llTraders, mEtTraderId.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.showAsDropDown(mEtTraderId);
	}

	/**
	 * False when no popup has been opened yet, so callers need no null check of their own.
	 */
	public boolean isPopupWindowShow() {
		return mPopupWindow != null && mPopupWindow.isShowing();
	}

	public void closePopupWindow() {
		if (isPopupWindowShow()) {
			mPopupWindow.dismiss();
		}
	}

	private void login() {
		// The id is trimmed but the password is used as typed, so spaces in a password are kept.
		final String traderId = mEtTraderId.getText().toString().trim();
		final String password = mEtPassword.getText().toString();
		// The id is checked first, so with both fields empty only the id message shows.
		if (TextUtils.isEmpty(traderId)) {
			Toast.makeText(getActivity(), R.string.t_login_trader_id_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(password)) {
			Toast.makeText(getActivity(), R.string.t_login_password_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		// 交易地址：市场配置的第一个交易地址
		final String tradeUrl = TradeManagementInterface.getInstance().getNoPhoneTradeManagerVO()
				.getNoPhoneTradeModeUrlVOs().get(0).getTradeUrl();
		// Reached only when the market lists at least one trade URL; with none, get(0) above
		// throws before any dialog appears. This ProgressDialog.show overload is not cancelable,
		// so it blocks a second tap until the reply arrives.
		mProgressDialog = ProgressDialog.show(getActivity(), null, Constants.LOAD_TITLE);
		// The HTTP call blocks, so it runs off the UI thread; traderId, password and tradeUrl are
		// final so the thread can use them.
		new Thread() {
			@Override
			public void run() {
				UserLoginReqVO reqVO = new UserLoginReqVO();
				reqVO.setUserID(traderId);
				reqVO.setPassword(password);
				reqVO.setIsPhone("0");
				// The cast assumes that the reply to a UserLoginReqVO is a UserLoginRepVO.
				final UserLoginRepVO repVO = (UserLoginRepVO) new HTTPCommunicate(tradeUrl).getResponseVO(reqVO);
				// getActivity is null once the fragment is detached; the reply is then dropped
				// without being handled.
				Activity activity = getActivity();
				if (activity != null) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mProgressDialog.dismiss();
							onLoginReply(repVO.getResult(), traderId, tradeUrl);
						}
					});
				}
			}
		}.start();
	}

	/**
	 * A positive RETCODE is the new session id; any other shows the server's message.
	 */
	private void onLoginReply(UserLoginRepVO.UserLoginResult result, String traderId, String tradeUrl) {
		// For example, a retcode of 123456 logs in with session "123456", while 0 or -1 shows
		// result.getMessage() and leaves MemoryData unchanged.
		if (result.getRetcode() <= 0) {
			DialogTool.createMessageDialog(getActivity(), getString(R.string.t_confirmDialogTitle), result.getMessage(),
					getString(R.string.i_ok), null, -1).show();
			return;
		}
		NoPhoneTradeManagerVO market = TradeManagementInterface.getInstance().getNoPhoneTradeManagerVO();
		TradeMangerVO tradeVO = new TradeMangerVO();
		tradeVO.setTrade(traderId);
		// For example, market "M1" and trader "1001" give "M1_1001". This tag keys MemoryData's
		// map, the saved store and the main page's argument, so logging in the same account again
		// replaces its entries.
		tradeVO.setTradeUniqueTag(market.getMarketId() + "_" + traderId);
		TradeMangerExtVO trade = new TradeMangerExtVO();
		trade.setTradeVO(tradeVO);
		trade.setSessonId(String.valueOf(result.getRetcode()));
		trade.setPhone(result.getPhone());
		trade.setLoginProtocolReturnTraderNm(result.getTraderName());
		trade.setUSDT(result.isUSDT());
		trade.setTraderType(result.getUserType());
		// The URL the login used is kept; initTradeModeInterface later passes it to the issue
		// module for both of its URLs.
		trade.setLoginModeUrl(tradeUrl);
		// 交易模式：市场配置的全部模式
		List<TradeModeVO> modeList = new ArrayList<TradeModeVO>();
		// Every mode of the market is copied without filtering, so getTradeSystemFragment later
		// sees the market's whole list.
		for (NoPhoneTradeManagerVO.NoPhoneTradeModeVO noPhoneMode : market.getNoPhoneTradeModeVOs()) {
			TradeModeVO modeVO = new TradeModeVO();
			modeVO.setTradeModeId(noPhoneMode.getTradeModeId());
			modeVO.setModeId(noPhoneMode.getModuleId());
			modeVO.setName(noPhoneMode.getName());
			modeList.add(modeVO);
		}
		trade.setModeList(modeList);

		MemoryData memoryData = MemoryData.getInstance();
		memoryData.getLoginTradesMap().put(tradeVO.getTradeUniqueTag(), trade);
		memoryData.setCurrentTradeTag(tradeVO.getTradeUniqueTag());
		// The login page's manager becomes the one that later pages and the re-login dialog are
		// shown in.
		memoryData.setTradeFragmentManager(fragmentManager);
		// Saving puts this account first and drops any older entry with the same tag.
		TradeUtils.tradesSaveSharedPreferences(getActivity(), tradeVO, "trade_bind_local");

		// 交易主页，有交易模式页面时直接进入该页面
		TradeMainFragment mainFragment = new TradeMainFragment();
		Bundle args = new Bundle();
		args.putString("tradeTag", tradeVO.getTradeUniqueTag());
		mainFragment.setArguments(args);
		// The issue module is set up for this account before its menu page is made, the same order
		// as gotoTradeMode on the main page.
		TradeUtils.initTradeModeInterface(trade);
		// Null asks for any mode, so the first mode "1" or "8" in the list yields the issue menu.
		Fragment tradeMode = TradeUtils.getTradeSystemFragment(trade, null);
		// With a menu page, the main page becomes the root and the menu is pushed over it;
		// otherwise the main page alone becomes the root. Either way level 0 empties the stack,
		// which also removes this login page.
		if (tradeMode != null) {
			TradeUtils.loginTadeGoMode(fragmentManager, mainFragment, tradeMode);
		} else {
			TradeUtils.addFragmentShowOperty(mainFragment, fragmentManager, 0);
		}
	}
}
