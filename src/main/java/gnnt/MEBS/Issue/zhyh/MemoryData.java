/*
 * Process-wide singleton for the issue module. It holds the current session (market, user, session
 * id, phone, trade mode, commodity, framework interface), the HTTP client and a thread pool that
 * runs tasks. addTask queues work only after initThreadPool has set the accept flag.
 * storageAndEmptying clears the session and stops accepting tasks but keeps the pool for the next
 * login. exit also shuts the pool down, so a later initThreadPool builds a new one.
 */
package gnnt.MEBS.Issue.zhyh;

import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.IPostRepVOToUI.task.Task;
import gnnt.MEBS.IPostRepVOToUI.threadpool.ThreadPool;
import gnnt.MEBS.IPostRepVOToUI.threadpool.ThreadPoolFactory;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.gnntUtil.tools.DevicesInfo;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 发行模块内存资源, 方便获取
 */
public class MemoryData {

    private static MemoryData sInstance;

    private int mMarketID;
    private String mMarketName;
    private String mUserID;
    /**
     * 0 before setSessionID and again after storageAndEmptying.
     */
    private long mSessionID;
    private String mPhone;
    private String mTradeMode;
    private String mCommodityID;
    private I_FrameworkInterface mFrameworkInterface;

    private HTTPCommunicate mHttpCommunicate;// HTTP请求

    /**
     * Set once the thread pool is ready (the last step of IssueManager.init); cleared by
     * storageAndEmptying, exit and a re-login code. addTask drops tasks while it is false.
     */
    private boolean mAcceptTaskFlag;

    private ThreadPool mThreadPool;// 线程池

    private MemoryData() {
    }

    public static MemoryData getInstance() {
        if (sInstance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (MemoryData.class) {
                if (sInstance == null) {
                    sInstance = new MemoryData();
                }
            }
        }
        return sInstance;
    }

    /**
     * 清空上次登录的数据，保留线程池
     */
    public void storageAndEmptying() {
        // Cleared first, so addTask drops new tasks from this point on.
        mAcceptTaskFlag = false;
        mMarketID = 0;
        mMarketName = null;
        mUserID = null;
        mSessionID = 0;
        mPhone = null;
        mTradeMode = null;
        mCommodityID = null;
        mFrameworkInterface = null;
        // mThreadPool is left alone, so the next initThreadPool reuses it.
        mHttpCommunicate = null;
    }

    public void initHttpCommunicate(String url) {
        mHttpCommunicate = new HTTPCommunicate(url);// 通讯实例
    }

    /**
     * 初始化线程池，之后接受任务
     */
    public void initThreadPool() {
        // Built only when absent; after storageAndEmptying the old pool is reused, and after exit
        // a new one is made.
        if (mThreadPool == null) {
            int num = DevicesInfo.getNumCores();
            // Example: with 4 cores the two sizes passed are 4*2+2 = 10 and 4*4+2 = 18, with a
            // time of 2 minutes and a queue of 1000000 places.
            mThreadPool = ThreadPoolFactory.newDynamicThreadPool(num * 2 + 2, num * 4 + 2, 100, 2L,
                    TimeUnit.MINUTES, new ArrayBlockingQueue<Runnable>(1000000));
        }
        // Set only after the pool exists, so a task accepted through this path finds a pool to run
        // it.
        mAcceptTaskFlag = true;
    }

    /**
     * 添加任务(放入请求对列)，初始化前、退出后或收到重新登录码后丢弃
     */
    public void addTask(Task task) {
        if (task != null && mAcceptTaskFlag) {
            // The progress dialog is shown before the task is queued; a task dropped by the check
            // above shows none.
            task.showProgressDialog();// 显示进度条
            mThreadPool.addTask(task);
        }
    }

    public boolean initIsFinish() {
        // True from initThreadPool until storageAndEmptying, exit or setAcceptTaskFlag(false).
        return mAcceptTaskFlag;
    }

    public void setAcceptTaskFlag(boolean acceptTaskFlag) {
        this.mAcceptTaskFlag = acceptTaskFlag;
    }

    /**
     * 退出：清空会话并停止线程池
     */
    public void exit() {
        // The flag is cleared first, so addTask stops queuing before the pool is shut.
        storageAndEmptying();
        if (mThreadPool != null) {
            mThreadPool.exit();
            // Nulled so that initThreadPool builds a fresh pool rather than reusing the stopped
            // one.
            mThreadPool = null;
        }
    }

    public HTTPCommunicate getHttpCommunicate() {
        return mHttpCommunicate;
    }

    public void setMarketID(int marketID) {
        this.mMarketID = marketID;
    }

    public void setMarketName(String marketName) {
        this.mMarketName = marketName;
    }

    public String getUserID() {
        return mUserID;
    }

    public void setUserID(String userID) {
        this.mUserID = userID;
    }

    public long getSessionID() {
        return mSessionID;
    }

    public void setSessionID(long sessionID) {
        this.mSessionID = sessionID;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        this.mPhone = phone;
    }

    public void setTradeMode(String tradeMode) {
        this.mTradeMode = tradeMode;
    }

    public void setCommodityID(String commodityID) {
        this.mCommodityID = commodityID;
    }

    public I_FrameworkInterface getFrameworkInterface() {
        return mFrameworkInterface;
    }

    public void setFrameworkInterface(I_FrameworkInterface frameworkInterface) {
        this.mFrameworkInterface = frameworkInterface;
    }
}
