/*
 * Generic base for list adapters backed by a List in mDataList; subclasses build and bind rows and
 * fetch items with getItem. Every method that changes the data calls notifyDataSetChanged
 * afterwards. The format helpers turn null or empty values into "--".
 */
package gnnt.MEBS.coin.adapter;

import android.content.Context;

import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.List;

/**
 * 列表适配器基类
 *
 * @param <T>
 */
public abstract class BaseListAdapter<T, VH extends ViewHolderAdapter.ViewHolder> extends ViewHolderAdapter<VH> {

    protected List<T> mDataList;

    public BaseListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * 设置数据集合
     *
     * @param dataList
     */
    public void setDataList(List<T> dataList) {
        // The list is kept by reference, not copied, so later changes by the caller show up after
        // the next notify.
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * 获取数据集合
     */
    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * 添加数据(集合)
     *
     * @param dataList
     */
    public void addDataList(List<T> dataList) {
        if (mDataList == null) {
            // With no list yet the passed list itself is adopted, so later additions write into
            // the caller's list; a null argument here keeps getCount at 0, while a null argument
            // added to an existing list makes addAll throw.
            mDataList = dataList;
        } else {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加数据(集合)，插入到指定位置
     *
     * @param dataList
     */
    public void addDataList(int location, List<T> dataList) {
        if (mDataList == null) {
            mDataList = dataList;
        } else {
            // location must lie in 0..size of the current list, else addAll throws
            // IndexOutOfBoundsException.
            mDataList.addAll(location, dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * 清除数据集合
     */
    public void clearDataList() {
        if (mDataList != null) {
            mDataList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 重置增量数描述
     *
     * @param obj
     * @return
     */
    public String getAddFundFormat(Object obj) {
        // Non-empty text must parse as a double, else Double.parseDouble throws
        // NumberFormatException; null or "" gives "--".
        return obj != null && !"".equals(obj.toString()) ? "+" + StrConvertTool.fmtDouble2(Double.parseDouble(obj.toString())) : "--";
    }

    /**
     * 重置减少数描述
     *
     * @param obj
     * @return
     */
    public String getDeFundFormat(Object obj) {
        return obj != null && !"".equals(obj.toString()) ? "-" + StrConvertTool.fmtDouble2(Double.parseDouble(obj.toString())) : "--";
    }

    /**
     * 重置为空描述
     *
     * @param obj
     * @return
     */
    public String getEmptyFormat(Object obj) {
        return obj != null && !"".equals(obj.toString()) ? obj.toString() : "--";
    }
}
