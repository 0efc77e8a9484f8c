// Stand-in for the maker's IPostRepVOToUI library (not served by any registry): the page a task
// reports its reply to.
package gnnt.MEBS.IPostRepVOToUI.postUI;

import android.app.Activity;

import gnnt.MEBS.HttpTrade.VO.RepVO;

public interface IPostRepVOToUI {
    void postRepVOToUI(RepVO repVO);

    Activity getActivity();
}
