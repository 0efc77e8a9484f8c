package gnnt.MEBS.FrameWork.zhyh.fragment;

import android.support.v4.app.Fragment;

/**
 * A block of the home page (功能区); MainActivity shows it again with the home tab. This program has
 * no content for it.
 */
public class FunctionAreaFragment extends Fragment {
}
