/*
 * Shows the user's transfer applications in a list, with filtering, adding a new application, and
 * cancelling ones that have not been audited. requestRecord builds a query from the child filter
 * fragment's fields and queues it as a CommunicateTask on MemoryData. The reply comes back through
 * onReceiveRepVOListener, which appends records to mDataList; RecordAdapter shares that same list.
 * A refresh clears the list before sending, so the reply fills an empty list, while a non-refresh
 * request adds to the rows already shown. A successful cancel sends a fresh query, so the list
 * shows the record's new state.
 */
package gnnt.MEBS.Issue.zhyh.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import gnnt.MEBS.Issue.zhyh.vo.requestvo.QueryTransferApplyReqVO;
import gnnt.MEBS.Issue.zhyh.vo.requestvo.TransferConfirmReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.QueryTransferApplyRepVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.TransferConfirmRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;
import java.util.List;

public class TransferApplyFragment extends BaseFragment {

    public final static String TAG = "TransferApplyFragment";
    /**
     * The adapter holds this same list object. Every change must be followed by
     * notifyDataSetChanged so the list view stays in step. Only refresh requests clear it, and
     * query replies only append to it.
     */
    private final List<QueryTransferApplyRepVO.QueryTransferApplyRec> mDataList = new ArrayList<>();
    private PullToRefreshListView mListView;
    private RecordAdapter mAdapter;
    private LinearLayout mLlEmpty;
    /**
     * Set in onViewCreated, so requestRecord checks for null. A request that runs before then goes
     * out with no filter fields set.
     */
    private TransferFilterFragment mFilterFragment;
    /**
     * Created on the first add click and then reused; its success listener reloads the list.
     */
    private TransferApplyDialogFragment mApplyDialog;
    /**
     * State labels indexed by each record's numeric state string. They are loaded at the end of
     * onCreateView, before the adapter binds any row.
     */
    private String[] mStateArray;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.i_fragment_transfer_apply, container, false);
        mListView = (PullToRefreshListView) view.findViewById(R.id.lv_record);
        mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);

        view.findViewById(R.id.btn_reset).setOnClickListener(onClickListener);
        view.findViewById(R.id.btn_query).setOnClickListener(onClickListener);
        view.findViewById(R.id.btn_add).setOnClickListener(onClickListener);

        // The empty layout appears whenever the adapter has no rows, including the moment after a
        // refresh clears the list and before the reply arrives.
        mListView.getRefreshableView().setEmptyView(mLlEmpty);
        // Pulling does not trigger the refresh listener below while this mode is set.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);

        mAdapter = new RecordAdapter(getContext(), R.layout.i_item_transfer_record, mDataList);
        mListView.setAdapter(mAdapter);
        // Both directions skip the request when MemoryData says its init is unfinished, and only
        // end the refresh indicator so it does not spin forever. Pull-down replaces the list;
        // pull-up appends to it.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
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
                    requestRecord(2, false);
                }
            }
        });
        // Hands the reply handler to the base class, so replies to tasks created with this
        // fragment are routed to it.
        setOnReceiveRepVOListener(onReceiveRepVOListener);

        mStateArray = getResources().getStringArray(R.array.i_transfer_apply_status);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated page keeps the filter that its child manager restored.
        mFilterFragment = (TransferFilterFragment) getChildFragmentManager().findFragmentById(R.id.filter_layout);
        if (mFilterFragment == null) {
            mFilterFragment = TransferFilterFragment.newInstance(TransferFilterFragment.TYPE_APPLY);
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.filter_layout, mFilterFragment)
                    .commit();
        }
    }

    /**
     * Each time the fragment is shown again, it reloads from scratch with the current filter
     * values.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            requestRecord(0, true);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The first load is a full refresh that uses whatever filter values exist at this point.
        requestRecord(0, true);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_query) {
                requestRecord(0, true);
            } else if (id == R.id.btn_reset) {
                // Reset only clears the filter fields; nothing is queried until the query button
                // is pressed.
                mFilterFragment.reset();
            } else if (id == R.id.btn_add) {
                showApplyDialog();
            }
        }
    };

    private void showApplyDialog() {
        if (mApplyDialog == null) {
            mApplyDialog = new TransferApplyDialogFragment();
            mApplyDialog.setListener(new TransferApplyDialogFragment.OnSuccessListener() {
                @Override
                public void onSuccess() {
                    requestRecord(0, true);
                }
            });
        }
        // The dialog instance is reused, and this guard stops a second show while it is already
        // attached. Without it, a quick double tap would try to add the same fragment twice.
        if (!mApplyDialog.isAdded()) {
            mApplyDialog.show(getChildFragmentManager(), "ApplyDialog");
        }
    }


    /**
     * dialogType is passed to the task unchanged. With isRefresh true, the rows are cleared first
     * so the reply replaces the content. With false, the rows are kept, so 10 shown rows plus a
     * 10-record reply gives 20.
     */
    private void requestRecord(int dialogType, boolean isRefresh) {
        if (isRefresh) {
            mDataList.clear();
            mAdapter.notifyDataSetChanged();
        }
        QueryTransferApplyReqVO reqVO = new QueryTransferApplyReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(String.valueOf(MemoryData.getInstance().getSessionID()));
        // Without a filter fragment, every filter field on the request stays unset.
        if (mFilterFragment != null) {
            reqVO.setStartDate(mFilterFragment.getStartDate());
            reqVO.setEndDate(mFilterFragment.getEndDate());
            reqVO.setApplyNumber(mFilterFragment.getApplyNumber());
            reqVO.setCommodityCode(mFilterFragment.getCode());
            reqVO.setCommodityName(mFilterFragment.getName());
            reqVO.setReceiveAccount(mFilterFragment.getReceiveAccount());
            reqVO.setState(mFilterFragment.getState());
        }
        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);
    }


    /**
     * Sends the apply number with state "1" as a confirm request. The result is handled in the
     * TransferConfirmRepVO branch of the reply listener.
     */
    private void cancelApply(String applyId) {
        TransferConfirmReqVO reqVO = new TransferConfirmReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(String.valueOf(MemoryData.getInstance().getSessionID()));
        reqVO.setApplyNumber(applyId);
        reqVO.setState("1");

        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setDialogType(1);
        MemoryData.getInstance().addTask(task);

    }

    private final OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            // Null replies are ignored. Replies of any other type fall through with nothing done.
            if (repVO != null) {
                if (repVO instanceof QueryTransferApplyRepVO) {
                    // The indicator is stopped before the result code is checked, so it also stops
                    // when the query fails.
                    mListView.onRefreshComplete();
                    QueryTransferApplyRepVO queryRepVO = (QueryTransferApplyRepVO) repVO;
                    // A negative return code is treated as an error. Its message is shown in a
                    // one-button dialog, and the list keeps what it held, which is empty after a
                    // refresh.
                    if (queryRepVO.getResult().getRetCode() >= 0) {
                        // A missing result list or record list adds nothing, and no error is
                        // shown.
                        if (queryRepVO.getResultList() != null && queryRepVO.getResultList().getRecList() != null) {
                            mDataList.addAll(queryRepVO.getResultList().getRecList());
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        DialogTool.createConfirmDialog(getActivity(), getString(R.string.i_confirm_dialog_title),
                                queryRepVO.getResult().getMessage(),
                                getString(R.string.i_ok),
                                "", null, null, -1).show();
                    }

                } else if (repVO instanceof TransferConfirmRepVO) {
                    TransferConfirmRepVO transferConfirmRepVO = (TransferConfirmRepVO) repVO;
                    if (transferConfirmRepVO.getResult().getRetCode() >= 0) {
                        // On success, the list is reloaded from scratch before the success dialog
                        // is shown, so the cancelled record appears with its new state.
                        requestRecord(0, true);
                        DialogTool.createConfirmDialog(getActivity(),
                                getString(R.string.i_confirm_dialog_title),
                                getString(R.string.i_address_action_success),
                                getString(R.string.i_ok),
                                "", null, null, -1).show();
                    } else {
                        DialogTool.createConfirmDialog(getActivity(),
                                getString(R.string.i_confirm_dialog_title),
                                transferConfirmRepVO.getResult().getMessage(),
                                getString(R.string.i_ok),
                                "", null, null, -1).show();
                    }
                }
            }
        }
    };


    /**
     * Binds each record to a row that has a summary section and an expandable detail section.
     * CommonAdapter supplies the recycled ViewHolder.
     */
    private class RecordAdapter extends CommonAdapter<QueryTransferApplyRepVO.QueryTransferApplyRec> {

        public RecordAdapter(Context context, int resourcesId, List<QueryTransferApplyRepVO.QueryTransferApplyRec> data) {
            super(context, resourcesId, data);
        }

        @Override
        public void convert(ViewHolder holder, final QueryTransferApplyRepVO.QueryTransferApplyRec info, int position) {
            // 设置点击展开信息
            LinearLayout llOtherInfo = holder.getView(R.id.layout_expend);
            ImageView imgPrompt = holder.getView(R.id.iv_prompt);
            setClickToShowExtraInfo(position, holder.getConvertView(), llOtherInfo, imgPrompt);

            holder.setText(R.id.tv_apply_number, info.getID());
            holder.setText(R.id.tv_commodity_name, info.getCommodityName());
            holder.setText(R.id.tv_commodity_id, info.getCommodityCode());
            // Quantity and unit are joined with no space, so 5 and "t" show as "5t". The detail
            // section shows the bare quantity instead.
            holder.setText(R.id.tv_quantity, info.getQuantity() + info.getUnit());
            holder.setText(R.id.tv_date, info.getApplyDate());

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
            // The state string is parsed to an int, with 0 as the default. For example, "2" shows
            // mStateArray[2], and a state that cannot be parsed shows the label at index 0.
            holder.setText(R.id.tv_state, mStateArray[StrConvertTool.strToInt(info.getState(), 0)]);
            holder.setText(R.id.tv_audit_date, info.getAuditDate());
            holder.setText(R.id.tv_system_price, info.getSystemPrice());
            holder.setText(R.id.tv_reject_reason, info.getReason());
            holder.setText(R.id.tv_note, info.getRemark());
            // Rows are recycled, so the button bar is hidden on every bind. Otherwise a row reused
            // from an unaudited record would keep showing its buttons for an audited one.
            holder.getView(R.id.layout_button).setVisibility(View.GONE);
            if (TextUtils.isEmpty(info.getAuditDate())) {
                // 只有未审核的订单才显示按钮
                holder.getView(R.id.layout_button).setVisibility(View.VISIBLE);
                // Accept and reject do not apply to the user's own applications, so only cancel is
                // offered.
                holder.getView(R.id.btn_accept).setVisibility(View.GONE);
                holder.getView(R.id.btn_reject).setVisibility(View.GONE);
                // A new listener is set on every bind and captures the current record. A recycled
                // row therefore cancels the record it now shows, not an earlier one.
                holder.getView(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogTool.createConfirmDialog(getActivity(),
                                getString(R.string.i_confirm_dialog_title),
                                getString(R.string.i_transfer_cancel_hint),
                                getString(R.string.i_ok),
                                getString(R.string.i_cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Runs only on the positive button; the negative button
                                        // has a null listener and just closes the dialog.
                                        cancelApply(info.getID());
                                    }
                                },
                                null,
                                -1).show();
                    }
                });
            }
        }
    }

}
