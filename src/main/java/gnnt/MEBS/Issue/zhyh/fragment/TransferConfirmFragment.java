/*
 * Shows the transfer applications that wait for this user's confirmation and lets the user accept
 * or reject each one. onCreateView wires the list, adapter and buttons, and onViewCreated attaches
 * a filter child whose field values requestRecord copies into a query that it queues as a
 * CommunicateTask through MemoryData. Replies come back to onReceiveRepVOListener, which appends
 * query records to mDataList, the list RecordAdapter displays. Each row's accept and reject
 * buttons open a confirmation dialog before confirmApply queues the change, and a successful
 * change reruns the query.
 */
package gnnt.MEBS.Issue.zhyh.fragment;

import android.content.Context;
import android.content.DialogInterface;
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
import gnnt.MEBS.Issue.zhyh.vo.requestvo.QueryTransferConfirmReqVO;
import gnnt.MEBS.Issue.zhyh.vo.requestvo.TransferConfirmReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.QueryTransferConfirmRepVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.TransferConfirmRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;
import java.util.List;

/** 转让确认Fragment
 */
public class TransferConfirmFragment extends BaseFragment {
    public static final String TAG = "TransferConfirmFragment";

    /**
     * The same final list object is handed to RecordAdapter and is only cleared or appended to,
     * each time followed by notifyDataSetChanged, so the adapter and this fragment always see one
     * set of rows.
     */
    private final List<QueryTransferConfirmRepVO.QueryTransferConfirmRec> mDataList = new ArrayList<>();// 数据集合

