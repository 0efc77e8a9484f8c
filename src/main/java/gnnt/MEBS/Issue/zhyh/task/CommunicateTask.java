/*
 * Runs one request on a worker thread: it blocks on getResponseVO, logs the reply, then reads the
 * reply's return code by reflection, because the reply classes name that getter in different ways.
 * Session-ending codes stop the task queue and show the framework's re-login dialog on the UI
 * thread instead of delivering the reply. Any other code, or a reply whose code cannot be read,
 * goes to postRepVOToUI once the task's dialog is dismissed.
 */
package gnnt.MEBS.Issue.zhyh.task;

import android.app.Activity;

import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.IPostRepVOToUI;
import gnnt.MEBS.IPostRepVOToUI.task.Task;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.Issue.zhyh.MemoryData;
import gnnt.MEBS.gnntUtil.log.GnntLog;

import java.lang.reflect.Method;

/**
 * Sends one request on a pool thread and hands the reply to postRepVOToUI (from that thread),
 * unless a re-login code comes back.
 */
public class CommunicateTask extends Task {
    private String mTag = getClass().getName();
    private ReqVO mReqVO;

    public CommunicateTask(IPostRepVOToUI postRepVOToUI, ReqVO reqVO) {
        super(postRepVOToUI);
        this.mReqVO = reqVO;
    }

    /**
     * The pool runs every task through its queue, so needExecuteImmediate changes nothing.
     */
    public CommunicateTask(IPostRepVOToUI postRepVOToUI, ReqVO reqVO, boolean needExecuteImmediate) {
        this(postRepVOToUI, reqVO);
    }

    public void run() {
        HTTPCommunicate httpCommunicate = MemoryData.getInstance().getHttpCommunicate();
        // With no communicator set up, the task ends without sending, and nothing is posted.
        if (httpCommunicate == null)
            return;
        final RepVO repVO = httpCommunicate.getResponseVO(mReqVO);
        GnntLog.d(mTag, repVO.toString());

        try {
            // The issue replies name their code and message getters in three ways
            // (getRetcode/getRetMessage, getRETCODE/getMESSAGE, getRetCode/getMessage).
            Object result = repVO.getClass().getDeclaredMethod("getResult").invoke(repVO);
            // findMethod tries the names in order. For LockApplyRepVO, getRetcode is absent, so
            // getRETCODE is taken.
            Method getRetcode = findMethod(result.getClass(), "getRetcode", "getRETCODE", "getRetCode");
            Method getRetMessage = findMethod(result.getClass(), "getRetMessage", "getMESSAGE", "getMessage");
            // The getters return a primitive long, which invoke boxes as a Long; hence the cast
            // through Number.
            final long retcode = ((Number) getRetcode.invoke(result)).longValue();
            final String msg = (String) getRetMessage.invoke(result);
            // 会话失效、被踢出、会话过期：不再接受任务，弹出重新登录对话框代替回复
            if (retcode == -103 || retcode == -1008 || retcode == -101) {
                MemoryData.getInstance().setAcceptTaskFlag(false);
                Activity context = postRepVOToUI.getActivity();
                if (dialog != null)
                    dialog.dismiss();
                // A page that is already detached has no activity, so no dialog is shown.
                if (context == null)
                    return;
                context.runOnUiThread(new Runnable() {
                    public void run() {
                        I_FrameworkInterface frameworkInterface = MemoryData.getInstance().getFrameworkInterface();
                        if (frameworkInterface != null && frameworkInterface.getTradeManagementInterfaceDao() != null) {
                            frameworkInterface.getTradeManagementInterfaceDao().displayReLoginDialog((int) retcode, msg);
                        }
                    }
                });
                return;
            }
        } catch (Exception e) {
            GnntLog.e(mTag, e.getMessage());
        }
        if (dialog != null)
            dialog.dismiss();
        postRepVOToUI.postRepVOToUI(repVO);
    }

    private static Method findMethod(Class<?> c, String... names) throws NoSuchMethodException {
        for (String name : names) {
            try {
                return c.getDeclaredMethod(name);
            } catch (NoSuchMethodException e) {
                // next name
            }
        }
        throw new NoSuchMethodException(names[0]);
    }
}
