// Stand-in for the maker's IPostRepVOToUI library (not served by any registry): a unit of work run
// by the ThreadPool, with an optional progress dialog shown before it is queued.
package gnnt.MEBS.IPostRepVOToUI.task;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

import gnnt.MEBS.FrameWork.R;
import gnnt.MEBS.IPostRepVOToUI.postUI.IPostRepVOToUI;

public abstract class Task implements Runnable {
    /** 1 = modal progress dialog (submits, parameter loads); 0 and 2 = no dialog. */
    private int mDialogType = 1;
    protected IPostRepVOToUI postRepVOToUI;
    /** Shown by showProgressDialog; the subclass dismisses it when the reply is in. */
    protected Dialog dialog;

    public Task(IPostRepVOToUI postRepVOToUI) {
        this.postRepVOToUI = postRepVOToUI;
    }

    public void setDialogType(int dialogType) {
        this.mDialogType = dialogType;
    }

    /** Called on the UI thread before the task is queued. */
    public void showProgressDialog() {
        if (mDialogType != 1 || postRepVOToUI == null) {
            return;
        }
        Activity activity = postRepVOToUI.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.task_progress_message));
        progressDialog.setCancelable(false);
        progressDialog.show();
        dialog = progressDialog;
    }
}
