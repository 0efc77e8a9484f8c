package gnnt.MEBS.TransactionManagement.zhyh;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of pages shown in the trade area, the top page last. TradeUtils.addFragmentShowOperty
 * pushes onto it; the host's back press pops it.
 */
public class FragmentsManager {
	private static FragmentsManager instance;
	private List<Fragment> fragments = new ArrayList<Fragment>();

	public static synchronized FragmentsManager getInstance() {
		if (instance == null) {
			instance = new FragmentsManager();
		}
		return instance;
	}

	/** 栈顶页面，栈为空时为 null */
	public Fragment getFragment() {
		return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
	}

	public Fragment getFragment(int index) {
		return fragments.get(index);
	}

	public int Size() {
		return fragments.size();
	}

	/** 栈顶下面的页面 */
	public Fragment getPreviousFragment() {
		return fragments.get(fragments.size() - 2);
	}

	public void addFragment(Fragment fragment) {
		fragments.add(fragment);
	}

	/** Drops the top entry from the stack only; the caller removes the fragment itself. */
	public void popFragment() {
		fragments.remove(fragments.size() - 1);
	}

	/**
	 * Removes the pages above the first {@code level} entries from the stack and from the fragment
	 * manager; level 0 empties the stack.
	 */
	public void backPressFragmentsManagerStack(FragmentManager fragmentManager, int level) {
		FragmentTransaction ft = fragmentManager.beginTransaction();
		while (fragments.size() > level) {
			ft.remove(fragments.remove(fragments.size() - 1));
		}
		ft.commitAllowingStateLoss();
	}

	/** Forgets every page, for when the fragment manager holding them is gone. */
	public void clear() {
		fragments.clear();
	}
}
