package gnnt.MEBS.FrameWork.zhyh.fragment;

import android.support.v4.app.Fragment;

/**
 * A block of the home page (首页概览); MainActivity shows it again with the home tab. This program has
 * no content for it.
 */
public class HomeFragment extends Fragment {
}
