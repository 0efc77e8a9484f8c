package gnnt.MEBS.FrameWork.zhyh.activity;

/**
 * 通知打开的详情页。
 * Nothing in this program reaches the line that starts it (CrashApplication.detailUrl is never
 * set), so it is left empty.
 */
public class NotificationActivity extends BaseActivity {
}
