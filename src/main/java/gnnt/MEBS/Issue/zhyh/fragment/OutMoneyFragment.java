/*
 * Runs a withdrawal screen. It shows fund figures fetched from the server and lets the user type
 * an amount, which is rounded down to whole hundreds and turned into a quantity at mPrice. After a
 * confirmation dialog, that quantity is submitted as a sell order. The screen also pages through
 * transfer records within a chosen date range. Each request VO is wrapped in a CommunicateTask
 * queued on MemoryData, and the replies are handled by one listener that branches on the reply
 * type. initData relies on the views bound in onCreateView, and the query buttons, queryFlow and
 * the reply handler share the date range and the paging fields.
 */
package gnnt.MEBS.Issue.zhyh.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.Issue.zhyh.MemoryData;
import gnnt.MEBS.Issue.zhyh.R;
import gnnt.MEBS.Issue.zhyh.adapter.CommonAdapter;
import gnnt.MEBS.Issue.zhyh.adapter.ViewHolder;
import gnnt.MEBS.Issue.zhyh.task.CommunicateTask;
import gnnt.MEBS.Issue.zhyh.vo.Format;
import gnnt.MEBS.Issue.zhyh.vo.requestvo.BillTransferIOReqVO;
import gnnt.MEBS.Issue.zhyh.vo.requestvo.FirmInfoReqVO;
import gnnt.MEBS.Issue.zhyh.vo.requestvo.OrderReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.BillTransferIORepVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.FirmInfoRepVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.OrderRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 银商出金
 */
