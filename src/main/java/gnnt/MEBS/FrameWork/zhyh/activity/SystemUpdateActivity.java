package gnnt.MEBS.FrameWork.zhyh.activity;

/**
 * 系统更新页。
 * Nothing in this program reaches the line that starts it (SingleInitActivity.systemUpdate is
 * never called), so it is left empty.
 */
public class SystemUpdateActivity extends BaseActivity {
}
