/*
 * Shows the user's transfer history as an expandable list, filtered by a child
 * TransferFilterFragment placed in filter_layout. onCreateView binds a RecordAdapter to mDataList
 * and registers a response listener, and onViewCreated attaches the filter. initData,
 * onHiddenChanged and the query button all call requestRecord, which can clear the rows and then
 * queues a CommunicateTask built from the filter's current values. The response listener appends
 * the returned records to mDataList, so whether a load replaces or extends the list depends only
 * on whether requestRecord cleared it first.
 */
package gnnt.MEBS.Issue.zhyh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.Issue.zhyh.MemoryData;
import gnnt.MEBS.Issue.zhyh.R;
import gnnt.MEBS.Issue.zhyh.adapter.CommonAdapter;
import gnnt.MEBS.Issue.zhyh.adapter.ViewHolder;
import gnnt.MEBS.Issue.zhyh.task.CommunicateTask;
import gnnt.MEBS.Issue.zhyh.vo.requestvo.QueryTransferHistoryReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.QueryTransferHistoryRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 转让记录 Fragment
 */

public class TransferHistoryFragment extends BaseFragment {
    public static final String TAG = "TransferHistoryFragment";

    private PullToRefreshListView mListView; // 转让申请列表
    /**
     * Layout set as the list's empty view, so it shows whenever mDataList has no rows.
     */
    private LinearLayout mLlEmpty;
    /**
     * Supplies every filter field in requestRecord; stays null until onViewCreated assigns it.
     */
    private TransferFilterFragment mFilterFragment; // 筛选列表

