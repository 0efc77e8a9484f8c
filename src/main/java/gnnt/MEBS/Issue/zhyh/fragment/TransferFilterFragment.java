/*
 * Filter form shared by the transfer pages, showing or hiding its rows according to a type passed
 * in the fragment arguments. newInstance stores that type, and onCreate reads it before
 * onCreateView lays out the form. The two date fields open date pickers that bound each other, so
 * the start date cannot be set after the end date and the end date cannot be set before the start
 * date. Parent pages read the current text through the getters only after the views exist, and
 * reset returns every field to its empty or "all" state.
 */
package gnnt.MEBS.Issue.zhyh.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import gnnt.MEBS.Issue.zhyh.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** 转让过滤
 */
public class TransferFilterFragment extends Fragment {
    /**
     * These values are stored under the "TYPE" argument, and any value other than 1 or 2 gets the
     * history layout.
     */
    public static final int TYPE_APPLY = 1;// 我的转让
    public static final int TYPE_CONFIRM = 2;// 转让确认
    public static final int TYPE_HISTORY = 3;// 转让历史

    private int mType;// 类型
    private TextView mTvStartDate;// 开始日期
    private TextView mTvEndDate;// 结束日期
    private EditText mEdtApplyNumber;// 申请单号
    private EditText mEdtCode;// 商品代码
    private EditText mEdtName;// 商品名称
    private EditText mEdtAccount;// 转让账户
    private EditText mEdtReceiveAccount;// 受让账户
    private Spinner mSpnState;// 转让状态

    /**
     * The same pattern is used to fill the picker's starting date, to write the picked date back
     * and to parse the bounds, so the field text always matches it.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /** 创建Fragment
     * @param type 类型
     * @return TransferFilterFragment TransferFilterFragment
     */
    public static TransferFilterFragment newInstance(int type) {
        Bundle arguments = new Bundle();// 设置数据
        arguments.putInt("TYPE", type);// 设置数据

        TransferFilterFragment fragment = new TransferFilterFragment();// 实例化Fragment
        fragment.setArguments(arguments);// 设置数据
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments or a missing key fall back to TYPE_APPLY.
        mType = getArguments().getInt("TYPE", TYPE_APPLY);// 接收类型数据
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.i_fragment_transfer_filter, container, false);// 实例化
        mTvStartDate = (TextView) root.findViewById(R.id.tv_start_date);// 查找控件
        mTvEndDate = (TextView) root.findViewById(R.id.tv_end_date);// 查找控件
        mEdtApplyNumber = (EditText) root.findViewById(R.id.edt_apply_number);// 查找控件
        mEdtCode = (EditText) root.findViewById(R.id.edt_commodity_code);// 查找控件
        mEdtName = (EditText) root.findViewById(R.id.edt_commodity_name);// 查找控件
        mEdtAccount = (EditText) root.findViewById(R.id.edt_transfer_account);// 查找控件
        mEdtReceiveAccount = (EditText) root.findViewById(R.id.edt_receive_account);// 查找控件
        mSpnState = (Spinner) root.findViewById(R.id.spn_state);// 查找控件

        ViewGroup layoutAccount = (ViewGroup) root.findViewById(R.id.layout_transfer_account);// 查找控件
        ViewGroup layoutReceiveAccount = (ViewGroup) root.findViewById(R.id.layout_receive_account);// 查找控件
        ViewGroup layoutState = (ViewGroup) root.findViewById(R.id.layout_state);// 查找控件

        // Only the apply type keeps the state spinner visible. Confirm hides both the receive
        // account and the state, and history hides only the state.
        if (mType == TYPE_APPLY) {// 如果是申请
            layoutAccount.setVisibility(View.GONE);// 隐藏
        } else if (mType == TYPE_CONFIRM) {// 如果是确认
            layoutReceiveAccount.setVisibility(View.GONE);// 隐藏
            layoutState.setVisibility(View.GONE);// 隐藏
        } else {// 历史
            layoutState.setVisibility(View.GONE);// 隐藏
        }

        mTvStartDate.setOnClickListener(onClickListener);// 添加监听
        mTvEndDate.setOnClickListener(onClickListener);// 添加监听

        // The spinner lists "all" and then status names 0, 3 and 4. getState maps positions 1, 2
        // and 3 back to the codes "0", "3" and "4".
        String[] stateArray = getResources().getStringArray(R.array.i_transfer_apply_status);// 获得转让状态
        List<String> stateList = new ArrayList<>();// 实例化集合
        stateList.add(getString(R.string.i_all));// 选择全部
        stateList.add(stateArray[0]);
        stateList.add(stateArray[3]);
        stateList.add(stateArray[4]);

