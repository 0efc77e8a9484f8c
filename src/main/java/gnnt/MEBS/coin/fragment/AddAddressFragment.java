/*
 * Screen for adding a withdrawal address. It loads coin and chain parameters, builds a radio grid
 * of chains, and checks the typed or scanned address against the chosen chain. It also requests an
 * SMS code with a 60-second resend countdown, then submits the address. Each request is a
 * CommunicateTask queued through MemoryData with the current user and session ids, and its
 * listener updates the views when the response arrives. The layout stays hidden until the
 * parameter query returns at least one coin; the first coin is chosen, and building its grid
 * checks the first chain, which sets mChain.
 */
package gnnt.MEBS.coin.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.Widget.TitleBar;
import gnnt.MEBS.coin.MemoryData;
import gnnt.MEBS.coin.R;
import gnnt.MEBS.coin.http.CommunicateTask;
import gnnt.MEBS.coin.vo.AddAddressReqVO;
import gnnt.MEBS.coin.vo.CheckAddressRepVO;
import gnnt.MEBS.coin.vo.CheckAddressReqVO;
import gnnt.MEBS.coin.vo.CommonRepVO;
import gnnt.MEBS.coin.vo.SendVerifyRepVO;
import gnnt.MEBS.coin.vo.SendVerifyReqVO;
import gnnt.MEBS.coin.vo.WithdrawParamsRepVO;
import gnnt.MEBS.coin.vo.WithdrawParamsReqVO;
import gnnt.MEBS.gnntUtil.tools.DisplayUtil;

import io.hellobird.barcode.CaptureActivity;

import java.util.List;
import java.util.Locale;

