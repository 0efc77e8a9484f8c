/*
 * Shows a searchable, pull-to-refresh list of wallet transaction records for the user and session
 * held in MemoryData. Each query is built from those session values plus the last submitted search
 * text, then queued in MemoryData as a CommunicateTask. The reply comes back through the
 * registered listener, which stops the refresh spinner and either refills the shared record list
 * or shows the server's error message. The adapter then draws each row from the record's type and
 * status codes, and a per-record expand flag opens or closes a detail panel.
 */
package gnnt.MEBS.Issue.zhyh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import gnnt.MEBS.Issue.zhyh.vo.requestvo.WalletRecordReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.WalletRecordRepVO;
import gnnt.MEBS.Widget.TitleBar;
import gnnt.MEBS.gnntUtil.tools.DialogTool;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Lives inside a WalletMainFragment: the title bar's back button casts the parent fragment to that
 * type to navigate back.
 */
public class WalletRecordFragment extends BaseFragment implements View.OnClickListener {

    private EditText mEdtSearch;
    /**
     * Search text sent with every query. It stays null until the query button is first pressed, so
     * the initial load and early pulls send null; later pulls resend the last submitted text, not
     * what is currently typed.
     */
    private String mSearch;
    private PullToRefreshListView mLvRecord;
    private RecordAdapter mAdapter;
    /**
     * The same instance is handed to the adapter at creation, so responses clear and refill it
     * rather than assigning a new list.
     */
    private List<WalletRecordRepVO.WalletRecord> mRecordList = new ArrayList<WalletRecordRepVO.WalletRecord>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.i_fragment_wallet_record, container, false);
        TitleBar titleBar = (TitleBar) root.findViewById(R.id.title_bar);
        // If the parent fragment is not a WalletMainFragment, the cast throws ClassCastException
        // when the button is tapped.
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WalletMainFragment) getParentFragment()).backPage();
            }
        });
        View empty = root.findViewById(R.id.ll_empty);
        mEdtSearch = (EditText) root.findViewById(R.id.edt_search);
        root.findViewById(R.id.btn_query).setOnClickListener(this);
        mLvRecord = (PullToRefreshListView) root.findViewById(R.id.lv_commodity);
        mLvRecord.setEmptyView(empty);
        // Only pull-down refresh is enabled, with no load-more from the end, so every refresh asks
        // for the whole record list again.
        mLvRecord.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mLvRecord.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                queryDataList();
            }
        });
        mAdapter = new RecordAdapter(getContext(), R.layout.i_item_wallet_record, mRecordList);
        mLvRecord.setAdapter(mAdapter);
        // The listener is registered before the first queryDataList call so that the reply to that
        // request has somewhere to go.
        setOnReceiveRepVOListener(onReceiveRepVOListener);
        queryDataList();
        return root;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_query:
                // The field is read only here, on the button press; pull-to-refresh reuses
                // whatever this last stored.
                mSearch = mEdtSearch.getText().toString();
                queryDataList();
                break;
            default:
                break;
        }
    }

    /**
     * Puts the stored user ID, session ID and mSearch into a request and queues it; the result
     * arrives asynchronously in onReceiveRepVOListener, not as a return value.
     */
    private void queryDataList() {
        WalletRecordReqVO reqVO = new WalletRecordReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        reqVO.setSearch(mSearch);
        CommunicateTask task = new CommunicateTask(this, reqVO);
        MemoryData.getInstance().addTask(task);
    }

    /**
     * Can receive any RepVO type, so it acts only on WalletRecordRepVO and ignores the rest.
     */
    OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            if (repVO instanceof WalletRecordRepVO) {
                // Runs before the success check, so the spinner stops on both success and error
                // replies.
                mLvRecord.onRefreshComplete();
                WalletRecordRepVO walletRecordRepVO = (WalletRecordRepVO) repVO;
                // A non-negative retcode counts as success. For example, 0 replaces the rows,
                // while -1 shows a dialog with the server message and leaves the previous rows on
                // screen.
                if (walletRecordRepVO.getResult().getRetcode() >= 0) {
                    mRecordList.clear();
                    mRecordList.addAll(walletRecordRepVO.getResultList().getRecordList());
                    mAdapter.notifyDataSetChanged();
                } else {
                    DialogTool.createMessageDialog(getContext(), getString(R.string.i_confirm_dialog_title),
                            walletRecordRepVO.getResult().getRetMessage(), getString(R.string.i_ok), null, -1).show();
                }
            }
        }
    };

    /**
     * Binds one WalletRecord to a row view: a summary header plus a detail panel whose labels
     * change with the record type.
     */
    private class RecordAdapter extends CommonAdapter<WalletRecordRepVO.WalletRecord> {

        public RecordAdapter(Context context, int resourcesId, List<WalletRecordRepVO.WalletRecord> dataList) {
            super(context, resourcesId, dataList);
        }

        @Override
        public void convert(ViewHolder holder, final WalletRecordRepVO.WalletRecord record, int position) {
            // These defaults remain if the type is not "1" to "4": an incoming icon, an empty
            // type, count and intro, and the count drawn red. In that case the labels and account
            // row are left as the view already had them.
            int typeImage = R.drawable.ic_wallet_in;
            String type = "";
            String count = "";
            String intro = "";
            // Switching on a String throws NullPointerException if getType() returns null. The
            // same applies to getStatus() below.
            switch (record.getType()) {
                case "1":
                    typeImage = R.drawable.ic_wallet_in;
                    type = getString(R.string.i_wallet_transfer_in);
                    // Quantity and unit are joined as text. For example, a quantity of 10 with
                    // unit "t" gives "+10t", and the leading sign later picks the count colour.
                    count = "+" + record.getQuantity() + record.getUnit();
                    intro = getString(R.string.i_wallet_record_transfer_in, record.getCommodityName());
                    holder.getView(R.id.layout_account).setVisibility(View.GONE);
                    holder.setText(R.id.tv_commodity_label, getString(R.string.i_wallet_transfer_in_commodity));
                    holder.setText(R.id.tv_quantity_label, getString(R.string.i_wallet_transfer_in_quantity));
                    holder.setText(R.id.tv_money_label, getString(R.string.i_wallet_transfer_in_money));
                    holder.setText(R.id.tv_fee_label, getString(R.string.i_wallet_transfer_fee));
                    holder.setText(R.id.tv_time_label, getString(R.string.i_wallet_transfer_in_time));
                    break;
                case "2":
                    typeImage = R.drawable.ic_wallet_out;
                    type = getString(R.string.i_wallet_transfer_out);
                    count = "-" + record.getQuantity() + record.getUnit();
                    intro = getString(R.string.i_wallet_record_transfer_out, record.getCommodityName());
                    holder.getView(R.id.layout_account).setVisibility(View.GONE);
                    holder.setText(R.id.tv_commodity_label, getString(R.string.i_wallet_transfer_out_commodity));
                    holder.setText(R.id.tv_quantity_label, getString(R.string.i_wallet_transfer_out_quantity));
                    holder.setText(R.id.tv_money_label, getString(R.string.i_wallet_transfer_out_money));
                    holder.setText(R.id.tv_fee_label, getString(R.string.i_wallet_transfer_fee));
                    holder.setText(R.id.tv_time_label, getString(R.string.i_wallet_transfer_out_time));
                    break;
                case "3":
                    // An isByCode of "1" selects the scan icon and label; any other value,
                    // including null, selects pay. The intro text is the same in both branches.
                    if ("1".equals(record.getIsByCode())) {
                        typeImage = R.drawable.ic_wallet_scan;
                        type = getString(R.string.i_wallet_scan);
                        intro = getString(R.string.i_wallet_record_scan_pay, record.getCommodityName());
                    } else {
                        typeImage = R.drawable.ic_wallet_pay;
                        type = getString(R.string.i_wallet_pay);
                        intro = getString(R.string.i_wallet_record_scan_pay, record.getCommodityName());
                    }
                    // Unlike types 1 and 2, no unit is appended, so a quantity of 5 shows as "+5".
                    // Types 3 and 4 differ only in this sign.
                    count = "+" + record.getQuantity();
                    // Only types 3 and 4 show the account row holding tv_other_account; types 1
                    // and 2 hide it.
                    holder.getView(R.id.layout_account).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_commodity_label, getString(R.string.i_wallet_commodity_name));
                    holder.setText(R.id.tv_quantity_label, getString(R.string.i_wallet_pay_quantity));
                    holder.setText(R.id.tv_money_label, getString(R.string.i_wallet_pay_money));
                    holder.setText(R.id.tv_fee_label, getString(R.string.i_wallet_pay_fee));
                    holder.setText(R.id.tv_time_label, getString(R.string.i_wallet_pay_time));
                    break;
                case "4":
                    if ("1".equals(record.getIsByCode())) {
                        typeImage = R.drawable.ic_wallet_scan;
                        type = getString(R.string.i_wallet_scan);
                        intro = getString(R.string.i_wallet_record_scan_pay, record.getCommodityName());
                    } else {
                        typeImage = R.drawable.ic_wallet_pay;
                        type = getString(R.string.i_wallet_pay);
                        intro = getString(R.string.i_wallet_record_scan_pay, record.getCommodityName());
                    }
                    count = "-" + record.getQuantity();
                    holder.getView(R.id.layout_account).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_commodity_label, getString(R.string.i_wallet_commodity_name));
                    holder.setText(R.id.tv_quantity_label, getString(R.string.i_wallet_pay_quantity));
                    holder.setText(R.id.tv_money_label, getString(R.string.i_wallet_pay_money));
                    holder.setText(R.id.tv_fee_label, getString(R.string.i_wallet_pay_fee));
                    holder.setText(R.id.tv_time_label, getString(R.string.i_wallet_pay_time));
                    break;
            }
            String status = "";
            // Status codes "0", "1" and "2" map to text. Any other code leaves the status blank in
            // both the header and the detail panel.
            switch (record.getStatus()) {
                case "0":
                    status = getString(R.string.i_wallet_record_status0);
                    break;
                case "1":
                    status = getString(R.string.i_wallet_record_status1);
                    break;
                case "2":
                    status = getString(R.string.i_wallet_record_status2);
                    break;
            }
            holder.setImageResource(R.id.img_type, typeImage);
            holder.setText(R.id.tv_type, type);
            holder.setText(R.id.tv_status, status);
            holder.setText(R.id.tv_detail_status, status);
            holder.setText(R.id.tv_intro, intro);
            holder.setText(R.id.tv_count, count);
            holder.setText(R.id.tv_time, record.getTime());
            holder.setText(R.id.tv_detail_time, record.getTime());
            holder.setText(R.id.tv_commodity, record.getCommodityID() + " " + record.getCommodityName());
            holder.setText(R.id.tv_other_account, record.getOtherID());
            holder.setText(R.id.tv_quantity, record.getQuantity() + record.getUnit());
            // Money is shown to 4 decimal places, while the fee is first parsed from a string and
            // shown to 2 places. Both get a "CNH" suffix.
            holder.setText(R.id.tv_money, StrConvertTool.fmtDoublen(record.getMoney(), 4) + "CNH");
            holder.setText(R.id.tv_fee, StrConvertTool.fmtDoublen(StrConvertTool.strToDouble(record.getFee()), 2) + "CNH");
            holder.setText(R.id.tv_time, record.getTime());
            // The colour follows the sign in count: green when it contains "+", red otherwise. Red
            // also covers the empty count of an unknown type.
            if (count.contains("+")) {
                holder.setTextColor(R.id.tv_count, getResources().getColor(R.color.i_green));
            } else {
                holder.setTextColor(R.id.tv_count, getResources().getColor(R.color.i_red));
            }
            // The open or closed state is stored on the record itself, not the view, so each
            // rebind restores the right state for whichever record the row now shows.
            if (record.expand) {
                holder.setImageResource(R.id.img_expand, R.drawable.i_unfold);
                holder.getView(R.id.layout_detail).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.layout_detail).setVisibility(View.GONE);
                holder.setImageResource(R.id.img_expand, R.drawable.i_fold);
            }
            // The click handler is set again on every bind so that it captures the current record.
            // Flipping the flag and notifying the adapter redraws the rows through the branch
            // above.
            holder.getView(R.id.layout_head).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    record.expand = !record.expand;
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
