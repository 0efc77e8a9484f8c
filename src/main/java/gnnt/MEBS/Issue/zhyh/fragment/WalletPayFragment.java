/*
 * Lets the user send a quantity of a held commodity from the wallet to another account, and shows
 * the holding's value, the amount to transfer and the fee as the inputs change. Opening the view
 * queues a holdings query. Every server reply comes back through one listener that branches on the
 * reply's type: holdings, account name, auth code or payment result. A one-second debounce on the
 * account field starts a name lookup, and a 60-tick countdown on the main-thread Handler limits
 * auth-code requests. Payment is queued only from a confirm dialog, and fragment arguments can
 * lock the account field and preselect a commodity.
 */
package gnnt.MEBS.Issue.zhyh.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.Issue.zhyh.MemoryData;
import gnnt.MEBS.Issue.zhyh.R;
import gnnt.MEBS.Issue.zhyh.task.CommunicateTask;
import gnnt.MEBS.Issue.zhyh.vo.requestvo.GetUserNameReqVO;
import gnnt.MEBS.Issue.zhyh.vo.requestvo.WalletOutCommodityReqVO;
import gnnt.MEBS.Issue.zhyh.vo.requestvo.WalletPayReqVO;
import gnnt.MEBS.Issue.zhyh.vo.requestvo.WalletSendAuthCodeReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.GetUserNameRepVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.OnlyMessageRepVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.WalletOutCommodityRepVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.WalletSendAuthCodeRepVO;
import gnnt.MEBS.Widget.TitleBar;
import gnnt.MEBS.gnntUtil.tools.DialogTool;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * 转出钱包，余额支付
 */