public class AddAddressFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Seconds the resend link stays locked after a successful code request.
     */
    static final int COUNTDOWN = 60;
    /**
     * Request code that ties the scanner launch to its result in onActivityResult.
     */
    static final int REQUEST_BARCODE = 333;
    TitleBar mTitleBar;
    View mLayoutRoot;
    TextView mTvCurrency;
    FrameLayout mGridChain;
    EditText mEdtAddress;
    TextView mTvAddressError;
    EditText mEdtRemark;
    EditText mEdtVerify;
    TextView mTvGetVerify;
    TextView mTvPhone;
    TextView mTvNoNetwork;
    LinearLayout mLayoutForm;
    Button mBtnSave;
    /**
     * Coin chosen from the parameter response; its currency is sent when saving.
     */
    WithdrawParamsRepVO.CoinParams mCoinParams;
    /**
     * Chain of the checked radio button. It is null until the grid's first button is checked, and
     * checkAddress skips the server call while it is null.
     */
    WithdrawParamsRepVO.Chain mChain;
    /**
     * Seconds left before another code may be requested; zero means the link is idle.
     */
    int mCountdown;
    /**
     * initChainGrid may read a measured width of zero before the first layout. After layout, this
     * resizes each button to a third of the real width and puts it in its column. Example: a width
     * of 900 gives 300px buttons at left margins 0, 300 and 600, with the fourth button back at 0.
     * The top margins set by initChainGrid are kept.
     */
    private final View.OnLayoutChangeListener mGridLayoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Removing itself first makes this run once, since setLayoutParams below requests
            // another layout pass.
            mGridChain.removeOnLayoutChangeListener(mGridLayoutListener);
            int radioWidth = mGridChain.getMeasuredWidth() / 3;
            for (int i = 0; i < mGridChain.getChildCount(); i++) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mGridChain.getChildAt(i).getLayoutParams();
                layoutParams.width = radioWidth;
                layoutParams.leftMargin = i % 3 * radioWidth;
                mGridChain.getChildAt(i).setLayoutParams(layoutParams);
            }
        }
    };
    private final View.OnFocusChangeListener mAddressFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Runs both when the field gains focus and when it loses it, so every focus change
            // rechecks the current text.
            checkAddress(mEdtAddress.getText().toString());
        }
    };
    /**
     * Ticks once per second on the link's message queue. Each tick shows the remaining seconds,
     * decrements and reposts, until zero restores the normal label. Starting from 60, the user
     * sees 60s down to 1s, and the 61st run restores the label.
     */
    private final Runnable mCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCountdown > 0) {
                mTvGetVerify.setText(String.format(Locale.getDefault(), "%ds", mCountdown));
                mCountdown--;
                mTvGetVerify.postDelayed(this, 1000L);
            } else {
                mTvGetVerify.setText(R.string.c_withdraw_get_verify);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.c_fragment_add_address, container, false);
        mTitleBar = root.findViewById(R.id.titleBar);
        mLayoutRoot = root.findViewById(R.id.layout_root);
        mTvCurrency = root.findViewById(R.id.tv_currency);
        mGridChain = root.findViewById(R.id.grid_chain);
        mEdtAddress = root.findViewById(R.id.edt_address);
        mTvAddressError = root.findViewById(R.id.tv_address_error);
        mEdtRemark = root.findViewById(R.id.edt_remark);
        mEdtVerify = root.findViewById(R.id.edt_verify);
        mTvGetVerify = root.findViewById(R.id.tv_get_verify);
        mTvPhone = root.findViewById(R.id.tv_phone);
        mTvNoNetwork = root.findViewById(R.id.tv_no_network);
        mLayoutForm = root.findViewById(R.id.layout_form);
        mBtnSave = root.findViewById(R.id.btn_save);

        mTitleBar.setOnLeftButtonClickListener(this);
        mTitleBar.setOnRightButtonClickListener(this);
        root.findViewById(R.id.img_scan).setOnClickListener(this);
        root.findViewById(R.id.tv_get_verify).setOnClickListener(this);
        root.findViewById(R.id.btn_save).setOnClickListener(this);
        mGridChain.addOnLayoutChangeListener(mGridLayoutListener);
        mEdtAddress.setOnFocusChangeListener(mAddressFocusChangeListener);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hidden until queryWithdrawParams returns at least one coin, so the form never shows
        // without chain data.
        mLayoutRoot.setVisibility(View.GONE);
        mTvPhone.setText(getString(R.string.c_address_phone, MemoryData.getInstance().getPhone()));
        queryWithdrawParams();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_button) {
            getActivity().onBackPressed();
        } else if (id == R.id.title_right_button) {
            Fragment recordFragment = RecordFragment.newInstance(RecordFragment.TYPE_WITHDRAW);
            // The record list is added on top in sub_container and pushed on the back stack, so
            // Back returns to this form.
            getFragmentManager().beginTransaction().add(R.id.sub_container, recordFragment, recordFragment.getClass().getSimpleName()).addToBackStack(null)
                    .commit();
        } else if (id == R.id.img_scan) {
            startActivityForResult(new Intent(getContext(), CaptureActivity.class), REQUEST_BARCODE);
        } else if (id == R.id.tv_get_verify) {
            getVerifyCode();
        } else if (id == R.id.btn_save) {
            submitForm();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled scan returns a non-OK result and leaves the field unchanged.
        if (requestCode == REQUEST_BARCODE && resultCode == Activity.RESULT_OK) {
            String codeString = data.getStringExtra("extra_barcode");
            // Setting the text does not move focus, so the focus listener would not fire; the
            // scanned value is checked directly.
            mEdtAddress.setText(codeString);
            checkAddress(codeString);
        }
    }

    //请求地址配置参数
    private void queryWithdrawParams() {
        WithdrawParamsReqVO reqVO = new WithdrawParamsReqVO();
        reqVO.setUserId(MemoryData.getInstance().getUserID());
        reqVO.setSessionId(MemoryData.getInstance().getSessionID());
        CommunicateTask task = new CommunicateTask(reqVO, AddAddressFragment.this, new CommunicateTask.
                ResponseListener() {
            @Override
            public void onResponse(RepVO response) {
                WithdrawParamsRepVO withdrawParamsRepVO = (WithdrawParamsRepVO) response;
                // A non-negative retcode means success, but a missing or empty coin list leaves
                // the layout hidden with no message. On failure, the alert's button leaves the
                // screen.
                if (withdrawParamsRepVO.getResult().getRetcode() >= 0) {
                    if (withdrawParamsRepVO.getResultList() != null && withdrawParamsRepVO.getResultList().getList() != null && withdrawParamsRepVO.getResultList().getList().size() > 0) {
                        selectCurrency(withdrawParamsRepVO.getResultList().getList().get(0));
                        mLayoutRoot.setVisibility(View.VISIBLE);
                    }
                } else {
                    showAlert(withdrawParamsRepVO.getResult().getRetMessage(), new DialogInterface.OnClickListener() {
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

    private void checkAddress(final String address) {
        // An empty address or no selected chain just hides the error instead of asking the server.
        if (TextUtils.isEmpty(address) || mChain == null) {
            mTvAddressError.setVisibility(View.GONE);
            return;
        }
        CheckAddressReqVO reqVO = new CheckAddressReqVO();
        reqVO.setUserId(MemoryData.getInstance().getUserID());
        reqVO.setSessionId(MemoryData.getInstance().getSessionID());
        reqVO.setAddress(address);
        reqVO.setChain(mChain.getChain());
        CommunicateTask task = new CommunicateTask(reqVO, this, new CommunicateTask.
                ResponseListener() {
            @Override
            public void onResponse(RepVO response) {
                CheckAddressRepVO repVO = (CheckAddressRepVO) response;
                // The reply is applied only if the field still holds the address that was sent.
                // This stops a late reply for older text from overriding the state for newer text.
                // Status "1" hides the error and any other status shows it; a failed request
                // leaves the label as it was.
                if (repVO.getResult().getRetcode() >= 0 && TextUtils.equals(mEdtAddress.getText().toString(), address)) {
                    if ("1".equals(repVO.getResult().getStatus())) {
                        mTvAddressError.setVisibility(View.GONE);
                    } else {
                        mTvAddressError.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        task.setDialogType(2);
        MemoryData.getInstance().addTask(task);
    }

    private void selectCurrency(WithdrawParamsRepVO.CoinParams coinParams) {
        mCoinParams = coinParams;
        mTvCurrency.setText(mCoinParams.getCurrency());
        // When there are chains, the form and save button show. When there are none, the grid is
        // emptied and a notice replaces the form.
        if (mCoinParams.getChainList() != null && mCoinParams.getChainList().getList() != null
                && mCoinParams.getChainList().getList().size() > 0) {
            initChainGrid(mCoinParams.getChainList().getList());
            mLayoutForm.setVisibility(View.VISIBLE);
            mBtnSave.setVisibility(View.VISIBLE);
            mTvNoNetwork.setVisibility(View.GONE);
        } else {
            initChainGrid(null);
            mLayoutForm.setVisibility(View.GONE);
            mBtnSave.setVisibility(View.GONE);
            mTvNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lays out one radio button per chain in a three-column grid inside a FrameLayout, positioned
     * by margins. The buttons are not in a RadioGroup, so the single choice is kept by hand in
     * each button's listener.
     */
    private void initChainGrid(List<WithdrawParamsRepVO.Chain> chains) {
        mGridChain.removeAllViews();
        if (chains == null) {
            return;
        }
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.commonPadding);
        // This is zero if the grid has not been measured yet; mGridLayoutListener then corrects
        // the widths and left margins.
        int width = mGridChain.getMeasuredWidth();
        int radioWidth = width / 3;
        int radioHeight = DisplayUtil.dip2px(getContext(), 20);
        for (int i = 0; i < chains.size(); i++) {
            // Example: index 4 is row 1, column 1, so its top margin is radioHeight + padding and
            // its left margin is one column width.
            int row = i / 3;
            int col = i % 3;
            final WithdrawParamsRepVO.Chain chain = chains.get(i);
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setButtonDrawable(R.drawable.c_selector_radio);
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            radioButton.setText(chain.getChain());
            // The chain name doubles as the tag, so the listener can find the previously checked
            // button with findViewWithTag.
            radioButton.setTag(chain.getChain());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(radioWidth, radioHeight);
            params.topMargin = (radioHeight + padding) * row;
            params.leftMargin = radioWidth * col;
            mGridChain.addView(radioButton, params);
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Unchecking the previous chain's button keeps one selection. That
                        // button's listener then fires with false and does nothing.
                        // findViewWithTag returns the first button whose tag matches.
                        if (mChain != null && mGridChain.findViewWithTag(mChain.getChain()) != null) {
                            ((RadioButton) mGridChain.findViewWithTag(mChain.getChain())).setChecked(false);
                        }
                        // Changing mChain rechecks the current address against the new chain.
                        selectChain(chain);
                    }
                }
            });
        }
        // chains is non-empty here because selectCurrency passes only lists with at least one
        // entry. Checking the first button runs its listener, so mChain is set as soon as the grid
        // is built.
        RadioButton first = (RadioButton) mGridChain.getChildAt(0);
        first.setChecked(true);
    }

    private void selectChain(WithdrawParamsRepVO.Chain chain) {
        mChain = chain;
        checkAddress(mEdtAddress.getText().toString());
    }

    /**
     * 获取短信验证码
     */
    private void getVerifyCode() {
        // While the countdown runs, taps on the link send nothing.
        if (mCountdown > 0) {
            return;
        }
        SendVerifyReqVO reqVO = new SendVerifyReqVO();
        reqVO.setUserId(MemoryData.getInstance().getUserID());
        reqVO.setSessionId(MemoryData.getInstance().getSessionID());
        reqVO.setType("1");
        CommunicateTask task = new CommunicateTask(reqVO, this, new CommunicateTask.
                ResponseListener() {
            @Override
            public void onResponse(RepVO response) {
                SendVerifyRepVO sendVerifyRepVO = (SendVerifyRepVO) response;
                if (sendVerifyRepVO.getResult().getRetcode() >= 0) {
                    showMessage(R.string.c_send_message_success);
                    // The countdown starts only after the server reports success; after a failure
                    // the link can be tapped again at once.
                    mCountdown = COUNTDOWN;
                    mTvGetVerify.post(mCountdownRunnable);
                } else {
                    showAlert(sendVerifyRepVO.getResult().getRetMessage());
                }
            }
        }, true);
        task.setDialogType(1);
        MemoryData.getInstance().addTask(task);
    }

    private void submitForm() {
        // Only the address and the code are required; the remark may be empty.
        if (TextUtils.isEmpty(mEdtAddress.getText())) {
            showAlert(getString(R.string.c_withdraw_input_address));
        } else if (TextUtils.isEmpty(mEdtVerify.getText())) {
            showAlert(getString(R.string.c_withdraw_input_verify));
        } else {
            requestAddAddress();
        }
    }

    private void requestAddAddress() {
        AddAddressReqVO reqVO = new AddAddressReqVO();
        reqVO.setUserId(MemoryData.getInstance().getUserID());
        reqVO.setSessionId(MemoryData.getInstance().getSessionID());
        // mCoinParams and mChain are both set before the save button becomes visible, because
        // selectCurrency builds the grid, and so checks the first chain, before showing it.
        reqVO.setCurrency(mCoinParams.getCurrency());
        reqVO.setChain(mChain.getChain());
        reqVO.setAddress(mEdtAddress.getText().toString());
        reqVO.setRemark(mEdtRemark.getText().toString());
        reqVO.setVerifyCode(mEdtVerify.getText().toString());
        CommunicateTask task = new CommunicateTask(reqVO, this, new CommunicateTask.
                ResponseListener() {
            @Override
            public void onResponse(RepVO response) {
                CommonRepVO repVO = (CommonRepVO) response;
                if (repVO.getResult().getRetcode() >= 0) {
                    showAlert(getString(R.string.c_action_success));
                    // On success the three fields are cleared for another entry, while the chosen
                    // chain and any running countdown are kept.
                    mEdtAddress.setText("");
                    mEdtRemark.setText("");
                    mEdtVerify.setText("");
                } else {
                    showAlert(repVO.getResult().getRetMessage());
                }
            }
        });
        task.setDialogType(1);
        MemoryData.getInstance().addTask(task);
    }
}
