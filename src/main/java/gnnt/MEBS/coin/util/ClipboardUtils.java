/*
 * Puts plain text on the system clipboard and confirms it to the user with a short toast.
 */
package gnnt.MEBS.coin.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import gnnt.MEBS.coin.R;

public class ClipboardUtils {
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // COIN is only the clip's label; the copied content is the given text.
        ClipData clip = ClipData.newPlainText("COIN", text);
        clipboard.setPrimaryClip(clip);
        //通知客户端消息
        Toast.makeText(context, context.getString(R.string.c_copy_success), Toast.LENGTH_SHORT).show();
    }
}
