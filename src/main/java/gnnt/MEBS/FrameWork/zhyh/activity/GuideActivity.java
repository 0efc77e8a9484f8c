/*
 * Shows the first-run guide. Its enter button writes the first-load flag as false through
 * SharedPreferenceUtils, then opens SingleInitActivity.
 */
package gnnt.MEBS.FrameWork.zhyh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import gnnt.MEBS.FrameWork.R;
import gnnt.MEBS.FrameWork.zhyh.util.SharedPreferenceUtils;

/**
 * 首次运行的引导页：进入后记下已看过引导，以后启动直接进入初始化页
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written before the next screen opens, so a later launch reads isFirstLoad as
                // false.
                new SharedPreferenceUtils(GuideActivity.this).setFirstLoad(false);
                startActivity(new Intent(GuideActivity.this, SingleInitActivity.class));
                // Finished so that back from SingleInitActivity does not return to the guide.
                finish();
            }
        });
    }
}
