/*
 * Shows deposit details for a coin. On view creation it sends a RechargeParamsReqVO with the
 * stored user and session, hides the page, and reveals it with the first returned coin once a
 * successful reply carries at least one. That coin's chains become radio buttons in a grid.
 * Checking one unchecks the previous button and renders the chain's deposit address as text and as
 * a QR code. Save writes the QR bitmap, copy puts the address on the clipboard, and the right
 * title button stacks a recharge record page. mCoinParams, mChain and mCodeImage hold the current
 * selection.
 */
package gnnt.MEBS.coin.fragment;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.Widget.TitleBar;
import gnnt.MEBS.coin.MemoryData;
import gnnt.MEBS.coin.R;
import gnnt.MEBS.coin.http.CommunicateTask;
import gnnt.MEBS.coin.util.ClipboardUtils;
import gnnt.MEBS.coin.vo.RechargeParamsRepVO;
import gnnt.MEBS.coin.vo.RechargeParamsReqVO;
import gnnt.MEBS.shareSDK.utils.QRCodeUtil;
import gnnt.MEBS.shareSDK.utils.ShareSDKUtil;

import java.util.List;

public class RechargeFragment extends BaseFragment implements View.OnClickListener {

    TitleBar mTitleBar;

    View mLayoutRoot;

    TextView mTvCurrency;

    GridLayout mGridChain;

    TextView mTvMinRecharge;

    TextView mTvExchangeRate;

    ImageView mImgBarcode;

    TextView mTvChain;

    TextView mTvAddress;

    TextView mTvHint;

    TextView mTvNoNetwork;

    LinearLayout mLayoutAddress;

    TextView mTvHintTitle;

    /**
     * QR bitmap of the selected chain's address; it stays null until a chain is checked, and save
     * does nothing while it is null.
     */
    Bitmap mCodeImage;

    /**
     * The checked chain; the check listener looks up the previous button by this chain's name to
     * uncheck it.
     */
    RechargeParamsRepVO.Chain mChain;

