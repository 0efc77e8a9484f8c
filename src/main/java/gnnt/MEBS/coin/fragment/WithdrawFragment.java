/*
 * Runs a withdrawal form for one currency sent over a network the user picks. When the view is
 * created, the whole form is hidden and the withdrawal parameters are requested. The first
 * currency in the reply fills the labels and builds a grid of network radio buttons. Checking the
 * first button calls selectChain, which re-checks the address and loads the balance. The fields
 * mCoinParams, mChain, mBalance and mCountdown are shared by the click handlers, the network
 * callbacks, the quantity watcher and the countdown runnable, and submitting needs a loaded
 * balance plus a verify code.
 */
package gnnt.MEBS.coin.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.Widget.TitleBar;
import gnnt.MEBS.coin.MemoryData;
import gnnt.MEBS.coin.R;
import gnnt.MEBS.coin.http.CommunicateTask;
import gnnt.MEBS.coin.vo.ApplyWithdrawRepVO;
import gnnt.MEBS.coin.vo.ApplyWithdrawReqVO;
import gnnt.MEBS.coin.vo.CheckAddressRepVO;
import gnnt.MEBS.coin.vo.CheckAddressReqVO;
import gnnt.MEBS.coin.vo.QueryAddressRepVO;
import gnnt.MEBS.coin.vo.QueryQuotaRepVO;
import gnnt.MEBS.coin.vo.QueryQuotaReqVO;
import gnnt.MEBS.coin.vo.SendVerifyRepVO;
import gnnt.MEBS.coin.vo.SendVerifyReqVO;
import gnnt.MEBS.coin.vo.WithdrawParamsRepVO;
import gnnt.MEBS.coin.vo.WithdrawParamsReqVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import io.hellobird.barcode.CaptureActivity;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

/**
 * A single onClick handles every clickable view, telling them apart by view id.
 */
