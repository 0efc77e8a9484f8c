/*
 * Lets the user move a held commodity out of the wallet. It requests the user's holdings, fills a
 * spinner with them, and shows a live fee and amount as a quantity is typed. onCreate reads an
 * optional commodity ID from the arguments, and onCreateView wires the views and sends the
 * holdings query. The shared reply listener then fills the spinner and preselects that commodity.
 * Submit validates the form and opens a confirmation dialog whose confirm button sends the
 * transfer, and a successful transfer resets the form and queries holdings again.
 */
package gnnt.MEBS.Issue.zhyh.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.Issue.zhyh.MemoryData;
import gnnt.MEBS.Issue.zhyh.R;
import gnnt.MEBS.Issue.zhyh.task.CommunicateTask;
import gnnt.MEBS.Issue.zhyh.vo.requestvo.WalletOutCommodityReqVO;
import gnnt.MEBS.Issue.zhyh.vo.requestvo.WalletTransferOutReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.OnlyMessageRepVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.WalletOutCommodityRepVO;
import gnnt.MEBS.Widget.TitleBar;
import gnnt.MEBS.gnntUtil.tools.DialogTool;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * Acts as its own click listener for submit and reset and its own spinner selection listener. It
 * must sit inside a WalletMainFragment, because the title bar back button casts the parent
 * fragment to that type.
 */
