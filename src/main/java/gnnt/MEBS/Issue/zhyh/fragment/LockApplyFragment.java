/*
 * Lets the user pick one of their held commodities, enter a quantity and an unlock condition
 * (date, price, or both), and send a lock request guarded by an SMS-style verification code. Three
 * requests go out through CommunicateTask queued on MemoryData: the holdings query, the code
 * request and the lock submission. All three replies come back through one OnReceiveRepVOListener
 * that tells them apart by type. The holdings reply rebuilds mCommodityList and mHoldingMap, which
 * the commodity spinner and submit() read by position. A Handler-driven countdown stops code
 * requests for about a minute after each one succeeds.
 */
package gnnt.MEBS.Issue.zhyh.fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.Issue.zhyh.MemoryData;
import gnnt.MEBS.Issue.zhyh.R;
import gnnt.MEBS.Issue.zhyh.task.CommunicateTask;
import gnnt.MEBS.Issue.zhyh.vo.requestvo.FirmHoldingCommodityQueryReqVO;
import gnnt.MEBS.Issue.zhyh.vo.requestvo.LockApplyReqVO;
import gnnt.MEBS.Issue.zhyh.vo.requestvo.WalletSendAuthCodeReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.FirmHoldingCommodityQueryRepVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.LockApplyRepVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.WalletSendAuthCodeRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 锁定申请
 */
public class LockApplyFragment extends BaseFragment {

    public static final String TAG = "LockApplyFragment";
    /**
     * Unlock conditions are compared directly with positions in the condition spinner, whose
     * entries come from R.array.i_lock_condition. Position 0 means no condition is chosen, and
     * submit() sends the raw position as the condition code, so the array order must match these
     * values.
     */
    private static int UNLOCK_WITH_TIME = 1;
    private static int UNLOCK_WITH_PRICE = 2;
    private static int UNLOCK_WITH_TIME_AND_PRICE = 3;
    private static int UNLOCK_WITH_TIME_OR_PRICE = 4;

    private PullToRefreshScrollView mSvRefresh;
    private Spinner mSpnCommodityID;
    private EditText mEdtCommodityName;
    private EditText mEdtQuantity;
    private TextView mTvBalanceQuantity;
    private Spinner mSpnUnlockCondition;
    private TextView mTvUnlockDate;
    private TextView mTvUnlockDateStar;
    private TextView mEdtUnlockPrice;
    private TextView mTvUnlockPriceStar;
    private EditText mEdtUserNote;
    private Button mBtnReset;
    private Button mBtnSubmit;
    /**
     * Holding records keyed by commodity ID; the spinner listener looks a record up here with the
     * ID taken from mCommodityList at the selected position.
     */
    public HashMap<String, FirmHoldingCommodityQueryRepVO.FirmHoldingCommodityQueryInfo> mHoldingMap = new HashMap<>();
    /**
     * Backs the commodity spinner adapter directly: index 0 holds the prompt text, and each index
     * i > 0 holds the commodity ID shown at spinner position i.
     */
    private ArrayList<String> mCommodityList = new ArrayList<>();
    /**
     * One pattern serves both for parsing the unlock date field when the picker opens and for
     * writing the picked date back, so the two stay in step.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private TextView mTvPhone;
    private Button mBtnGetCode;
    private EditText mEdtVerify;
    /**
     * Created in onCreateView and used only to schedule countdown ticks; onDestroy clears
     * everything queued on it.
     */
    private Handler mMainHandler;

