/*
 * Builds the 我的 tab from fragment_user_center and wires its share-register entry to open
 * ShareRegisterActivity with a title and the editable flag.
 */
package gnnt.MEBS.FrameWork.zhyh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gnnt.MEBS.FrameWork.R;
import gnnt.MEBS.FrameWork.zhyh.activity.ShareRegisterActivity;

/**
 * 我的 tab of the main screen.
 */
public class UserCenterFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false here too; the fragment manager attaches the returned view.
		View view = inflater.inflate(R.layout.fragment_user_center, container, false);
		// 分享注册：可编辑会员编号和推荐人账号
		view.findViewById(R.id.tv_share_register).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ShareRegisterActivity.class);
				// The title is read from resources at tap time, so it follows the language active
				// then.
				intent.putExtra(ShareRegisterActivity.EXTRA_TITLE, getString(R.string.share_register));
				intent.putExtra(ShareRegisterActivity.EXTRA_EDITABLE, true);
				startActivity(intent);
			}
		});
		return view;
	}
}
