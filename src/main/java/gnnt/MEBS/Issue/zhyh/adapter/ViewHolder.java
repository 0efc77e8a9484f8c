/*
 * Wraps one row view and caches its child views by ID, so rebinding a recycled row skips
 * findViewById. The holder stores itself as the row's tag, which is how CommonAdapter.getView gets
 * it back from convertView. The setters look a child up, set it and return the holder, so calls
 * chain.
 */
package gnnt.MEBS.Issue.zhyh.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row view of a CommonAdapter and the views looked up in it.
 */
public class ViewHolder {
    private View mConvertView;
    private SparseArray<View> mViews = new SparseArray<View>();

    public ViewHolder(View convertView) {
        this.mConvertView = convertView;
        convertView.setTag(this);
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // An ID that is missing from the row caches null, so the search runs again on each call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }
}
