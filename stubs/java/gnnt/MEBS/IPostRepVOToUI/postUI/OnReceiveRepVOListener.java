// Stand-in for the maker's IPostRepVOToUI library (not served by any registry): receives a reply on
// the UI thread.
package gnnt.MEBS.IPostRepVOToUI.postUI;

import gnnt.MEBS.HttpTrade.VO.RepVO;

public interface OnReceiveRepVOListener {
    void onReceiveRepVO(RepVO repVO);
}
