/*
 * Shows a bottom-anchored dialog listing the user's addresses for one chain, which is passed in
 * through the fragment arguments. On creation it reads the chain and queries the server.
 * Pull-to-refresh repeats the query. Both paths clear the shared list and refill it from the
 * response. Tapping a row hands that address to the registered listener and closes the dialog.
 * That listener must be set before the tap, or the tap does nothing.
 */
package gnnt.MEBS.coin.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.Widget.TitleBar;
import gnnt.MEBS.coin.MemoryData;
import gnnt.MEBS.coin.R;
import gnnt.MEBS.coin.adapter.SelectAddressAdapter;
import gnnt.MEBS.coin.http.CommunicateTask;
import gnnt.MEBS.coin.vo.QueryAddressRepVO;
import gnnt.MEBS.coin.vo.QueryAddressReqVO;

import java.util.ArrayList;
import java.util.List;

/*地址选择弹窗*/
public class SelectAddressDialog extends BaseDialogFragment implements PullToRefreshBase.OnRefreshListener<ListView> {

    View mEmptyView;
    TitleBar mTitleBar;
    PullToRefreshListView mLvAddress;

    SelectAddressAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter once and never replaced, so clearing or
     * appending here followed by notifyDataSetChanged is how the rows change.
     */
    final List<QueryAddressRepVO.Address> mAddressList = new ArrayList<>();

    OnAddressSelectedListener mListener;

    public static final String EXTRA_CHAIN = "chain";
    String mChain;

    /**
     * The chain travels in the arguments Bundle rather than a field, so it is still readable when
     * the fragment is recreated.
     */
    public static SelectAddressDialog newInstance(String chain) {
        SelectAddressDialog instance = new SelectAddressDialog();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_CHAIN, chain);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate so the no-title style is set before the dialog is built; theme 0 keeps
        // the default theme for that style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Touches getDialog(), so this layout setup depends on the fragment being shown as a
        // dialog.
        initWindowParams();

        View view = inflater.inflate(R.layout.c_fragment_select_address, container, false);
        mTitleBar = (TitleBar) view.findViewById(R.id.titleBar);
        mLvAddress = (PullToRefreshListView) view.findViewById(R.id.list_record);
        mEmptyView = view.findViewById(R.id.layout_empty);

        mAdapter = new SelectAddressAdapter(getContext());
        mLvAddress.setAdapter(mAdapter);
        mLvAddress.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        mAdapter.setDataList(mAddressList);

        mLvAddress.setEmptyView(mEmptyView);

        mTitleBar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mLvAddress.setOnRefreshListener(this);
        mLvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, a tap neither reports an address nor dismisses the dialog.
                if (mListener != null) {
                    // the pull-to-refresh header occupies position 0
                    mListener.onAddressSelect(mAdapter.getItem(position-1));
                    dismiss();
                }
            }
        });

        // The chain must be read before the first query, because the request copies mChain; with
        // no arguments it stays null.
        if (getArguments() != null) {
            mChain = getArguments().getString(EXTRA_CHAIN);
        }
        queryAddressList(true);
        return view;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        queryAddressList(true);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.mListener = listener;
    }


    /**
     * Pins the window to the bottom edge at full width and content height, with the decor padding
     * removed so it spans edge to edge.
     */
    private void initWindowParams() {
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attr);
    }

    /**
     * With isReset, old rows are cleared and shown as gone before the request goes out. The
     * response only appends, so the list ends up holding just that response's addresses.
     */
    private void queryAddressList(boolean isReset) {
        if (isReset) {
            mAddressList.clear();
            mAdapter.notifyDataSetChanged();
        }

        QueryAddressReqVO reqVO = new QueryAddressReqVO();
        reqVO.setUserId(MemoryData.getInstance().getUserID());
        reqVO.setSessionId(MemoryData.getInstance().getSessionID());
        reqVO.setChain(mChain);

        CommunicateTask task = new CommunicateTask(reqVO, this, new CommunicateTask.ResponseListener() {
            @Override
            public void onResponse(RepVO response) {
                // Ends the refresh indicator first, on both failure and success.
                mLvAddress.onRefreshComplete();
                QueryAddressRepVO repVO = (QueryAddressRepVO) response;
                // A negative retcode counts as failure, so only its message is shown and the
                // already cleared list stays empty. Zero or positive is success.
                if (repVO.getResult().getRetcode() < 0) {
                    showAlert(repVO.getResult().getRetMessage());
                } else {
                    // A missing result list or inner list adds nothing, leaving the empty view
                    // visible.
                    if (repVO.getResultList() != null && repVO.getResultList().getList() != null) {
                        mAddressList.addAll(repVO.getResultList().getList());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        task.setDialogType(0);
        MemoryData.getInstance().addTask(task);
    }

    public interface OnAddressSelectedListener {
        void onAddressSelect(QueryAddressRepVO.Address address);
    }
}
