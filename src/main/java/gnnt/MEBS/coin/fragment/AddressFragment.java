/*
 * Shows the user's saved addresses in a pull-to-refresh list and lets the user open an add-address
 * screen or delete an entry after confirming. The adapter reads the same list that the response
 * callbacks fill. Each server call builds a request from the user and session IDs in MemoryData
 * and queues a CommunicateTask. Its callback updates the list and notifies the adapter. The list
 * is reloaded when the view is created, on pull, after a successful delete, and whenever the back
 * stack becomes empty, such as when the add screen is popped.
 */
package gnnt.MEBS.coin.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.Widget.TitleBar;
import gnnt.MEBS.coin.MemoryData;
import gnnt.MEBS.coin.R;
import gnnt.MEBS.coin.SlideItemView;
import gnnt.MEBS.coin.adapter.AddressAdapter;
import gnnt.MEBS.coin.http.CommunicateTask;
import gnnt.MEBS.coin.vo.CommonRepVO;
import gnnt.MEBS.coin.vo.DeleteAddressReqVO;
import gnnt.MEBS.coin.vo.QueryAddressRepVO;
import gnnt.MEBS.coin.vo.QueryAddressReqVO;

import java.util.ArrayList;
import java.util.List;

public class AddressFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>,AddressAdapter.OnDeleteClickListener,
        FragmentManager.OnBackStackChangedListener{

    TitleBar mTitleBar;
    PullToRefreshListView mLvAddress;
    View mEmptyView;
    /**
     * The adapter holds this exact instance, so it is changed in place and never reassigned, and
     * every change must be followed by notifyDataSetChanged.
     */
    final List<QueryAddressRepVO.Address> mAddressList=new ArrayList<>();
    AddressAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v=  inflater.inflate(R.layout.c_fragment_address,container,false);
        mTitleBar= (TitleBar) v.findViewById(R.id.titleBar);
        mLvAddress= (PullToRefreshListView) v.findViewById(R.id.list_record);
        mEmptyView=v.findViewById(R.id.layout_empty);
        mAdapter=new AddressAdapter(getContext());
        mLvAddress.setAdapter(mAdapter);
        // Only pulling from the top is allowed, since the server returns the whole list at once
        // and there is no paging.
        mLvAddress.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mAdapter.setDataList(mAddressList);
        mLvAddress.setEmptyView(mEmptyView);
        mTitleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity's back handling pops the add screen when it is on the back stack,
                // rather than leaving directly.
                getActivity().onBackPressed();
            }
        });
        mLvAddress.setOnRefreshListener(this);
        mAdapter.setOnDeleteClickListener(AddressFragment.this);
        v.findViewById(R.id.btn_add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Using add keeps this list's view alive underneath, and addToBackStack makes the
                // later pop reach onBackStackChanged, which reloads the list.
                getFragmentManager().beginTransaction()
                        .add(R.id.sub_container,new AddAddressFragment(), AddAddressFragment.class.getSimpleName())
                        .addToBackStack(null)
                        .commit();
            }
        });
        mLvAddress.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // close any opened slide items when the list scroll state changes
                for(int i=0;i<view.getChildCount();i++){
                    // Only the children currently laid out are visited, so items scrolled off
                    // screen keep whatever open state they had.
                    View itemView=view.getChildAt(i);
                    if(itemView instanceof SlideItemView){
                        ((SlideItemView) itemView).setOpen(false);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // The first load runs every time the view is recreated, not only on first attach.
        queryAddressList(true);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is removed again in onDestroyView, so back stack changes never reload a
        // list whose views are gone.
        getFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getFragmentManager().removeOnBackStackChangedListener(this);
    }

    @Override
    public void onBackStackChanged() {
        // A count of zero means no sub-screen covers this list. Pushing the add screen raises the
        // count to one and does not reload, while popping it back to zero does.
        if(getFragmentManager().getBackStackEntryCount()==0){
            queryAddressList(true);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        queryAddressList(true);
    }

    /**
     * When refresh is true, the list is cleared before results are appended. Every caller here
     * passes true, so each response replaces the whole list.
     */
    private void queryAddressList(final boolean refresh){
        QueryAddressReqVO reqVO=new QueryAddressReqVO();
        reqVO.setUserId(MemoryData.getInstance().getUserID());
        reqVO.setSessionId(MemoryData.getInstance().getSessionID());
        final CommunicateTask task=new CommunicateTask(reqVO, this, new CommunicateTask.ResponseListener() {
            @Override
            public void onResponse(RepVO response) {
                // This stops the pull spinner on every response, whether it succeeded or failed.
                mLvAddress.onRefreshComplete();
                if(refresh){
                    // The list is cleared before the retcode is checked, so a failed refresh shows
                    // the alert over an empty list.
                    mAddressList.clear();
                }
                QueryAddressRepVO rsp=(QueryAddressRepVO)response;
                // A non-negative retcode counts as success. A successful reply with no list is
                // reported as no more data.
                if(rsp.getResult().getRetcode()>=0){
                    if(rsp.getResultList()!=null&&rsp.getResultList().getList()!=null){
                        mAddressList.addAll(rsp.getResultList().getList());
                    }else{
                        showMessage(getString(R.string.c_record_no_more_data));
                    }
                }else{
                    showAlert(rsp.getResult().getRetMessage());
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        task.setDialogType(0);
        MemoryData.getInstance().addTask(task);
    }

    @Override
    public void onDelete(final QueryAddressRepVO.Address address) {
        showConfirm(getString(R.string.c_address_delete_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteAddress(address);
            }
        },null);
    }

    private void deleteAddress(QueryAddressRepVO.Address address){
        DeleteAddressReqVO reqVO=new DeleteAddressReqVO();
        reqVO.setUserId(MemoryData.getInstance().getUserID());
        reqVO.setSessionId(MemoryData.getInstance().getSessionID());
        // The server identifies the entry to delete only by its address number.
        reqVO.setAddressNO(address.getAddressNO());
        final CommunicateTask task=new CommunicateTask(reqVO, this, new CommunicateTask.ResponseListener() {
            @Override
            public void onResponse(RepVO response) {
                CommonRepVO rsp=(CommonRepVO) response;
                if(rsp.getResult().getRetcode()>=0){
                    // After a delete, the list is fetched again from the server instead of
                    // dropping the item locally, so it matches the server's state.
                    queryAddressList(true);
                }else{
                    showAlert(rsp.getResult().getRetMessage());
                }
            }
        });
        task.setDialogType(0);
        MemoryData.getInstance().addTask(task);
    }
}
