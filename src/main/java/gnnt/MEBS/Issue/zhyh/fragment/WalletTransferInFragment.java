/*
 * Shows a form for moving a chosen quantity of a held commodity into a wallet, with the resulting
 * money and fee. Creating the view queues a commodity query through MemoryData. The reply fills
 * the spinner's adapter, and the first item is then selected. Selecting an item or editing the
 * quantity updates mSelectedCommodity and recomputes money and fee in calculateFee. Submitting
 * checks both inputs, shows a confirmation dialog and then queues a transfer request. A successful
 * reply clears the form and queries the commodities again.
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
import gnnt.MEBS.Issue.zhyh.vo.requestvo.WalletInCommodityReqVO;
import gnnt.MEBS.Issue.zhyh.vo.requestvo.WalletTransferInReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.OnlyMessageRepVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.WalletInCommodityRepVO;
import gnnt.MEBS.Widget.TitleBar;
import gnnt.MEBS.gnntUtil.tools.DialogTool;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * 钱包转入
 */

public class WalletTransferInFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    public static final String TAG = "WalletTransferInFragment";
    /**
     * Built over mCommodityList, so clear and addAll on the adapter change the same list that
     * onItemSelected reads by position.
     */
    private ArrayAdapter<WalletInCommodityRepVO.WalletCommodity> mAdapter;
    private Spinner mCommoditySpinner;
    private EditText mEdtQuantity;
    private TextView mTvHold;
    private TextView mTvFee;
    private TextView mTvMoney;
    private TextView mTvHint;
    private ArrayList<WalletInCommodityRepVO.WalletCommodity> mCommodityList = new ArrayList<>();
    /**
     * Stays null until the first selection; calculateFee and the submit branch of onClick check
     * it, and showConfirmDialog and submit rely on that check having passed.
     */
    private WalletInCommodityRepVO.WalletCommodity mSelectedCommodity = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.i_fragment_transfer_in, container, false);

        TitleBar titleBar = (TitleBar) root.findViewById(R.id.title_bar);
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WalletMainFragment) getParentFragment()).backPage();
            }
        });

        mCommoditySpinner = (Spinner) root.findViewById(R.id.spn_commodity);
        mTvHold = (TextView) root.findViewById(R.id.tv_hold_quantity);
        mEdtQuantity = (EditText) root.findViewById(R.id.edt_apply_quantity);
        mTvFee = (TextView) root.findViewById(R.id.tv_fee);
        mTvHint = (TextView) root.findViewById(R.id.tv_limit_hint);
        mTvMoney = (TextView) root.findViewById(R.id.tv_transfer_money);

        root.findViewById(R.id.btn_submit).setOnClickListener(this);
        root.findViewById(R.id.btn_reset).setOnClickListener(this);

        // The watcher also fires on the setText("") calls made by reset and by a successful
        // transfer, so those calls hide the fee and blank the money.
        mEdtQuantity.addTextChangedListener(quantityWatcher);

        mAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.i_item_actv,
                mCommodityList);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCommoditySpinner.setAdapter(mAdapter);
        mCommoditySpinner.setOnItemSelectedListener(this);

        // Replies to both the commodity query and the transfer request come to this one listener,
        // which tells them apart by their class.
        setOnReceiveRepVOListener(onReceiveRepVOListener);

        // Runs each time the view is created, so the list is reloaded whenever the fragment's view
        // is rebuilt.
        queryCommodity();
        return root;
    }

    TextWatcher quantityWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            calculateFee();
        }
    };

    private void calculateFee() {
        // With no commodity or an empty quantity, the fee is hidden rather than shown as zero.
        if (mSelectedCommodity == null || TextUtils.isEmpty(mEdtQuantity.getText())) {
            mTvFee.setVisibility(View.INVISIBLE);
            mTvMoney.setText("");
            return;
        }

        mTvFee.setVisibility(View.VISIBLE);

        // Money is contract size times price times quantity; for example, contract 10, price 2.5
        // and quantity 4 give 100.
        double money = mSelectedCommodity.getContract() *
                mSelectedCommodity.getPrice() *
                StrConvertTool.strToDouble(mEdtQuantity.getText().toString());

        // A fee flag of "1" makes inFee a percentage of the money, so 0.5 on 100 gives 0.5. Any
        // other flag uses inFee as a flat amount, whatever the quantity.
        double fee = mSelectedCommodity.getInFee();
        if ("1".equals(mSelectedCommodity.getFeeFlag()))
            fee = money * fee / 100;

        mTvFee.setText(getString(R.string.i_wallet_transfer_fee) + StrConvertTool.fmtDouble2(fee) + "CNH");
        mTvMoney.setText(StrConvertTool.fmtDouble2(money) + "CNH");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_reset) {
            // The cleared quantity then fires quantityWatcher, which resets the fee and money
            // fields.
            mCommoditySpinner.setSelection(0);
            mEdtQuantity.setText("");
        } else if (v.getId() == R.id.btn_submit) {
            // These two checks are what make the non-null commodity and non-empty quantity safe to
            // use in showConfirmDialog and submit.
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

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight into mCommodityList because the adapter shares that list.
        mSelectedCommodity = mCommodityList.get(position);
        mTvHold.setText(mSelectedCommodity.getQuantity());

        mTvHint.setVisibility(View.VISIBLE);
        // The hint string resource takes three format arguments: the day, total and count limits
        // of the chosen commodity.
        mTvHint.setText(getString(R.string.i_wallet_transfer_hint,
                mSelectedCommodity.getDayLimit(),
                mSelectedCommodity.getTotalLimit(),
                mSelectedCommodity.getCountLimit()));

        calculateFee();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Only the hint is hidden; mSelectedCommodity keeps its last value.
        mTvHint.setVisibility(View.INVISIBLE);
    }

    private void showConfirmDialog() {
        // The fee is computed again the same way as in calculateFee, because mTvFee holds a text
        // prefix. The money, by contrast, is copied from mTvMoney below.
        double money = mSelectedCommodity.getContract() *
                mSelectedCommodity.getPrice() *
                StrConvertTool.strToDouble(mEdtQuantity.getText().toString());
        double fee = mSelectedCommodity.getInFee();
        if ("1".equals(mSelectedCommodity.getFeeFlag()))
            fee = money * fee / 100;

        // The view is inflated with no parent, because the Dialog supplies the container through
        // setContentView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.i_dialog_tansfer_in_confirm, null);
        ((TextView) view.findViewById(R.id.tv_name)).setText(mSelectedCommodity.toString());
        ((TextView) view.findViewById(R.id.tv_hold)).setText(mSelectedCommodity.getQuantity());
        ((TextView) view.findViewById(R.id.tv_quantity)).setText(mEdtQuantity.getText().toString());
        ((TextView) view.findViewById(R.id.tv_fee)).setText(StrConvertTool.fmtDouble2(fee) + "CNH");
        ((TextView) view.findViewById(R.id.tv_money)).setText(mTvMoney.getText().toString());
        ((TextView) view.findViewById(R.id.tv_hint)).setText(mTvHint.getText().toString());

        final Dialog dialog = new Dialog(getContext(), R.style.NoFrameDialog);
        dialog.setContentView(view);
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the request is queued, so that the request's own
                // progress display is not shown behind it.
                dialog.dismiss();
                submit();
            }
        });
        // Cancel and the close icon both only dismiss the dialog and send nothing.
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Only user and session IDs are sent. The holdings list comes back through
     * onReceiveRepVOListener as a WalletInCommodityRepVO.
     */
    private void queryCommodity() {
        WalletInCommodityReqVO reqVO = new WalletInCommodityReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());

        CommunicateTask task = new CommunicateTask(this, reqVO);
        MemoryData.getInstance().addTask(task);
    }

    private void submit() {
        WalletTransferInReqVO reqVO = new WalletTransferInReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(String.valueOf(MemoryData.getInstance().getSessionID()));
        reqVO.setCommodityID(mSelectedCommodity.getCommodityID());
        // The quantity goes out as the raw text entered, not as the double used for the fee
        // calculation.
        reqVO.setQuantity(mEdtQuantity.getText().toString());

        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setDialogType(1);
        MemoryData.getInstance().addTask(task);
    }

    OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            if (repVO instanceof WalletInCommodityRepVO) {
                WalletInCommodityRepVO vo = (WalletInCommodityRepVO) repVO;
                // A non-negative return code counts as success; otherwise the server's message is
                // shown in a dialog.
                if (vo.getResult().getRetcode() >= 0) {
                    // If the result list or holdings list is null, the adapter keeps whatever it
                    // held before.
                    if (vo.getResultList() != null &&
                            vo.getResultList().getHoldingInfoList() != null) {
                        mAdapter.clear();
                        mAdapter.addAll(vo.getResultList().getHoldingInfoList());
                        // onItemSelected is called directly because a Spinner does not call it when
                        // the selection is already at position 0, and the list holds new objects.
                        if (mCommodityList.size() > 0) {
                            mCommoditySpinner.setSelection(0);
                            onItemSelected(mCommoditySpinner, null, 0, 0);
                        }
                    }
                } else {
                    DialogTool.createMessageDialog(getContext(),
                            getString(R.string.i_confirm_dialog_title),
                            vo.getResult().getRetMessage(),
                            getString(R.string.i_ok),
                            null, -1).show();
                }
            } else if (repVO instanceof OnlyMessageRepVO) {
                OnlyMessageRepVO vo = (OnlyMessageRepVO) repVO;
                // On a successful transfer, the form is reset and the commodities are queried
                // again. The new reply reselects position 0, which refreshes the held quantity and
                // the limits hint.
                if (vo.getResult().getRETCODE() >= 0) {
                    mCommoditySpinner.setSelection(0);
                    mEdtQuantity.setText("");
                    queryCommodity();

                    DialogTool.createMessageDialog(getContext(),
                            getString(R.string.i_confirm_dialog_title),
                            getString(R.string.i_address_action_success),
                            getString(R.string.i_ok),
                            null, -1).show();
                } else {
                    // A failed transfer leaves the form as entered, so the user can correct it and
                    // submit again.
                    DialogTool.createMessageDialog(getContext(),
                            getString(R.string.i_confirm_dialog_title),
                            vo.getResult().getMESSAGE(),
                            getString(R.string.i_ok),
                            null, -1).show();
                }
            }
        }
    };
}
