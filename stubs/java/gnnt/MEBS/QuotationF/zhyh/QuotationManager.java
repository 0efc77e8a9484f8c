// Stand-in for the maker's quotation module (not part of this program): hands out plain pages that
// say the quotes are not part of it.
package gnnt.MEBS.QuotationF.zhyh;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import gnnt.MEBS.FrameWork.R;
import gnnt.MEBS.FrameWork.zhyh.vo.CustomMarketInfo;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;

public class QuotationManager {
    private static QuotationManager instance;

    public static synchronized QuotationManager getInstance() {
        if (instance == null) {
            instance = new QuotationManager();
        }
        return instance;
    }

    public void init(I_FrameworkInterface frameworkInterface, ArrayList<CustomMarketInfo.QuotationInfo> quotationServers) {
    }

    /** The quotes page. */
    public Fragment getQuoteView() {
        return TextPageFragment.newInstance(R.string.quotation_quote_view);
    }

    /** The page of the user's chosen commodities. */
    public Fragment getMyCommodityView() {
        return TextPageFragment.newInstance(R.string.quotation_my_commodity_view);
    }

    public void destory() {
    }

    /** A page showing one line of text (argument "textRes"). */
    public static class TextPageFragment extends Fragment {

        static TextPageFragment newInstance(int textRes) {
            TextPageFragment fragment = new TextPageFragment();
            Bundle args = new Bundle();
            args.putInt("textRes", textRes);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setText(getArguments().getInt("textRes"));
            return textView;
        }
    }
}
