/*
 * Shows a dialog form for a transfer application and sends it to the server. When the view is
 * created, the commodity list is requested. Choosing a commodity, typing a quantity or typing a
 * receiving account schedules delayed fee and name lookups on mHandler, while price and quantity
 * edits recompute the amount locally. Every request is a CommunicateTask handed to MemoryData with
 * this fragment as its receiver; postRepVOToUI moves each reply onto the UI thread and
 * onReceiveRepVO acts on its type. submit checks the fields in a fixed order before sending, and
 * dismissing the dialog resets the form and empties the commodity list.
 */
package gnnt.MEBS.Issue.zhyh.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.IPostRepVOToUI;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.Issue.zhyh.MemoryData;
import gnnt.MEBS.Issue.zhyh.R;
import gnnt.MEBS.Issue.zhyh.task.CommunicateTask;
import gnnt.MEBS.Issue.zhyh.view.ValidateImageView;
import gnnt.MEBS.Issue.zhyh.vo.requestvo.QueryTransferCommodityReqVO;
import gnnt.MEBS.Issue.zhyh.vo.requestvo.QueryTransferFeeReqVO;
import gnnt.MEBS.Issue.zhyh.vo.requestvo.QueryTransferNameReqVO;
import gnnt.MEBS.Issue.zhyh.vo.requestvo.TransferApplyReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.QueryTransferCommodityRepVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.QueryTransferFeeRepVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.QueryTransferNameRepVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.TransferApplyRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;
import gnnt.MEBS.gnntUtil.tools.DisplayUtil;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

public class TransferApplyDialogFragment extends DialogFragment implements View.OnClickListener, IPostRepVOToUI, OnReceiveRepVOListener {
    Spinner mSpnCommodity;
    EditText mEdtCommodityName;
    EditText mEdtPrice;
    EditText mEdtQuantity;
    EditText mEdtAmount;
    EditText mEdtAccount;
    EditText mEdtName;
    EditText mEdtTransferFee;
    EditText mEdtReceiveFee;
    EditText mEdtPhone;
    EditText mEdtRemark;
    EditText mEdtVerify;
    ValidateImageView mImgVerify;
    CheckBox mCbAgree;

    /**
     * The code drawn by mImgVerify. submit compares the typed code to it as an exact string, and
     * reset replaces it.
     */
    String mVerifyCode;

    /**
     * Filled only by the commodity list reply. addAll appends, so reset must clear it before the
     * next showing or the entries would repeat.
     */
    ArrayAdapter<QueryTransferCommodityRepVO.QueryTransferCommodityRec> mCommodityAdapter;
    /**
     * Null until the spinner reports a selection, and null again after reset. While null,
     * calculateAmount and queryFee do nothing and submit refuses to send.
     */
    QueryTransferCommodityRepVO.QueryTransferCommodityRec mSelectCommodity;

    /**
     * Hosts the delayed queryFee and queryAccountName runnables, so each can be cancelled and
     * posted again as the user types.
     */
    Handler mHandler = new Handler();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog's title bar; 0 keeps the default theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The soft keyboard is hidden when the dialog opens and the window resizes for it. The
        // window gets 16 dp padding on every side, full width, and a height fitted to the content.
        Window window = getDialog().getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams lp = window.getAttributes();
        int padding = (int) DisplayUtil.dip2px(getContext(), 16);
        window.getDecorView().setPadding(padding, padding, padding, padding);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        View view = inflater.inflate(R.layout.i_dialog_tansfer_apply, container, false);
        mSpnCommodity = (Spinner) view.findViewById(R.id.spn_commodity);
        mEdtCommodityName = (EditText) view.findViewById(R.id.edt_commodity_name);
        mEdtPrice = (EditText) view.findViewById(R.id.edt_price);
        mEdtQuantity = (EditText) view.findViewById(R.id.edt_quantity);
        mEdtAmount = (EditText) view.findViewById(R.id.edt_amount);
        mEdtAccount = (EditText) view.findViewById(R.id.edt_receive_account);
        mEdtName = (EditText) view.findViewById(R.id.edt_receive_name);
        mEdtTransferFee = (EditText) view.findViewById(R.id.edt_transfer_fee);
        mEdtReceiveFee = (EditText) view.findViewById(R.id.edt_receive_fee);
        mEdtPhone = (EditText) view.findViewById(R.id.edt_phone);
        mEdtRemark = (EditText) view.findViewById(R.id.edt_remark);
        mEdtVerify = (EditText) view.findViewById(R.id.edt_verify_code);
        mImgVerify = (ValidateImageView) view.findViewById(R.id.img_verify);
        mCbAgree = (CheckBox) view.findViewById(R.id.cb_agree);

