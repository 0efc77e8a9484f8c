/*
 * Hosts the trading section inside a child fragment manager and chooses its first page: the main
 * trade page when any account is logged in, otherwise the login frame. State is shared through the
 * MemoryData singleton, which holds the login map, current trade tag, visibility flag and
 * quote-market target, and through the FragmentsManager stack, which back handling reads to find
 * the top and previous pages. onCreate purges stored bindings under "trade_bind_local" before the
 * view is built. onStop saves the login map and last tag, and onDestroy destroys MemoryData.
 */
package gnnt.MEBS.TransactionManagement.zhyh.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import gnnt.MEBS.InteractionInterfaces.zhyh.I_Fragment;
import gnnt.MEBS.TransactionManagement.zhyh.FragmentsManager;
import gnnt.MEBS.TransactionManagement.zhyh.MemoryData;
import gnnt.MEBS.TransactionManagement.zhyh.R;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerExtVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerVO;
import gnnt.MEBS.TransactionManagement.zhyh.dialog.DialogControl;
import gnnt.MEBS.TransactionManagement.zhyh.interfaces.IBindTraderViewsRefresh;
import gnnt.MEBS.TransactionManagement.zhyh.interfaces.tradeManager.TradeManagementInterface;
import gnnt.MEBS.TransactionManagement.zhyh.util.LoginUserUtils;
import gnnt.MEBS.TransactionManagement.zhyh.util.TradeUtils;
import gnnt.MEBS.gnntUtil.log.GnntLog;

import java.util.List;

public class TradeFrameWorkFragment extends BaseFragment {

    public static final String tag = TradeFrameWorkFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MemoryData.getInstance().setContext(getActivity());
        MemoryData.getInstance().setExitTrade(false);

