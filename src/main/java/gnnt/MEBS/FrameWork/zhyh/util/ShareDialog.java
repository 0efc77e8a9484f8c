/*
 * Opens a dialog built from dialog_share with two choices and reports the tapped one to the
 * caller's listener as FLAG_COPY_LINK or FLAG_SAVE_IMAGE. Each call to show builds a new Dialog on
 * the given activity.
 */
package gnnt.MEBS.FrameWork.zhyh.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import gnnt.MEBS.FrameWork.R;

/**
 * 分享方式选择框：复制链接(1) / 保存二维码(2)
 */
public class ShareDialog {

    public static final int FLAG_COPY_LINK = 1;
    public static final int FLAG_SAVE_IMAGE = 2;

    private Activity activity;

    public interface OnItemClickListener {
        void onItemClick(int flag);
    }

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * listener is called only from a tap, at most once per shown dialog, since either choice
     * closes it.
     */
    public void show(final OnItemClickListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_share);
        dialog.findViewById(R.id.tv_copy_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs, so any screen or message the listener opens
                // appears with the dialog already gone.
                dialog.dismiss();
                listener.onItemClick(FLAG_COPY_LINK);
            }
        });
        dialog.findViewById(R.id.tv_save_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onItemClick(FLAG_SAVE_IMAGE);
            }
        });
        dialog.show();
    }
}