    /**
     * The coin being shown; selectChain reads its currency and minimum amount, so it must be set
     * before the chain grid is built.
     */
    RechargeParamsRepVO.CoinParams mCoinParams;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.c_fragment_recharge, container, false);
        mTitleBar = (TitleBar) root.findViewById(R.id.titleBar);
        mLayoutRoot = root.findViewById(R.id.layout_root);
        mTvCurrency = (TextView) root.findViewById(R.id.tv_currency);
        mGridChain = (GridLayout) root.findViewById(R.id.grid_chain);
        mTvMinRecharge = (TextView) root.findViewById(R.id.tv_min_recharge);
        mTvExchangeRate = (TextView) root.findViewById(R.id.tv_exchange_rate);
        mImgBarcode = (ImageView) root.findViewById(R.id.img_barcode);
        mTvChain = (TextView) root.findViewById(R.id.tv_chain);
        mTvAddress = (TextView) root.findViewById(R.id.tv_address);
        mTvHint = (TextView) root.findViewById(R.id.tv_recharge_hint);
        mTvNoNetwork = (TextView) root.findViewById(R.id.tv_no_network);
        mLayoutAddress = (LinearLayout) root.findViewById(R.id.layout_address);
        mTvHintTitle = (TextView) root.findViewById(R.id.tv_hint_title);
        mTitleBar.setOnLeftButtonClickListener(this);
        mTitleBar.setOnRightButtonClickListener(this);
        root.findViewById(R.id.btn_save).setOnClickListener(this);
        root.findViewById(R.id.btn_copy).setOnClickListener(this);
        // The grid has no measured width until its first layout, so button widths are corrected
        // once layout has happened.
        mGridChain.addOnLayoutChangeListener(mGridLayoutListener);
        return root;
    }

    // Once the grid has been measured, resize its radio buttons to fill the columns
    private final View.OnLayoutChangeListener mGridLayoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Removing itself first makes this a one-shot pass; later relayouts keep the widths
            // set here.
            mGridChain.removeOnLayoutChangeListener(mGridLayoutListener);
            int gridWidth = mGridChain.getMeasuredWidth();
            int margin = getResources().getDimensionPixelSize(R.dimen.commonPadding);
            // Each cell is one column wide including both margins. For example, width 1080, 3
            // columns and margin 16 give 1080 / 3 - 32 = 328.
            int radioWidth = gridWidth / mGridChain.getColumnCount() - 2 * margin;
            for (int i = 0; i < mGridChain.getChildCount(); i++) {
                ViewGroup.LayoutParams params = mGridChain.getChildAt(i).getLayoutParams();
                params.width = radioWidth;
                mGridChain.getChildAt(i).setLayoutParams(params);
            }
        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The page stays hidden if the reply fails or lists no coins.
        mLayoutRoot.setVisibility(View.GONE);
        RechargeParamsReqVO reqVO = new RechargeParamsReqVO();
        reqVO.setUserId(MemoryData.getInstance().getUserID());
        reqVO.setSessionId(MemoryData.getInstance().getSessionID());
        CommunicateTask task = new CommunicateTask(reqVO, this, new CommunicateTask.ResponseListener() {
            @Override
            public void onResponse(RepVO repVO) {
                final RechargeParamsRepVO rechargeParamsRepVO = (RechargeParamsRepVO) repVO;
                // A non-negative retcode counts as success. A negative one shows the server
                // message, and confirming it leaves the page.
                if (rechargeParamsRepVO.getResult().getRetcode() >= 0) {
                    if (rechargeParamsRepVO.getResultList() != null
                            && rechargeParamsRepVO.getResultList().getList() != null
                            && rechargeParamsRepVO.getResultList().getList().size() > 0) {
                        // Only the first coin in the list is ever shown.
                        selectCurrency(rechargeParamsRepVO.getResultList().getList().get(0));
                        mLayoutRoot.setVisibility(View.VISIBLE);
                    }
                } else {
                    showAlert(rechargeParamsRepVO.getResult().getRetMessage(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().onBackPressed();
                        }
                    });
                }
            }
        }, true);
        task.setDialogType(1);
        // The request is queued in the shared MemoryData; the result comes back through the
        // listener above.
        MemoryData.getInstance().addTask(task);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.title_left_button) {
            getActivity().onBackPressed();
        } else if (id == R.id.title_right_button) {
            // When hosted by ManageFragment, getFragmentManager is its child manager, so the
            // record page covers this one in the same sub_container. The back stack entry lets
            // ManageFragment.onBackPressed pop it.
            Fragment fragment = RecordFragment.newInstance(RecordFragment.TYPE_RECHARGE);
            getFragmentManager().beginTransaction()
                    .add(R.id.sub_container, fragment, fragment.getClass().getSimpleName())
                    .addToBackStack(null)
                    .commit();
        } else if (id == R.id.btn_save) {
            // Nothing is saved while no chain has been selected.
            if (mCodeImage != null) {
                boolean result = ShareSDKUtil.saveImage(getContext(), mCodeImage, mTvChain.getText().toString());
                if (result) {
                    showMessage(R.string.c_save_image_success);
                } else {
                    showMessage(R.string.c_save_image_error);
                }
            }
        } else if (id == R.id.btn_copy) {
            // Copies the address of the chain currently shown.
            ClipboardUtils.copyText(getContext(), mTvAddress.getText().toString());
        }
    }

    /**
     * Fills the coin labels. The minimum is joined directly to the currency, so an amount of 0.01
     * for ABC reads "0.01ABC".
     */
    private void selectCurrency(RechargeParamsRepVO.CoinParams params) {
        mCoinParams = params;
        mTvCurrency.setText(mCoinParams.getCurrency());
        mTvMinRecharge.setText(getString(R.string.c_recharge_min_recharge,
                mCoinParams.getMinAmount() + mCoinParams.getCurrency()));
        mTvExchangeRate.setText(getString(R.string.c_recharge_exchange_rate,
                mCoinParams.getCurrency(),
                String.valueOf(mCoinParams.getExchangeRate())));
        // When the coin has chains, the address section is shown; otherwise the grid is emptied
        // and only the no-network text stays visible.
        if (mCoinParams.getChainList() != null
                && mCoinParams.getChainList().getList() != null
                && mCoinParams.getChainList().getList().size() > 0) {
            initChainGrid(mCoinParams.getChainList().getList());
            mLayoutAddress.setVisibility(View.VISIBLE);
            mTvHint.setVisibility(View.VISIBLE);
            mTvHintTitle.setVisibility(View.VISIBLE);
            mTvNoNetwork.setVisibility(View.GONE);
        } else {
            // Passing null only clears the grid, leaving mChain and mCodeImage as they were.
            initChainGrid(null);
            mLayoutAddress.setVisibility(View.GONE);
            mTvHint.setVisibility(View.GONE);
            mTvHintTitle.setVisibility(View.GONE);
            mTvNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the grid with one button per chain. After adding them, it checks the first button,
     * which fires its listener and selects the first chain, so the address section is filled at
     * once.
     */
    private void initChainGrid(List<RechargeParamsRepVO.Chain> chainList) {
        mGridChain.removeAllViews();
        if (chainList != null) {
            final int gridWidth = mGridChain.getMeasuredWidth();
            int margin = getResources().getDimensionPixelSize(R.dimen.commonPadding);
            GridLayout.LayoutParams params;
            // Same width formula as the layout listener. If the grid is not yet measured, that
            // listener replaces this width after the first layout.
            int radioWidth = gridWidth / mGridChain.getColumnCount() - 2 * margin;
            RadioButton radioButton;
            // The checked state maps to red, and the empty state set matches every other state and
            // maps to black. The order matters because the first matching entry wins.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_checked},
                            new int[]
                                    {}},
                    new int[]{
                            getResources().getColor(R.color.c_red),
                            getResources().getColor(R.color.black)
                    }
            );
            for (int i = 0; i < chainList.size(); i++) {
                final RechargeParamsRepVO.Chain chain = chainList.get(i);
                radioButton = new RadioButton(getContext());
                radioButton.setGravity(Gravity.CENTER);
                // Drops the radio circle; the background selector shows which chain is checked.
                radioButton.setButtonDrawable(null);
                radioButton.setBackgroundResource(R.drawable.c_selector_radio_button);
                radioButton.setTextColor(colorStateList);
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                params = new GridLayout.LayoutParams();
                params.width = radioWidth;
                params.leftMargin = margin;
                params.rightMargin = margin;
                params.topMargin = margin;
                params.bottomMargin = margin;
                radioButton.setText(chain.getChain());
                // The tag is the chain name, used to find the previously checked button. If two
                // chains share a name, the first button carrying it is the one found.
                radioButton.setTag(chain.getChain());
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // GridLayout is no RadioGroup, so uncheck the previous chain by hand
                            if (mChain != null) {
                                // Unchecking the old button calls its listener with isChecked
                                // false, which does nothing, so there is no recursion.
                                View view = mGridChain.findViewWithTag(mChain.getChain());
                                if (view != null) {
                                    RadioButton button = (RadioButton) view;
                                    button.setChecked(false);
                                }
                            }
                            selectChain(chain);
                        }
                    }
                });
                mGridChain.addView(radioButton, params);
            }
            ((RadioButton) mGridChain.getChildAt(0)).setChecked(true);
        }
    }

    /**
     * Renders the chain's address as a 400 by 400 QR bitmap and as text. The hint combines chain
     * and currency with an underscore, for example chain X1 and currency ABC give "X1_ABC".
     */
    private void selectChain(RechargeParamsRepVO.Chain chain) {
        mChain = chain;
        mCodeImage = QRCodeUtil.createQRCode(mChain.getInAddress(), 400, 400);
        mImgBarcode.setImageBitmap(mCodeImage);
        mTvChain.setText(mChain.getChain());
        mTvAddress.setText(mChain.getInAddress());
        mTvHint.setText(getString(R.string.c_recharge_hint_text,
                mChain.getChain() + "_" + mCoinParams.getCurrency(),
                mCoinParams.getMinAmount() + mCoinParams.getCurrency()));
    }

}
