/*
 * Base class for dialog fragments. Responses passed to postRepVOToUI go through a
 * PostRepVOToUIHandler to onReceiveRepVO, which does nothing here and is meant to be overridden.
 * The handler is created in onCreate and detached in onDestroy, so postRepVOToUI must not be
 * called before onCreate. It also provides helpers for toasts, alert dialogs and confirm dialogs.
 */
package gnnt.MEBS.coin.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.IPostRepVOToUI;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.IPostRepVOToUI.postUI.PostRepVOToUIHandler;
import gnnt.MEBS.coin.R;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

/**
 * 基础弹窗类
 */
public abstract class BaseDialogFragment extends DialogFragment implements IPostRepVOToUI, OnReceiveRepVOListener {
    private PostRepVOToUIHandler mPostRepVOToUIHandler;
    /**
     * A single Toast is reused, so a new message replaces the visible text instead of queuing
     * another toast.
     */
    private Toast mToast;
    @Override
    public void postRepVOToUI(RepVO repVO) {
        mPostRepVOToUIHandler.postRepVOToUI(repVO);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPostRepVOToUIHandler = new PostRepVOToUIHandler();
        mPostRepVOToUIHandler.setOnReceiveRepVOListener(this);
    }

    @Override
    public void onDestroy() {
        if (mPostRepVOToUIHandler != null){
            // Detaching the listener keeps responses that arrive late from reaching a destroyed
            // fragment.
            mPostRepVOToUIHandler.setOnReceiveRepVOListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void onReceiveRepVO(RepVO repVO) {

    }

    public void showMessage(int  res) {
        showMessage(getString(res));
    }

    public void showMessage(String message) {
        if (mToast == null) mToast = Toast.makeText(getContext(), "",
                Toast.LENGTH_SHORT);
        mToast.setText(message);
        mToast.show();
    }

    public void showAlert(String message) {
        showAlert(message, null);
    }
    /**
     * The listener is attached to the dialog's only button; the one-argument form passes null.
     */
    public void showAlert(String message, DialogInterface.OnClickListener onClickListener) {
        DialogTool.createMessageDialog(getContext(),
                getString(R.string.c_dialog_title),
                message,
                getString(R.string.c_confirm),
                onClickListener,
                -1).show();
    }
    public void showConfirm(String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        DialogTool.createConfirmDialog(getContext(),
                getString(R.string.c_dialog_title),
                message,
                getString(R.string.c_confirm),
                getString(R.string.c_cancel),
                positiveListener,
                negativeListener,
                -1).show();
    }


}
