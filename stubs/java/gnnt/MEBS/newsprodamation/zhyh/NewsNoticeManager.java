// Stand-in for the maker's news and notice module (not part of this program): it has nothing to
// keep; its page is SingleMarketPageFragment.
package gnnt.MEBS.newsprodamation.zhyh;

import android.content.Context;

import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.NewsNoticeVO;

public class NewsNoticeManager {
    private static NewsNoticeManager instance;

    public static synchronized NewsNoticeManager getInstance() {
        if (instance == null) {
            instance = new NewsNoticeManager();
        }
        return instance;
    }

    public void init(NewsNoticeVO newsNoticeVO, I_FrameworkInterface frameworkInterface) {
    }

    /** Drops the module's state; the next getInstance starts afresh. */
    public static synchronized void destroy(Context context) {
        instance = null;
    }
}
