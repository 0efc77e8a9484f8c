package gnnt.MEBS.Issue.zhyh.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gnnt.MEBS.Issue.zhyh.R;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_IssueFunctionKey;

/**
 * Host page that shows one sub page, chosen by the E_IssueFunctionKey argument, inside
 * R.id.fl_content. Keys that have no page in this module leave the host empty.
 */
public class ManagerFragment extends BaseFragment {

    public final static String PAGE_KEY = "page_key";

    public static ManagerFragment newInstance(E_IssueFunctionKey pageKey) {
        ManagerFragment fragment = new ManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PAGE_KEY, pageKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.i_fragment_manager, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated page keeps the page that its child manager restored.
        if (getChildFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        Fragment fragment = getFragmentByPageKey((E_IssueFunctionKey) getArguments().getSerializable(PAGE_KEY));
        if (fragment != null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_content, fragment)
                    .commit();
        }
    }

    /**
     * Null for the keys without a page.
     */
    private Fragment getFragmentByPageKey(E_IssueFunctionKey pageKey) {
        switch (pageKey) {
            case LockApply:// 锁定申请
                return new LockApplyFragment();
            case Funds_OutMoney:// 银商出金
                return new OutMoneyFragment();
            case TransferApply:// 我的转让
                return new TransferApplyFragment();
            case TransferConfirm:// 转让确认
                return new TransferConfirmFragment();
            case TransferHistory:// 转让历史
                return new TransferHistoryFragment();
            default:
                return null;
        }
    }
}