        ArrayAdapter<String> statusAdapter = new ArrayAdapter<>(getContext(), R.layout.i_item_actv, stateList);// 实例化适配器
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// 设置样式
        mSpnState.setAdapter(statusAdapter);// 设置适配器

        return root;
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_start_date) {// 开始日期
                // The end date becomes the start picker's maximum and the start date becomes the
                // end picker's minimum. An empty or unparsable field gives -1, which means no
                // bound.
                showDatePicker(mTvStartDate, -1, stringToTime(mTvEndDate.getText().toString()));
            } else if (id == R.id.tv_end_date) {// 结束日期
                showDatePicker(mTvEndDate, stringToTime(mTvStartDate.getText().toString()), -1);
            }
        }
    };

    /**
     * The picker opens at the field's current date, or at today if the field is empty. When a date
     * is picked, it is written back with the month and day zero-padded to two digits.
     */
    private void showDatePicker(final TextView textView, long minDate, long maxDate) {// 日期选择器
        String currentDate = textView.getText().toString();// 日期字符串
        if (TextUtils.isEmpty(currentDate)) {
            currentDate = mDateFormat.format(new Date());// 当前时间
        }
        // This relies on the text being in the yyyy-MM-dd form, which both the formatter and
        // onDateSet produce, so the parts are year, month and day in that order. The month is made
        // 0-based for the dialog.
        final String[] strDates = currentDate.split("-");// 按横线分割
        final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                String monthOfYear;
                // DatePicker months are 0-based, so month 2 becomes "03" and day 5 becomes "05".
                if (month + 1 < 10)
                    monthOfYear = "0" + (month + 1);// 月
                else
                    monthOfYear = String.valueOf(month + 1);
                String dayOfMonthText;
                if (dayOfMonth < 10)
                    dayOfMonthText = "0" + dayOfMonth;// 日
                else
                    dayOfMonthText = String.valueOf(dayOfMonth);
                textView.setText(year + "-" + monthOfYear + "-" + dayOfMonthText);// 选择
            }
        }, Integer.parseInt(strDates[0]), Integer.parseInt(strDates[1]) - 1, Integer.parseInt(strDates[2]));
        // A bound is applied only when it is positive, so the -1 from stringToTime leaves that
        // side open.
        if (maxDate > 0)
            datePickerDialog.getDatePicker().setMaxDate(maxDate);// 设置最大选择时间
        if (minDate > 0)
            datePickerDialog.getDatePicker().setMinDate(minDate);// 设置最小选择时间
        datePickerDialog.show();
    }

    /**
     * Returns the millisecond time of the parsed day at midnight in the default time zone, or -1
     * when the text is empty or cannot be parsed.
     */
    private long stringToTime(String timeString) {
        if (!TextUtils.isEmpty(timeString)) {
            try {
                Date date = mDateFormat.parse(timeString);
                return date.getTime();
            } catch (ParseException ignored) {
            }
        }
        return -1L;
    }

    public void reset() {// 重置
        mTvStartDate.setText("");// 开始日期
        mTvEndDate.setText("");// 结束日期
        mEdtApplyNumber.setText("");// 申请单号
        mEdtCode.setText("");// 商品代码
        mEdtName.setText("");// 商品名称
        mEdtAccount.setText("");// 转让账户
        mEdtReceiveAccount.setText("");// 受让账户
        // Position 0 is "all", which getState turns into null.
        mSpnState.setSelection(0);// 转让状态
    }

    /**
     * The getters return the field text as is, or an empty string when nothing was entered. They
     * need onCreateView to have run, because the views are assigned there.
     */
    public String getStartDate() {// 获得开始日期
        return mTvStartDate.getText().toString();
    }

    public String getEndDate() {// 获得结束日期
        return mTvEndDate.getText().toString();
    }

    public String getApplyNumber() {// 获得申请单号
        return mEdtApplyNumber.getText().toString();
    }

    public String getCode() {// 获得商品代码
        return mEdtCode.getText().toString();
    }

    public String getName() {// 获得商品名称
        return mEdtName.getText().toString();
    }

    public String getAccount() {// 获得转让账户
        return mEdtAccount.getText().toString();
    }

    public String getReceiveAccount() {// 获得受让账户
        return mEdtReceiveAccount.getText().toString();
    }

    /**
     * Position 0 ("all") and any unexpected position return null, meaning no state was chosen.
     * Positions 1 to 3 return the codes of the status names the spinner lists.
     */
    public String getState() {// 转让状态
        String state = null;// 状态
        int selectIndex = mSpnState.getSelectedItemPosition(); //转让状态索引
        switch (selectIndex) {
            case 1:
                state = "0";
                break;
            case 2:
                state = "3";
                break;
            case 3:
                state = "4";
                break;
        }
        return state;
    }
}
