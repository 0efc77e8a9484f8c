/*
 * Gives the coin fragments shared plumbing: a response handler that has this fragment registered
 * as its listener, plus toast and dialog helpers. postRepVOToUI forwards each response object to
 * that handler. The handler is built in onCreate and its listener is cleared in onDestroy, so
 * posting only works between those two callbacks. Subclasses override onReceiveRepVO to act on the
 * responses; the default does nothing.
 */
package gnnt.MEBS.coin.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.IPostRepVOToUI;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.IPostRepVOToUI.postUI.PostRepVOToUIHandler;
import gnnt.MEBS.coin.R;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

public abstract class BaseFragment extends Fragment implements IPostRepVOToUI, OnReceiveRepVOListener {

    /**
     * Null until onCreate runs, so postRepVOToUI must not be called before then.
     */
    private PostRepVOToUIHandler mPostRepVOToUIHandler;

    /**
     * One toast is reused, so a new message replaces the text of the shown toast instead of
     * queuing another toast behind it.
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
    public void onReceiveRepVO(RepVO repVO) {

    }

    @Override
    public void onDestroy() {
        if (mPostRepVOToUIHandler != null) {
            // Detaching the listener stops responses that arrive after destruction from reaching a
            // fragment whose views are gone.
            mPostRepVOToUIHandler.setOnReceiveRepVOListener(null);
        }
        super.onDestroy();
    }

    public void showMessage(int resId) {
        showMessage(getString(resId));
    }

    public void showMessage(String content) {
        if (mToast == null) {
            // Built lazily with empty text, because the text is set on every call below.
            mToast = Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);
        }
        mToast.setText(content);
        mToast.show();
    }

    public void showAlert(String content) {
        // A null listener gives an alert whose confirm button only closes the dialog.
        showAlert(content, null);
    }

    public void showAlert(String content, final DialogInterface.OnClickListener confirmClick) {
        DialogTool.createMessageDialog(getContext(),
                getString(R.string.c_dialog_title),
                content,
                getString(R.string.c_confirm),
                confirmClick, -1).show();
    }

    public void showConfirm(String content,
                            final DialogInterface.OnClickListener confirmClick,
                            final DialogInterface.OnClickListener cancelClick) {
        DialogTool.createConfirmDialog(getContext(),
                getString(R.string.c_dialog_title),
                content,
                getString(R.string.c_confirm),
                getString(R.string.c_cancel),
                confirmClick, cancelClick, -1).show();
    }
}
