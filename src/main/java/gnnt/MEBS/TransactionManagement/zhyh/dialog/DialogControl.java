package gnnt.MEBS.TransactionManagement.zhyh.dialog;

import android.app.Dialog;

/**
 * Holds the one trade-area dialog that is shown over every page (the re-login dialog), so that a
 * second one is not stacked on it.
 */
public class DialogControl {
	private static Dialog globalDialog;

	public static Dialog getGlobalDialog() {
		return globalDialog;
	}

	public static void setGlobalDialog(Dialog dialog) {
		globalDialog = dialog;
	}
}
