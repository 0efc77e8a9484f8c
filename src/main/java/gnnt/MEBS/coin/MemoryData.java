/*
 * Process-wide singleton holding the current session values, two HTTP clients (one per URL) and a
 * task thread pool. init must run first: it fills the fields, builds the clients and pool, and
 * only then turns on task acceptance. addTask shows the task's progress dialog and queues it while
 * acceptance is on; setAcceptTaskFlag(false) makes it drop tasks silently. destroy clears the
 * fields, exits the pool and drops the instance, so the next getInstance starts over.
 */
package gnnt.MEBS.coin;

import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.IPostRepVOToUI.task.Task;
import gnnt.MEBS.IPostRepVOToUI.threadpool.ThreadPool;
import gnnt.MEBS.IPostRepVOToUI.threadpool.ThreadPoolFactory;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.gnntUtil.tools.DevicesInfo;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 内存资源, 方便获取
 */
public class MemoryData {

    private static MemoryData sInstance;

    private String mUserID;
    private String mSessionID;
    private String mMarketID;
    private String mMarketName;
    private String mPhone;

    private HTTPCommunicate mHttpCommunicate;// HTTP请求
    private HTTPCommunicate mTradeHttpCommunicate;
    private I_FrameworkInterface mFrameworkInterface;

    private boolean mAcceptTaskFlag;// 是否接收请求 token flag

    private ThreadPool mThreadPool;// 线程池

    private MemoryData() {
    }

    public static MemoryData getInstance() {
        if (sInstance == null) {
            synchronized (MemoryData.class) {
                if (sInstance == null) {
                    sInstance = new MemoryData();
                }
            }
        }

        return sInstance;
    }

    /**
     * 内存资源初始化
     */
    public void init(String marketID, String marketName, String userID, String sessionID, String phone, String serverUrl, String tradeUrl, I_FrameworkInterface frameworkInterface) {
        // Calling init again replaces the session values and both clients but keeps an existing
        // thread pool, since initThreadPool builds one only when none exists.
        mMarketID = marketID;
        mMarketName = marketName;
        mUserID = userID;
        mSessionID = sessionID;
        mPhone = phone;
        mFrameworkInterface = frameworkInterface;

        mHttpCommunicate = new HTTPCommunicate(serverUrl);// 通讯实例
        mTradeHttpCommunicate = new HTTPCommunicate(tradeUrl);

        // 初始化线程池
        initThreadPool();

        // Acceptance starts here; before init the flag is false, so addTask drops every task.
        mAcceptTaskFlag = true;
    }

    /**
     * 初始化线程池
     */
    private void initThreadPool() {
        if (mThreadPool == null) {
            // With 4 cores the first two size arguments come to 4*2+2 = 10 and 4*4+2 = 18; the
            // work queue is an ArrayBlockingQueue with room for 1,000,000 tasks.
            int num = DevicesInfo.getNumCores();
            mThreadPool = ThreadPoolFactory.newDynamicThreadPool(num * 2 + 2, num * 4 + 2, 100, 2L,
                    TimeUnit.MINUTES, new ArrayBlockingQueue<Runnable>(1000000));
        }
    }

    /**
     * 添加任务(放入请求对列)
     *
     * @param task 任务
     */
    public void addTask(Task task) {
        if (task != null && mAcceptTaskFlag) {
            // The dialog is shown before queuing, even when no pool exists; a task passed while
            // acceptance is off gets no dialog.
            task.showProgressDialog();// 显示进度条
            if (mThreadPool != null) {
                mThreadPool.addTask(task);
            }
        }
    }

    public HTTPCommunicate getHttpCommunicate() {
        return mHttpCommunicate;
    }

    public HTTPCommunicate getTradeHttpCommunicate() {
        return mTradeHttpCommunicate;
    }

    public String getUserID() {
        return mUserID;
    }

    public String getSessionID() {
        return mSessionID;
    }

    public String getMarketID() {
        return mMarketID;
    }

    public String getMarketName() {
        return mMarketName;
    }

    public String getPhone() {
        return mPhone;
    }

    public I_FrameworkInterface getFrameworkInterface() {
        return mFrameworkInterface;
    }

    public void setAcceptTaskFlag(boolean acceptTaskFlag) {
        this.mAcceptTaskFlag = acceptTaskFlag;
    }

    public void destroy() {
        mMarketID = null;
        mMarketName = null;
        mUserID = null;
        mSessionID = null;
        mHttpCommunicate = null;
        mFrameworkInterface = null;
        mAcceptTaskFlag = false;

        if (mThreadPool != null) {
            mThreadPool.exit();
        }

        // With the instance dropped, the next getInstance builds a fresh object whose pool is
        // created by its next init.
        sInstance = null;
    }
}
