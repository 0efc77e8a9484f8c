// Stand-in for the maker's IPostRepVOToUI library (not served by any registry): runs tasks on a
// java.util.concurrent ThreadPoolExecutor.
package gnnt.MEBS.IPostRepVOToUI.threadpool;

import java.util.concurrent.ThreadPoolExecutor;

import gnnt.MEBS.IPostRepVOToUI.task.Task;

public class ThreadPool {
    private ThreadPoolExecutor mExecutor;

    ThreadPool(ThreadPoolExecutor executor) {
        this.mExecutor = executor;
    }

    public void addTask(Task task) {
        mExecutor.execute(task);
    }

    /** Stops taking tasks; queued tasks are dropped, running ones are interrupted. */
    public void exit() {
        mExecutor.shutdownNow();
    }
}
