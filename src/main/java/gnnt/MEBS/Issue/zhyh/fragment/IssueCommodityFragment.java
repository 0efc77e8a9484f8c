package gnnt.MEBS.Issue.zhyh.fragment;

import android.support.v4.app.Fragment;

import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueSubscribeVO;

/**
 * Issue commodity page. No page of this program opens it, so it has no view.
 */
public class IssueCommodityFragment extends Fragment {

    public static IssueCommodityFragment newInstance(IssueSubscribeVO issueSubscribeVO) {
        return new IssueCommodityFragment();
    }
}