public class WithdrawFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code passed to the barcode scanner, so onActivityResult can tell its result apart
     * from other results.
     */
    static final int REQUEST_BARCODE = 333;
    /**
     * Seconds the get-code button stays locked after a code is sent; mCountdownRunnable lowers it
     * once per second.
     */
    static final int COUNTDOWN = 60;

    TitleBar mTitleBar;
    View mLayoutRoot;
    TextView mTvCurrency;
    GridLayout mGridChain;
    TextView mTvLimit;
    TextView mTvExchangeRate;
    EditText mEdtAddress;
    TextView mTvAddressError;
    EditText mEdtQuantity;
    EditText mEdtVerify;
    TextView mTvGetVerify;
    TextView mTvQuantityUnit;
    TextView mTvFee;
    TextView mTvBalance;
    TextView mTvActualAmount;
    TextView mTvPhone;
    LinearLayout mLayoutForm;
    TextView mTvNoNetwork;

    /**
     * Parameters of the currency on screen, set by selectCurrency and read by the balance check,
     * validation, the quantity watcher and the withdraw request.
     */
    WithdrawParamsRepVO.CoinParams mCoinParams;
    /**
     * Network currently checked; null until a radio button is first checked. Its chain name is the
     * tag used to find and uncheck the previous button.
     */
    WithdrawParamsRepVO.Chain mChain;
    /**
     * Real funds from the last balance reply. It stays 0 until a reply arrives, so the "all"
     * button does nothing and any positive quantity fails the balance check.
     */
    double mBalance;
    /**
     * Seconds left before another code may be requested; any value above 0 makes getVerifyCode do
     * nothing.
     */
    int mCountdown;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fragment_withdraw, container, false);
        mTitleBar = view.findViewById(R.id.titleBar);
        mLayoutRoot = view.findViewById(R.id.layout_root);
        mTvCurrency = view.findViewById(R.id.tv_currency);
        mGridChain = view.findViewById(R.id.grid_chain);
        mTvLimit = view.findViewById(R.id.tv_limit);
        mTvExchangeRate = view.findViewById(R.id.tv_exchange_rate);
        mEdtAddress = view.findViewById(R.id.edt_address);
        mTvAddressError = view.findViewById(R.id.tv_address_error);
        mEdtQuantity = view.findViewById(R.id.edt_quantity);
        mEdtVerify = view.findViewById(R.id.edt_verify);
        mTvGetVerify = view.findViewById(R.id.tv_get_verify);
        mTvQuantityUnit = view.findViewById(R.id.tv_quantity_unit);
        mTvFee = view.findViewById(R.id.tv_fee);
        mTvBalance = view.findViewById(R.id.tv_balance);
        mTvActualAmount = view.findViewById(R.id.tv_actual_amount);
        mTvPhone = view.findViewById(R.id.tv_phone);
        mLayoutForm = view.findViewById(R.id.layout_form);
        mTvNoNetwork = view.findViewById(R.id.tv_no_network);

        mTitleBar.setOnLeftButtonClickListener(this);
        mTitleBar.setOnRightButtonClickListener(this);
        view.findViewById(R.id.img_scan).setOnClickListener(this);
        view.findViewById(R.id.img_address).setOnClickListener(this);
        view.findViewById(R.id.btn_all).setOnClickListener(this);
        view.findViewById(R.id.tv_get_verify).setOnClickListener(this);
        view.findViewById(R.id.btn_withdraw).setOnClickListener(this);

        // 初始化选择网络gridLayout，设置子view的width
        mGridChain.addOnLayoutChangeListener(mGridLayoutListener);
        // Focus changes in either direction re-check the address, so leaving the field after
        // typing validates it.
        mEdtAddress.setOnFocusChangeListener(mAddressFocusChangeListener);
        // The watcher trims the quantity to two decimals and mirrors it into the actual-amount
        // line.
        mEdtQuantity.addTextChangedListener(mQuantityTextWatcher);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root stays hidden until the parameters reply makes it visible, so no input can reach
        // code that reads mCoinParams before it is set.
        mLayoutRoot.setVisibility(View.GONE);
        mTvPhone.setText(getString(R.string.c_withdraw_phone, MemoryData.getInstance().getPhone()));
        // Starts the chain params reply, selectCurrency, initChainGrid, selectChain, then
        // checkAddress and queryBalance.
        queryWithdrawParams();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.title_left_button) {
            getActivity().onBackPressed();

        } else if (i == R.id.title_right_button) {
            // The record list is added over this screen with a back-stack entry, so pressing back
            // returns here.
            Fragment fragment = RecordFragment.newInstance(RecordFragment.TYPE_WITHDRAW);
            getFragmentManager().beginTransaction()
                    .add(R.id.sub_container, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();

        } else if (i == R.id.img_scan) { // 扫描二维码
            startActivityForResult(new Intent(getContext(), CaptureActivity.class), REQUEST_BARCODE);

        } else if (i == R.id.img_address) { // 选择地址簿地址
            // With no network chosen yet, the address book dialog gets an empty chain name.
            String chain = "";
            if (mChain != null)
                chain = mChain.getChain();
            SelectAddressDialog dialog = SelectAddressDialog.newInstance(chain);
            dialog.setOnAddressSelectedListener(new SelectAddressDialog.OnAddressSelectedListener() {
                @Override
                public void onAddressSelect(QueryAddressRepVO.Address address) {
                    // Setting the text programmatically does not change focus, so the address is
                    // checked explicitly.
                    mEdtAddress.setText(address.getAddress());
                    checkAddress(address.getAddress());
                }
            });
            dialog.show(getFragmentManager(), SelectAddressDialog.class.getSimpleName());

        } else if (i == R.id.btn_all) { // 输入全部额度
            // valueOf plus toPlainString avoids scientific notation. The quantity watcher then
            // cuts the text to two decimals, e.g. a balance of 12.3456 becomes "12.3456" and is
            // trimmed to "12.34".
            if (mBalance > 0)
                mEdtQuantity.setText(BigDecimal.valueOf(mBalance).toPlainString());

        } else if (i == R.id.tv_get_verify) { //获取验证码
            getVerifyCode();

        } else if (i == R.id.btn_withdraw) { // 提交提币
            submitForm();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful scan from our own request is used; the result extra is read under the
        // key "extra_barcode".
        if (requestCode == REQUEST_BARCODE && resultCode == Activity.RESULT_OK) {
            String codeString = data.getStringExtra("extra_barcode");
            mEdtAddress.setText(codeString);
            checkAddress(codeString);
        }
    }

    /**
     * 加载提币参数，取第一个币种
     */
    private void queryWithdrawParams() {
        WithdrawParamsReqVO reqVO = new WithdrawParamsReqVO();
        reqVO.setUserId(MemoryData.getInstance().getUserID());
        reqVO.setSessionId(MemoryData.getInstance().getSessionID());
        CommunicateTask task = new CommunicateTask(reqVO, this
                , new CommunicateTask.ResponseListener() {

            @Override
            public void onResponse(RepVO response) {
                WithdrawParamsRepVO paramsRepVO = (WithdrawParamsRepVO) response;
                // A retcode of 0 or more counts as success, and only the first currency is used.
                // An empty or missing list leaves the screen hidden with no message.
                if (paramsRepVO.getResult().getRetcode() >= 0) {
                    if (paramsRepVO.getResultList() != null && paramsRepVO.getResultList().getList() != null
                            && paramsRepVO.getResultList().getList().size() > 0) {
                        selectCurrency(paramsRepVO.getResultList().getList().get(0));
                        mLayoutRoot.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On failure the server message is shown, and dismissing it leaves the screen.
                    showAlert(paramsRepVO.getResult().getRetMessage(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().onBackPressed();
                        }
                    });
                }
            }
        }, true);
        task.setDialogType(1);
        MemoryData.getInstance().addTask(task);
    }

    /**
     * Loads the usable funds for the currency on the given chain, then shows them and stores them
     * in mBalance for "all" and validation.
     */
    private void queryBalance(String currency, String chain) {
        QueryQuotaReqVO reqVO = new QueryQuotaReqVO();
        reqVO.setUserId(MemoryData.getInstance().getUserID());
        reqVO.setSessionId(MemoryData.getInstance().getSessionID());
        reqVO.setCurrency(currency);
        reqVO.setChain(chain);
        CommunicateTask task = new CommunicateTask(reqVO, this
                , new CommunicateTask.ResponseListener() {

            @Override
            public void onResponse(RepVO response) {
                QueryQuotaRepVO repVO = (QueryQuotaRepVO) response;
                // A reply for a currency other than the one now shown is ignored. The chain is not
                // compared.
                if (repVO.getResult().getRetcode() >= 0
                        && TextUtils.equals(repVO.getResult().getCurrency(), mCoinParams.getCurrency())) {
                    mTvBalance.setText(getString(R.string.c_withdraw_balance,
                            BigDecimal.valueOf(repVO.getResult().getRealFunds()).toPlainString() + mCoinParams.getCurrency()));
                    mBalance = repVO.getResult().getRealFunds();
                }
            }
        }, true);
        task.setDialogType(2);
        MemoryData.getInstance().addTask(task);
    }

    private void checkAddress(final String address) {
        // An empty address or no chosen network hides the error hint without sending a request.
        if (TextUtils.isEmpty(address) || mChain == null) {
            mTvAddressError.setVisibility(View.GONE);
        } else {
            CheckAddressReqVO reqVO = new CheckAddressReqVO();
            reqVO.setUserId(MemoryData.getInstance().getUserID());
            reqVO.setSessionId(MemoryData.getInstance().getSessionID());
            reqVO.setChain(mChain.getChain());
            reqVO.setAddress(address);
            CommunicateTask task = new CommunicateTask(reqVO, this, new CommunicateTask.ResponseListener() {
                @Override
                public void onResponse(RepVO response) {
                    CheckAddressRepVO repVO = (CheckAddressRepVO) response;
                    if (repVO.getResult().getRetcode() >= 0) {
                        // 查看当前地址输入框的地址是不是请求时的地址，如果不是则不处理该返回
                        if (TextUtils.equals(mEdtAddress.getText().toString(), address)) {
                            // Status "1" means the address is valid; any other status shows the
                            // hint. A failed retcode leaves the hint as it was.
                            if ("1".equals(repVO.getResult().getStatus()))
                                mTvAddressError.setVisibility(View.GONE);
                            else
                                mTvAddressError.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            task.setDialogType(2);
            MemoryData.getInstance().addTask(task);
        }
    }

    /**
     * 选择币种
     *
     * @param coinParams 币种
     */
    private void selectCurrency(WithdrawParamsRepVO.CoinParams coinParams) {
        // Fills every currency-dependent label, then rebuilds the network grid, which also selects
        // the first network.
        mCoinParams = coinParams;
        mTvCurrency.setText(mCoinParams.getCurrency());

        // The three limits are each shown with the currency name appended.
        mTvLimit.setText(getString(R.string.c_withdraw_limit,
                mCoinParams.getCurrentMaxAmount() + mCoinParams.getCurrency(),
                mCoinParams.getOneMaxAmount() + mCoinParams.getCurrency(),
                mCoinParams.getMinAmount() + mCoinParams.getCurrency()));

        mTvQuantityUnit.setText(mCoinParams.getCurrency());

        mEdtQuantity.setHint(getString(R.string.c_withdraw_quantity_hint, String.valueOf(mCoinParams.getMinAmount())));

        mTvExchangeRate.setText(getString(R.string.c_withdraw_exchange_rate,
                mCoinParams.getCurrency(), String.valueOf(mCoinParams.getExchangeRate())));

        // With no networks, the form is swapped for a no-network message. initChainGrid(null) only
        // clears the grid, so mChain keeps its earlier value.
        if (mCoinParams.getChainList() != null && mCoinParams.getChainList().getList() != null
                && mCoinParams.getChainList().getList().size() > 0) {
            initChainGrid(mCoinParams.getChainList().getList());
            mLayoutForm.setVisibility(View.VISIBLE);
            mTvNoNetwork.setVisibility(View.GONE);
        } else {
            initChainGrid(null);
            mLayoutForm.setVisibility(View.GONE);
            mTvNoNetwork.setVisibility(View.VISIBLE);
        }

        // The old balance is cleared and the actual amount is reset to zero in two-decimal format,
        // e.g. "0.00" plus the currency, until new input or a new balance arrives.
        mTvBalance.setText("");
        mTvActualAmount.setText(String.format(Locale.getDefault(), "%.2f%s",
                0f, mCoinParams.getCurrency()));
    }

    // 设置选择网络ui
    private void initChainGrid(List<WithdrawParamsRepVO.Chain> chainList) {
        // Removes the previous currency's buttons before adding new ones.
        mGridChain.removeAllViews();
        if (chainList != null) {
            int commonPadding = getResources().getDimensionPixelSize(R.dimen.commonPadding);
            // If the grid has not been measured yet, this width is 0 and itemWidth comes out
            // negative. mGridLayoutListener fixes the widths on the first layout. Example: 1000 px
            // wide, 2 columns, 16 px padding gives 1000/2 - 32 = 468.
            int rowWidth = mGridChain.getMeasuredWidth();
            int itemWidth = rowWidth / mGridChain.getColumnCount() - commonPadding * 2;
            // 文字颜色
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{{android.R.attr.state_checked}, {}},
                    new int[]{getResources().getColor(R.color.c_red), getResources().getColor(R.color.black)});
            for (int i = 0; i < chainList.size(); i++) {
                final WithdrawParamsRepVO.Chain chain = chainList.get(i);
                RadioButton radioButton = new RadioButton(getContext());
                radioButton.setGravity(Gravity.CENTER);
                // A null button drawable removes the radio circle, so only the selector background
                // shows the checked state.
                radioButton.setButtonDrawable(null);
                radioButton.setBackgroundResource(R.drawable.c_selector_radio_button);
                radioButton.setTextColor(colorStateList);
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                String chainAndFee = getString(R.string.c_withdraw_network_radio_format, chain.getChain(), String.valueOf(chain.getFee()));
                radioButton.setText(Html.fromHtml(chainAndFee));
                // The chain name tag lets the listener find the previously checked button. With
                // duplicate names, findViewWithTag returns the first match.
                radioButton.setTag(chain.getChain());
                radioButton.setPadding(0, commonPadding / 2, 0, commonPadding / 2);
                GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
                layoutParams.width = itemWidth;
                layoutParams.leftMargin = commonPadding;
                layoutParams.rightMargin = commonPadding;
                layoutParams.topMargin = commonPadding;
                layoutParams.bottomMargin = commonPadding;
                mGridChain.addView(radioButton, layoutParams);
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The buttons are not in a RadioGroup, so only one stays checked because
                        // this listener unchecks the last one. That uncheck calls the listener
                        // again with false, which is ignored.
                        if (isChecked) {
                            //取消已选网络checked状态
                            if (mChain != null && mGridChain.findViewWithTag(mChain.getChain()) != null)
                                ((RadioButton) mGridChain.findViewWithTag(mChain.getChain())).setChecked(false);
                            selectChain(chain);
                        }
                    }
                });
            }
            // 默认选择第一个网络
            ((RadioButton) mGridChain.getChildAt(0)).setChecked(true);
        }
    }

    /**
     * 选择网络
     *
     * @param chain 网络
     */
    private void selectChain(WithdrawParamsRepVO.Chain chain) {
        mChain = chain;
        // The fee label shows this network's fee.
        mTvFee.setText(getString(R.string.c_withdraw_fee, String.valueOf(chain.getFee())));

        // The address may be valid on one network and not another, so it is re-checked for the new
        // chain.
        checkAddress(mEdtAddress.getText().toString());
        queryBalance(mCoinParams.getCurrency(), chain.getChain());
    }

    private void getVerifyCode() {
        // Sends nothing while a countdown is running, so repeated taps cannot request several
        // codes.
        if (mCountdown <= 0) {
            SendVerifyReqVO reqVO = new SendVerifyReqVO();
            reqVO.setUserId(MemoryData.getInstance().getUserID());
            reqVO.setSessionId(MemoryData.getInstance().getSessionID());
            reqVO.setType("2");
            CommunicateTask task = new CommunicateTask(reqVO, this, new CommunicateTask.ResponseListener() {
                @Override
                public void onResponse(RepVO response) {
                    SendVerifyRepVO sendVerifyRepVO = (SendVerifyRepVO) response;
                    if (sendVerifyRepVO.getResult().getRetcode() >= 0) {
                        showMessage(R.string.c_send_message_success);
                        // The countdown starts only after the server confirms the code was sent,
                        // so a failed send can be retried at once.
                        mCountdown = COUNTDOWN;
                        // Posting runs the first tick on the UI thread, showing the full count
                        // immediately.
                        mTvGetVerify.post(mCountdownRunnable);
                    } else {
                        showAlert(sendVerifyRepVO.getResult().getRetMessage());
                    }
                }
            }, true);
            task.setDialogType(1);
            MemoryData.getInstance().addTask(task);
        }
    }

    private void submitForm() {
        // The checks run in order: address, quantity, minimum, balance, then verify code. Only the
        // first failing check is reported.
        if (TextUtils.isEmpty(mEdtAddress.getText())) {
            showAlert(getString(R.string.c_withdraw_input_address));
        } else if (TextUtils.isEmpty(mEdtQuantity.getText())) {
            showAlert(getString(R.string.c_withdraw_input_quantity));
        } else {
            // Unparsable text falls back to 0, which fails the minimum check whenever the minimum
            // is positive.
            double quantity = StrConvertTool.strToDouble(mEdtQuantity.getText().toString(), 0);
            if (quantity < mCoinParams.getMinAmount()) {
                showAlert(getString(R.string.c_withdraw_quantity_min_quota));
            } else if (quantity > mBalance) {
                showAlert(getString(R.string.c_withdraw_quantity_than_balance));
            } else if (TextUtils.isEmpty(mEdtVerify.getText())) {
                showAlert(getString(R.string.c_withdraw_input_verify));
            } else {
                // 弹出确认框
                showConfirm(getString(R.string.c_withdraw_confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestApplyWithdraw();
                            }
                        }, null);
            }
        }
    }

    /**
     * 发送提币请求
     */
    private void requestApplyWithdraw() {
        ApplyWithdrawReqVO reqVO = new ApplyWithdrawReqVO();
        reqVO.setUserId(MemoryData.getInstance().getUserID());
        reqVO.setSessionId(MemoryData.getInstance().getSessionID());
        // The quantity is sent as the raw field text, which the watcher has already cut to two
        // decimals.
        reqVO.setChain(mChain.getChain());
        reqVO.setOutAddress(mEdtAddress.getText().toString());
        reqVO.setFunds(mEdtQuantity.getText().toString());
        reqVO.setVerifyCode(mEdtVerify.getText().toString());
        CommunicateTask task = new CommunicateTask(reqVO, this, new CommunicateTask.ResponseListener() {
            @Override
            public void onResponse(RepVO response) {
                ApplyWithdrawRepVO repVO = (ApplyWithdrawRepVO) response;
                if (repVO.getResult().getRetcode() >= 0) {
                    // Status "1" clears the form and refreshes the balance. The success alert
                    // shows for every retcode of 0 or more, whatever the status.
                    if ("1".equals(repVO.getResult().getStatus())) {
                        queryBalance(mCoinParams.getCurrency(), mChain.getChain());
                        mEdtAddress.setText("");
                        mEdtQuantity.setText("");
                        mEdtVerify.setText("");
                    }
                    showAlert(getString(R.string.c_action_success));
                } else {
                    showAlert(repVO.getResult().getRetMessage());
                }
            }
        });
        task.setDialogType(2);
        MemoryData.getInstance().addTask(task);
    }

    /**
     * 初始化选择网络gridLayout
     */
    private final View.OnLayoutChangeListener mGridLayoutListener = new View.OnLayoutChangeListener() {

        // A layout-change listener on the grid that sets the width of each child button once the
        // grid has been measured.
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Removes itself first, so the widths are fixed only on the first layout after
            // creation.
            mGridChain.removeOnLayoutChangeListener(this);
            int rowWidth = mGridChain.getMeasuredWidth();
            int commonPadding = getResources().getDimensionPixelSize(R.dimen.commonPadding);
            // Same width formula as initChainGrid, now using the real measured width.
            int itemWidth = rowWidth / mGridChain.getColumnCount() - commonPadding * 2;
            for (int i = 0; i < mGridChain.getChildCount(); i++) {
                ViewGroup.LayoutParams layoutParams = mGridChain.getChildAt(i).getLayoutParams();
                layoutParams.width = itemWidth;
                mGridChain.getChildAt(i).setLayoutParams(layoutParams);
            }
        }
    };

    /**
     * 处理地址输入框焦点监听
     */
    private final View.OnFocusChangeListener mAddressFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Runs on both gaining and losing focus, always with the current field text.
            checkAddress(mEdtAddress.getText().toString());
        }
    };

    private final TextWatcher mQuantityTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            // Finds the first dot to count the digits after it.
            int dotPos = str.indexOf(".");
            // 输入保留两位小数
            if (dotPos >= 0 && str.length() - dotPos > 3) {
                str = str.substring(0, dotPos + 3);
                mEdtQuantity.setText(str);
                // Moves the cursor to the end after the replacement, since setText would otherwise
                // leave it at the start.
                mEdtQuantity.setSelection(str.length());
            } else {
                // The actual amount is the typed text plus the currency name; the fee is not
                // subtracted here.
                mTvActualAmount.setText(String.format(Locale.getDefault(), "%s%s",
                        str, mCoinParams.getCurrency()));
            }
        }
    };

    private final Runnable mCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick shows the remaining seconds and then decrements. Starting at 60, the label
            // reads "60s" down to "1s", and the next tick restores the get-code label.
            if (mCountdown > 0) {
                mTvGetVerify.setText(String.format(Locale.getDefault(), "%ds", mCountdown));
                mCountdown--;
                // Reposts itself every 1000 ms on the button until mCountdown reaches 0.
                mTvGetVerify.postDelayed(this, 1000);
            } else {
                mTvGetVerify.setText(R.string.c_withdraw_get_verify);
            }
        }
    };
}
