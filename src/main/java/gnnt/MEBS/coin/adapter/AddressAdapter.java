/*
 * List adapter for saved addresses, each row showing chain, remark and address text with a delete
 * button. Rows come from BaseListAdapter's data list; a delete click hands that row's Address to
 * the OnDeleteClickListener currently set, and the adapter itself removes nothing from its list.
 */
package gnnt.MEBS.coin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import gnnt.MEBS.coin.R;
import gnnt.MEBS.coin.vo.QueryAddressRepVO;

public class AddressAdapter extends BaseListAdapter<QueryAddressRepVO.Address, AddressAdapter.AddressHolder> {

    private OnDeleteClickListener onDeleteClickListener;

    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    public AddressHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.c_item_address, parent, false);
        AddressHolder addressHolder = new AddressHolder(rootView);
        addressHolder.tvChain = (TextView) rootView.findViewById(R.id.tv_chain);
        addressHolder.tvRemark = (TextView) rootView.findViewById(R.id.tv_remark);
        addressHolder.tvAddress = (TextView) rootView.findViewById(R.id.tv_address);
        addressHolder.btnDelete = (Button) rootView.findViewById(R.id.btn_delete);

        return addressHolder;
    }

    @Override
    public void onBindViewHolder(AddressHolder holder, int position, int viewType) {
        // A new click listener is attached at each bind and captures this position's address, so a
        // holder bound again deletes the item it now shows.
        final QueryAddressRepVO.Address address = getItem(position);
        holder.tvChain.setText(address.getChain());
        holder.tvRemark.setText(address.getRemark());
        holder.tvAddress.setText(address.getAddress());
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so one set after binding still gets
                // the callback; with none set a click does nothing.
                if (onDeleteClickListener != null){
                    onDeleteClickListener.onDelete(address);
                }

            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener){
        this.onDeleteClickListener = onDeleteClickListener;
    }

    static class AddressHolder extends ViewHolder {
        TextView tvChain;
        TextView tvRemark;
        TextView tvAddress;
        Button btnDelete;

        public AddressHolder(View rootView) {
            super(rootView);
        }
    }

    public interface OnDeleteClickListener {
        void onDelete(QueryAddressRepVO.Address address);
    }
}
