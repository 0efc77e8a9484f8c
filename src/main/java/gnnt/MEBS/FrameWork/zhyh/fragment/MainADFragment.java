package gnnt.MEBS.FrameWork.zhyh.fragment;

import android.support.v4.app.Fragment;

/**
 * The ad block of the home page; MainActivity shows it again with the home tab only while flag is
 * set. This program has no home ad.
 */
public class MainADFragment extends Fragment {

	/** true while the ad block has an ad to show */
	public static boolean flag = false;
}
