/*
 * Puts the view-holder recycling pattern on top of BaseAdapter. getView asks the subclass to build
 * a holder only when no recycled row is given, and stores that holder in the row's tag. It then
 * always asks the subclass to bind data for the position. Subclasses supply the creation and
 * binding; counts and items still come from the BaseAdapter contract.
 */
package gnnt.MEBS.coin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class ViewHolderAdapter<T extends ViewHolderAdapter.ViewHolder> extends BaseAdapter {
    protected Context mContext;
    /**
     * Built once from the context and passed to every onCreateViewHolder call.
     */
    private LayoutInflater mInflater;

    public ViewHolderAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The view type is read once and handed to both creation and binding, so subclasses can
        // vary layouts. ListView only recycles rows of the same type back into getView.
        int viewType = getItemViewType(position);
        if (convertView == null) {
            T holder = onCreateViewHolder(mInflater, parent, viewType);
            convertView = holder.getRootView();
            // Putting the holder in the tag is what lets the unchecked cast below get it back when
            // the row is recycled.
            convertView.setTag(holder);
        }
        T holder = (T) convertView.getTag();
        onBindViewHolder(holder, position, viewType);
        return convertView;
    }

    /**
     * 获取一个ViewHolder实例
     *
     * @param inflater
     * @param parent
     * @param viewType
     * @return
     */
    public abstract T onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);


    /**
     * 设置ViewHolder的数据
     *
     * @param holder
     * @param position
     * @param viewType
     */
    public abstract void onBindViewHolder(T holder, int position, int viewType);

    /**
     * Base holder that keeps the inflated root view; subclasses add fields for their own child
     * views.
     */
    public static abstract class ViewHolder {
        private View rootView;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
        }

        public View getRootView() {
            return this.rootView;
        }
    }
}