public class WalletPayFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    public static final String TAG = "WalletPayFragment";

    /**
     * Argument keys read in onViewCreated: EXTRA_USER fixes the receiving account, and
     * EXTRA_COMMODITY names the commodity ID to preselect once the holdings arrive.
     */
    public static final String EXTRA_USER = "extra_user";
    public static final String EXTRA_COMMODITY = "extra_commodity";

    private TextView mTvPhone;

    private EditText mEdtAccount;
    private EditText mEdtAuth;
    private Button mBtnGetCode;
    private TextView mTvName;

    /**
     * Backed by mCommodityList itself, so the adapter's clear and addAll in the holdings reply are
     * what fill mCommodityList, and spinner positions index straight into that list.
     */
    private ArrayAdapter<WalletOutCommodityRepVO.WalletCommodity> mAdapter;

    private Spinner mCommoditySpinner;
    private EditText mEdtQuantity;
    private TextView mTvTotalQuantity;
    private TextView mTvTotalMoney;
    private TextView mTvFee;
    private TextView mTvMoney;

    /**
     * Seconds left before another auth code may be requested; zero or less means a request is
     * allowed, and mCountdownTimer counts it down.
     */
    private int mCountdown;
    private Handler mMainHandler;

    /**
     * Name returned by the latest account lookup; emptied at the start of each lookup so a name
     * from an earlier account is not kept once the field changes and the lookup runs.
     */
    private String mName = "";
    private ArrayList<WalletOutCommodityRepVO.WalletCommodity> mCommodityList = new ArrayList<>();
    /**
     * Set only by onItemSelected and stays null until the spinner reports a selection;
     * calculateFee and the submit check both test for that null.
     */
    private WalletOutCommodityRepVO.WalletCommodity mSelectedCommodity = null;

    /**
     * Non-empty when the account came in through arguments; it locks the account field, keeps the
     * account through reset and success, retitles the confirm dialog and sets the isByCode flag on
     * payment.
     */
    private String mScanUser = null;
    /**
     * Commodity ID from the arguments to select in the spinner after the holdings list loads; if
     * no item matches, the first item is selected instead.
     */
    private String mSelectCommodityID = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.i_fragment_wallet_pay, container, false);
        TitleBar titleBar = (TitleBar) view.findViewById(R.id.title_bar);
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WalletMainFragment) getParentFragment()).backPage();
            }
        });

        mEdtAccount = (EditText) view.findViewById(R.id.edt_user);
        mTvName = (TextView) view.findViewById(R.id.tv_account_name);

        mCommoditySpinner = (Spinner) view.findViewById(R.id.spn_commodity);

        mEdtQuantity = (EditText) view.findViewById(R.id.edt_apply_quantity);
        mTvTotalQuantity = (TextView) view.findViewById(R.id.tv_total_quantity);
        mTvTotalMoney = (TextView) view.findViewById(R.id.tv_total_money);
        mTvFee = (TextView) view.findViewById(R.id.tv_fee);

        mTvMoney = (TextView) view.findViewById(R.id.tv_transfer_money);

        mEdtAuth = (EditText) view.findViewById(R.id.edt_auth_code);
        mTvPhone = (TextView) view.findViewById(R.id.tv_phone);
        mBtnGetCode = (Button) view.findViewById(R.id.btn_get_code);

        view.findViewById(R.id.btn_submit).setOnClickListener(this);
        view.findViewById(R.id.btn_reset).setOnClickListener(this);
        mBtnGetCode.setOnClickListener(this);

        // Both watchers are attached before onViewCreated applies the arguments, so writing a
        // scanned account there starts the same delayed name lookup as typing.
        mEdtAccount.addTextChangedListener(accountWatcher);
        mEdtQuantity.addTextChangedListener(quantityWatcher);

        mAdapter = new ArrayAdapter<WalletOutCommodityRepVO.WalletCommodity>(getActivity(), R.layout.i_item_actv, mCommodityList);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCommoditySpinner.setAdapter(mAdapter);
        mCommoditySpinner.setOnItemSelectedListener(this);

        // Every reply type below is handled by this one listener, set before the holdings request
        // is queued.
        setOnReceiveRepVOListener(onReceiveRepVOListener);

        queryCommodity();

        // Created after the account watcher is attached but before onViewCreated sets any scanned
        // account; that setText fires accountWatcher, which posts to this Handler.
        mMainHandler = new Handler();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            mScanUser = getArguments().getString(EXTRA_USER);
            mSelectCommodityID = getArguments().getString(EXTRA_COMMODITY);

            if (!TextUtils.isEmpty(mScanUser)) {
                // Locked with a disabled background so the scanned account cannot be edited;
                // setText still starts the debounced name lookup.
                mEdtAccount.setEnabled(false);
                mEdtAccount.setBackgroundResource(R.drawable.i_edittext_disabled);
                mEdtAccount.setText(mScanUser);
            }
        }
    }

    /**
     * Amount = contract × price × entered quantity. With pay-fee flag "1" the fee is payFee
     * percent of the amount; otherwise payFee is used as a fixed fee. Example: contract 10, price
     * 2.5 and quantity 3 give amount 75, and payFee 0.5 with flag "1" gives fee 0.375, passed to
     * fmtDoublen with 2 digits. With no commodity or an empty quantity, the fee is hidden and the
     * amount is cleared.
     */
    private void calculateFee() {
        if (mSelectedCommodity != null && !TextUtils.isEmpty(mEdtQuantity.getText())) {
            mTvFee.setVisibility(View.VISIBLE);
            double money = mSelectedCommodity.getContract() * mSelectedCommodity.getPrice() * StrConvertTool.strToDouble(mEdtQuantity.getText().toString());

            double fee = mSelectedCommodity.getPayFee();

            if ("1".equals(mSelectedCommodity.getPayFeeFlag())) {
                fee = money * fee / 100;
            }

            mTvFee.setText(getString(R.string.i_wallet_pay_fee) + StrConvertTool.fmtDoublen(fee, 2) + "CNH");
            mTvMoney.setText(StrConvertTool.fmtDoublen(money, 4) + "CNH");
        } else {
            mTvFee.setVisibility(View.INVISIBLE);
            mTvMoney.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        // Reset mirrors the success branch of the payment reply: the spinner goes back to the
        // first item, quantity and auth code are cleared, and the account is cleared only when it
        // did not come from the arguments.
        if (v.getId() == R.id.btn_reset) {
            mCommoditySpinner.setSelection(0);
            mEdtQuantity.setText("");
            mEdtAuth.setText("");

            if (TextUtils.isEmpty(mScanUser)) {
                mEdtAccount.setText("");
            }
        } else if (v.getId() == R.id.btn_submit) {
            // Checks run in this order and stop at the first failure with a toast. When all four
            // pass, only the confirm dialog opens; the payment is queued from that dialog.
            if (TextUtils.isEmpty(mEdtAccount.getText())) {
                Toast.makeText(getContext(), R.string.i_wallet_transfer_input_account, Toast.LENGTH_SHORT).show();
            } else if (mSelectedCommodity == null) {
                Toast.makeText(getContext(), R.string.i_wallet_transfer_select_commodity, Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mEdtQuantity.getText())) {
                Toast.makeText(getContext(), R.string.i_wallet_transfer_input_quantity, Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mEdtAuth.getText())) {
                Toast.makeText(getContext(), R.string.i_wallet_transfer_input_auth_code, Toast.LENGTH_SHORT).show();
            } else {
                showConfirmDialog();
            }
        } else if (v.getId() == R.id.btn_get_code) {
            // sendAuthCode itself ignores the click while the countdown is running.
            sendAuthCode();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes mCommodityList directly because it is the adapter's backing list. Total
        // value of the holding = held quantity × price × contract; for example, 20 held at price
        // 2.5 with contract 10 gives 500. The fee is then recomputed for the new commodity.
        mSelectedCommodity = mCommodityList.get(position);
        mTvTotalQuantity.setText(getString(R.string.i_wallet_pay_total_quantity) + mSelectedCommodity.getQuantity());

        double totalMoney = StrConvertTool.strToDouble(mSelectedCommodity.getQuantity(), 0) * mSelectedCommodity.getPrice() * mSelectedCommodity.getContract();
        mTvTotalMoney.setText(getString(R.string.i_wallet_pay_total_money) + StrConvertTool.fmtDoublen(totalMoney, 4) + "CNH");
        calculateFee();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Recomputes the total value and the fee from the current selection. The amount line instead
     * copies the text calculateFee last wrote to mTvMoney. Only the dialog's confirm button queues
     * the payment; cancel and the close icon just dismiss it.
     */
    private void showConfirmDialog() {
        double totalMoney = StrConvertTool.strToDouble(mSelectedCommodity.getQuantity(), 0) * mSelectedCommodity.getPrice() * mSelectedCommodity.getContract();
        double money = mSelectedCommodity.getContract() * mSelectedCommodity.getPrice() * StrConvertTool.strToDouble(mEdtQuantity.getText().toString());

        double fee = mSelectedCommodity.getPayFee();

        if ("1".equals(mSelectedCommodity.getPayFeeFlag())) {
            fee = money * fee / 100;
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.i_dialog_wallet_pay_confirm, null);

        // A scanned account switches the dialog to the scan-confirm title.
        if (!TextUtils.isEmpty(mScanUser)) {
            ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.i_wallet_scan_confirm_title);
        }
        ((TextView) view.findViewById(R.id.tv_account_id)).setText(mEdtAccount.getText());
        ((TextView) view.findViewById(R.id.tv_account_name)).setText(mName);
        ((TextView) view.findViewById(R.id.tv_name)).setText(mSelectedCommodity.toString());
        ((TextView) view.findViewById(R.id.tv_total_quantity)).setText(mSelectedCommodity.getQuantity());
        ((TextView) view.findViewById(R.id.tv_total_money)).setText(StrConvertTool.fmtDoublen(totalMoney, 4) + "CNH");
        ((TextView) view.findViewById(R.id.tv_quantity)).setText(mEdtQuantity.getText().toString());
        ((TextView) view.findViewById(R.id.tv_money)).setText(mTvMoney.getText().toString());
        ((TextView) view.findViewById(R.id.tv_fee)).setText(StrConvertTool.fmtDoublen(fee, 2) + "CNH");

        final Dialog dialog = new Dialog(getContext(), R.style.NoFrameDialog);
        dialog.setContentView(view);

        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                submit();
            }
        });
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
     * Debounces the account name lookup: every edit cancels any pending lookup and schedules a new
     * one a second later. Typing "abc" quickly therefore sends one lookup for "abc" rather than
     * three.
     */
    TextWatcher accountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mMainHandler.removeCallbacks(mQueryAccountName);
            mMainHandler.postDelayed(mQueryAccountName, 1000);
        }
    };

    TextWatcher quantityWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Truncates the fraction to at most four digits: "1.23456" becomes "1.2345", and the
        // cursor moves to the end. The setText re-enters this method, which then finds four digits
        // and only recalculates. Input like "5." splits into one part and is left alone. The fee
        // is recomputed after every change.
        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s)) {
                String[] split = s.toString().split("\\.");

                if (split.length >= 2 && split[1].length() > 4) {
                    mEdtQuantity.setText(split[0] + "." + split[1].substring(0, 4));
                    mEdtQuantity.setSelection(mEdtQuantity.getText().length());
                }
            }
            calculateFee();
        }
    };

    /**
     * Runs one second after the last account edit. It clears the previous name, then queues a name
     * request for the entered account; the reply sets mName and the name label in the listener.
     */
    private final Runnable mQueryAccountName = new Runnable() {
        @Override
        public void run() {
            mTvName.setText("");
            mName = "";
            GetUserNameReqVO userNameReqVO=new GetUserNameReqVO();
            userNameReqVO.setUserID(MemoryData.getInstance().getUserID());
            userNameReqVO.setSessionID(String.valueOf(MemoryData.getInstance().getSessionID()));
            userNameReqVO.setOtherUserID(mEdtAccount.getText().toString());
            CommunicateTask task = new CommunicateTask(WalletPayFragment.this, userNameReqVO);
            task.setDialogType(2);
            MemoryData.getInstance().addTask(task);

        }
    };

    /**
     * Ticks once per second: it shows mCountdown as "Ns", schedules the next tick and decrements.
     * Starting at 60, it shows 60s down to 1s and reaches 0 while 1s is shown, so sendAuthCode
     * accepts a new request from then on. The following tick restores the button label.
     */
    private final Runnable mCountdownTimer = new Runnable() {
        @Override
        public void run() {
            if (mCountdown > 0) {
                mBtnGetCode.setText(mCountdown+"s");
                mMainHandler.postDelayed(mCountdownTimer, 1000);
                mCountdown--;
            } else {
                mBtnGetCode.setText(R.string.i_wallet_pay_get_auth_code);
            }
        }
    };

    /**
     * Asks for the holdings that can be paid out; the reply fills the spinner and shows the phone
     * line.
     */
    private void queryCommodity() {

        WalletOutCommodityReqVO walletOutCommodityReqVO=new WalletOutCommodityReqVO();
        walletOutCommodityReqVO.setUserID(MemoryData.getInstance().getUserID());
        walletOutCommodityReqVO.setSessionID(MemoryData.getInstance().getSessionID());
        CommunicateTask task = new CommunicateTask(this, walletOutCommodityReqVO);
        MemoryData.getInstance().addTask(task);

    }

    /**
     * Queues a request only when no countdown is running; the 60-second countdown starts only
     * after the server reply reports success.
     */
    private void sendAuthCode() {
        if (mCountdown <= 0) {
            WalletSendAuthCodeReqVO walletSendAuthCodeReqVO=new WalletSendAuthCodeReqVO();
            walletSendAuthCodeReqVO.setUserID(MemoryData.getInstance().getUserID());
            walletSendAuthCodeReqVO.setSessionID(String.valueOf(MemoryData.getInstance().getSessionID()));
            CommunicateTask task = new CommunicateTask(this, walletSendAuthCodeReqVO);
            MemoryData.getInstance().addTask(task);
        }
    }

    /**
     * Builds the payment from the current form: the selected commodity ID, the quantity text as
     * typed (at most four decimals after the watcher), the receiving account and the auth code.
     * isByCode is true exactly when the account came from the arguments.
     */
    private void submit() {
        WalletPayReqVO walletPayReqVO=new WalletPayReqVO();
        walletPayReqVO.setUserID(MemoryData.getInstance().getUserID());
        walletPayReqVO.setSessionID(String.valueOf(MemoryData.getInstance().getSessionID()));
        walletPayReqVO.setCommodityID(mSelectedCommodity.getCommodityID());
        walletPayReqVO.setQuantity(mEdtQuantity.getText().toString());
        walletPayReqVO.setOtherUserID(mEdtAccount.getText().toString());
        walletPayReqVO.setAuthCode(mEdtAuth.getText().toString());
        walletPayReqVO.setIsByCode(!TextUtils.isEmpty(mScanUser));
        CommunicateTask task = new CommunicateTask(this, walletPayReqVO);
        task.setDialogType(1);
        MemoryData.getInstance().addTask(task);
    }

    OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO vo) {
            // Holdings reply: a non-negative retcode shows the phone line and replaces the list;
            // otherwise the server message is shown in a dialog.
            if (vo instanceof WalletOutCommodityRepVO) {
                WalletOutCommodityRepVO repVO = (WalletOutCommodityRepVO) vo;
                if (repVO.getResult().getRetcode() >= 0) {
                    mTvPhone.setText(getString(R.string.i_wallet_pay_phone) + repVO.getResult().getPhone());
                    mTvPhone.setVisibility(View.VISIBLE);

                    if (repVO.getResultList() != null && repVO.getResultList().getHoldingInfoList() != null) {
                        // Goes through the adapter so the spinner is notified; the adapter's
                        // backing list is mCommodityList, so the loop below sees the new items.
                        mAdapter.clear();
                        mAdapter.addAll(repVO.getResultList().getHoldingInfoList());

                        // Selects the commodity named in the arguments when its ID is in the list;
                        // for example, ID "B" in [A, B, C] selects position 1. Otherwise position
                        // 0 is selected. Selection changes reach onItemSelected, which sets
                        // mSelectedCommodity.
                        if(mCommodityList.size() > 0){
                            boolean matched = false;
                            if (!TextUtils.isEmpty(mSelectCommodityID)) {
                                for (WalletOutCommodityRepVO.WalletCommodity commodity : mCommodityList) {
                                    if (TextUtils.equals(commodity.getCommodityID(), mSelectCommodityID)) {
                                        mCommoditySpinner.setSelection(mCommodityList.indexOf(commodity));
                                        matched = true;
                                        break;
                                    }
                                }
                            }
                            if (!matched) {
                                mCommoditySpinner.setSelection(0);
                            }
                        }

                    }
                } else {
                    DialogTool.createMessageDialog(getContext(), getString(R.string.i_confirm_dialog_title), repVO.getResult().getRetMessage(), getString(R.string.i_ok), null, -1).show();
                }
            } else if (vo instanceof OnlyMessageRepVO) {
                OnlyMessageRepVO repVO=(OnlyMessageRepVO)vo;
                if (repVO.getResult().getRETCODE() >= 0) {
                    mCommoditySpinner.setSelection(0);
                    mEdtQuantity.setText("");
                    mEdtAuth.setText("");

                    if (TextUtils.isEmpty(mScanUser)) {
                        mEdtAccount.setText("");
                    }
                    DialogTool.createMessageDialog(getContext(), getString(R.string.i_confirm_dialog_title), getString(R.string.i_address_action_success), getString(R.string.i_ok), null, -1).show();
                } else {
                    DialogTool.createMessageDialog(getContext(), getString(R.string.i_confirm_dialog_title), repVO.getResult().getMESSAGE(), getString(R.string.i_ok), null, -1).show();
                }
            } else if (vo instanceof GetUserNameRepVO) {
                GetUserNameRepVO getUserNameRepVO=(GetUserNameRepVO)vo;
                if (getUserNameRepVO.getResult().getRETCODE() >= 0) {
                    mName = getUserNameRepVO.getResult().getName();
                    mTvName.setText(getString(R.string.i_wallet_pay_other_account_name) + mName);
                }
            } else if (vo instanceof WalletSendAuthCodeRepVO) {
                // A successful send starts the 60-second countdown with an immediate first tick. A
                // failure shows the server message and leaves the button usable.
                WalletSendAuthCodeRepVO walletSendAuthCodeRepVO=(WalletSendAuthCodeRepVO)vo;
                if (walletSendAuthCodeRepVO.getResult().getRETCODE()>= 0) {
                    mCountdown = 60;
                    // A tick still pending from the last countdown is dropped first.
                    mMainHandler.removeCallbacks(mCountdownTimer);
                    mMainHandler.post(mCountdownTimer);
                } else {
                    DialogTool.createMessageDialog(getContext(), getString(R.string.i_confirm_dialog_title), walletSendAuthCodeRepVO.getResult().getMESSAGE(), getString(R.string.i_ok), null, -1).show();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Pending countdown ticks and lookups no longer reach the destroyed page.
        mMainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