    private PullToRefreshListView mListView;// PullToRefreshListView
    private LinearLayout mLlEmpty;// 设置空显示
    private TransferFilterFragment mFilterFragment;// 过滤
    private RecordAdapter mAdapter;// 适配器
    /**
     * Loaded in onCreateView and indexed by each record's numeric state in convert.
     */
    private String[] mStateArray;// 转让状态

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is shared with the apply page, so its add button is hidden below.
        View view = inflater.inflate(R.layout.i_fragment_transfer_apply, container, false);// 实例化
        mListView = (PullToRefreshListView) view.findViewById(R.id.lv_record);// 查找控件
        mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);// 查找控件
        view.findViewById(R.id.btn_reset).setOnClickListener(onClickListener);// 添加监听
        view.findViewById(R.id.btn_query).setOnClickListener(onClickListener);// 添加监听
        view.findViewById(R.id.btn_add).setVisibility(View.GONE);// 隐藏控件
        // The empty view is attached to the inner ListView, so mLlEmpty shows whenever mDataList
        // has no rows, including right after a refresh clears it.
        mListView.getRefreshableView().setEmptyView(mLlEmpty);// 设置空显示
        // With pulling disabled, gestures do not reach the refresh listener below while this mode
        // holds.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);// 设置模式
        mAdapter = new RecordAdapter(getContext(), R.layout.i_item_transfer_record, mDataList);// 实例化adapter
        mListView.setAdapter(mAdapter);// 设置适配器
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Before MemoryData reports its initialisation finished, the indicator is closed
                // and no query is sent.
                if (!MemoryData.getInstance().initIsFinish()) {
                    mListView.onRefreshComplete();
                } else {
                    requestRecord(2, true);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!MemoryData.getInstance().initIsFinish()) {
                    mListView.onRefreshComplete();
                } else {
                    // Passing false keeps the current rows, and the reply's records are appended
                    // after them.
                    requestRecord(2, false);
                }
            }
        });
        // Registers the handler below that processes both query replies and confirm replies.
        setOnReceiveRepVOListener(onReceiveRepVOListener);// 设置监听
        mStateArray = getResources().getStringArray(R.array.i_transfer_apply_status);// 获取转让状态
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The filter is created here, after onCreateView. Until then mFilterFragment is null, and
        // requestRecord sends the query without filter fields. A recreated page keeps the filter
        // that its child manager restored.
        mFilterFragment = (TransferFilterFragment) getChildFragmentManager().findFragmentById(R.id.filter_layout);
        if (mFilterFragment == null) {
            // TYPE_CONFIRM makes the filter hide its receive-account and state rows.
            mFilterFragment = TransferFilterFragment.newInstance(TransferFilterFragment.TYPE_CONFIRM);
            getChildFragmentManager().beginTransaction().add(R.id.filter_layout, mFilterFragment).commit();// 添加Fragment
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Every time the page becomes visible again it re-queries with a refresh, so the list is
        // cleared and reloaded.
        if (!hidden) {
            requestRecord(0, true);// 查询
        }
    }

    @Override
    public void initData() {// 进来自动刷新
        super.initData();
        requestRecord(0, true);// 查询
    }

    /**
     * dialogType is passed straight to the task: 0 for page loads and the query button, 2 from
     * pull gestures, 1 from confirmApply. isRefresh true empties the list now so the reply becomes
     * its whole content, and false keeps rows so the reply is appended.
     */
    private void requestRecord(int dialogType, boolean isRefresh) {// 查询
        if (isRefresh) {// 刷新
            // The rows disappear as soon as the request is made, even if the reply later reports a
            // failure.
            mDataList.clear();// 清空数据
            mAdapter.notifyDataSetChanged();// 数据改变更新
        }
        QueryTransferConfirmReqVO reqVO = new QueryTransferConfirmReqVO();// 实例化请求对象
        reqVO.setUserID(MemoryData.getInstance().getUserID());// 用户名
        reqVO.setSessionID(String.valueOf(MemoryData.getInstance().getSessionID()));// 登录Id
        // Filter values are sent as the text shown, so an empty field sends an empty string. The
        // receive account and state getters are not used on this page.
        if (mFilterFragment != null) {// 设置各个字段值
            reqVO.setStartDate(mFilterFragment.getStartDate());
            reqVO.setEndDate(mFilterFragment.getEndDate());
            reqVO.setApplyNumber(mFilterFragment.getApplyNumber());
            reqVO.setCommodityCode(mFilterFragment.getCode());
            reqVO.setCommodityName(mFilterFragment.getName());
            reqVO.setTransferAccount(mFilterFragment.getAccount());
        }

        // The task is bound to this fragment and queued in MemoryData's task list, and its reply
        // reaches onReceiveRepVOListener later.
        CommunicateTask task = new CommunicateTask(this, reqVO);// 实例化任务对象
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);// 添加到任务列表
    }

    /**
     * Sends the decision for one application number, and the reply is handled in the
     * TransferConfirmRepVO branch of the listener.
     */
    private void confirmApply(String applyId, boolean accept) {// 确认转让
        TransferConfirmReqVO reqVO = new TransferConfirmReqVO();// 实例化请求对象
        reqVO.setUserID(MemoryData.getInstance().getUserID());// 用户名
        reqVO.setSessionID(String.valueOf(MemoryData.getInstance().getSessionID()));// 登录Id
        reqVO.setApplyNumber(applyId);// 转让申请单号
        // Accept sends state "7" and reject sends "6", both as strings.
        reqVO.setState(accept ? "7" : "6");// 设置状态

        CommunicateTask task = new CommunicateTask(this, reqVO);// 实例化任务对象
        task.setDialogType(1);
        MemoryData.getInstance().addTask(task);// 添加到任务列表
    }

    /**
     * Binds each record to a row that has a summary part and an expandable detail part.
     */
    private class RecordAdapter extends CommonAdapter<QueryTransferConfirmRepVO.QueryTransferConfirmRec> {

        public RecordAdapter(Context context, int resourcesId, List<QueryTransferConfirmRepVO.QueryTransferConfirmRec> data) {
            super(context, resourcesId, data);
        }

        @Override// 设置默认显示数据
        public void convert(ViewHolder holder, final QueryTransferConfirmRepVO.QueryTransferConfirmRec info, int position) {
            // 点击显示详细信息
            LinearLayout llOtherInfo = (LinearLayout) holder.getView(R.id.layout_expend);// 详细信息布局
            ImageView imgPrompt = (ImageView) holder.getView(R.id.iv_prompt);// 指示器
            setClickToShowExtraInfo(position, holder.getConvertView(), llOtherInfo, imgPrompt);

            // 设置默认显示数据
            holder.setText(R.id.tv_apply_number, info.getID());
            holder.setText(R.id.tv_commodity_name, info.getCommodityName());
            holder.setText(R.id.tv_commodity_id, info.getCommodityCode());
            // Quantity and unit are joined with no separator, so "100" and "kg" show as "100kg".
            // The detail field below shows the quantity alone.
            holder.setText(R.id.tv_quantity, info.getQuantity() + info.getUnit());
            holder.setText(R.id.tv_date, info.getApplyDate());
            // 设置详细信息
            holder.setText(R.id.tv_apply_number2, info.getID());
            holder.setText(R.id.tv_commodity_name2, info.getCommodityName());
            holder.setText(R.id.tv_commodity_id2, info.getCommodityCode());
            holder.setText(R.id.tv_price, info.getPrice());
            holder.setText(R.id.tv_quantity2, info.getQuantity());
            holder.setText(R.id.tv_amount, info.getAmount());
            holder.setText(R.id.tv_transfer_account, info.getTransferAccount());
            holder.setText(R.id.tv_transfer_name, info.getTransferName());
            holder.setText(R.id.tv_receive_account, info.getReceiveAccount());
            holder.setText(R.id.tv_receive_name, info.getReceiveName());
            holder.setText(R.id.tv_apply_date, info.getApplyDate());
            holder.setText(R.id.tv_phone, info.getPhone());
            holder.setText(R.id.tv_fee, info.getTransferFee());
            holder.setText(R.id.tv_receive_fee, info.getReceiveFee());
            // The state text is converted to an int with 0 passed as the fallback, and that int
            // indexes the status names, so a state of "3" shows the fourth name in the array.
            holder.setText(R.id.tv_state, mStateArray[StrConvertTool.strToInt(info.getState(), 0)]);
            holder.setText(R.id.tv_audit_date, info.getAuditDate());
            holder.setText(R.id.tv_system_price, info.getSystemPrice());
            holder.setText(R.id.tv_reject_reason, info.getReason());
            holder.setText(R.id.tv_note, info.getRemark());

            // Only the accept and reject buttons stay visible on this page.
            holder.getView(R.id.btn_cancel).setVisibility(View.GONE);// 隐藏控件

            // Row views are reused, so the listener is set again on every bind, and the final info
            // ties the click to the record now shown in this row.
            holder.getView(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {// 确认监听
                @Override
                public void onClick(View v) {
                    // Only the positive button has a callback, so cancelling sends nothing.
                    DialogTool.createConfirmDialog(getActivity(), getString(R.string.i_confirm_dialog_title),
                            getString(R.string.i_transfer_accept_hint), getString(R.string.i_ok),
                            getString(R.string.i_cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    confirmApply(info.getID(), true);// 同意
                                }
                            }, null, -1).show();
                }
            });

            // Works the same way as accept, but confirmApply receives false and sends state "6".
            holder.getView(R.id.btn_reject).setOnClickListener(new View.OnClickListener() {// 拒绝监听
                @Override
                public void onClick(View v) {
                    DialogTool.createConfirmDialog(getActivity(), getString(R.string.i_confirm_dialog_title),
                            getString(R.string.i_transfer_reject_hint), getString(R.string.i_ok),
                            getString(R.string.i_cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    confirmApply(info.getID(), false);// 拒绝
                                }
                            }, null, -1).show();
                }
            });
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {// 监听

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_query) {// 点击查询
                requestRecord(0, true);// 查询
            } else if (id == R.id.btn_reset) {// 点击重置
                // Reset only clears the filter fields, and the list keeps its rows until the next
                // query.
                mFilterFragment.reset();// 重置
            }
        }
    };

    private final OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            // A null reply is ignored.
            if (repVO == null) return;
            if (repVO instanceof QueryTransferConfirmRepVO) {// 转让查询
                // The refresh indicator is closed for every query reply, whether it succeeds or
                // fails.
                mListView.onRefreshComplete();
                QueryTransferConfirmRepVO queryRepVO = (QueryTransferConfirmRepVO) repVO;
                // A return code of zero or more is treated as success, and a negative code shows
                // the server's message instead.
                if (queryRepVO.getResult().getRetCode() >= 0) {
                    // With no result list or no records the method returns early, and because a
                    // refresh already cleared the rows, the empty view shows.
                    if (queryRepVO.getResultList() == null || queryRepVO.getResultList().getRecList() == null)
                        return;
                    mDataList.addAll(queryRepVO.getResultList().getRecList());// 添加数据
                    mAdapter.notifyDataSetChanged();// 数据改变更新
                } else {
                    // The dialog has only an OK button because the cancel text is empty.
                    DialogTool.createConfirmDialog(getActivity(), getString(R.string.i_confirm_dialog_title),
                            queryRepVO.getResult().getMessage(), getString(R.string.i_ok), "",
                            null,null, -1).show();
                }
            } else if (repVO instanceof TransferConfirmRepVO) {// 转让确认
                TransferConfirmRepVO transferConfirmRepVO = (TransferConfirmRepVO) repVO;
                if (transferConfirmRepVO.getResult().getRetCode() >= 0) {
                    // After a successful accept or reject, the list is cleared and queried again
                    // so the row shows its new state, and the success dialog is shown on top.
                    requestRecord(0, true);// 查询
                    DialogTool.createConfirmDialog(getActivity(), getString(R.string.i_confirm_dialog_title),
                            getString(R.string.i_address_action_success), getString(R.string.i_ok), "",
                            null,null, -1).show();
                } else {
                    // On failure the list is left unchanged and the server's message is shown.
                    DialogTool.createConfirmDialog(getActivity(), getString(R.string.i_confirm_dialog_title),
                            transferConfirmRepVO.getResult().getMessage(), getString(R.string.i_ok),
                            "", null,null, -1).show();
                }
            }
        }
    };
}
