/*
 * Binds a list of QueryAddressRepVO.Address entries to rows inflated from c_item_select_address,
 * showing each entry's chain, remark and address in three text views. onCreateViewHolder looks the
 * views up once per new row and caches them in an AddressHolder. onBindViewHolder then refills
 * those cached views for whatever position the recycled row is showing.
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

public class SelectAddressAdapter extends BaseListAdapter<QueryAddressRepVO.Address, SelectAddressAdapter.AddressHolder> {
    public SelectAddressAdapter(Context context) {
        super(context);
    }

    @Override
    public AddressHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.c_item_select_address, parent, false);
        AddressHolder holder = new AddressHolder(root);
        holder.tvChain = (TextView) root.findViewById(R.id.tv_chain);
        holder.tvRemark = (TextView) root.findViewById(R.id.tv_remark);
        holder.tvAddress = (TextView) root.findViewById(R.id.tv_address);
        return holder;
    }

    @Override
    public void onBindViewHolder(AddressHolder holder, int position, int viewType) {
        // The holder's text views were filled in by onCreateViewHolder, so a recycled row is
        // rebound without any new findViewById lookups.
        QueryAddressRepVO.Address address = getItem(position);
        holder.tvChain.setText(address.getChain());
        holder.tvRemark.setText(address.getRemark());
        holder.tvAddress.setText(address.getAddress());
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids are not stable when the data changes; the
        // entry at position 0 has id 0.
        return position;
    }

    /**
     * Caches a row's child views so that binding can skip repeated view lookups.
     */
    static class AddressHolder extends ViewHolderAdapter.ViewHolder {
        TextView tvChain;
        TextView tvRemark;
        TextView tvAddress;
        Button btnDelete;

        public AddressHolder(View rootView) {
            super(rootView);
        }
    }
}
