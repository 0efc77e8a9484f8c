package gnnt.MEBS.Issue.zhyh.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import gnnt.MEBS.Issue.zhyh.R;
import gnnt.MEBS.Issue.zhyh.vo.Format;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.List;

/**
 * List adapter over the caller's own list (kept by reference: callers change it and then call
 * notifyDataSetChanged); subclasses bind each row in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    private Context mContext;
    private List<T> mDataList;
    private int mLayoutId;
    /**
     * Rows expanded by setClickToShowExtraInfo, by position.
     */
    private SparseBooleanArray mExpanded = new SparseBooleanArray();

    public CommonAdapter(Context context, int layoutId, List<T> dataList) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    /**
     * Tapping the row expands or collapses its detail section and updates the indicator icon; the
     * state stays with the position when rows are rebound.
     */
    public void setClickToShowExtraInfo(final int position, View convertView, LinearLayout extra, ImageView indicator) {
        boolean expanded = mExpanded.get(position);
        extra.setVisibility(expanded ? View.VISIBLE : View.GONE);
        indicator.setImageResource(expanded ? R.drawable.i_unfold : R.drawable.i_fold);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded.put(position, !mExpanded.get(position));
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Formats a numeric text for display; DOUBLE, the only format, gives two decimals.
     */
    public String getFormatResult(String value, Format format) {
        return StrConvertTool.fmtDouble2(StrConvertTool.strToDouble(value));
    }
}
