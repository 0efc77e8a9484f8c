/*
 * List adapter for recharge and withdrawal records. Each bind fills amounts, rate, time, chain and
 * transaction id, then branches on the record type: "1" shows as a recharge with plus signs, red
 * amounts and the address row hidden, any other value as a withdrawal with minus signs, green
 * amounts and the address shown. Status codes map to string resources through a separate table per
 * type, and the two copy controls put the transaction id or the address on the clipboard through
 * ClipboardUtils.
 */
package gnnt.MEBS.coin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gnnt.MEBS.coin.R;
import gnnt.MEBS.coin.util.ClipboardUtils;
import gnnt.MEBS.coin.vo.QueryRecordRepVO;

public class RecordAdapter extends BaseListAdapter<QueryRecordRepVO.Record, RecordAdapter.RecordHolder> {
    public RecordAdapter(Context context) {
        super(context);
    }

    @Override
    public RecordHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.c_item_record, parent, false);
        RecordHolder recordHolder = new RecordHolder(rootView);
        recordHolder.tvType = (TextView) rootView.findViewById(R.id.tv_type);
        recordHolder.tvStatus = (TextView) rootView.findViewById(R.id.tv_status);
        recordHolder.tvRecordNo = (TextView) rootView.findViewById(R.id.tv_record_no);
        recordHolder.tvCurrencyAmount = (TextView) rootView.findViewById(R.id.tv_currency_amount);
        recordHolder.tvCnhAmount = (TextView) rootView.findViewById(R.id.tv_cnh_amount);
        recordHolder.tvExchangeRate = (TextView) rootView.findViewById(R.id.tv_exchange_rate);
        recordHolder.tvTime = (TextView) rootView.findViewById(R.id.tv_time);
        recordHolder.tvChain = (TextView) rootView.findViewById(R.id.tv_chain);
        recordHolder.tvTradeId = (TextView) rootView.findViewById(R.id.tv_trade_id);
        recordHolder.tvCopyTradeId = (TextView) rootView.findViewById(R.id.tv_copy_trade_id);
        recordHolder.layoutAddress = rootView.findViewById(R.id.layout_address);
        recordHolder.tvAddress = (TextView) rootView.findViewById(R.id.tv_address);
        recordHolder.tvCopyAddress = (TextView) rootView.findViewById(R.id.tv_copy_address);

        return recordHolder;
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position, int viewType) {
        final QueryRecordRepVO.Record record = getItem(position);

        holder.tvRecordNo.setText(record.getId());
        // Amounts are first written without a sign, e.g. currency funds 10 in currency C gives
        // "10(C)" and rate 6.5 gives "1 : 6.5"; the type branch below then prefixes the sign to
        // this text.
        holder.tvCurrencyAmount.setText(String.format("%s(%s)", record.getCurrencyFunds(), record.getCurrency()));
        holder.tvCnhAmount.setText(String.format("%s(CNH)", record.getCnhFunds()));
        holder.tvExchangeRate.setText(String.format("1 : %s", record.getExchangeRate()));
        holder.tvTime.setText(record.getCreateTime());
        holder.tvChain.setText(record.getChain());
        holder.tvTradeId.setText(record.getTransactionId());
        // The copy control for the transaction id is hidden when there is none; the address copy
        // control has no such check.
        if (TextUtils.isEmpty(record.getTransactionId())) {
            holder.tvCopyTradeId.setVisibility(View.GONE);
        } else {
            holder.tvCopyTradeId.setVisibility(View.VISIBLE);
        }

        // Any type other than "1", including null, takes the withdrawal branch.
        if ("1".equals(record.getType())) { // 充值
            holder.tvType.setText(R.string.c_recharge);
            holder.tvStatus.setText(getRechargeStatusText(record.getStatus()));
            // Reads back the unsigned text set above, turning "10(C)" into "+10(C)", so it must
            // come after those setText calls.
            holder.tvCurrencyAmount.setText(String.format("+%s", holder.tvCurrencyAmount.getText()));
            holder.tvCnhAmount.setText(String.format("+%s", holder.tvCnhAmount.getText()));
            // Both branches set text colour and address visibility, so a holder bound again to a
            // record of the other type keeps nothing from its last row.
            holder.tvCurrencyAmount.setTextColor(holder.getRootView().getResources().getColor(R.color.c_text_red));
            holder.tvCnhAmount.setTextColor(holder.getRootView().getResources().getColor(R.color.c_text_red));
            holder.layoutAddress.setVisibility(View.GONE);
        } else { // 提现
            holder.tvType.setText(R.string.c_withdraw);
            holder.tvStatus.setText(getWithdrawStatusText(record.getStatus()));
            holder.tvCurrencyAmount.setText(String.format("-%s", holder.tvCurrencyAmount.getText()));
            holder.tvCnhAmount.setText(String.format("-%s", holder.tvCnhAmount.getText()));
            holder.tvCurrencyAmount.setTextColor(holder.getRootView().getResources().getColor(R.color.c_text_green));
            holder.tvCnhAmount.setTextColor(holder.getRootView().getResources().getColor(R.color.c_text_green));
            holder.layoutAddress.setVisibility(View.VISIBLE);
            holder.tvAddress.setText(record.getAddress());
        }

        // The listeners capture this bind's record, so copying uses the record the holder shows
        // now rather than one it showed before.
        holder.tvCopyTradeId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtils.copyText(holder.getRootView().getContext(), record.getTransactionId());
            }
        });
        holder.tvCopyAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtils.copyText(holder.getRootView().getContext(), record.getAddress());
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private int getRechargeStatusText(String status) {
        int textId;
        // A switch on a String throws NullPointerException for a null status; any other code
        // outside 1 to 8 gets the default text.
        switch (status) {
            case "1":
                textId = R.string.c_record_status_1;
                break;
            case "2":
                textId = R.string.c_record_status_2;
                break;
            case "3":
                textId = R.string.c_record_status_3;
                break;
            case "4":
                textId = R.string.c_record_status_4;
                break;
            case "5":
                textId = R.string.c_record_status_5;
                break;
            case "6":
                textId = R.string.c_record_status_6;
                break;
            case "7":
                textId = R.string.c_record_status_7;
                break;
            case "8":
                textId = R.string.c_record_status_8;
                break;
            default:
                textId = R.string.c_record_status_default;
                break;
        }

        return textId;
    }

    private int getWithdrawStatusText(String status) {
        int textId;
        // Withdrawal codes reuse the recharge texts in another order: 1 shows text 3, 2 shows 1, 3
        // shows 5, 4 shows 7 and 5 shows 8; texts 2, 4 and 6 never appear for withdrawals.
        switch (status) {
            case "1":
                textId = R.string.c_record_status_3;
                break;
            case "2":
                textId = R.string.c_record_status_1;
                break;
            case "3":
                textId = R.string.c_record_status_5;
                break;
            case "4":
                textId = R.string.c_record_status_7;
                break;
            case "5":
                textId = R.string.c_record_status_8;
                break;
            default:
                textId = R.string.c_record_status_default;
                break;
        }

        return textId;
    }

    /**
     * Holds the row's views, looked up once in onCreateViewHolder, so binding needs no
     * findViewById calls.
     */
    static class RecordHolder extends ViewHolder {
        TextView tvType;
        TextView tvStatus;
        TextView tvRecordNo;
        TextView tvCurrencyAmount;
        TextView tvCnhAmount;
        TextView tvExchangeRate;
        TextView tvTime;
        TextView tvChain;
        TextView tvTradeId;
        TextView tvCopyTradeId;
        View layoutAddress;
        TextView tvAddress;
        TextView tvCopyAddress;

        public RecordHolder(View rootView) {
            super(rootView);
        }
    }
}