    // 列表数据源
    private final List<QueryTransferHistoryRepVO.QueryTransferHistoryRec> mDataList = new ArrayList<>();
    /**
     * Reads mDataList directly, so any change to that list must be followed by
     * notifyDataSetChanged.
     */
    private RecordAdapter mAdapter; // 列表适配器
    /**
     * Status labels indexed by the record's numeric state in RecordAdapter.convert; loaded in
     * onCreateView before any response can arrive.
     */
    private String[] mStateArray; // 申请状态数组

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.i_fragment_transfer_apply, container, false);
        mListView = (PullToRefreshListView) view.findViewById(R.id.lv_record);
        mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);
        view.findViewById(R.id.btn_reset).setOnClickListener(onClickListener);
        view.findViewById(R.id.btn_query).setOnClickListener(onClickListener);
        // The layout is shared with the apply page, so its add button is hidden here.
        view.findViewById(R.id.btn_add).setVisibility(View.GONE);

        // 设置列表空视图和刷新监听
        mListView.getRefreshableView().setEmptyView(mLlEmpty);
        // DISABLED turns off both pull gestures, so the refresh listener below stays registered
        // but idle while this mode is set.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mAdapter = new RecordAdapter(getContext(), R.layout.i_item_transfer_record, mDataList);
        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Ends the pull animation and sends nothing while MemoryData's init is unfinished.
                if(!MemoryData.getInstance().initIsFinish()){
                    mListView.onRefreshComplete();
                    return;
                }
                // Pull-down passes dialog type 2 and refresh true, so the current rows are cleared
                // before the reply arrives.
                requestRecord(2,true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if(!MemoryData.getInstance().initIsFinish()){
                    mListView.onRefreshComplete();
                    return;
                }
                // refresh false keeps the current rows, so the reply's records are added after
                // them.
                requestRecord(2,false);
            }
        });

        // Registers with BaseFragment so replies to tasks created with this fragment reach
        // onReceiveRepVO below.
        setOnReceiveRepVOListener(onReceiveRepVOListener);

        mStateArray = getResources().getStringArray(R.array.i_transfer_apply_status);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 添加筛选列表
        // Until this runs, mFilterFragment is null and requestRecord sends no filter fields. A
        // recreated page keeps the filter that its child manager restored.
        mFilterFragment = (TransferFilterFragment) getChildFragmentManager().findFragmentById(R.id.filter_layout);
        if (mFilterFragment == null) {
            mFilterFragment = TransferFilterFragment.newInstance(TransferFilterFragment.TYPE_HISTORY);
            getChildFragmentManager().beginTransaction().add(R.id.filter_layout, mFilterFragment).commit();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if(!hidden){
            requestRecord(0,true);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // 请求申请记录
        requestRecord(0,true);
    }

    // 请求申请记录
    private void requestRecord(int dialogType,boolean refresh) {
        if(refresh){
            // 刷新时清除数据
            mDataList.clear();
            // Notifies at once so the list empties visibly before the reply arrives.
            mAdapter.notifyDataSetChanged();
        }

        QueryTransferHistoryReqVO reqVO = new QueryTransferHistoryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(String.valueOf(MemoryData.getInstance().getSessionID()));
        // Before onViewCreated there is no filter, so only the user ID and session ID are sent.
        if(mFilterFragment != null){
            reqVO.setStartDate(mFilterFragment.getStartDate());
            reqVO.setEndDate(mFilterFragment.getEndDate());
            reqVO.setApplyNumber(mFilterFragment.getApplyNumber());
            reqVO.setCommodityCode(mFilterFragment.getCode());
            reqVO.setCommodityName(mFilterFragment.getName());
            reqVO.setTransferAccount(mFilterFragment.getAccount());
            reqVO.setReceiveAccount(mFilterFragment.getReceiveAccount());
        }
        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setDialogType(dialogType);
        // Queued through MemoryData; the reply comes back through the listener registered in
        // onCreateView.
        MemoryData.getInstance().addTask(task);
    }

    // 点击事件处理
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_query) {
                requestRecord(0,true);
            } else if (id == R.id.btn_reset) {
                // Only clears the filter's inputs; nothing is re-queried until the query button is
                // pressed.
                mFilterFragment.reset();
            }
        }
    };

    // 接收报文监听器
    private final OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            // Replies of any other type are ignored here; onRefreshComplete runs for this type
            // whether it succeeds or fails.
            if (repVO != null && repVO instanceof QueryTransferHistoryRepVO) {
                mListView.onRefreshComplete();
                QueryTransferHistoryRepVO queryRepVO = (QueryTransferHistoryRepVO) repVO;
                // A non-negative retCode counts as success; a negative one shows the server's
                // message and leaves the rows as they are.
                if (queryRepVO.getResult().getRetCode() >= 0) {
                    // 成功则刷新列表
                    if(queryRepVO.getResultList() != null && queryRepVO.getResultList().getRecList() != null){
                        // Appends rather than replaces, relying on requestRecord having cleared
                        // the list for a refresh; a null result list or record list leaves the
                        // rows unchanged.
                        mDataList.addAll(queryRepVO.getResultList().getRecList());
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Shows the server message with a single OK button and no callbacks.
                    DialogTool.createConfirmDialog(getActivity(), getString(R.string.i_confirm_dialog_title),
                            queryRepVO.getResult().getMessage(), getString(R.string.i_ok), "", null, null, -1).show();
                }
            }
        }
    };

    /**
     * 转让申请记录列表适配器
     */
    private class RecordAdapter extends CommonAdapter<QueryTransferHistoryRepVO.QueryTransferHistoryRec> {

        public RecordAdapter(Context context, int resourcesId, List<QueryTransferHistoryRepVO.QueryTransferHistoryRec> data) {
            super(context, resourcesId, data);
        }

        @Override
        public void convert(ViewHolder holder, QueryTransferHistoryRepVO.QueryTransferHistoryRec info, int position) {
            LinearLayout llOtherInfo = (LinearLayout) holder.getView(R.id.layout_expend);
            ImageView imgPrompt = (ImageView) holder.getView(R.id.iv_prompt);
            // Passes this row's position, view, detail layout and prompt image to
            // setClickToShowExtraInfo so the detail block is tied to this row.
            setClickToShowExtraInfo(position, holder.getConvertView(), llOtherInfo, imgPrompt);

            // 列表简要信息
            holder.setText(R.id.tv_apply_number, info.getID()); // 申请单号
            holder.setText(R.id.tv_commodity_name, info.getCommodityName()); // 商品名称
            holder.setText(R.id.tv_commodity_id, info.getCommodityCode()); // 商品编码
            // The summary joins quantity and unit with no separator, e.g. "10" and "kg" give
            // "10kg"; the detail field below shows the quantity alone.
            holder.setText(R.id.tv_quantity, info.getQuantity() + info.getUnit()); // 数量/重量
            holder.setText(R.id.tv_date, info.getApplyDate()); // 申请日期

            // 详情-基本信息
            holder.setText(R.id.tv_apply_number2, info.getID()); // 申请单号
            holder.setText(R.id.tv_commodity_name2, info.getCommodityName()); // 商品名称
            holder.setText(R.id.tv_commodity_id2, info.getCommodityCode()); // 商品编码
            holder.setText(R.id.tv_price, info.getPrice()); // 价格
            holder.setText(R.id.tv_quantity2, info.getQuantity()); // 数量/重量
            holder.setText(R.id.tv_amount, info.getAmount()); // 金额
            holder.setText(R.id.tv_transfer_account, info.getTransferAccount()); // 转出方账号
            holder.setText(R.id.tv_transfer_name, info.getTransferName()); // 转出方名称
            holder.setText(R.id.tv_receive_account, info.getReceiveAccount()); // 接收方账号
            holder.setText(R.id.tv_receive_name, info.getReceiveName()); // 接收方名称
            holder.setText(R.id.tv_apply_date, info.getApplyDate()); // 申请日期
            holder.setText(R.id.tv_phone, info.getPhone()); // 联系方式
            // 详情-费用信息
            holder.setText(R.id.tv_fee, info.getTransferFee()); // 转出方费用
            holder.setText(R.id.tv_receive_fee, info.getReceiveFee()); // 接收方费用
            // 详情-审核信息
            holder.setText(R.id.tv_state, mStateArray[StrConvertTool.strToInt(info.getState(), 0)]); // 申请状态
            holder.setText(R.id.tv_audit_date, info.getAuditDate()); // 审核日期
            holder.setText(R.id.tv_system_price, info.getSystemPrice()); // 系统价格
            holder.setText(R.id.tv_reject_reason, info.getReason()); // 驳回原因
            // 其他
            holder.setText(R.id.tv_note, info.getRemark()); // 备注

            // The button row is hidden in every history item.
            holder.getView(R.id.layout_button).setVisibility(View.GONE);
        }
    }
}
