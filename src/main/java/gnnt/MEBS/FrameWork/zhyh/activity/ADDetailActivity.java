package gnnt.MEBS.FrameWork.zhyh.activity;

/**
 * 点击广告后的详情页。
 * Nothing in this program reaches the line that starts it (MemoryData.setAdUrl is never
 * called), so it is left empty.
 */
public class ADDetailActivity extends BaseActivity {
}
