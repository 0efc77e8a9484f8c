// Stand-in for the maker's gnntUtil library (not served by any registry): one- and two-button alert
// dialogs. A null listener just closes the dialog; the dialogs are closed by their buttons only.
package gnnt.MEBS.gnntUtil.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class DialogTool {

    /**
     * A dialog with one button.
     *
     * @param iconRes an icon resource, -1 for none
     */
    public static AlertDialog createMessageDialog(Context context, String title, String message, String buttonText,
                                                  DialogInterface.OnClickListener listener, int iconRes) {
        AlertDialog.Builder builder = newBuilder(context, title, message, iconRes);
        builder.setPositiveButton(buttonText, listener);
        return builder.create();
    }

    /**
     * A dialog with a positive and a negative button; an empty negativeText shows the positive
     * button alone.
     *
     * @param iconRes an icon resource, -1 for none
     */
    public static AlertDialog createConfirmDialog(Context context, String title, String message, String positiveText,
                                                  String negativeText, DialogInterface.OnClickListener positiveListener,
                                                  DialogInterface.OnClickListener negativeListener, int iconRes) {
        AlertDialog.Builder builder = newBuilder(context, title, message, iconRes);
        builder.setPositiveButton(positiveText, positiveListener);
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.create();
    }

    private static AlertDialog.Builder newBuilder(Context context, String title, String message, int iconRes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        if (iconRes != -1) {
            builder.setIcon(iconRes);
        }
        builder.setCancelable(false);
        return builder;
    }
}
