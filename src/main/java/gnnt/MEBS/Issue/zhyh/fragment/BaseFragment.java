package gnnt.MEBS.Issue.zhyh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.IPostRepVOToUI;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.IPostRepVOToUI.postUI.PostRepVOToUIHandler;

/**
 * Base of the issue pages: replies posted through postRepVOToUI (from the pool thread) reach the
 * listener set with setOnReceiveRepVOListener on the UI thread.
 */
public class BaseFragment extends Fragment implements IPostRepVOToUI {

    private PostRepVOToUIHandler mPostRepVOToUIHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPostRepVOToUIHandler = new PostRepVOToUIHandler();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 页面视图创建后加载数据
        initData();
    }

    /**
     * Loads the page's data; runs once the page's view exists. Pages that load later override it.
     */
    public void initData() {
    }

    public void setOnReceiveRepVOListener(OnReceiveRepVOListener listener) {
        mPostRepVOToUIHandler.setOnReceiveRepVOListener(listener);
    }

    @Override
    public void postRepVOToUI(RepVO repVO) {
        mPostRepVOToUIHandler.postRepVOToUI(repVO);
    }

    @Override
    public void onDestroy() {
        // The handler no longer holds the page once it is destroyed.
        mPostRepVOToUIHandler.setOnReceiveRepVOListener(null);
        super.onDestroy();
    }
}
