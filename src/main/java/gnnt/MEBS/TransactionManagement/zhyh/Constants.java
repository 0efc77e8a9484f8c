package gnnt.MEBS.TransactionManagement.zhyh;

/**
 * Constants of the trade area.
 */
public class Constants {
	// 加载对话框的提示文字（启动时由 WelcomeActivity 设置）
	public static String LOAD_TITLE = "";
}
