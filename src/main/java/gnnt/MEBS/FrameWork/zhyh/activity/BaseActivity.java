package gnnt.MEBS.FrameWork.zhyh.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import gnnt.MEBS.FrameWork.zhyh.util.ActivitysManager;

/**
 * Base of the shell's screens. Each one is listed in ActivitysManager while it lives, so that
 * exit can finish them all.
 */
public class BaseActivity extends FragmentActivity {

	protected String tag = getClass().getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivitysManager.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		ActivitysManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	public Activity getActivity() {
		return this;
	}
}
