/*
 * Main screen of the app: a bottom radio group switches between tab fragments that share one
 * container, and each fragment is looked up by a fixed tag, created and added only if absent, then
 * shown while the others are hidden. onCreate either sends the user to the welcome screen when
 * ActivitysManager reports a stop, or builds the UI. Building the UI starts the trade module with
 * a value object assembled from MemoryData and preloads its fragment hidden. Checking the quote
 * button at the end of onCreate fires the listener, so the quote view is the first tab shown. Back
 * presses and activity results go to visible fragments before the default handling.
 */
package gnnt.MEBS.FrameWork.zhyh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import gnnt.MEBS.FrameWork.R;
import gnnt.MEBS.FrameWork.zhyh.Constants;
import gnnt.MEBS.FrameWork.zhyh.MemoryData;
import gnnt.MEBS.FrameWork.zhyh.application.CrashApplication;
import gnnt.MEBS.FrameWork.zhyh.dao.I_FrameworkInterfaceDao;
import gnnt.MEBS.FrameWork.zhyh.fragment.FunctionAreaFragment;
import gnnt.MEBS.FrameWork.zhyh.fragment.HomeFragment;
import gnnt.MEBS.FrameWork.zhyh.fragment.MainADFragment;
import gnnt.MEBS.FrameWork.zhyh.fragment.MainIssueFragment;
import gnnt.MEBS.FrameWork.zhyh.fragment.MainRanklistFragment;
import gnnt.MEBS.FrameWork.zhyh.fragment.ManagerHomeFragment;
import gnnt.MEBS.FrameWork.zhyh.fragment.RanklistTop5Fragment;
import gnnt.MEBS.FrameWork.zhyh.fragment.UserCenterFragment;
import gnnt.MEBS.FrameWork.zhyh.util.ActivitysManager;
import gnnt.MEBS.FrameWork.zhyh.util.SharedPreferenceUtils;
import gnnt.MEBS.FrameWork.zhyh.vo.CustomMarketInfo;
import gnnt.MEBS.FrameWork.zhyh.vo.responsevo.MarketResponseVO;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_Fragment;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.NewsNoticeVO;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.NoPhoneTradeManagerVO;
import gnnt.MEBS.QuotationF.zhyh.QuotationManager;
import gnnt.MEBS.TransactionManagement.zhyh.interfaces.tradeManager.TradeManagementInterface;
import gnnt.MEBS.Widget.TradeKeyBoard;
import gnnt.MEBS.newsprodamation.zhyh.NewsNoticeManager;
import gnnt.MEBS.newsprodamation.zhyh.fragment.SingleMarketPageFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity
{

	/**
	 * Tags identify each tab's fragment in the fragment manager; finding one by tag means the tab
	 * reuses its existing instance instead of creating another.
	 */
	private static final String HOMETAG = "home_tag";
	private static final String HQTAG = "hq_tag";
	private static final String MYHQTAG = "myhq_tag";
	private static final String TRADETAG = "trade_tag";
	private static final String MY = "my_tag";
	private static final String NOTICETAG = "notice_tag";

	/**
	 * Registered with I_FrameworkInterfaceDao in onCreate; onBackPressed hides it before any other
	 * back handling. Stays null when onCreate takes the stop path.
	 */
	private TradeKeyBoard keyboard;
	private RadioGroup rgMainBottom;
	private RadioButton rdBtnMain;
	public RadioButton rdBtnHq, rdBtnZXuan, rdBtnNotice, rdBtnTrade;
	private LinearLayout llGuide;

	/**
	 * Assigned only on the normal onCreate path; the tab listener and showFragment both depend on
	 * it.
	 */
	private FragmentManager fragmentManager;
	private TradeManagementInterface mTradeManagementInterface;
	private QuotationManager mQuotationDao;
	private NewsNoticeManager mNewNoticeDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MemoryData.getInstance().setActivity(this);
		// On the stop path the activity relaunches the welcome screen and finishes. Every fragment
		// the manager already holds, such as ones restored from saved state, is removed in one
		// transaction. None of the fields below are set on this path.
		if (ActivitysManager.getInstance().getStop()) {
			Intent intent = new Intent(this, WelcomeActivity.class);
			startActivity(intent);
			finish();
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			List<Fragment> fragments = getSupportFragmentManager().getFragments();
			if (fragments != null) {
				for (Fragment fragment : fragments) {
					ft.remove(fragment);
				}
				ft.commit();
			}

		} else {

			setContentView(R.layout.activity_main);
			fragmentManager = getSupportFragmentManager();
			mNewNoticeDao = NewsNoticeManager.getInstance();
			mQuotationDao = QuotationManager.getInstance();
			mTradeManagementInterface = TradeManagementInterface.getInstance();
			// Gives the trade module its context, the shared framework interface and the market
			// data built by getTradeManagerVO; onNewIntent repeats this call.
			mTradeManagementInterface.initNoPhone(this, I_FrameworkInterfaceDao.getInstance(), getTradeManagerVO());

			// 预加载交易Fragment并隐藏
			Fragment f = fragmentManager.findFragmentByTag(TRADETAG);
			// Adding the trade fragment now, hidden, lets a later switch to the trade tab find it
			// by TRADETAG instead of creating it. After a state restore the existing fragment is
			// found and reused.
			if (f == null) {
				f = mTradeManagementInterface.gotoTradeManagementView();
				fragmentManager.beginTransaction()
						.add(R.id.fragment_content, f, TRADETAG).hide(f)
						.commit();
			}

			rgMainBottom = (RadioGroup) findViewById(R.id.rg_bottom);
			rdBtnMain = (RadioButton) findViewById(R.id.rdbtn_main);
			rdBtnHq = (RadioButton) findViewById(R.id.rdbtn_hq);
			rdBtnZXuan = (RadioButton) findViewById(R.id.rdbtn_zxuan);
			rdBtnTrade = (RadioButton) findViewById(R.id.rdbtn_trade);
			rdBtnNotice = (RadioButton) findViewById(R.id.rdbtn_notice);
			llGuide = (LinearLayout) findViewById(R.id.ll_home_guide);

			// The listener must be attached before rdBtnHq.setChecked(true) below, otherwise that
			// call would not show any tab.
			rgMainBottom.setOnCheckedChangeListener(onCheckedChangeListener);

			// 整个数字键盘区域
			keyboard = ((TradeKeyBoard) findViewById(R.id.keyboard));
			// Other modules reach the numeric keyboard through the framework interface singleton.
			I_FrameworkInterfaceDao.getInstance().setTradeKeyBoard(keyboard);

			String detailUrl = ((CrashApplication) this.getApplication()).detailUrl;
			// A non-empty detailUrl held by the application opens NotificationActivity on top of
			// this screen.
			if (!TextUtils.isEmpty(detailUrl)) {
				Intent intent = new Intent(this, NotificationActivity.class);
				startActivity(intent);
			}
			utils = new SharedPreferenceUtils(MainActivity.this);
			// Hiding the notice button means users cannot tap the notice tab.
			rdBtnNotice.setVisibility(View.GONE);
			// Changing the checked state fires onCheckedChanged with rdbtn_hq, which adds the
			// quote fragment if needed and shows it.
			rdBtnHq.setChecked(true);
			gotoRisk();

		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Rebuilds the trade value object so that the trade module picks up whatever MemoryData
		// holds when the new intent arrives.
		mTradeManagementInterface.initNoPhone(this, I_FrameworkInterfaceDao.getInstance(), getTradeManagerVO());

	}

	private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Each tab case follows the same pattern: find by tag, create and add if missing, then
			// showFragment. commit is asynchronous, so a just-added fragment may not yet be in the
			// list showFragment walks. It still appears because showFragment shows f explicitly
			// and transactions run in commit order.
			switch (checkedId) {
				case R.id.rdbtn_hq://底部行情
					Fragment fragment = fragmentManager.findFragmentByTag(HQTAG);
					if (fragment == null) {
						fragment = mQuotationDao.getQuoteView();

						fragmentManager.beginTransaction()
								.add(R.id.fragment_content, fragment, HQTAG).commit();
					}
					showFragment(fragment);
					break;

				case R.id.rdbtn_zxuan://自选
					Fragment fragmentMyHQ = fragmentManager.findFragmentByTag(MYHQTAG);
					if (fragmentMyHQ == null) {

						fragmentMyHQ = mQuotationDao.getMyCommodityView();
						fragmentManager.beginTransaction()
								.add(R.id.fragment_content, fragmentMyHQ, MYHQTAG).commit();
					}
					showFragment(fragmentMyHQ);
					break;

				case R.id.rdbtn_trade://底部交易
					Fragment fragmentTrade = fragmentManager.findFragmentByTag(TRADETAG);
					if (fragmentTrade == null) {

						fragmentTrade = mTradeManagementInterface.gotoTradeManagementView();
						fragmentManager.beginTransaction()
								.add(R.id.fragment_content, fragmentTrade, TRADETAG).commit();
					}
					showFragment(fragmentTrade);
					break;

				case R.id.rdbtn_main://底部首页
					Fragment fragment_main = fragmentManager.findFragmentByTag(HOMETAG);
					if (fragment_main == null) {
						fragment_main = new ManagerHomeFragment();
						fragmentManager.beginTransaction().add(R.id.fragment_content, fragment_main, HOMETAG)
								.commit();
					}
					showFragment(fragment_main);
					break;
				case R.id.rdbtn_my://我的
					Fragment fragment_my = fragmentManager.findFragmentByTag(MY);
					if (fragment_my == null) {
						fragment_my = new UserCenterFragment();
						fragmentManager.beginTransaction().add(R.id.fragment_content, fragment_my, MY)
								.commit();
					}
					showFragment(fragment_my);
					break;
				// The notice value object is rebuilt on every selection, but it reaches
				// NewsNoticeManager only when the fragment is first created. It takes URLs and the
				// logged-in user's session from MemoryData, and uses type -1.
				case R.id.rdbtn_notice://公告
					NewsNoticeVO newsNoticeVO = new NewsNoticeVO();
					newsNoticeVO.setFileServiceURL(MemoryData.getInstance().getZyhFileServiceURL());
					newsNoticeVO.setNpFrontMachineURL(MemoryData.getInstance().getZYHNPFrontMachineURL());
					newsNoticeVO.setNpInformationURL(MemoryData.getInstance().getNPInformationURL());
					newsNoticeVO.setZhyhFrontMachineURL(MemoryData.getInstance().getZHYHNPFrontMachineURL());
					newsNoticeVO.setZhyhInformationURL(MemoryData.getInstance().getZHYHNPInformationUrl());
					newsNoticeVO.setPinscode(MemoryData.getInstance().getLogonUserInfo().getPinsCode());
					newsNoticeVO.setSessionID(MemoryData.getInstance().getLogonUserInfo().getSessionID());
					newsNoticeVO.setUserID(MemoryData.getInstance().getLogonUserInfo().getUserID());
					newsNoticeVO.setType(-1);
					newsNoticeVO.setTypeName(getString(R.string.zyh_name));
					newsNoticeVO.setLogo(R.drawable.appzyh_logo);
					newsNoticeVO.setLogoURL(Constants.LOGO_URL);
					newsNoticeVO.setAllMarketList(MemoryData.getInstance().getAllMarketInfoI(MainActivity.this));

					Fragment fragmentNotice = fragmentManager.findFragmentByTag(NOTICETAG);
					if (fragmentNotice == null) {
						// The manager is initialised before the fragment exists, so the fragment
						// starts with the URLs and session already set.
						mNewNoticeDao.init(newsNoticeVO, I_FrameworkInterfaceDao.getInstance());
						fragmentNotice = new SingleMarketPageFragment();
						Bundle bd = new Bundle();
						// The same -1 type as the value object, plus the current market ID, is
						// passed to the fragment as arguments.
						bd.putInt("noticeType", -1);
						bd.putInt("MarketID", MemoryData.getInstance().getMarketID());
						fragmentNotice.setArguments(bd);

						fragmentManager.beginTransaction()
								.add(R.id.fragment_content, fragmentNotice, NOTICETAG).commit();
					}
					showFragment(fragmentNotice);
					break;

				default:
					break;
			}
		}
	};
	private SharedPreferenceUtils utils;

	/**
	 * Hides every fragment in the activity's manager except f, then shows f, all in one
	 * transaction. If getFragments returns null, nothing is committed and f is not shown.
	 * commitAllowingStateLoss avoids the exception a plain commit throws after the state has been
	 * saved.
	 */
	public void showFragment(Fragment f) {
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		List<Fragment> fs = fragmentManager.getFragments();
		if (fs != null) {
			for (Fragment fragment : fragmentManager.getFragments()) {
				if (f != fragment) {
					fragmentTransaction.hide(fragment);
				}
			}

			// 显示首页时，首页内的子Fragment也一并显示
			if (f instanceof ManagerHomeFragment) {
				List<Fragment> fragments = fragmentManager.getFragments();
				for (Fragment fragment : fragments) {
					if (fragment instanceof HomeFragment) {
						fragmentTransaction.show(fragment);
					} else if (fragment instanceof MainADFragment && MainADFragment.flag) {
						fragmentTransaction.show(fragment);
					} else if (fragment instanceof FunctionAreaFragment) {
						fragmentTransaction.show(fragment);
					} else if (fragment instanceof MainRanklistFragment) {
						fragmentTransaction.show(fragment);
					} else if (fragment instanceof RanklistTop5Fragment) {
						fragmentTransaction.show(fragment);
					} else if (fragment instanceof MainIssueFragment) {
						fragmentTransaction.show(fragment);
					}
				}
			}
			fragmentTransaction.show(f);
			fragmentTransaction.commitAllowingStateLoss();
		}
	}

	/**
	 * A Handler created on the main thread posts the check, so it runs after onCreate returns.
	 * When MemoryData holds a non-empty ad URL, ADDetailActivity opens.
	 */
	private void gotoRisk() {
		Handler handle = new Handler();
		handle.post(new Runnable() {
			@Override
			public void run() {
				if (!TextUtils.isEmpty(MemoryData.getInstance().getAdUrl())) {
					goWebShop(MemoryData.getInstance().getAdUrl());
				}
			}
		});
	}

	private void goWebShop(String url) {
		// The url argument is not put into the intent; the started activity only gets this class
		// as its origin.
		Intent intent = new Intent(this, ADDetailActivity.class);
		startActivity(intent);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each visible fragment receives the result before the default dispatch, so hidden tabs
		// never see it.
		List<Fragment> fs = getSupportFragmentManager().getFragments();
		if (fs != null) {
			for (Fragment fragment : fs) {
				if (fragment != null) {
					if (fragment.isVisible()) {
						fragment.onActivityResult(requestCode, resultCode, data);
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back handling order: an open keyboard is hidden first. Next, the first visible
		// I_Fragment that returns true consumes the press. Otherwise the activity's default back
		// behaviour runs.
		if (keyboard != null && keyboard.getVisibility() == View.VISIBLE) {
			keyboard.hideKeyboard();
		} else {
			List<Fragment> fs = getSupportFragmentManager().getFragments();
			if (fs != null && !fs.isEmpty()) {
				for (Fragment f : fs) {
					if (f instanceof I_Fragment) {
						if (f.isVisible() && ((I_Fragment) f).onBackPressed()) {
							return;
						}
					}
				}
			}
			super.onBackPressed();
		}
	}


	/**
	 * 组装无手机交易数据对象
	 */
	private NoPhoneTradeManagerVO getTradeManagerVO() {

		// Only the first market in MemoryData is used. If the list is null or empty, the value
		// object carries just the three server URLs and no market or mode data.
		MemoryData memoryData = MemoryData.getInstance();
		NoPhoneTradeManagerVO noPhoneTradeManagerVO = new NoPhoneTradeManagerVO();
		noPhoneTradeManagerVO.setFileServerURL(memoryData.getZyhFileServiceURL());
		noPhoneTradeManagerVO.setZyhFrontMachineURL(Constants.ZYHCOMMUNICATE_URL);
		noPhoneTradeManagerVO.setZhyhFrontMachineURL(Constants.ZHYHCOMMUNICATE_URL);
		ArrayList<MarketResponseVO.MarketInfo> markets = memoryData.getAllMarketInfo(this);
		MarketResponseVO.MarketInfo market = null;
		if (markets != null && markets.size() != 0) {
			market = markets.get(0);
		}

		if (null != market) {
			// The numeric market ID is passed as text, for example 3 becomes "3".
			noPhoneTradeManagerVO.setMarketId(String.valueOf(market.getMarketID()));
			noPhoneTradeManagerVO.setMarketNm(market.getName());
			noPhoneTradeManagerVO.setLogo(market.getLogo());
			noPhoneTradeManagerVO.setSupportM6(market.getIsM6());
			noPhoneTradeManagerVO.setAddUrl(market.getAddURL());

			// Each trade mode becomes a NoPhoneTradeModeVO. Because it is an inner class, a
			// separate NoPhoneTradeManagerVO has to act as its enclosing instance. When there are
			// no modes the list is never set on the result.
			ArrayList<CustomMarketInfo.ModeInfo> modeInfos = MemoryData.getInstance().getMResultInfos();
			ArrayList<NoPhoneTradeManagerVO.NoPhoneTradeModeVO> noPhoneTradeModeVOs = null;
			if (modeInfos != null && modeInfos.size() > 0) {
				noPhoneTradeModeVOs = new ArrayList<NoPhoneTradeManagerVO.NoPhoneTradeModeVO>();
				for (CustomMarketInfo.ModeInfo modeInfo : modeInfos) {
					NoPhoneTradeManagerVO noPhoneTradeManagerVO2 = new NoPhoneTradeManagerVO();
					NoPhoneTradeManagerVO.NoPhoneTradeModeVO noPhoneTradeModeVO = noPhoneTradeManagerVO2.new NoPhoneTradeModeVO();
					noPhoneTradeModeVO.setModuleId(modeInfo.getModuleID());
					noPhoneTradeModeVO.setName(modeInfo.getName());
					noPhoneTradeModeVO.setTradeModeId(modeInfo.getTradeModelID());
					noPhoneTradeModeVOs.add(noPhoneTradeModeVO);
				}
				noPhoneTradeManagerVO.setNoPhoneTradeModeVOs(noPhoneTradeModeVOs);
			}

			// Trade entries are converted the same way into NoPhoneTradeModeUrlVO. Their ID, name,
			// URL and type are copied across, and an empty source leaves the list unset.
			ArrayList<CustomMarketInfo.TradeInfo> tradeInfos = MemoryData.getInstance().getSResultInfos();
			ArrayList<NoPhoneTradeManagerVO.NoPhoneTradeModeUrlVO> noPhoneTradeModeUrlVOs = null;
			if (tradeInfos != null && tradeInfos.size() > 0) {
				noPhoneTradeModeUrlVOs = new ArrayList<NoPhoneTradeManagerVO.NoPhoneTradeModeUrlVO>();
				for (CustomMarketInfo.TradeInfo tradeInfo : tradeInfos) {
					NoPhoneTradeManagerVO noPhoneTradeManagerVO2 = new NoPhoneTradeManagerVO();
					NoPhoneTradeManagerVO.NoPhoneTradeModeUrlVO noPhoneTradeModeUrlVO = noPhoneTradeManagerVO2.new NoPhoneTradeModeUrlVO();
					noPhoneTradeModeUrlVO.setTradeModeId(tradeInfo.getTradeModelID());
					noPhoneTradeModeUrlVO.setTradeName(tradeInfo.getTradeName());
					noPhoneTradeModeUrlVO.setTradeUrl(tradeInfo.getTradeURL());
					noPhoneTradeModeUrlVO.setTradeType(tradeInfo.getTRADETYPE());
					noPhoneTradeModeUrlVOs.add(noPhoneTradeModeUrlVO);
				}
				noPhoneTradeManagerVO.setNoPhoneTradeModeUrlVOs(noPhoneTradeModeUrlVOs);
			}
		}

		// The result is never null, but its market fields are filled only when a first market
		// exists.
		return noPhoneTradeManagerVO;
	}

}
