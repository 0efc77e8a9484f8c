/*
 * Hosts the wallet pages as child fragments in layout_content. The first page is chosen from the
 * EXTRA_FLAG argument set by newInstance or newCodePayInstance. Child pages push further pages
 * with jumpPage, which puts them on the child back stack. backPage and onBackPressed pop that
 * stack, and once it is empty backPage forwards the back action to the parent fragment if that
 * parent is an I_Fragment.
 */
package gnnt.MEBS.Issue.zhyh.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gnnt.MEBS.InteractionInterfaces.zhyh.I_Fragment;
import gnnt.MEBS.Issue.zhyh.R;

/**
 * 钱包功能主 Fragment，其他钱包功能 Fragment 作为其子 Fragment 管理
 */

public class WalletMainFragment extends BaseFragment implements I_Fragment {

    /**
     * Values for EXTRA_FLAG; onViewCreated maps each one to the first child page.
     */
    public static final int FLAG_TRANSFER_IN = 1;
    public static final int FLAG_TRANSFER_OUT = 2;
    public static final int FLAG_PAY = 3;
    public static final int FLAG_SCAN = 4;
    public static final int FLAG_RECORD = 5;
    public static final int FLAG_CODE = 6;
    public static final int FLAG_COMMODITY = 7;

    public static final String EXTRA_FLAG = "extra_flag";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.i_fragment_wallet_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A recreated page keeps the pages that its child manager restored.
        if (getChildFragmentManager().findFragmentById(R.id.layout_content) != null) {
            return;
        }
        // 根据 flag 在父类布局中加入不同 Fragment
        int flag = getArguments().getInt(EXTRA_FLAG);
        Fragment fragment = null;
        if(flag == FLAG_TRANSFER_IN){
            fragment = new WalletTransferInFragment();
        } else if(flag == FLAG_TRANSFER_OUT){
            fragment = new WalletTransferOutFragment();
        } else if(flag == FLAG_PAY){
            fragment = new WalletPayFragment();
        } else if(flag == FLAG_SCAN){
            // FLAG_SCAN opens the same pay page as FLAG_PAY but hands over this fragment's whole
            // argument bundle, so the EXTRA_USER set by newCodePayInstance reaches it.
            fragment = new WalletPayFragment();
            fragment.setArguments(getArguments());
        } else if(flag == FLAG_CODE){
            fragment = new WalletCodeFragment();
        } else if(flag == FLAG_COMMODITY){
            fragment = new WalletCommodityFragment();
        } else if (flag == FLAG_RECORD) {
            fragment = new WalletRecordFragment();
        }
        // The first page is added without addToBackStack, so the back stack count stays 0 while it
        // is shown.
        getChildFragmentManager().beginTransaction().add(R.id.layout_content, fragment).commit();
    }

    /**
     * 新建 WalletMainFragment 对象
     * @param flag 指定功能类型
     * @return 新建的对象
     */
    public static WalletMainFragment newInstance(int flag){
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_FLAG, flag);
        WalletMainFragment fragment = new WalletMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 新建扫码支付功能的 WalletMainFragment 对象
     * @param user 收款用户
     * @return 新建对象
     */
    public static WalletMainFragment newCodePayInstance(String user){
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_FLAG, FLAG_SCAN);
        // The payee is stored under WalletPayFragment's key so it can be forwarded unchanged in
        // onViewCreated.
        bundle.putString(WalletPayFragment.EXTRA_USER, user);
        WalletMainFragment fragment = new WalletMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 加入新的子 Fragment 并加入回退栈
     * @param fragment 新的子 Fragment
     */
    public void jumpPage(Fragment fragment){
        // add keeps the earlier page underneath instead of replacing it, and addToBackStack lets
        // onBackPressed pop back to it.
        getChildFragmentManager().beginTransaction().add(R.id.layout_content, fragment).addToBackStack(null).commit();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when a pushed page was popped. After one jumpPage the count is 1, so
        // back pops and returns true; on the first page the count is 0 and it returns false.
        boolean backPressed = false;
        if(getChildFragmentManager().getBackStackEntryCount() > 0){
            getChildFragmentManager().popBackStack();
            backPressed = true;
        }
        return backPressed;
    }

    public void backPage(){
        // With nothing left to pop, the back action goes to the parent if it is an I_Fragment;
        // otherwise nothing happens.
        if(!onBackPressed()){
            Fragment managerFragment = getParentFragment();
            if(managerFragment instanceof I_Fragment){
                ((I_Fragment)managerFragment).onBackPressed();
            }
        }
    }

    @Override
    public void setTradePrice(String mPrice) {

    }
}