public class WalletTransferOutFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    public static final String TAG = WalletTransferOutFragment.class.getSimpleName();
    /**
     * Argument key for a commodity ID; when it equals a holding's commodity ID after the query
     * returns, that holding is preselected.
     */
    public static final String EXTRA_COMMODITY = "extra_commodity";

    private Spinner mCommoditySpinner;
    private EditText mEdtQuantity;
    private TextView mTvHold;
    private TextView mTvMoney; //转出金额，单位cnh
    private TextView mTvFee;   //转出手续费 单位cnh
    private TextView mTvHint;

    private ArrayAdapter<WalletOutCommodityRepVO.WalletCommodity> mAdapter;
    /**
     * Backing list of mAdapter: the adapter's clear and addAll change this same list, so code
     * reads mCommodityList after updating the adapter and indexes it by spinner position.
     */
    private ArrayList<WalletOutCommodityRepVO.WalletCommodity> mCommodityList = new ArrayList<>();
    /**
     * mSelectedCommodity is the item now chosen in the spinner; mSelectCommodityID is a commodity
     * ID from the arguments used to preselect it once holdings arrive.
     */
    private WalletOutCommodityRepVO.WalletCommodity mSelectedCommodity = null;
    private String mSelectCommodityID = null;


    /**
     * Builds the form, registers listeners and sends the holdings query; the reply listener is set
     * before queryCommodity so the response has a handler.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.i_fragment_transfer_out, container, false);
        TitleBar titleBar = view.findViewById(R.id.title_bar);
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((WalletMainFragment) getParentFragment()).backPage();
            }
        });

        mCommoditySpinner = view.findViewById(R.id.spn_commodity);
        mTvHold = view.findViewById(R.id.tv_hold_quantity);
        mEdtQuantity = view.findViewById(R.id.edt_apply_quantity);
        mTvFee = view.findViewById(R.id.tv_fee);
        mTvHint = view.findViewById(R.id.tv_limit_hint);
        mTvMoney = view.findViewById(R.id.tv_transfer_money);

        view.findViewById(R.id.btn_submit).setOnClickListener(this);
        view.findViewById(R.id.btn_reset).setOnClickListener(this);
        mEdtQuantity.addTextChangedListener(quantityWatcher);

        // The spinner shows each holding through its toString, the same text the confirmation
        // dialog uses as the name.
        mAdapter = new ArrayAdapter<>(getActivity(), R.layout.i_item_actv, mCommodityList);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCommoditySpinner.setAdapter(mAdapter);
        mCommoditySpinner.setOnItemSelectedListener(this);
        setOnReceiveRepVOListener(onReceiveRepVOListener);
        queryCommodity();
        return view;
    }

    /**
     * Runs before onCreateView, so mSelectCommodityID is already set when the first holdings reply
     * is handled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSelectCommodityID = getArguments().getString(EXTRA_COMMODITY);
        }
    }

    /**
     * With no selection or an empty quantity it hides the fee and blanks the amount. Otherwise the
     * amount is contract times price times quantity; for example, contract 10, price 2.5 and
     * quantity 4 give 100.00CNH.
     */
    private void calculateFee() {
        if (mSelectedCommodity == null || TextUtils.isEmpty(mEdtQuantity.getText())) {
            mTvFee.setVisibility(View.INVISIBLE);
            mTvMoney.setText("");
        } else {
            mTvFee.setVisibility(View.VISIBLE);
            double money = mSelectedCommodity.getContract() * mSelectedCommodity.getPrice() * StrConvertTool.strToDouble(mEdtQuantity.getText().toString());
            double fee = mSelectedCommodity.getOutFee();
            // Flag "1" treats outFee as a percentage of the amount, so outFee 0.5 on 100 gives a
            // fee of 0.50; any other flag keeps outFee as a fixed fee.
            if ("1".equals(mSelectedCommodity.getTransferFeeFlag())) {
                fee = money * fee / 100;
            }
            mTvFee.setText(getString(R.string.i_wallet_transfer_fee) + StrConvertTool.fmtDouble2(fee) + "CNH");
            mTvMoney.setText(StrConvertTool.fmtDouble2(money) + "CNH");
        }
    }

    /**
     * Reset returns to the first holding and clears the quantity, which through the watcher hides
     * the fee. Submit needs a selected holding and a non-empty quantity before the confirmation
     * dialog opens.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_reset) {
            mCommoditySpinner.setSelection(0);
            mEdtQuantity.setText("");
        } else if (view.getId() == R.id.btn_submit) {
            if (mSelectedCommodity == null) {
                Toast.makeText(getContext(), R.string.i_wallet_transfer_select_commodity, Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(mEdtQuantity.getText())) {
                Toast.makeText(getContext(), R.string.i_wallet_transfer_input_quantity, Toast.LENGTH_SHORT).show();
                return;
            }
            showConfirmDialog();
        }

    }

    /**
     * Also called directly by the holdings listener with a null view; it uses only position, which
     * indexes mCommodityList, so that list must already hold the adapter's items. The hint string
     * takes the day, total and count limits as format arguments.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        mSelectedCommodity = mCommodityList.get(position);
        mTvHold.setText(mSelectedCommodity.getQuantity());
        mTvHint.setVisibility(View.VISIBLE);
        mTvHint.setText(getString(R.string.i_wallet_transfer_hint,
                mSelectedCommodity.getDayLimit(),
                mSelectedCommodity.getTotalLimit(),
                mSelectedCommodity.getCountLimit()));
        calculateFee();
    }

    /**
     * Only hides the limit hint; mSelectedCommodity keeps its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        mTvHint.setVisibility(View.INVISIBLE);
    }

    /**
     * Recomputes the fee the same way as calculateFee, but copies the amount and hint from the
     * labels already filled, so it depends on calculateFee and onItemSelected having run for the
     * current selection and quantity.
     */
    private void showConfirmDialog() {
        double money = mSelectedCommodity.getContract() * mSelectedCommodity.getPrice() * StrConvertTool.strToDouble(mEdtQuantity.getText().toString());
        double fee = mSelectedCommodity.getOutFee();
        if ("1".equals(mSelectedCommodity.getTransferFeeFlag())) {
            fee = money * fee / 100;
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.i_dialog_tansfer_out_confirm, null);
        ((TextView) view.findViewById(R.id.tv_name)).setText(mSelectedCommodity.toString());
        ((TextView) view.findViewById(R.id.tv_hold)).setText(mSelectedCommodity.getQuantity());
        ((TextView) view.findViewById(R.id.tv_quantity)).setText(mEdtQuantity.getText().toString());
        ((TextView) view.findViewById(R.id.tv_fee)).setText(StrConvertTool.fmtDouble2(fee) + "CNH");
        ((TextView) view.findViewById(R.id.tv_money)).setText(mTvMoney.getText().toString());
        ((TextView) view.findViewById(R.id.tv_hint)).setText(mTvHint.getText().toString());
        final Dialog dialog = new Dialog(getContext(), R.style.NoFrameDialog);
        dialog.setContentView(view);
        // Only this button sends the transfer; cancel and the close icon just dismiss the dialog.
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                submit();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Recomputes fee and amount after every edit, including the clears done by reset and after a
     * successful transfer.
     */
    TextWatcher quantityWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            calculateFee();
        }
    };

    /**
     * Handles the replies to both requests; the response type decides the branch.
     */
    OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            if (repVO instanceof WalletOutCommodityRepVO) {
                WalletOutCommodityRepVO commodityRepVO = (WalletOutCommodityRepVO) repVO;
                // A non-negative return code means success; otherwise the server's message is
                // shown in a dialog.
                if (commodityRepVO.getResult().getRetcode() >= 0) {
                    if (commodityRepVO.getResultList() != null && commodityRepVO.getResultList().getHoldingInfoList() != null) {
                        // Going through the adapter refreshes the spinner and replaces the
                        // contents of mCommodityList.
                        mAdapter.clear();
                        mAdapter.addAll(commodityRepVO.getResultList().getHoldingInfoList());
                        //查询成功
                        if (mCommodityList.size() > 0) {
                            if (!TextUtils.isEmpty(mSelectCommodityID)) {
                                for (WalletOutCommodityRepVO.WalletCommodity commodity : mCommodityList) {
                                    if (TextUtils.equals(commodity.getCommodityID(), mSelectCommodityID)) {
                                        mCommoditySpinner.setSelection(mCommodityList.indexOf(commodity));
                                        // Returning skips the default below; onItemSelected fills
                                        // in hold, hint and fee for the chosen commodity. It is
                                        // called directly because the Spinner does not call it
                                        // when the position is unchanged.
                                        onItemSelected(mCommoditySpinner, null, mCommodityList.indexOf(commodity), 0);
                                        return;
                                    }
                                }
                            }
                            // With no preset ID or no matching holding, the first holding is
                            // chosen.
                            mCommoditySpinner.setSelection(0);
                            // Called directly because selecting position 0 when it is already
                            // selected does not fire onItemSelected.
                            onItemSelected(mCommoditySpinner, null, 0, 0);
                        }
                    }

                } else {
                    DialogTool.createMessageDialog(getContext(), getString(R.string.i_confirm_dialog_title), commodityRepVO.getResult().getRetMessage(),
                            getString(R.string.i_ok), null, -1).show();
                }
            } else if (repVO instanceof OnlyMessageRepVO) {
                OnlyMessageRepVO messageRepVO = (OnlyMessageRepVO) repVO;
                // On success the form is reset and holdings are queried again, so held quantities
                // reflect the transfer.
                if (messageRepVO.getResult().getRETCODE() >= 0) {
                    mCommoditySpinner.setSelection(0);
                    mEdtQuantity.setText("");
                    queryCommodity();
                    DialogTool.createMessageDialog(getContext(), getString(R.string.i_confirm_dialog_title), getString(R.string.i_address_action_success),
                            getString(R.string.i_ok), null, -1).show();
                } else {
                    DialogTool.createMessageDialog(getContext(), getString(R.string.i_confirm_dialog_title), messageRepVO.getResult().getMESSAGE(),
                            getString(R.string.i_ok), null, -1).show();
                }

            }

        }
    };

    /**
     * Sends the user and session from MemoryData; the reply reaches onReceiveRepVOListener as a
     * WalletOutCommodityRepVO.
     */
    private void queryCommodity() {
        WalletOutCommodityReqVO reqVO = new WalletOutCommodityReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        CommunicateTask task = new CommunicateTask(this, reqVO);
        MemoryData.getInstance().addTask(task);
    }

    /**
     * Reached only from the confirmation button after onClick's checks, so mSelectedCommodity is
     * set. The quantity is sent as the raw typed text, and the session ID goes through
     * String.valueOf.
     */
    private void submit() {
        WalletTransferOutReqVO reqVO = new WalletTransferOutReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(String.valueOf(MemoryData.getInstance().getSessionID()));
        reqVO.setCommodityID(mSelectedCommodity.getCommodityID());
        reqVO.setQuantity(mEdtQuantity.getText().toString());

        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setDialogType(1);
        MemoryData.getInstance().addTask(task);
    }
}