public class OutMoneyFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static final String TAG = "OutMoneyFragment";

    /**
     * Sent as the commodity of the sell order built in submit.
     */
    static final String COMMODITY_ID = "200001";

    private TextView mTvTotal;  // 净值
    private EditText mEdtMoney; // 转出金额
    private TextView mTvQuantity;   // 可提数量
    private TextView mTvKYZJ;   // 可用资金
    private TextView mTvCYSZ;   // 持有市值
    private TextView mTvKQZJ;   // 可取资金
    private TextView mTvZZC;    // 总资产
    private TextView mTvTerms, mTvTermsDeliver; // 交货条件提示
    private CheckBox mCbTransfer, mCbDeliver;   // 交货方式：转出金额，提货
    private TextView mTvStartDate, mTvEndDate;  // 起始、结束日期
    private ListView mLvFlow;   // 出金记录
    private LinearLayout mLayoutPage;
    private TextView mTvPageInfo;   // 出金记录页码
    private EditText mEdtPage;
    private TextView mTvFormatHint; // 格式化提示

    private FundsFlowAdapter mAdapter;

    /**
     * Serves both as the order price in submit and as the divisor in getQuantity; at the default
     * 100, an amount of 1200 gives a quantity of 12. A value of 0 or less blocks submission and
     * makes getQuantity return "0".
     */
    private double mPrice = 100d;   // 出金申报卖价
    private int mPageSize = 10;    // 每页显示记录数
    private int mPage = 1;  // 当前页码
    /**
     * Stays 0 until the first record reply arrives, and while it is 0 queryFlow applies no upper
     * bound to the page number.
     */
    private int mTotalPage; // 总页数
    private String mStartDate, mEndDate;    // 查询起始、结束时间
    /**
     * Shared by the displayed dates, the request dates and stringToTime, so all date text must
     * follow this pattern.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<BillTransferIORepVO.BillTransferInfo> mDataList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.i_fragment_out_money, container, false);

        mTvTotal = (TextView) root.findViewById(R.id.tv_total);
        mEdtMoney = (EditText) root.findViewById(R.id.edt_money);
        mTvQuantity = (TextView) root.findViewById(R.id.tv_card_quantity);
        mTvKYZJ = (TextView) root.findViewById(R.id.tv_info_1);
        mTvCYSZ = (TextView) root.findViewById(R.id.tv_info_2);
        mTvKQZJ = (TextView) root.findViewById(R.id.tv_info_3);
        mTvZZC = (TextView) root.findViewById(R.id.tv_info_4);
        mTvTerms = (TextView) root.findViewById(R.id.tv_terms);
        mTvTermsDeliver = (TextView) root.findViewById(R.id.tv_terms_deliver);
        mCbTransfer = (CheckBox) root.findViewById(R.id.cb_auto_transfer);
        mCbDeliver = (CheckBox) root.findViewById(R.id.cb_deliver);
        mTvStartDate = (TextView) root.findViewById(R.id.tv_start_date);
        mTvEndDate = (TextView) root.findViewById(R.id.tv_end_date);
        mLvFlow = (ListView) root.findViewById(R.id.lv_flow);
        mLayoutPage = (LinearLayout) root.findViewById(R.id.layout_page);
        mTvPageInfo = (TextView) root.findViewById(R.id.tv_flow_page);
        mEdtPage = (EditText) root.findViewById(R.id.edt_page_number);
        mTvFormatHint = (TextView) root.findViewById(R.id.tv_format_hint);

        mTvStartDate.setOnClickListener(this);
        mTvEndDate.setOnClickListener(this);
        root.findViewById(R.id.btn_submit).setOnClickListener(this);
        root.findViewById(R.id.btn_refresh_info).setOnClickListener(this);
        root.findViewById(R.id.btn_query).setOnClickListener(this);
        root.findViewById(R.id.btn_reset).setOnClickListener(this);
        root.findViewById(R.id.btn_jump).setOnClickListener(this);
        // Tapping the background clears focus from the amount field, which fires the focus
        // listener and formats the amount.
        root.findViewById(R.id.layout_root).setOnClickListener(this);

        mEdtMoney.addTextChangedListener(mMoneyChangeListener);
        mEdtMoney.setOnFocusChangeListener(mOnFocusChangeListener);

        // Registers the handler for the replies to the three requests built in this fragment.
        setOnReceiveRepVOListener(onReceiveRepVOListener);

        mLvFlow.setEmptyView(root.findViewById(R.id.ll_empty));
        mAdapter = new FundsFlowAdapter(getContext(), R.layout.i_item_funds_flow, mDataList);
        mLvFlow.setAdapter(mAdapter);

        // Shows placeholder terms until an amount is formatted.
        setTermsText(null, null);

        mCbTransfer.setOnCheckedChangeListener(this);
        mCbDeliver.setOnCheckedChangeListener(this);
        // Checked only after both listeners are attached, so onCheckedChanged runs and applies the
        // initial enabled states and colours; transfer is the starting mode.
        mCbTransfer.setChecked(true);

        return root;
    }

    @Override
    public void initData() {
        super.initData();

        queryFundsInfo();

        // Both bounds start at today, and they must be set before queryFlow because the request
        // copies mStartDate and mEndDate.
        mStartDate = mEndDate = mDateFormat.format(new Date());
        mTvStartDate.setText(mStartDate);
        mTvEndDate.setText(mEndDate);

        queryFlow();
    }

    /**
     * 金额输入框监听
     */
    private TextWatcher mMoneyChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Fires on every change, including the setText inside formatAmount, which is why
            // formatAmount shows the hint only after setting the text.
            mTvFormatHint.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * 焦点监听（失去焦点时格式化金额）
     */
    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                formatAmount();
            }
        }
    };

    /**
     * Rounds the typed amount down to whole hundreds, then refreshes the quantity hint and both
     * terms texts. With input 1250 the field becomes 1200, the quantity is 12 at the default
     * price, and the transfer terms show 1198. With an empty field, the hint shows the maximum
     * quantity derived from the net value in mTvTotal, and the terms keep their placeholders.
     */
    private void formatAmount() {
        String amount = mEdtMoney.getText().toString();
        if (!TextUtils.isEmpty(amount)) {
            long amountNumber = StrConvertTool.strToLong(amount, 0);
            // Integer division drops the last two digits before multiplying back, e.g. 1299
            // becomes 1200 and 99 becomes 0.
            amount = String.valueOf(amountNumber / 100 * 100);
            mEdtMoney.setText(amount);
            // Must follow setText, because setText triggers the text watcher that hides this hint.
            mTvFormatHint.setVisibility(View.VISIBLE);
        }

        String quantity, hint;
        if (TextUtils.isEmpty(amount)) {
            quantity = getQuantity(mTvTotal.getText().toString());
            hint = getString(R.string.i_out_max_quantity, quantity);
            setTermsText(null, amount);
        } else {
            quantity = getQuantity(amount);
            hint = getString(R.string.i_out_quantity, quantity);
            setTermsText(quantity, amount);
        }

        // Colours only the trailing characters whose count equals the quantity's length, so the
        // red part is the number only when the string resource ends with the quantity.
        Spannable span = new SpannableString(hint);
        span.setSpan(new ForegroundColorSpan(Color.RED), hint.length() - quantity.length(), hint.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvQuantity.setText(span);
    }

    /**
     * Fills both terms texts. An empty quantity selects placeholder values; otherwise the amount
     * is reduced by 2 and floored at 0, so 1200 becomes 1198 and 1 becomes 0. The transfer text
     * takes the quantity twice plus the adjusted amount, the delivery text takes only the
     * quantity, and both are parsed as HTML.
     */
    private void setTermsText(String quantity, String amount) {
        if (TextUtils.isEmpty(quantity)) {
            quantity = "XXX";
            amount = "XXX-2";
        } else {
            int number = StrConvertTool.strToInt(amount, 0) - 2;
            amount = String.valueOf(Math.max(number, 0));
        }

        String text = getString(R.string.i_out_terms, quantity, quantity, amount);
        mTvTerms.setText(Html.fromHtml(text));

        text = getString(R.string.i_out_terms_deliver, quantity);
        mTvTermsDeliver.setText(Html.fromHtml(text));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_submit) {
            // A non-positive price cannot be converted to a quantity, so submission stops without
            // a message.
            if (mPrice <= 0) {
                return;
            }

            long money = StrConvertTool.strToLong(mEdtMoney.getText().toString(), 0);
            // formatAmount below rounds down to whole hundreds, so less than 100 would become 0.
            if (money < 100) {
                DialogTool.createMessageDialog(getContext(), getString(R.string.i_confirm_dialog_title),
                        getString(R.string.i_out_money_error), getString(R.string.i_ok), null, -1).show();
                return;
            }

            // Formatting again here makes the confirmation and the later order use the rounded
            // amount even while the field still has focus.
            formatAmount();

            new AlertDialog.Builder(getContext())
                    .setTitle(getString(R.string.i_confirm_dialog_title))
                    .setMessage(mCbTransfer.isChecked() ? mTvTerms.getText() + "\n\t\t"
                            + getString(R.string.i_out_confirm_terms) : mTvTermsDeliver.getText() + "\n\t\t" +
                            getString(R.string.i_out_confirm_terms))
                    .setPositiveButton(getString(R.string.i_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The order is sent only after confirmation, and its reply is handled
                            // in the OrderRepVO branch of the listener.
                            submit();
                        }
                    })
                    .setNegativeButton(getString(R.string.i_cancel), null)
                    .show();
        } else if (id == R.id.btn_refresh_info) {
            queryFundsInfo();
        } else if (id == R.id.btn_query) {
            // Only this button copies the picked dates into the query fields; page jumps keep
            // reusing the last queried range.
            mStartDate = mTvStartDate.getText().toString();
            mEndDate = mTvEndDate.getText().toString();
            queryFlow();
        } else if (id == R.id.btn_reset) {
            mStartDate = mEndDate = mDateFormat.format(new Date());
            mTvStartDate.setText(mStartDate);
            mTvEndDate.setText(mEndDate);
            // The page is reset in the field because queryFlow reads the page number from it.
            mEdtPage.setText("1");
            queryFlow();
        } else if (id == R.id.tv_start_date) {
            // The start picker is capped at the current end date and the end picker is floored at
            // the start date; an unparsable date yields -1, which leaves that bound open.
            showDatePicker(mTvStartDate, -1, stringToTime(mTvEndDate.getText().toString()));
        } else if (id == R.id.tv_end_date) {
            showDatePicker(mTvEndDate, stringToTime(mTvStartDate.getText().toString()), -1);
        } else if (id == R.id.btn_jump) {
            queryFlow();
        } else if (id == R.id.layout_root) {
            mEdtMoney.clearFocus();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Acts like a radio pair: the checked box is disabled so the user cannot uncheck it, and
        // the other box is enabled and unchecked. That unchecking fires this listener again with
        // isChecked false, which is ignored, so no further switching follows.
        if (isChecked) {
            if (buttonView == mCbTransfer) {
                mCbTransfer.setEnabled(false);
                mCbTransfer.setTextColor(getResources().getColor(R.color.i_red));

                mCbDeliver.setEnabled(true);
                mCbDeliver.setChecked(false);
                mCbDeliver.setTextColor(getResources().getColor(R.color.i_grey));

                mTvTerms.setTextColor(getResources().getColor(R.color.i_text_color_default));
                mTvTermsDeliver.setTextColor(getResources().getColor(R.color.i_grey));
            } else {
                mCbDeliver.setEnabled(false);
                mCbDeliver.setTextColor(getResources().getColor(R.color.i_red));

                mCbTransfer.setEnabled(true);
                mCbTransfer.setChecked(false);
                mCbTransfer.setTextColor(getResources().getColor(R.color.i_grey));

                mTvTermsDeliver.setTextColor(getResources().getColor(R.color.i_text_color_default));
                mTvTerms.setTextColor(getResources().getColor(R.color.i_grey));
            }
        }
    }

    /**
     * 根据面值计算对应的数量
     */
    private String getQuantity(String money) {
        // Divides by mPrice and truncates toward zero, e.g. 1250.5 at price 100 gives "12"; an
        // empty amount or a non-positive price gives "0".
        String quantity = "0";
        if (mPrice > 0 && !TextUtils.isEmpty(money)) {
            double moneyNum = StrConvertTool.strToDouble(money, 0);
            quantity = String.valueOf((long) (moneyNum / mPrice));
        }
        return quantity;
    }

    /**
     * 选择时间
     */
    private void showDatePicker(final TextView textView, long minDate, long maxDate) {
        String currentDate = textView.getText().toString();
        // An empty field falls back to today so the split below sees the yyyy-MM-dd form; text in
        // any other form makes the parsing below fail.
        if (TextUtils.isEmpty(currentDate)) {
            currentDate = mDateFormat.format(new Date());
        }

        String[] strDates = currentDate.split("-");

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence the +1 here and the -1 when seeding the
                // dialog. Month and day are zero-padded (month index 2 and day 5 give "03" and
                // "05"), so the text matches mDateFormat and parses back in stringToTime.
                int monthNumber = month + 1;
                String monthOfYear;
                if (monthNumber < 10) {
                    monthOfYear = "0" + monthNumber;
                } else {
                    monthOfYear = String.valueOf(monthNumber);
                }
                String dayOfMonthText = dayOfMonth < 10 ? ("0" + dayOfMonth) : String.valueOf(dayOfMonth);
                textView.setText(year + "-" + monthOfYear + "-" + dayOfMonthText);
            }
        }, Integer.parseInt(strDates[0]), Integer.parseInt(strDates[1]) - 1, Integer.parseInt(strDates[2]));

        // Bounds of -1 from stringToTime fail these checks, leaving that side of the picker open.
        if (maxDate > 0) {
            dialog.getDatePicker().setMaxDate(maxDate);
        }
        if (minDate > 0) {
            dialog.getDatePicker().setMinDate(minDate);
        }

        dialog.show();
    }

    /**
     * Converts yyyy-MM-dd text to epoch milliseconds at the start of that day in the default time
     * zone; empty or unparsable text returns -1, which showDatePicker treats as no bound.
     */
    private long stringToTime(String timeString) {
        if (!TextUtils.isEmpty(timeString)) {
            try {
                Date date = mDateFormat.parse(timeString);
                return date.getTime();
            } catch (ParseException e) {

            }
        }
        return -1;
    }

    /**
     * 查询资金信息
     */
    private void queryFundsInfo() {
        // The reply is handled in the FirmInfoRepVO branch of the listener.
        FirmInfoReqVO reqVO = new FirmInfoReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        CommunicateTask communicateTask = new CommunicateTask(this, reqVO);
        MemoryData.getInstance().addTask(communicateTask);
    }

    private void queryFlow() {
        // The page comes from the edit field, defaulting to 1, and is then clamped to the range 1
        // to mTotalPage; with 3 pages, 7 becomes 3 and 0 becomes 1. The clamped value is written
        // back so the field shows the page actually requested.
        mPage = StrConvertTool.strToInt(mEdtPage.getText().toString(), 1);
        if (mPage < 1) {
            mPage = 1;
        }
        if (mTotalPage > 0 && mPage > mTotalPage) {
            mPage = mTotalPage;
        }
        mEdtPage.setText(String.valueOf(mPage));

        // Shows the new page with the previous total for now; the reply handler rewrites this
        // label once the fresh total is known.
        mTvPageInfo.setText(getString(R.string.i_out_flow_page, mPage, mTotalPage));

        BillTransferIOReqVO reqVO = new BillTransferIOReqVO();
        reqVO.setUserId(MemoryData.getInstance().getUserID());
        reqVO.setSessionId(String.valueOf(MemoryData.getInstance().getSessionID()));
        reqVO.setCount(mPageSize);
        reqVO.setPage(mPage);
        reqVO.setStartDate(mStartDate);
        reqVO.setEndDate(mEndDate);
        CommunicateTask task = new CommunicateTask(this, reqVO);
        MemoryData.getInstance().addTask(task);
    }

    /**
     * 提交出金申报
     */
    private void submit() {
        OrderReqVO orderReqVO = new OrderReqVO();
        orderReqVO.setUserID(MemoryData.getInstance().getUserID());
        orderReqVO.setSessionID(MemoryData.getInstance().getSessionID());
        orderReqVO.setBuySell((short) 1);
        orderReqVO.setPrice(mPrice);
        // The quantity is recomputed from the amount field, which formatAmount has already
        // rounded; at price 100, 1200 gives 12.
        orderReqVO.setQuantity(StrConvertTool.strToLong(getQuantity(mEdtMoney.getText().toString())));
        orderReqVO.setCommodityID(COMMODITY_ID);
        CommunicateTask task = new CommunicateTask(this, orderReqVO);
        MemoryData.getInstance().addTask(task);
    }

    /**
     * 网络请求回调
     */
    private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            if (repVO instanceof FirmInfoRepVO) {
                FirmInfoRepVO firmInfoRepVO = (FirmInfoRepVO) repVO;

                // 先重置所有信息都为空
                mTvTotal.setText("--");
                mTvKYZJ.setText("--");
                mTvCYSZ.setText("--");
                mTvKQZJ.setText("--");
                mTvZZC.setText("--");

                // A non-negative return code is success; a negative one shows the server's message
                // and leaves every figure as "--".
                if (firmInfoRepVO.getResult().getRetcode() >= 0) {
                    // Uses the formatting without separators because formatAmount later feeds this
                    // text into getQuantity to compute the maximum quantity.
                    mTvTotal.setText(StrConvertTool.fmtDouble2WithoutSparator(firmInfoRepVO.getResult().getRealFund()));

                    mTvKYZJ.setText(StrConvertTool.fmtDouble2(firmInfoRepVO.getResult().getRealFund()));
                    mTvCYSZ.setText(StrConvertTool.fmtDouble2(firmInfoRepVO.getResult().getMV()));
                    mTvKQZJ.setText(StrConvertTool.fmtDouble2(firmInfoRepVO.getResult().getDQuantity()));
                    mTvZZC.setText(StrConvertTool.fmtDouble2(firmInfoRepVO.getResult().getJYSQY()));

                    // The maximum-quantity hint is refreshed only while no amount is typed, so the
                    // quantity shown for an entered amount is not overwritten.
                    if (TextUtils.isEmpty(mEdtMoney.getText().toString())) {
                        String quantity = getQuantity(firmInfoRepVO.getResult().getRealFund() + "");
                        String hint = getString(R.string.i_out_max_quantity, quantity);
                        Spannable span = new SpannableString(hint);
                        span.setSpan(new ForegroundColorSpan(Color.RED), hint.length() - quantity.length(), hint.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTvQuantity.setText(span);
                    }
                } else {
                    DialogTool.createMessageDialog(OutMoneyFragment.this.getContext(),
                            getString(R.string.i_confirm_dialog_title),
                            firmInfoRepVO.getResult().getRetMessage(),
                            getString(R.string.i_ok), null, -1).show();
                }
            } else if (repVO instanceof OrderRepVO) {
                OrderRepVO orderRepVO = (OrderRepVO) repVO;
                if (orderRepVO.getResult().getRetcode() >= 0) {
                    DialogTool.createMessageDialog(OutMoneyFragment.this.getContext(),
                            getString(R.string.i_confirm_dialog_title),
                            getString(R.string.i_address_action_success),
                            getString(R.string.i_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // After a successful order, confirming the dialog reloads the
                                    // fund figures.
                                    queryFundsInfo();
                                }
                            } , -1).show();
                } else {
                    DialogTool.createMessageDialog(OutMoneyFragment.this.getContext(),
                            getString(R.string.i_confirm_dialog_title),
                            orderRepVO.getResult().getRetMessage(),
                            getString(R.string.i_ok), null, -1).show();
                }
            } else if (repVO instanceof BillTransferIORepVO) {
                BillTransferIORepVO billTransferIORepVO = (BillTransferIORepVO) repVO;
                // On failure, the list, the page count and the page label keep their previous
                // values.
                if (billTransferIORepVO.getResult().getRetcode() < 0) {
                    DialogTool.createMessageDialog(OutMoneyFragment.this.getContext(),
                            getString(R.string.i_confirm_dialog_title),
                            billTransferIORepVO.getResult().getRetMessage(),
                            getString(R.string.i_ok), null, -1).show();
                    return;
                }

                // The list is cleared before refilling so records from an earlier page or date
                // range never remain mixed in.
                mDataList.clear();
                if (billTransferIORepVO.getResult().getRetcode() >= 0) {
                    if (billTransferIORepVO.getResultList() != null && billTransferIORepVO.getResultList().getRecords() != null) {
                        mDataList.addAll(billTransferIORepVO.getResultList().getRecords());
                    }
                    // Ceiling division: 25 records at 10 per page give 2 full pages plus a
                    // remainder of 5, so 3 pages.
                    mTotalPage = billTransferIORepVO.getResult().getTotalRecords() / mPageSize;
                    if (billTransferIORepVO.getResult().getTotalRecords() % mPageSize > 0) {
                        mTotalPage++;
                    }
                } else {
                    DialogTool.createMessageDialog(OutMoneyFragment.this.getContext(),
                            getString(R.string.i_confirm_dialog_title),
                            billTransferIORepVO.getResult().getRetMessage(),
                            getString(R.string.i_ok), null, -1).show();
                }
                mAdapter.notifyDataSetChanged();

                // INVISIBLE hides the pager while keeping its space in the layout.
                if (mTotalPage > 0) {
                    mLayoutPage.setVisibility(View.VISIBLE);
                } else {
                    mLayoutPage.setVisibility(View.INVISIBLE);
                }

                // Rewrites the page label with the total from this reply.
                mTvPageInfo.setText(getString(R.string.i_out_flow_page, mPage, mTotalPage));
            }
        }
    };

    /**
     * Binds one transfer record per list row, reading from the mDataList instance shared with the
     * fragment.
     */
    private class FundsFlowAdapter extends CommonAdapter<BillTransferIORepVO.BillTransferInfo> {

        public FundsFlowAdapter(Context context, int resourcesId, List<BillTransferIORepVO.BillTransferInfo> data) {
            super(context, resourcesId, data);
        }

        @Override
        public void convert(ViewHolder holder, BillTransferIORepVO.BillTransferInfo record, int position) {
            holder.setText(R.id.tv_id, record.getBillLoadingID());
            holder.setText(R.id.tv_quantity, getFormatResult(record.getTransferQty(), Format.DOUBLE));
            holder.setText(R.id.tv_money, record.getMoney());
            holder.setText(R.id.tv_fee, record.getFee());

            String type = "";
            // Type codes "1" to "3" map to their labels; any other code shows an empty label.
            if ("1".equals(record.getType())) {
                type = OutMoneyFragment.this.getString(R.string.i_out_money_type1);
            } else if ("2".equals(record.getType())) {
                type = OutMoneyFragment.this.getString(R.string.i_out_money_type2);
            } else if ("3".equals(record.getType())) {
                type = OutMoneyFragment.this.getString(R.string.i_out_money_type3);
            }
            holder.setText(R.id.tv_type, type);

            holder.setText(R.id.tv_time, record.getRegisterDate());
        }
    }
}
