/*
 * Sends one request object over HTTP and routes the reply. run() uses the HTTPCommunicate given
 * through setHttpCommunicate, or else the shared one in MemoryData, to get the response for
 * mReqVO. It reads the return code by reflection, so any response class that declares getResult(),
 * with getRetcode() and getRetMessage() on its result, can be checked. Three session codes stop
 * normal delivery and show a re-login dialog instead. Every other outcome, including a failed
 * reflective check, hands the response to the listener on the UI thread or to postRepVOToUI.
 */
package gnnt.MEBS.coin.http;

import android.app.Activity;

import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.IPostRepVOToUI;
import gnnt.MEBS.IPostRepVOToUI.task.Task;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_TradeManagementInterface;
import gnnt.MEBS.coin.Config;
import gnnt.MEBS.coin.MemoryData;
import gnnt.MEBS.gnntUtil.log.GnntLog;

import java.lang.reflect.Method;

public class CommunicateTask extends Task {
    private String mTag = getClass().getName();
    private ReqVO mReqVO;
    /**
     * Only the four-argument constructor can set this; needExecuteImmediate() reports it.
     */
    private boolean mNeedExecuteImmediate = false;
    /**
     * Optional. When left null, run() falls back to the instance held by MemoryData at the moment
     * it runs.
     */
    private HTTPCommunicate mHttpCommunicate;
    /**
     * When null, the response goes through postRepVOToUI instead of a callback.
     */
    private ResponseListener mListener;

    /**
     * A null request is rejected here because info() and run() both dereference it.
     */
    public CommunicateTask(ReqVO reqVO, IPostRepVOToUI postRepVOToUI, ResponseListener listener) {
        super(postRepVOToUI);
        if (reqVO == null) {
            throw new IllegalArgumentException("reqVO is null");
        }
        this.mReqVO = reqVO;
        this.mListener = listener;
    }

    public CommunicateTask(ReqVO reqVO, IPostRepVOToUI postRepVOToUI, ResponseListener listener, final boolean needExecuteImmediate) {
        super(postRepVOToUI);
        if (reqVO == null) {
            throw new IllegalArgumentException("reqVO is null");
        }
        this.mReqVO = reqVO;
        this.mListener = listener;
        mNeedExecuteImmediate = needExecuteImmediate;
    }

    public boolean needExecuteImmediate() {
        return mNeedExecuteImmediate;
    }

    public String info() {
        return "通讯请求包内容［" + mReqVO.toXmlString() + "]";
    }

    public void setHttpCommunicate(HTTPCommunicate httpCommunicate) {
        this.mHttpCommunicate = httpCommunicate;
    }

    public void run() {
        HTTPCommunicate httpCommunicate = mHttpCommunicate;
        if (httpCommunicate == null) {
            httpCommunicate = MemoryData.getInstance().getHttpCommunicate();
        }
        final RepVO repVO = httpCommunicate.getResponseVO(mReqVO);
        GnntLog.d(mTag, repVO.toString());

        try {
            // getDeclaredMethod finds only methods declared on the response class itself, not
            // inherited ones. A response type without its own getResult() throws here and falls
            // through to normal delivery.
            Method method = repVO.getClass().getDeclaredMethod("getResult");
            Object result = method.invoke(repVO);

            Class<?> resultClass = result.getClass();
            Method getRetMessage = resultClass.getDeclaredMethod("getRetMessage");
            Method getRetcode = resultClass.getDeclaredMethod("getRetcode");
            final String msg = (String) getRetMessage.invoke(result);
            // getRetcode returns a primitive long, which invoke boxes, so the cast to Long unboxes
            // it.
            final long retcode = (Long) getRetcode.invoke(result);
            if (retcode == Config.KICKED || retcode == Config.SESSION_FAIL || retcode == Config.SESSION_ILLEGAL) {
                // The flag is cleared before the activity check, so it changes even when there is
                // no screen to show the dialog on.
                MemoryData.getInstance().setAcceptTaskFlag(false);
                Activity context = postRepVOToUI.getActivity();
                if (context == null)
                    return;
                if (dialog != null)
                    dialog.dismiss();
                // The dialog is shown from the UI thread. If the framework or its trade-management
                // interface is missing, nothing is shown.
                context.runOnUiThread(new Runnable() {
                    public void run() {
                        I_FrameworkInterface frameworkInterface = MemoryData.getInstance().getFrameworkInterface();
                        I_TradeManagementInterface tradeManagementInterface = null;
                        if (frameworkInterface != null) {
                            tradeManagementInterface = frameworkInterface.getTradeManagementInterfaceDao();
                        }
                        if (tradeManagementInterface != null) {
                            tradeManagementInterface.displayReLoginDialog((int) retcode, msg);
                        }
                    }
                });
                return;
            }
        } catch (Exception e) {
            // A reflection failure or a null result is only logged, and the response is still
            // delivered below.
            GnntLog.e(mTag, e.getMessage());
        }
        Activity context = postRepVOToUI.getActivity();
        // Unlike the session branch, this branch also drops the response when the activity is
        // finishing.
        if (context == null || context.isFinishing())
            return;
        if (dialog != null)
            dialog.dismiss();
        // onResponse always runs on the UI thread through runOnUiThread.
        if (this.mListener != null) {
            context.runOnUiThread(new Runnable() {
                public void run() {
                    mListener.onResponse(repVO);
                }
            });
        } else
            postRepVOToUI.postRepVOToUI(repVO);
    }

    public interface ResponseListener {
        void onResponse(RepVO repVO);
    }
}
