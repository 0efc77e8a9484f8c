package gnnt.MEBS.TransactionManagement.zhyh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import gnnt.MEBS.InteractionInterfaces.zhyh.I_Fragment;

/**
 * Base of the trade area's pages: keeps the fragment managers and the arguments at hand, and is
 * asked first when back is pressed.
 */
public class BaseFragment extends Fragment implements I_Fragment {
	protected FragmentManager fragmentManager;
	protected FragmentManager childFragmentManager;
	protected Bundle bundle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragmentManager = getFragmentManager();
		childFragmentManager = getChildFragmentManager();
		bundle = getArguments();
	}

	/** @return true when the page consumed the back press */
	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void setTradePrice(String price) {
	}
}