        List<TradeMangerVO> binds = TradeUtils.tradesQuerySharedPreferences2(getActivity(), "trade_bind_local");
        SharedPreferences sp = getActivity().getSharedPreferences("configuration_file", Context.MODE_PRIVATE);
        boolean isBindSuccess = sp.getBoolean("is_bindSuccess", false);
        // When the flag is not yet set, every stored binding is deleted by its unique tag and the
        // flag is then saved, so this purge runs once for the preferences file.
        if (!isBindSuccess) {  //第二次启动后 初始化一次 原有的无效账号
            for (TradeMangerVO vo : binds) {
                TradeUtils.tradesDeleteSharedPreferences(getActivity(), vo.getTradeUniqueTag(), "trade_bind_local");
            }
            sp.edit().putBoolean("is_bindSuccess", true).apply();
        } else {
            //后期处理无效账号
            List<TradeMangerVO> containInvalids = TradeUtils.tradesQueryTradersContainInvalid(getActivity(), "trade_bind_local");
            // Only when no valid bindings remain but the query that includes invalid ones still
            // finds entries are those entries deleted, here by VO rather than by tag.
            if (binds.size() == 0 && containInvalids.size() > 0) {
                for (TradeMangerVO vo : containInvalids) {
                    TradeUtils.tradesDeleteSharedPreferences(getActivity(), vo, "trade_bind_local");
                    GnntLog.e(tag, "无效账号删除" + vo.getTrade());
                }
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        TradeUtils.InvalidTradeMainTraderState(hidden);
        Fragment fragment = FragmentsManager.getInstance().getFragment();
        // When shown again, the top page refreshes: the main trade page recalculates assets, while
        // a binding page refreshes only if no bindings are stored.
        if (!hidden && fragment != null) { //获取不到缓存的处理
            if (fragment instanceof TradeMainFragment) {
				TradeMainFragment tradeMainFragment = (TradeMainFragment) fragment;
				tradeMainFragment.assetValuation();
            }else if(fragment instanceof  IBindTraderViewsRefresh){
                List<TradeMangerVO> binds = TradeUtils.tradesQuerySharedPreferences2(getActivity(), "trade_bind_local");
                if (binds.size() == 0 ){
                    IBindTraderViewsRefresh iBindTraderViewsRefresh = (IBindTraderViewsRefresh) fragment;
                    iBindTraderViewsRefresh.refreshBindTraders();
                }
            }
        }
        // On hiding, the member-market state is cleared and any popup open on the login page is
        // closed rather than left open while hidden.
        if (hidden) {//清除属性市场设置界面状态
            TradeUtils.clearMemberMarketInMemory();
            if (fragment != null && fragment instanceof TradeLoginFragment) {
                TradeLoginFragment tfl = (TradeLoginFragment) fragment;
                tfl.closePopupWindow();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.t_framework_main, container, false);
        // A non-empty login map sends the user to the main trade page for the current trade tag;
        // an empty map falls through to the login frame.
        if (MemoryData.getInstance().getLoginTradesMap().size() > 0) {
            MemoryData.getInstance().setTradeFragmentManager(childFragmentManager);
            TradeMainFragment fragment = new TradeMainFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tradeTag", MemoryData.getInstance().getCurrentTradeTag());
            fragment.setArguments(bundle);
            TradeMangerExtVO mTradeExtVO = MemoryData.getInstance().getLoginTradesMap().get(MemoryData.getInstance().getCurrentTradeTag());
            //点击普通市场登录进来的时候，自动进入登录界面
            if (MemoryData.getInstance().getQfMarketID() != null) {
                bundle.putBoolean("isLoadMode", true);
                TradeManagementInterface.getInstance().gethQTradeVO().setSession(mTradeExtVO.getSessonId());
                TradeManagementInterface.getInstance().gethQTradeVO().setTradeId(mTradeExtVO.getTradeVO().getTrade());
                TradeUtils.initTradeModeInterface(mTradeExtVO);
                Fragment tradeMode = TradeUtils.getTradeSystemFragment(mTradeExtVO, MemoryData.getInstance().getQFTradeMode());
                if (tradeMode != null) {
                    TradeUtils.loginTadeGoMode(childFragmentManager, fragment, tradeMode);
                }
            } else {
                TradeUtils.addFragmentShowOperty(fragment, childFragmentManager, 0);
            }
        } else {
            TradeLoginFrameFragment loginFragment = new TradeLoginFrameFragment();
            // This bundle is not the local from the other branch; when present, its market and
            // tradeMode strings are shown in a toast and it becomes the login frame's arguments.
            if (bundle != null) {
                loginFragment.setArguments(bundle);
                Toast.makeText(getActivity(), bundle.getString("market") + "  " + bundle.getString("tradeMode"), Toast.LENGTH_SHORT).show();
            }
            TradeUtils.addFragmentShowOperty(loginFragment, childFragmentManager, 0);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The visibility flag is true while started and false after onStop, so other code can tell
        // whether this section is on screen.
        MemoryData.getInstance().setTradeManagerFragmentVisible(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        MemoryData.getInstance().setTradeManagerFragmentVisible(false);
        // The login map and last tag are persisted only when the framework interface is non-null.
        if (TradeManagementInterface.getInstance().getI_FrameworkInterface() != null) {
            LoginUserUtils.saveUserMap(getContext(), MemoryData.getInstance().getLoginTradesMap());
            LoginUserUtils.setLastUserTag(getContext(), MemoryData.getInstance().getCurrentTradeTag());
        }
    }

    @Override
    public boolean onBackPressed() {
        DialogControl.setGlobalDialog(null);
        // Visible child fragments implementing I_Fragment get the first chance, and the first one
        // that consumes the press ends handling.
        List<Fragment> fragments = childFragmentManager.getFragments();
        if (null != fragments && !fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof I_Fragment
                        && fragment.isVisible()
                        && ((I_Fragment) fragment).onBackPressed()) {
                    return true;
                }
            }
        }
        FragmentsManager fragmentsManager = FragmentsManager.getInstance();
        int size = fragmentsManager.Size();
        // An open popup on the login page is closed and consumes the press before any page is
        // popped.
        if (fragmentsManager.getFragment() instanceof TradeLoginFragment) {
            TradeLoginFragment tfl = (TradeLoginFragment) fragmentsManager.getFragment();
            if (tfl.isPopupWindowShow()) {
                tfl.closePopupWindow();
                return true;
            }
        }
        // Special case of an appointed-login page on top of the main trade page. If the main
        // page's current trade is no longer in the login map, backPressFragmentsManagerStack is
        // called with 0 and a fresh login frame is added instead of returning to the main page.
        if (size > 1 && fragmentsManager.getFragment() instanceof AppointTradeLoginFragment &&
                fragmentsManager.getFragment(size - 2) instanceof TradeMainFragment) {
            TradeMainFragment tradeMainFragment = (TradeMainFragment) fragmentsManager.getFragment(size - 2);
            //点击返回去交易主页，点击功能列表进行登录，这时候登录页面只是起到交易的作用，这里我们还是要进行普通市场的显示处理
            String tradeId = tradeMainFragment.getCurrentTrade().getTradeVO().getTradeUniqueTag();
            if (MemoryData.getInstance().getLoginTradesMap().get(tradeId) == null) {
                fragmentsManager.backPressFragmentsManagerStack(childFragmentManager, 0);
                TradeLoginFrameFragment tlf = new TradeLoginFrameFragment();
                TradeUtils.addFragmentShowOperty(tlf, childFragmentManager, 0);
                return true;
            }
        }
        // An appointed-login page steps back without clearing member-market state; any other page
        // clears it first. With a stack of one, for example only the login frame, false is
        // returned so the host handles the press.
        if (size > 1 && fragmentsManager.getFragment() instanceof AppointTradeLoginFragment) {
            return fragmentBack();
        } else {
            TradeUtils.clearMemberMarketInMemory();
            return size > 1 ? fragmentBack() : false;
        }
    }

    private boolean fragmentBack() {
        // Both pages are read before popFragment changes the stack.
        Fragment currentFragment = FragmentsManager.getInstance().getFragment();
        Fragment previousFragment = FragmentsManager.getInstance().getPreviousFragment();
        FragmentsManager.getInstance().popFragment();
        FragmentTransaction ft = childFragmentManager.beginTransaction();
        ft.remove(currentFragment);
        ft.show(previousFragment);
        // commitAllowingStateLoss lets the transaction go through even after the activity's state
        // has been saved, where commit would throw.
        ft.commitAllowingStateLoss();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the manager references and destroys MemoryData; onCreate sets its context again
        // the next time this fragment is created.
        fragmentManager = null;
        childFragmentManager = null;
        MemoryData.getInstance().destroy();
    }
}