    public LockApplyFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Created on the thread running onCreateView, the UI thread, so countdown ticks can touch
        // the button text.
        mMainHandler = new Handler();
        View rootView = inflater.inflate(R.layout.i_fragment_lock_apply, container, false);
        mSvRefresh = (PullToRefreshScrollView) rootView.findViewById(R.id.sv_refresh);
        mSpnCommodityID = (Spinner) rootView.findViewById(R.id.spn_commodity);
        mEdtCommodityName = (EditText) rootView.findViewById(R.id.edt_commodity_name);
        mEdtQuantity = (EditText) rootView.findViewById(R.id.edt_apply_quantity);
        mTvBalanceQuantity = (TextView) rootView.findViewById(R.id.tv_balance_quantity);
        mSpnUnlockCondition = (Spinner) rootView.findViewById(R.id.spn_unlock_condition);
        mTvUnlockDate = (TextView) rootView.findViewById(R.id.tv_unlock_date);
        mTvUnlockDateStar = (TextView) rootView.findViewById(R.id.tv_unlock_date_star);
        mEdtUnlockPrice = (TextView) rootView.findViewById(R.id.edt_unlock_price);
        mTvUnlockPriceStar = (TextView) rootView.findViewById(R.id.tv_unlock_price_star);
        mEdtUserNote = (EditText) rootView.findViewById(R.id.edt_user_note);
        mBtnReset = (Button) rootView.findViewById(R.id.btn_reset);
        mBtnSubmit = (Button) rootView.findViewById(R.id.btn_submit);
        mTvPhone = (TextView) rootView.findViewById(R.id.tv_phone);
        mBtnGetCode = (Button) rootView.findViewById(R.id.btn_get_code);
        mEdtVerify = (EditText) rootView.findViewById(R.id.edt_auth_code);

