/*
 * Lists recharge or withdrawal records in a pull-to-refresh list, ten per page. The type comes
 * from the arguments, is forced to TYPE_RECHARGE when it is neither known value, and sets both the
 * title and the request type. Pulling down restarts from page one with an emptied list, and
 * pulling up asks for the page after those already loaded. Every reply that carries a list is
 * appended to mRecordList, which the adapter shares, and advances mPageNO.
 */
package gnnt.MEBS.coin.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.Widget.TitleBar;
import gnnt.MEBS.coin.MemoryData;
import gnnt.MEBS.coin.R;
import gnnt.MEBS.coin.adapter.RecordAdapter;
import gnnt.MEBS.coin.http.CommunicateTask;
import gnnt.MEBS.coin.vo.QueryRecordRepVO;
import gnnt.MEBS.coin.vo.QueryRecordReqVO;

import java.util.ArrayList;
import java.util.List;

public class RecordFragment extends BaseFragment
        implements PullToRefreshBase.OnRefreshListener2<ListView> {

    public static final String EXTRA_TYPE = "type";

    public static final int TYPE_RECHARGE = 1;

    public static final int TYPE_WITHDRAW = 2;

    TitleBar mTitleBar;

    PullToRefreshListView mLvRecord;

    RecordAdapter mAdapter;

    View mEmptyView;

    int mType = TYPE_RECHARGE;

    /**
     * The same list instance is handed to the adapter, so clear or addAll followed by
     * notifyDataSetChanged updates the view without setting data again.
     */
    final List<QueryRecordRepVO.Record> mRecordList = new ArrayList<>();

    /**
     * Counts the pages loaded so far; each request asks for mPageNO + 1.
     */
    int mPageNO;

    public static RecordFragment newInstance(int type) {
        RecordFragment fragment = new RecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt(EXTRA_TYPE, TYPE_RECHARGE);
            // Any other value, including the default of getInt when the key is missing but
            // arguments exist, ends up as recharge.
            if (mType != TYPE_RECHARGE && mType != TYPE_WITHDRAW) {
                mType = TYPE_RECHARGE;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.c_fragment_record, container, false);
        mTitleBar = (TitleBar) root.findViewById(R.id.titleBar);
        mLvRecord = (PullToRefreshListView) root.findViewById(R.id.list_record);
        mEmptyView = root.findViewById(R.id.layout_empty);
        mAdapter = new RecordAdapter(getContext());
        mLvRecord.setAdapter(mAdapter);
        // BOTH enables pull down to refresh and pull up to load more.
        mLvRecord.setMode(PullToRefreshBase.Mode.BOTH);
        mAdapter.setDataList(mRecordList);
        mLvRecord.setEmptyView(mEmptyView);
        mTitleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mLvRecord.setOnRefreshListener(this);
        if (mType == TYPE_RECHARGE) {
            mTitleBar.setTitle(getString(R.string.c_recharge_record));
        } else if (mType == TYPE_WITHDRAW) {
            mTitleBar.setTitle(getString(R.string.c_recharge_withdraw));
        }
        // The first load starts in onCreateView, so each time the view is recreated the list
        // reloads from page one.
        queryRecordList(true);
        return root;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        queryRecordList(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        queryRecordList(false);
    }

    /**
     * For example, after two pages mPageNO is 2, and a pull up requests page "3"; a pull down
     * resets it to 0 and requests page "1".
     */
    private void queryRecordList(boolean isRefresh) {
        if (isRefresh) {
            mPageNO = 0;
            // Clearing at once removes the old records while the new request is still in flight.
            mRecordList.clear();
            mAdapter.notifyDataSetChanged();
        }
        QueryRecordReqVO reqVO = new QueryRecordReqVO();
        reqVO.setUserId(MemoryData.getInstance().getUserID());
        reqVO.setSessionId(MemoryData.getInstance().getSessionID());
        reqVO.setPageSize("10");
        reqVO.setPageNum(String.valueOf(mPageNO + 1));
        reqVO.setType(String.valueOf(mType));
        CommunicateTask task = new CommunicateTask(reqVO, this, new CommunicateTask.ResponseListener() {
            @Override
            public void onResponse(RepVO repVO) {
                // Ends the refresh indicator whatever the outcome.
                mLvRecord.onRefreshComplete();
                final QueryRecordRepVO queryRecordRepVO = (QueryRecordRepVO) repVO;
                if (queryRecordRepVO.getResult().getRetcode() >= 0) {
                    // A reply with no list leaves mPageNO unchanged, so the next pull up asks for
                    // the same page again. An empty but non-null list still advances the count.
                    if (queryRecordRepVO.getResultList() != null && queryRecordRepVO.getResultList().getList() != null) {
                        mRecordList.addAll(queryRecordRepVO.getResultList().getList());
                        mAdapter.notifyDataSetChanged();
                        mPageNO += 1;
                    } else {
                        showMessage(getString(R.string.c_record_no_more_data));
                    }
                } else {
                    showAlert(queryRecordRepVO.getResult().getRetMessage());
                }
            }
        });
        task.setDialogType(0);
        MemoryData.getInstance().addTask(task);
    }

}
