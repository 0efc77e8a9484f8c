// Stand-in for the maker's IPostRepVOToUI library (not served by any registry): builds a ThreadPool.
package gnnt.MEBS.IPostRepVOToUI.threadpool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolFactory {

    /**
     * A pool of corePoolSize..maximumPoolSize threads over workQueue. maxImmediateTasks (the third
     * argument) is accepted and not used: every task goes through the queue.
     */
    public static ThreadPool newDynamicThreadPool(int corePoolSize, int maximumPoolSize, int maxImmediateTasks,
                                                  long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        return new ThreadPool(new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue));
    }
}
