package gnnt.MEBS.Issue.zhyh.fragment;

import android.support.v4.app.Fragment;

import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueTradeVO;

/**
 * Quick order page of the issue module. No page of this program opens it, so it has no view.
 */
public class QuickOrderFragment extends Fragment {

    public static QuickOrderFragment newInstance(IssueTradeVO issueTradeVO, String serviceURL,
                                                 I_FrameworkInterface frameworkInterface) {
        return new QuickOrderFragment();
    }
}