        // Draws a fresh verification image and keeps its code for the comparison in submit.
        mVerifyCode = mImgVerify.getValidataAndSetImage();

        mCommodityAdapter = new ArrayAdapter(getContext(), R.layout.i_item_actv);
        mCommodityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpnCommodity.setAdapter(mCommodityAdapter);

        view.findViewById(R.id.btn_submit).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.img_close).setOnClickListener(this);
        view.findViewById(R.id.tv_protocol).setOnClickListener(this);
        mSpnCommodity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new commodity changes the unit used for the amount and the basis of the fee,
                // so the amount is recomputed at once and the fee lookup is rescheduled. The price
                // and quantity limits appear only as hints; nothing checks them.
                mSelectCommodity = mCommodityAdapter.getItem(position);
                mEdtCommodityName.setText(mSelectCommodity.getCommodityName());
                mEdtPrice.setHint(mSelectCommodity.getPriceLimit());
                mEdtQuantity.setHint(mSelectCommodity.getQuantityLimit());
                calculateAmount();
                // Cancelling before posting means only the last change within 500 ms sends a fee
                // query. For example, typing "1", "2", "0" quickly posts three times, but the
                // query runs once, 500 ms after the "0".
                mHandler.removeCallbacks(queryFee);
                mHandler.postDelayed(queryFee, 500);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mEdtPrice.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Keeps at most two decimals. For "12.345", point is 2 and 6 - 2 = 4 > 3, so the
                // text becomes substring(0, 5) = "12.34". setText fires this watcher again, where
                // 5 - 2 = 3 passes, so the cycle ends. The cursor is then moved to the end of the
                // shortened text.
                int point = text.indexOf(".");
                if (point >= 0 && (text.length() - point) > 3) {
                    text = text.substring(0, point + 3);
                    mEdtPrice.setText(text);
                    mEdtPrice.setSelection(text.length());
                }
                calculateAmount();
            }
        });
        mEdtQuantity.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Quantity feeds both the local amount and the server fee, so this recomputes the
                // amount and debounces the fee lookup.
                calculateAmount();
                mHandler.removeCallbacks(queryFee);
                mHandler.postDelayed(queryFee, 500);
            }
        });
        mEdtAccount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same 500 ms debounce as the fee lookup, here for the receiver name tied
                // to the typed account.
                mHandler.removeCallbacks(queryAccountName);
                mHandler.postDelayed(queryAccountName, 500);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs every time the view is built. The list only grows through addAll, which is why
        // reset empties it on dismiss.
        queryCommodityList();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing price, quantity and account here also fires their watchers, which blank the
        // amount and schedule the fee and name runnables that clear those fields.
        reset();
    }

    @Override
    public void onClick(View v) {
        // Submit checks and sends; cancel and the close icon both just dismiss; the protocol link
        // hands off to the framework interface from MemoryData.
        if (v.getId() == R.id.btn_submit) {
            submit();

        } else if (v.getId() == R.id.btn_cancel || v.getId() == R.id.img_close) {
            dismiss();

        } else if (v.getId() == R.id.tv_protocol) {
            MemoryData.getInstance().getFrameworkInterface().goTransferProtocol(getContext());
        }
    }

    private void reset() {
        // The selection is set before the adapter is emptied. mSelectCommodity is nulled after the
        // clear, leaving no selection until a new list arrives and the spinner reports one.
        mSpnCommodity.setSelection(0);
        mEdtPrice.setText("");
        mEdtQuantity.setText("");
        mEdtAccount.setText("");
        mEdtPhone.setText("");
        mEdtRemark.setText("");
        mEdtVerify.setText("");
        mCbAgree.setChecked(false);
        // Gives each showing a new image and code, so a code seen earlier no longer passes.
        mVerifyCode = mImgVerify.getValidataAndSetImage();
        mCommodityAdapter.clear();
        mSelectCommodity = null;

    }

    private void submit() {
        // The checks run in order and stop at the first failure, either marking the field with an
        // error and focusing it, or showing a message dialog. The request is built only when all
        // of them pass.
        if (mSelectCommodity == null) {
            DialogTool.createMessageDialog(getContext(), getString(R.string.i_confirm_dialog_title), getString(R.string.i_lock_select_commodity), getString(R.string.i_ok), null, -1).show();
        } else if (TextUtils.isEmpty(mEdtPrice.getText())) {
            mEdtPrice.setError(getString(R.string.i_is_not_empty));
            mEdtPrice.requestFocus();
        } else if (TextUtils.isEmpty(mEdtQuantity.getText()) || StrConvertTool.strToLong(mEdtQuantity.getText().toString()) <= 0) {
            mEdtQuantity.setError(getString(R.string.i_transfer_quantity_error));
            mEdtQuantity.requestFocus();
        } else if (TextUtils.isEmpty(mEdtAccount.getText())) {
            mEdtAccount.setError(getString(R.string.i_is_not_empty));
            mEdtAccount.requestFocus();
        } else if (TextUtils.isEmpty(mEdtPhone.getText())) {
            mEdtPhone.setError(getString(R.string.i_is_not_empty));
            mEdtPhone.requestFocus();
        } else if (!mCbAgree.isChecked()) {
            DialogTool.createMessageDialog(getContext(), getString(R.string.i_confirm_dialog_title), getString(R.string.i_transfer_protocol_error), getString(R.string.i_ok), null, -1).show();
        } else if (TextUtils.isEmpty(mEdtVerify.getText())) {
            mEdtVerify.setError(getString(R.string.i_is_not_empty));
            mEdtVerify.requestFocus();
        } else if (!TextUtils.equals(mEdtVerify.getText(), mVerifyCode)) {
            DialogTool.createMessageDialog(getContext(), getString(R.string.i_confirm_dialog_title), getString(R.string.i_transfer_verify_error), getString(R.string.i_ok), null, -1).show();
        } else {
            TransferApplyReqVO reqVO = new TransferApplyReqVO();
            reqVO.setUserID(MemoryData.getInstance().getUserID());
            reqVO.setSessionID(String.valueOf(MemoryData.getInstance().getSessionID()));
            reqVO.setCommodityCode(mSelectCommodity.getCommodityID());
            reqVO.setCommodityName(mSelectCommodity.getCommodityName());
            // The amount, name and fee fields are sent as currently shown; if a lookup has not
            // answered yet, they go out empty.
            reqVO.setPrice(mEdtPrice.getText().toString());
            reqVO.setQuantity(mEdtQuantity.getText().toString());
            reqVO.setAmount(mEdtAmount.getText().toString());
            reqVO.setReceiveAccount(mEdtAccount.getText().toString());
            reqVO.setReceiveName(mEdtName.getText().toString());
            reqVO.setTransferFee(mEdtTransferFee.getText().toString());
            reqVO.setReceiveFee(mEdtReceiveFee.getText().toString());
            reqVO.setPhone(mEdtPhone.getText().toString());
            reqVO.setRemark(mEdtRemark.getText().toString());

            CommunicateTask task = new CommunicateTask(this, reqVO);
            // Submission and the list query use dialog type 1; the fee and name lookups use 2.
            task.setDialogType(1);
            MemoryData.getInstance().addTask(task);
        }
    }

    public void queryCommodityList() {
        // Needs only the user and session identity; the reply fills mCommodityAdapter in
        // onReceiveRepVO.
        QueryTransferCommodityReqVO reqVO = new QueryTransferCommodityReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(String.valueOf(MemoryData.getInstance().getSessionID()));
        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setDialogType(1);
        MemoryData.getInstance().addTask(task);
    }


    @Override
    public void postRepVOToUI(final RepVO repVO) {
        // A reply that comes after the dialog was closed has no screen to go to.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onReceiveRepVO(repVO);
            }
        });
    }

    Runnable queryFee = new Runnable() {
        @Override
        public void run() {
            // The old fees are blanked first, so a query that is skipped or fails leaves empty
            // fields rather than fees for an earlier quantity.
            mEdtTransferFee.setText("");
            mEdtReceiveFee.setText("");
            // No request goes out without a commodity and a quantity. Only emptiness is checked
            // here, so a quantity of "0" is still queried.
            if (mSelectCommodity == null || TextUtils.isEmpty(mEdtQuantity.getText())) {
                return;
            }
            QueryTransferFeeReqVO reqVO = new QueryTransferFeeReqVO();
            reqVO.setUserID(MemoryData.getInstance().getUserID());
            reqVO.setSessionID(String.valueOf(MemoryData.getInstance().getSessionID()));
            reqVO.setCommodityCode(mSelectCommodity.getCommodityID());
            reqVO.setQuantity(mEdtQuantity.getText().toString());
            CommunicateTask task = new CommunicateTask(TransferApplyDialogFragment.this, reqVO);
            task.setDialogType(2);
            MemoryData.getInstance().addTask(task);
        }
    };

    Runnable queryAccountName = new Runnable() {
        @Override
        public void run() {
            // The name is blanked first, so a skipped or failed lookup leaves it empty. The typed
            // account is sent through setFirmID.
            mEdtName.setText("");
            if (TextUtils.isEmpty(mEdtAccount.getText())) {
                return;
            }
            QueryTransferNameReqVO reqVO = new QueryTransferNameReqVO();
            reqVO.setUserID(MemoryData.getInstance().getUserID());
            reqVO.setSessionID(String.valueOf(MemoryData.getInstance().getSessionID()));
            reqVO.setFirmID(mEdtAccount.getText().toString());
            CommunicateTask task = new CommunicateTask(TransferApplyDialogFragment.this, reqVO);
            task.setDialogType(2);
            MemoryData.getInstance().addTask(task);
        }
    };


    @Override
    public void onReceiveRepVO(RepVO repVO) {
        // Each reply counts as successful when its retCode is 0 or more.
        if (repVO instanceof QueryTransferCommodityRepVO) {
            QueryTransferCommodityRepVO commodityRepVO = (QueryTransferCommodityRepVO) repVO;
            // A failed commodity list is shown to the user. A success with a null list or record
            // list leaves the spinner unchanged.
            if (commodityRepVO.getResult().getRetCode() >= 0) {
                if (commodityRepVO.getResultList() != null && commodityRepVO.getResultList().getRecList() != null) {
                    mCommodityAdapter.addAll(commodityRepVO.getResultList().getRecList());

                }
            } else {
                DialogTool.createConfirmDialog(getActivity(), getString(R.string.i_confirm_dialog_title), commodityRepVO.getResult().getMessage(), getString(R.string.i_ok), "", null, null, -1).show();
            }

        } else if (repVO instanceof QueryTransferFeeRepVO) {
            QueryTransferFeeRepVO queryTransferFeeRepVO = (QueryTransferFeeRepVO) repVO;
            // Fee and name failures show nothing; the fields stay blank as their runnables left
            // them.
            if (queryTransferFeeRepVO.getResult().getRetCode() >= 0) {
                mEdtTransferFee.setText(queryTransferFeeRepVO.getResult().getTransferFee());
                mEdtReceiveFee.setText(queryTransferFeeRepVO.getResult().getReceiveFee());
            }

        } else if (repVO instanceof QueryTransferNameRepVO) {
            QueryTransferNameRepVO queryTransferNameRepVO = (QueryTransferNameRepVO) repVO;
            if (queryTransferNameRepVO.getResult().getRetCode() >= 0) {
                mEdtName.setText(queryTransferNameRepVO.getResult().getName());
            }

        } else if (repVO instanceof TransferApplyRepVO) {
            TransferApplyRepVO transferApplyRepVO = (TransferApplyRepVO) repVO;
            if (transferApplyRepVO.getResult().getRetCode() >= 0) {
                // Dismissing first triggers reset. Then the listener is told, and a success
                // message is shown on the host activity.
                dismiss();
                if (mListener != null) {
                    mListener.onSuccess();
                }
                DialogTool.createConfirmDialog(getActivity(), getString(R.string.i_confirm_dialog_title), getString(R.string.i_address_action_success), getString(R.string.i_ok), "", null, null, -1).show();
            } else {
                DialogTool.createConfirmDialog(getActivity(), getString(R.string.i_confirm_dialog_title), transferApplyRepVO.getResult().getMessage(), getString(R.string.i_ok), "", null, null, -1).show();
            }
        }
    }

    private void calculateAmount() {
        // Cleared first, so any missing input leaves the amount blank instead of showing a stale
        // value.
        mEdtAmount.setText("");
        String priceStr = mEdtPrice.getText().toString();
        String quantityStr = mEdtQuantity.getText().toString();
        if (mSelectCommodity == null || TextUtils.isEmpty(priceStr) || TextUtils.isEmpty(quantityStr)) {
            return;
        }

        // Amount is price × quantity × unit. For example, price "2.5", quantity "4" and unit "10"
        // give 2.5 × 4 × 10 = 100. The unit is read with 1 as the second argument.
        double amount = StrConvertTool.strToDouble(priceStr) * StrConvertTool.strToLong(quantityStr) * StrConvertTool.strToDouble(mSelectCommodity.getUnit(), 1);
        mEdtAmount.setText(StrConvertTool.fmtDouble2WithoutSparator(amount));
    }

    /**
     * Supplies empty before and during-change callbacks, so each watcher above only needs to write
     * afterTextChanged.
     */
    abstract class SimpleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    /**
     * Lets the host learn of a successful submission. It is called only after the server accepts
     * the apply request.
     */
    public interface OnSuccessListener {
        void onSuccess();
    }

    /**
     * Optional. If it is left null, a successful submission only closes the dialog and shows the
     * message.
     */
    OnSuccessListener mListener;

    public void setListener(OnSuccessListener listener) {
        mListener = listener;
    }
}
