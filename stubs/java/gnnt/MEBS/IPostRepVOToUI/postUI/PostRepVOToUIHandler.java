// Stand-in for the maker's IPostRepVOToUI library (not served by any registry): a Handler on the
// main Looper that moves replies posted from worker threads to the listener on the UI thread.
package gnnt.MEBS.IPostRepVOToUI.postUI;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import gnnt.MEBS.HttpTrade.VO.RepVO;

public class PostRepVOToUIHandler extends Handler {
    private OnReceiveRepVOListener mListener;

    public PostRepVOToUIHandler() {
        super(Looper.getMainLooper());
    }

    public void setOnReceiveRepVOListener(OnReceiveRepVOListener listener) {
        this.mListener = listener;
    }

    public void postRepVOToUI(RepVO repVO) {
        sendMessage(obtainMessage(0, repVO));
    }

    @Override
    public void handleMessage(Message msg) {
        // A reply that arrives after the listener was cleared is dropped.
        if (mListener != null) {
            mListener.onReceiveRepVO((RepVO) msg.obj);
        }
    }
}
