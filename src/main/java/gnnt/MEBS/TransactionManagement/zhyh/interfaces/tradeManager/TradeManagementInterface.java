/*
 * The process-wide entry point, created lazily by getInstance, that the app shell calls.
 * initNoPhone must run before any login, because the login form and initTradeModeInterface read
 * the market VO it stores; it also loads saved logins into MemoryData and restores the last
 * current account. gotoTradeManagementView hands out a new root page on each call, and onDestroy
 * clears MemoryData. displayReLoginDialog ends a session by dropping the current account and
 * showing the login form again.
 */
package gnnt.MEBS.TransactionManagement.zhyh.interfaces.tradeManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_TradeManagementInterface;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.NoPhoneTradeManagerVO;
import gnnt.MEBS.TransactionManagement.zhyh.MemoryData;
import gnnt.MEBS.TransactionManagement.zhyh.R;
import gnnt.MEBS.TransactionManagement.zhyh.VO.HQTradeVO;
import gnnt.MEBS.TransactionManagement.zhyh.dialog.DialogControl;
import gnnt.MEBS.TransactionManagement.zhyh.fragment.TradeFrameWorkFragment;
import gnnt.MEBS.TransactionManagement.zhyh.fragment.TradeLoginFrameFragment;
import gnnt.MEBS.TransactionManagement.zhyh.util.LoginUserUtils;
import gnnt.MEBS.TransactionManagement.zhyh.util.TradeUtils;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

/**
 * Entry of the trade area for the app shell: takes the market data, gives the trade tab's page,
 * and brings the login back when a session is no longer valid.
 */
public class TradeManagementInterface implements I_TradeManagementInterface {
	private static TradeManagementInterface instance;
	/**
	 * Cleared by onDestroy, after which getI_FrameworkInterface returns null until initNoPhone
	 * runs again.
	 */
	private I_FrameworkInterface i_FrameworkInterface;
	private NoPhoneTradeManagerVO noPhoneTradeManagerVO;
	/**
	 * Created once with the instance and has no setter, so every caller of gethQTradeVO shares and
	 * edits the same object.
	 */
	private HQTradeVO hQTradeVO = new HQTradeVO();

	public static synchronized TradeManagementInterface getInstance() {
		if (instance == null) {
			instance = new TradeManagementInterface();
		}
		return instance;
	}

	/**
	 * 无手机交易初始化：保存框架接口和市场数据，恢复上次保存的已登录帐号
	 */
	public void initNoPhone(Activity activity, I_FrameworkInterface frameworkInterface, NoPhoneTradeManagerVO noPhoneTradeManagerVO) {
		this.i_FrameworkInterface = frameworkInterface;
		this.noPhoneTradeManagerVO = noPhoneTradeManagerVO;
		MemoryData memoryData = MemoryData.getInstance();
		LoginUserUtils.loadUserMap(activity, memoryData.getLoginTradesMap());
		String lastUserTag = LoginUserUtils.getLastUserTag(activity);
		// An empty or missing last tag leaves the current tag as it was.
		if (!TextUtils.isEmpty(lastUserTag)) {
			memoryData.setCurrentTradeTag(lastUserTag);
		}
	}

	/** 交易页面 */
	public Fragment gotoTradeManagementView() {
		return new TradeFrameWorkFragment();
	}

	public void onDestroy(Context context) {
		// Only the framework is dropped here; the market VO and the singleton itself are kept.
		MemoryData.getInstance().destroy();
		i_FrameworkInterface = null;
	}

	public I_FrameworkInterface getI_FrameworkInterface() {
		return i_FrameworkInterface;
	}

	public NoPhoneTradeManagerVO getNoPhoneTradeManagerVO() {
		return noPhoneTradeManagerVO;
	}

	public HQTradeVO gethQTradeVO() {
		return hQTradeVO;
	}

	/**
	 * Shows the server's message; its button logs the current account out and shows the login
	 * page again. Called on the UI thread.
	 */
	@Override
	public void displayReLoginDialog(int retcode, String msg) {
		// The dialog is built on MemoryData's activity, so setContext must have been called and
		// destroy not yet.
		Activity activity = MemoryData.getInstance().getContext();
		// 已显示的重新登录对话框不再重复显示
		if (DialogControl.getGlobalDialog() != null && DialogControl.getGlobalDialog().isShowing()) {
			return;
		}
		Dialog dialog = DialogTool.createMessageDialog(activity, activity.getString(R.string.t_confirmDialogTitle), msg,
				activity.getString(R.string.t_relogin), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cleared first so that a later expired session can show the dialog again.
						DialogControl.setGlobalDialog(null);
						MemoryData memoryData = MemoryData.getInstance();
						// Only the current account is removed; other logged-in accounts stay in
						// the map, and the current tag still names the removed account.
						memoryData.getLoginTradesMap().remove(memoryData.getCurrentTradeTag());
						FragmentManager fragmentManager = memoryData.getTradeFragmentManager();
						// Level 0 empties the page stack and makes the login form the root page,
						// in the manager that the last login stored.
						TradeUtils.addFragmentShowOperty(new TradeLoginFrameFragment(), fragmentManager, 0);
					}
				}, -1);
		// Remembered so that the check above sees this dialog while it is showing.
		DialogControl.setGlobalDialog(dialog);
		dialog.show();
	}
}
