/*
 * Lists the user's wallet holdings with a search by commodity ID, and lets each row open a pay or
 * transfer-out page inside the parent WalletMainFragment. The list loads on creation, on pull-down
 * and on the query button, and every call goes through queryCommodityList with the last searched
 * text. A successful reply replaces the whole list, and a failed one shows the server message. The
 * adapter's buttons pass the row's commodity ID to the next page and push it with jumpPage.
 */
package gnnt.MEBS.Issue.zhyh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.Issue.zhyh.MemoryData;
import gnnt.MEBS.Issue.zhyh.R;
import gnnt.MEBS.Issue.zhyh.adapter.CommonAdapter;
import gnnt.MEBS.Issue.zhyh.adapter.ViewHolder;
import gnnt.MEBS.Issue.zhyh.task.CommunicateTask;
import gnnt.MEBS.Issue.zhyh.vo.requestvo.WalletOutCommodityReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.WalletOutCommodityRepVO;
import gnnt.MEBS.Widget.TitleBar;
import gnnt.MEBS.gnntUtil.tools.DialogTool;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的持仓 Fragment
 */

public class WalletCommodityFragment extends BaseFragment implements View.OnClickListener {

    private EditText mEdtSearch;
    private PullToRefreshListView mLvCommodity;
    private CommodityAdapter mAdapter;

    /**
     * Null until the query button is pressed, so the first load sends no commodity ID. Pull-down
     * reuses the last searched text, not what is currently typed.
     */
    private String mSearch; // 查询模糊参数
    /**
     * The same list instance backs the adapter, so it is only cleared and refilled in place.
     */
    private List<WalletOutCommodityRepVO.WalletCommodity> mCommodityList =
            new ArrayList<WalletOutCommodityRepVO.WalletCommodity>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.i_fragment_wallet_commodity, container, false);

        TitleBar titleBar = (TitleBar) root.findViewById(R.id.title_bar);
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WalletMainFragment)getParentFragment()).backPage();
            }
        });
        View empty = root.findViewById(R.id.ll_empty);

        mEdtSearch = (EditText) root.findViewById(R.id.edt_search);
        root.findViewById(R.id.btn_query).setOnClickListener(this);
        mLvCommodity = (PullToRefreshListView) root.findViewById(R.id.lv_commodity);
        mLvCommodity.setEmptyView(empty);
        // Only pull-down is enabled; there is no pull-up loading.
        mLvCommodity.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mLvCommodity.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                queryCommodityList();
            }
        });
        mAdapter = new CommodityAdapter(getContext(), R.layout.i_item_wallet_commodity, mCommodityList);
        mLvCommodity.setAdapter(mAdapter);

        setOnReceiveRepVOListener(onReceiveRepVOListener);

        // First load happens as soon as the view is built.
        queryCommodityList();

        return root;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_query) {
            // Takes a copy of the box text; later edits have no effect until query is pressed
            // again.
            mSearch = mEdtSearch.getText().toString();
            queryCommodityList();
        }
    }

    // 查询可用商品
    private void queryCommodityList(){
        WalletOutCommodityReqVO reqVO = new WalletOutCommodityReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        reqVO.setCommodityID(mSearch);
        CommunicateTask task = new CommunicateTask(this, reqVO);
        MemoryData.getInstance().addTask(task);
    }

    // 查询报文回应监听
    OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            if(repVO instanceof WalletOutCommodityRepVO){
                // Ends the pull animation for both success and failure replies.
                mLvCommodity.onRefreshComplete();
                WalletOutCommodityRepVO walletOutCommodityRepVO = (WalletOutCommodityRepVO) repVO;
                if(walletOutCommodityRepVO.getResult().getRetcode() >= 0){
                    // Clear then addAll makes each successful reply replace the list. For example,
                    // 4 rows followed by a 2-holding reply leave 2 rows.
                    mCommodityList.clear();
                    mCommodityList.addAll(walletOutCommodityRepVO.getResultList().getHoldingInfoList());
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Shows the server message with one OK button; the current rows stay.
                    DialogTool.createMessageDialog(getContext(), getString(R.string.i_confirm_dialog_title),
                            walletOutCommodityRepVO.getResult().getRetMessage(),
                            getString(R.string.i_ok), null, -1).show();
                }
            }
        }
    };

    /**
     * 商品列表适配器
     */
    private class CommodityAdapter extends CommonAdapter<WalletOutCommodityRepVO.WalletCommodity> {

        public CommodityAdapter(Context context, int resourcesId, List<WalletOutCommodityRepVO.WalletCommodity> dataList) {
            super(context, resourcesId, dataList);
        }

        @Override
        public void convert(ViewHolder holder, final WalletOutCommodityRepVO.WalletCommodity walletCommodity, int position) {
            // Row numbers are at least two digits: position 0 shows "01", 8 shows "09", 9 shows
            // "10" and 99 shows "100".
            String index = String.valueOf(position+1);
            if(position < 9){
                index = "0" + index;
            }
            holder.setText(R.id.tv_no, index);
            holder.setText(R.id.tv_commodity_id, walletCommodity.getCommodityID());
            holder.setText(R.id.tv_commodity_name, walletCommodity.getCommodityName());
            // The quantity string is parsed to a double and formatted by fmtDoublen with 4 as the
            // precision; the pay quantity below goes through the same steps.
            holder.setText(R.id.tv_hold, StrConvertTool.fmtDoublen(StrConvertTool.strToDouble(walletCommodity.getQuantity()), 4));
            holder.setText(R.id.tv_pay_quantity, StrConvertTool.fmtDoublen(StrConvertTool.strToDouble(walletCommodity.getPayQuantity()), 4));
            // The transferable quantity is shown as-is through String.valueOf, without the 4-digit
            // formatting.
            holder.setText(R.id.tv_transfer_quantity, String.valueOf(walletCommodity.getTransferableQuantity()));

            // Listeners are set again on every convert, so a recycled row acts on the item it
            // currently shows, which the final parameter captures.
            holder.getView(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WalletPayFragment fragment = new WalletPayFragment();
                    Bundle bundle = new Bundle();
                    // The pay page receives only this row's commodity ID under EXTRA_COMMODITY.
                    bundle.putString(WalletPayFragment.EXTRA_COMMODITY, walletCommodity.getCommodityID());
                    fragment.setArguments(bundle);
                    ((WalletMainFragment)getParentFragment()).jumpPage(fragment);
                }
            });

            holder.getView(R.id.btn_transfer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WalletTransferOutFragment fragment = new WalletTransferOutFragment();
                    Bundle bundle = new Bundle();
                    // The transfer-out page likewise receives only this row's commodity ID, under
                    // its own EXTRA_COMMODITY key.
                    bundle.putString(WalletTransferOutFragment.EXTRA_COMMODITY, walletCommodity.getCommodityID());
                    fragment.setArguments(bundle);
                    ((WalletMainFragment)getParentFragment()).jumpPage(fragment);
                }
            });
        }
    }
}
