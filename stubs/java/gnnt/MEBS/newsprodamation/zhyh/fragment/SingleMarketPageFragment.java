// Stand-in for the maker's news and notice module (not part of this program): the notice page of one
// market (arguments "noticeType", "MarketID"), a plain page saying the notices are not part of it.
package gnnt.MEBS.newsprodamation.zhyh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.R;

public class SingleMarketPageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.news_notice_page);
        return textView;
    }
}