        // Both spinners share one listener that branches on the spinner's view id.
        mSpnCommodityID.setOnItemSelectedListener(onItemSelectedListener);
        mSpnUnlockCondition.setOnItemSelectedListener(onItemSelectedListener);
        mBtnSubmit.setOnClickListener(onClickListener);
        mBtnReset.setOnClickListener(onClickListener);
        mTvUnlockDate.setOnClickListener(onClickListener);
        mBtnGetCode.setOnClickListener(onClickListener);
        // Replies to the holdings query, the code request and the lock submission all arrive
        // through this single listener.
        setOnReceiveRepVOListener(onReceiveRepVOListener);
        mSvRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull-to-refresh reloads holdings with dialog type 2; the first load uses 0 and
                // submission uses 1.
                updateData(2);
            }
        });

        // The condition spinner gets a fixed list, and selecting position 0 starts it with both
        // required-field stars hidden.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getActivity(), R.layout.i_item_actv,
                getResources().getStringArray(R.array.i_lock_condition));
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpnUnlockCondition.setAdapter(spinnerAdapter);
        mSpnUnlockCondition.setSelection(0);
        mTvPhone.setText(MemoryData.getInstance().getPhone());

        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        updateData(0);
    }

    /**
     * Builds the holdings query from the session in MemoryData and queues it; the reply is handled
     * in onReceiveRepVOListener, which rebuilds the commodity spinner.
     */
    private void updateData(int dialogType) {
        FirmHoldingCommodityQueryReqVO reqVO = new FirmHoldingCommodityQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        CommunicateTask task = new CommunicateTask(this, reqVO, false);
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);
    }

    private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            int spinnerId = parent.getId();
            if (spinnerId == R.id.spn_commodity) {
                // Changing commodity clears everything that depends on it and puts the condition
                // back to its prompt, so a quantity or condition entered for the old commodity is
                // not carried over.
                mEdtCommodityName.setText("");
                mEdtQuantity.setText("");
                mSpnUnlockCondition.setSelection(0);
                mTvBalanceQuantity.setText("");
                // Position 0 is the prompt and has no holding. With list ["prompt", "A01", "B02"]
                // and position 2, "B02" is looked up in mHoldingMap, and the balance shows its
                // quantity followed by its delivery unit, for example "100" and "t" giving "100t".
                if (position > 0) {
                    String commodityID = mCommodityList.get(position);
                    FirmHoldingCommodityQueryRepVO.FirmHoldingCommodityQueryInfo holdingCommodity = mHoldingMap.get(commodityID);
                    mEdtCommodityName.setText(holdingCommodity.getCommodityName());
                    mTvBalanceQuantity.setText(holdingCommodity.getQuantity() + holdingCommodity.getDeliveryUnit());
                }
            } else if (spinnerId == R.id.spn_unlock_condition) {
                mTvUnlockDate.setText("");
                mEdtUnlockPrice.setText("");
                // The stars mark the fields validForm requires: the date star shows for positions
                // 1, 3 and 4, the price star for 2, 3 and 4, and position 0 hides both. Date and
                // price are cleared first, so a value typed for one condition is not submitted
                // under another.
                int dateStarVisible = position == UNLOCK_WITH_PRICE || position == 0 ? View.INVISIBLE : View.VISIBLE;
                mTvUnlockDateStar.setVisibility(dateStarVisible);
                int priceStarVisible = position == UNLOCK_WITH_TIME || position == 0 ? View.INVISIBLE : View.VISIBLE;
                mTvUnlockPriceStar.setVisibility(priceStarVisible);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_reset) {
                // Only the commodity spinner and code are reset here. The selection listener
                // clears name, quantity, balance, condition, date and price; it is called directly
                // because the Spinner does not call it when the position is unchanged. The note
                // is kept.
                mSpnCommodityID.setSelection(0);
                onItemSelectedListener.onItemSelected(mSpnCommodityID, null, 0, 0);
                onItemSelectedListener.onItemSelected(mSpnUnlockCondition, null, 0, 0);
                mEdtVerify.setText("");
            } else if (id == R.id.tv_unlock_date) {
                // The current field text is passed so the picker opens on the date already chosen,
                // or on today when the field is empty.
                showDatePicker(mTvUnlockDate.getText().toString());
            } else if (id == R.id.btn_submit) {
                // Submission needs two steps: the form must pass validForm and the user must
                // confirm in the dialog; only the confirm button calls submit().
                if (validForm()) {
                    DialogTool.createConfirmDialog(getContext(), getString(R.string.i_confirm_dialog_title),
                            getString(R.string.i_lock_apply_confirm_text), getString(R.string.i_ok),
                            getString(R.string.i_cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    submit();
                                }
                            }, null, -1).show();
                }
            } else if (id == R.id.btn_get_code) {
                sendAuthCode();
            }
        }
    };

    /**
     * Checks fields in a fixed order and stops at the first failure, showing one toast for it and
     * returning false. The checks are for emptiness only; the quantity and price text are not
     * parsed here.
     */
    private boolean validForm() {
        boolean isValid = false;
        int spnCommodityPos = mSpnCommodityID.getSelectedItemPosition();
        if (spnCommodityPos <= 0) {
            Toast.makeText(getContext(), R.string.i_lock_select_commodity, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mEdtQuantity.getText())) {
            Toast.makeText(getContext(), R.string.i_lock_input_quantity, Toast.LENGTH_SHORT).show();
        } else {
            int spnUnlockPos = mSpnUnlockCondition.getSelectedItemPosition();
            if (spnUnlockPos <= 0) {
                Toast.makeText(getContext(), R.string.i_lock_select_condition, Toast.LENGTH_SHORT).show();
            } else if (spnUnlockPos != UNLOCK_WITH_PRICE && TextUtils.isEmpty(mTvUnlockDate.getText())) {
                Toast.makeText(getContext(), R.string.i_lock_select_date, Toast.LENGTH_SHORT).show();
            } else if (spnUnlockPos != UNLOCK_WITH_TIME && TextUtils.isEmpty(mEdtUnlockPrice.getText())) {
                Toast.makeText(getContext(), R.string.i_lock_input_price, Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mEdtVerify.getText())) {
                Toast.makeText(getContext(), R.string.i_wallet_transfer_input_auth_code, Toast.LENGTH_SHORT).show();
            } else {
                isValid = true;
            }

        }
        return isValid;
    }

    /**
     * Seconds left before another code may be requested; sendAuthCode does nothing while it is
     * above zero.
     */
    private int mCountdown;
    /**
     * Each tick shows the count, schedules the next tick one second later, then decrements.
     * Starting from 60, the button shows "60s" down to "1s", and after that the count reaches 0
     * and the next tick puts back the normal label, about 60 seconds after the first tick.
     */
    private final Runnable mCountdownTimer = new Runnable() {
        @Override
        public void run() {
            if (mCountdown > 0) {
                mBtnGetCode.setText(mCountdown + "s");
                mMainHandler.postDelayed(mCountdownTimer, 1000);
                mCountdown--;
            } else {
                mBtnGetCode.setText(R.string.i_wallet_pay_get_auth_code);
            }
        }
    };

    private void sendAuthCode() {
        // The countdown only starts when a successful reply arrives, so this guard takes effect
        // from then on.
        if (mCountdown <= 0) {
            WalletSendAuthCodeReqVO reqVO = new WalletSendAuthCodeReqVO();
            reqVO.setUserID(MemoryData.getInstance().getUserID());
            reqVO.setSessionID(String.valueOf(MemoryData.getInstance().getSessionID()));
            reqVO.setType("1");
            CommunicateTask task = new CommunicateTask(this, reqVO);
            MemoryData.getInstance().addTask(task);
        }
    }

    /**
     * Sends every field as text as it stands: the commodity ID taken from mCommodityList at the
     * spinner position, the condition as its spinner position, and the date and price even when
     * the condition does not need them (then usually empty).
     */
    private void submit() {
        LockApplyReqVO reqVO = new LockApplyReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(String.valueOf(MemoryData.getInstance().getSessionID()));
        reqVO.setCommodityID(mCommodityList.get(mSpnCommodityID.getSelectedItemPosition()));
        reqVO.setQuantity(mEdtQuantity.getText().toString());
        reqVO.setCondition(String.valueOf(mSpnUnlockCondition.getSelectedItemPosition()));
        reqVO.setUnlockDate(mTvUnlockDate.getText().toString());
        reqVO.setPrice(mEdtUnlockPrice.getText().toString());
        reqVO.setNote(mEdtUserNote.getText().toString());
        reqVO.setVerifyCode(mEdtVerify.getText().toString());
        CommunicateTask task = new CommunicateTask(this, reqVO);
        // Dialog type 1 here differs from the 0 and 2 used by the holdings loads.
        task.setDialogType(1);
        MemoryData.getInstance().addTask(task);
    }

    private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            // A null reply is ignored, which leaves a pull-to-refresh indicator running if one was
            // active.
            if (repVO != null) {
                if (repVO instanceof FirmHoldingCommodityQueryRepVO) {
                    // The refresh indicator is stopped for every holdings reply, success or
                    // failure, before the result is examined.
                    mSvRefresh.onRefreshComplete();
                    FirmHoldingCommodityQueryRepVO returnVO = (FirmHoldingCommodityQueryRepVO) repVO;
                    if (mCommodityList != null) {
                        // The old IDs are dropped before rebuilding. On a failed reply the list is
                        // left empty while the spinner adapter still points at it.
                        mCommodityList.clear();
                    }
                    // Only a return code of exactly 0 counts as success here, while the lock and
                    // code replies accept any value of 0 or more.
                    if (returnVO.getResult() != null && returnVO.getResult().getRetcode() == 0) {
                        mCommodityList.add(getString(R.string.i_lock_select_commodity));
                        if (returnVO.getResultList() != null && returnVO.getResultList().getRecords() != null
                                && returnVO.getResultList().getRecords().size() > 0) {
                            // The spinner can be opened only when records exist; otherwise it
                            // holds just the prompt entry.
                            mSpnCommodityID.setClickable(true);
                            for (int i = 0; i < returnVO.getResultList().getRecords().size(); i++) {
                                mCommodityList.add(returnVO.getResultList().getRecords().get(i).getCommodityID());
                                mHoldingMap.put(returnVO.getResultList().getRecords().get(i).getCommodityID(),
                                        returnVO.getResultList().getRecords().get(i));
                            }
                        } else {
                            mSpnCommodityID.setClickable(false);
                        }

                        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getActivity(), R.layout.i_item_actv, mCommodityList);
                        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        mSpnCommodityID.setAdapter(spinnerAdapter);
                        // A fresh adapter is set and the spinner is put on the prompt, so a
                        // selection from before the refresh is not kept.
                        mSpnCommodityID.setSelection(0);
                    } else {
                        // With no result object nothing is shown to the user.
                        if (returnVO.getResult() != null)
                            DialogTool.createConfirmDialog(getActivity(), getString(R.string.i_confirm_dialog_title),
                                    returnVO.getResult().getRetMessage(), getString(R.string.i_ok), "", null, null, -1).show();
                    }

                } else if (repVO instanceof LockApplyRepVO) {
                    LockApplyRepVO returnVO = (LockApplyRepVO) repVO;
                    // On success the commodity is put back to its prompt, and the holdings are
                    // reloaded so the balance shown afterwards reflects the lock.
                    if (returnVO.getResult().getRETCODE() >= 0) {
                        DialogTool.createConfirmDialog(getActivity(), getString(R.string.i_confirm_dialog_title),
                                getString(R.string.i_address_action_success), getString(R.string.i_ok), "", null, null, -1).show();
                        mSpnCommodityID.setSelection(0);
                        updateData(2);
                    } else {
                        DialogTool.createConfirmDialog(getActivity(), getString(R.string.i_confirm_dialog_title),
                                returnVO.getResult().getMESSAGE(), getString(R.string.i_ok), "", null, null, -1).show();
                    }
                } else if (repVO instanceof WalletSendAuthCodeRepVO) {
                    WalletSendAuthCodeRepVO returnVO = (WalletSendAuthCodeRepVO) repVO;
                    if (returnVO.getResult().getRETCODE() >= 0) {
                        // A successful code request starts a 60-second countdown, during which
                        // sendAuthCode sends nothing.
                        mCountdown = 60;
                        // A tick still pending from the last countdown is dropped first.
                        mMainHandler.removeCallbacks(mCountdownTimer);
                        mMainHandler.post(mCountdownTimer);
                    } else {
                        DialogTool.createMessageDialog(getContext(), getString(R.string.i_confirm_dialog_title),
                                returnVO.getResult().getMESSAGE(), getString(R.string.i_ok), null, -1).show();
                    }
                }
            }
        }
    };

    /**
     * 手动显示日期选择框
     *
     * @param time 传入日期格式为yyyy-MM-dd
     */
    private void showDatePicker(String time) {
        // Defaults to now. A field that fails to parse also falls back to now, because the
        // exception is swallowed and date keeps its default.
        Date date = new Date();
        if (!TextUtils.isEmpty(time)) {
            try {
                date = mDateFormat.parse(time);
            } catch (ParseException ignored) {
            }
        }

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The same calendar holds the time of day from the parsed date or from now, but
                // the yyyy-MM-dd format drops it, so the field gets only the day.
                calendar.set(year, monthOfYear, dayOfMonth);
                mTvUnlockDate.setText(mDateFormat.format(calendar.getTime()));
            }
        }, year, month, day);

        // The earliest pickable day is tomorrow (now plus 24 hours). If the date in the field is
        // earlier, the minimum drops to it so the dialog never opens before its own minimum. At
        // 10:00 with tomorrow's date in the field, the parsed value is tomorrow 00:00, which is
        // earlier than tomorrow 10:00, so that becomes the minimum. With an empty field, the
        // minimum stays tomorrow.
        long minDate = System.currentTimeMillis() + 24 * 60 * 60 * 1000;
        if (!TextUtils.isEmpty(time) && minDate > calendar.getTimeInMillis()) {
            minDate = calendar.getTimeInMillis();
        }
        // The minimum is set before show() so the dialog opens with it already applied.
        datePicker.getDatePicker().setMinDate(minDate);
        datePicker.show();

    }

    @Override
    public void onDestroy() {
        // Pending countdown ticks and lookups no longer reach the destroyed page.
        mMainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
