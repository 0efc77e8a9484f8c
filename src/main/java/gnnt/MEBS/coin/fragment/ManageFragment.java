/*
 * Hosts one sub page, chosen by the E_CoinFunctionKey that newInstance stores under PAGE_KEY.
 * onViewCreated reads the key, falls back to PAGE_RECHARGE, and adds the matching fragment into
 * sub_container through the child fragment manager. Pages opened later by a child on that same
 * manager land on its back stack. onBackPressed pops that stack first and tells the caller whether
 * it handled the press. setTradePrice does nothing here.
 */
package gnnt.MEBS.coin.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gnnt.MEBS.InteractionInterfaces.zhyh.I_Fragment;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_CoinFunctionKey;
import gnnt.MEBS.coin.R;

public class ManageFragment extends BaseFragment implements I_Fragment {

    public final static String PAGE_KEY = "page_key";

    /**
     * The key travels in the arguments bundle, so it survives the fragment being recreated by the
     * system.
     */
    public static ManageFragment newInstance(E_CoinFunctionKey pageKey) {
        ManageFragment fragment = new ManageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PAGE_KEY, pageKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(R.layout.c_fragment_manage, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated page keeps the sub page that its child manager restored.
        if (getChildFragmentManager().findFragmentById(R.id.sub_container) != null) {
            return;
        }
        // Missing arguments or a missing key both lead to the recharge page.
        E_CoinFunctionKey pageKey = E_CoinFunctionKey.PAGE_RECHARGE;
        if (getArguments() != null && getArguments().getSerializable(PAGE_KEY) != null) {
            pageKey = (E_CoinFunctionKey) getArguments().getSerializable(PAGE_KEY);
        }
        getChildFragmentManager().beginTransaction()
                .add(R.id.sub_container, getFragmentByPageKey(pageKey))
                .commit();
    }

    /**
     * Maps a key to a new page, for example PAGE_WITHDRAW to a WithdrawFragment; any key not
     * listed also yields a RechargeFragment.
     */
    private Fragment getFragmentByPageKey(E_CoinFunctionKey pageKey) {
        BaseFragment fragment;
        switch (pageKey) {
            case PAGE_RECHARGE:
                fragment = new RechargeFragment();
                break;
            case PAGE_WITHDRAW:
                fragment = new WithdrawFragment();
                break;
            case PAGE_ADDRESS:
                fragment = new AddressFragment();
                break;
            case PAGE_AUTH:
                fragment = new AuthFragment();
                break;
            default:
                fragment = new RechargeFragment();
                break;
        }
        return fragment;
    }

    @Override
    public void setTradePrice(String price) {

    }

    /**
     * A child's getFragmentManager is this fragment's child manager, so a record page that
     * RechargeFragment adds sits on this back stack. Popping it returns true and consumes the
     * press. With an empty stack it returns false, and the caller handles back.
     */
    @Override
    public boolean onBackPressed() {
        boolean result = false;
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            result = true;
        }
        return result;
    }
}
