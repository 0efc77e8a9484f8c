// Stand-in for the maker's news and notice module (not part of this program): keeps what it is
// started with.
package gnnt.MEBS.newsprodamation.zhyh;

import android.content.Context;

import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.NewsNoticeVO;

public class NewsNoticeManager {
    private static NewsNoticeManager instance;
    private NewsNoticeVO mNewsNoticeVO;
    private I_FrameworkInterface mFrameworkInterface;

    public static synchronized NewsNoticeManager getInstance() {
        if (instance == null) {
            instance = new NewsNoticeManager();
        }
        return instance;
    }

    public void init(NewsNoticeVO newsNoticeVO, I_FrameworkInterface frameworkInterface) {
        this.mNewsNoticeVO = newsNoticeVO;
        this.mFrameworkInterface = frameworkInterface;
    }

    /** Drops the module's state; the next getInstance starts afresh. */
    public static synchronized void destroy(Context context) {
        instance = null;
    }
}
