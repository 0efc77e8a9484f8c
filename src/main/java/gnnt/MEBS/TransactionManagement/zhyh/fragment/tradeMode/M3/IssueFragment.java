/*
 * Builds the menu page for this trade mode, where each entry opens a trading, subscription, bill,
 * wallet, funds or USDT page supplied by the issue manager or the coin manager. A click shows a
 * progress dialog and refreshes the selected mode on a worker thread through the main trade
 * fragment. It then posts back to the UI thread, where initFundClick maps the view id to a page
 * and pushes it onto the shared trade fragment manager. The wallet scan entry instead checks
 * camera permission, launches a barcode scanner and turns a decoded wallet payload into a scan
 * page. setTradeMain must run before the view is created, because initView and onClick read the
 * current trade from the main fragment.
 */
package gnnt.MEBS.TransactionManagement.zhyh.fragment.tradeMode.M3;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import gnnt.MEBS.Issue.zhyh.util.EncryptUtil;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_CoinFunctionKey;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_IssueFunctionKey;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.I_CoinTrade;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.I_IssueTrade;
import gnnt.MEBS.TransactionManagement.zhyh.Constants;
import gnnt.MEBS.TransactionManagement.zhyh.MemoryData;
import gnnt.MEBS.TransactionManagement.zhyh.R;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerExtVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeModeVO;
import gnnt.MEBS.TransactionManagement.zhyh.fragment.TradeMainFragment;
import gnnt.MEBS.TransactionManagement.zhyh.fragment.tradeMode.TradeModeBaseFragment;
import gnnt.MEBS.TransactionManagement.zhyh.tradeModeManager.TradeModeManagerM3;
import gnnt.MEBS.TransactionManagement.zhyh.util.TradeUtils;
import gnnt.MEBS.coin.CoinManager;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import io.hellobird.barcode.CaptureActivity;

public class IssueFragment extends TradeModeBaseFragment implements View.OnClickListener {
    /**
     * Entries kept as fields because they are wired after lookup; the funds, wallet, platform,
     * USDT and transfer entries are wired straight by id in initView and never stored.
     */
    private TextView mTvMr, mTvMc, mTvCd, mTvCa, mTvTzQuery, mTvSg, mTvZfps, mTvSgQuery, mTvThzc, mTvThgh, mTvThzcc, mTvThdcx, mTvFycx;
    private TextView mTvJhjh, mTvYsqjh, mTvZfgpf, mTvAutoTransform, mTvLockApply, mTvLockQuery, mTvDeductionLockQuery;
    /**
     * The native bill-management menu and its web alternative; only one of the two is visible at a
     * time, switched by displayWebUrlFragment.
     */
    private LinearLayout mLlIssueThManager;
    private LinearLayout mLlIssueThWeb;
    private TextView mTvThWebUrlView;
    /**
     * Replaced by a new dialog on every click, so it refers only to the most recent click's
     * dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Current trade from the main fragment, read again on each click so page lookups follow the
     * trade selected at that moment.
     */
    private TradeMangerExtVO mTradeMangerExtVO;
    private I_IssueTrade mIssueManager;
    private I_CoinTrade mCoinManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views first, because the visibility change below and displayWebUrlFragment
        // both need the bound layouts.
        View view = inflater.inflate(R.layout.t_issue, container, false);
        initView(view);
        // The web bill entry starts hidden; displayWebUrlFragment later shows it in place of the
        // native bill menu.
        mLlIssueThWeb.setVisibility(View.GONE);
        // Both managers are created fresh for each view, so a recreated view gets new instances
        // rather than sharing earlier ones.
        TradeModeManagerM3 tradeModeManagerM3 = new TradeModeManagerM3();
        mIssueManager = tradeModeManagerM3.issueManager();
        mCoinManager = new CoinManager();
        return view;
    }

    /**
     * Registers this fragment as the click listener for every entry, so onClick receives the
     * tapped view and later dispatches on its id.
     */
    private void initView(View view) {
        mTvMr = (TextView) view.findViewById(R.id.tm_tv_issue_mr);
        mTvMc = (TextView) view.findViewById(R.id.tm_tv_issue_mc);
        mTvCd = (TextView) view.findViewById(R.id.tm_tv_issue_cd);
        mTvCa = (TextView) view.findViewById(R.id.tm_tv_issue_ca);
        mTvTzQuery = (TextView) view.findViewById(R.id.tm_tv_issue_query);
        mTvSg = (TextView) view.findViewById(R.id.tm_tv_issue_fx_sg);
        mTvZfps = (TextView) view.findViewById(R.id.tm_tv_issue_fx_ps);
        mTvSgQuery = (TextView) view.findViewById(R.id.tm_tv_issue_fx_query);
        mLlIssueThManager = (LinearLayout) view.findViewById(R.id.tm_tv_issue_th_manager);
        mLlIssueThWeb = (LinearLayout) view.findViewById(R.id.td_tv_issue_th_web_manager);
        mTvThWebUrlView = (TextView) view.findViewById(R.id.tm_tv_th_webUrl_view);
        mTvThzc = (TextView) view.findViewById(R.id.tm_tv_issue_th_zc);
        mTvThgh = (TextView) view.findViewById(R.id.tm_tv_issue_th_gh);
        mTvThzcc = (TextView) view.findViewById(R.id.tm_tv_issue_th_zch);
        mTvThdcx = (TextView) view.findViewById(R.id.tm_tv_issue_th_hdcx);
        mTvFycx = (TextView) view.findViewById(R.id.tm_tv_issue_th_fycx);
        mTvJhjh = (TextView) view.findViewById(R.id.tm_tv_issue_jhjh);
        mTvYsqjh = (TextView) view.findViewById(R.id.tm_tv_issue_ysqjh);
        mTvZfgpf = (TextView) view.findViewById(R.id.tm_tv_issue_zfgpf);
        mTvAutoTransform = (TextView) view.findViewById(R.id.tm_tv_issue_auto_transform);
        mTvLockApply = (TextView) view.findViewById(R.id.tm_tv_issue_lock_apply);
        mTvLockQuery = (TextView) view.findViewById(R.id.tm_tv_issue_lock_record);
        mTvDeductionLockQuery = (TextView) view.findViewById(R.id.tm_tv_issue_deduction_lock_record);
        // Entries that are never toggled or referenced again are wired by id without keeping a
        // field.
        view.findViewById(R.id.tm_tv_recharge).setOnClickListener(this);
        view.findViewById(R.id.tm_tv_in_money).setOnClickListener(this);
        view.findViewById(R.id.tm_tv_out_money).setOnClickListener(this);
        view.findViewById(R.id.tm_tv_withdraw).setOnClickListener(this);
        view.findViewById(R.id.tm_tv_pingtai_tihuo).setOnClickListener(this);
        view.findViewById(R.id.tm_tv_pingtai_huizong).setOnClickListener(this);
        view.findViewById(R.id.tm_tv_issue_fx_hps).setOnClickListener(this);
        view.findViewById(R.id.tm_tv_wallet_in).setOnClickListener(this);
        view.findViewById(R.id.tm_tv_wallet_out).setOnClickListener(this);
        view.findViewById(R.id.tm_tv_wallet_pay).setOnClickListener(this);
        view.findViewById(R.id.tm_tv_wallet_scan).setOnClickListener(this);
        view.findViewById(R.id.tm_tv_wallet_record).setOnClickListener(this);
        view.findViewById(R.id.tm_tv_wallet_code).setOnClickListener(this);
        view.findViewById(R.id.tm_tv_wallet_commdotiy).setOnClickListener(this);
        view.findViewById(R.id.tv_usdt_recharge).setOnClickListener(this);
        view.findViewById(R.id.tv_usdt_withdraw).setOnClickListener(this);
        view.findViewById(R.id.tv_usdt_address).setOnClickListener(this);
        view.findViewById(R.id.tv_usdt_auth).setOnClickListener(this);
        view.findViewById(R.id.tm_tv_issue_transfer_apply).setOnClickListener(this);
        view.findViewById(R.id.tm_tv_issue_transfer_confirm).setOnClickListener(this);
        view.findViewById(R.id.tm_tv_issue_transfer_history).setOnClickListener(this);
        mTvThWebUrlView.setOnClickListener(this);
        mTvMr.setOnClickListener(this);
        mTvMc.setOnClickListener(this);
        mTvCd.setOnClickListener(this);
        mTvCa.setOnClickListener(this);
        mTvTzQuery.setOnClickListener(this);
        mTvSg.setOnClickListener(this);
        mTvZfps.setOnClickListener(this);
        mTvSgQuery.setOnClickListener(this);
        mTvThzc.setOnClickListener(this);
        mTvThgh.setOnClickListener(this);
        mTvThzcc.setOnClickListener(this);
        mTvThdcx.setOnClickListener(this);
        mTvFycx.setOnClickListener(this);
        mTvJhjh.setOnClickListener(this);
        mTvYsqjh.setOnClickListener(this);
        mTvZfgpf.setOnClickListener(this);
        mTvAutoTransform.setOnClickListener(this);
        mTvLockApply.setOnClickListener(this);
        mTvLockQuery.setOnClickListener(this);
        mTvDeductionLockQuery.setOnClickListener(this);
        // Depends on mTradeMainFragment already being set through setTradeMain; the trade read
        // here decides which menu blocks are shown.
        mTradeMangerExtVO = mTradeMainFragment.getCurrentTrade();
        // USDT trades see the USDT entries in place of the funds and platform entries.
        if (mTradeMangerExtVO.isUSDT()) {
            view.findViewById(R.id.layout_usdt).setVisibility(View.VISIBLE);
            view.findViewById(R.id.layout_funds).setVisibility(View.GONE);
            view.findViewById(R.id.layout_platform).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.layout_usdt).setVisibility(View.GONE);
            view.findViewById(R.id.layout_funds).setVisibility(View.VISIBLE);
            view.findViewById(R.id.layout_platform).setVisibility(View.VISIBLE);
        }

    }

    /**
     * 隐藏提货管理菜单，显示网页提货管理入口
     */
    @Override
    public void displayWebUrlFragment() {
        // Both layouts are bound in initView, so this only works once the view has been created.
        mLlIssueThManager.setVisibility(View.GONE);
        mLlIssueThWeb.setVisibility(View.VISIBLE);
    }

    /**
     * Every menu entry lands here. The view's own mode data is refreshed on a worker thread before
     * initFundClick picks the target page on the UI thread, so a page opens only once the query
     * returns a non-null mode.
     */
    @Override
    public void onClick(final View v) {
        // The dialog can be cancelled with the back key but not by tapping outside it; the worker
        // thread dismisses it once the mode query returns.
        progressDialog = ProgressDialog.show(getActivity(), null, Constants.LOAD_TITLE);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // Read again so the mode search below uses the trade currently selected in the main
        // fragment.
        mTradeMangerExtVO = mTradeMainFragment.getCurrentTrade();
        // Stores the first mode whose id is "1" or "8" in the inherited ModeVO field; for ids "3",
        // "8", "1" the "8" mode is taken. The web bill entry later uses this same ModeVO for its
        // mode id.
        for (TradeModeVO tradeModeVO : mTradeMangerExtVO.getModeList()) {
            if (tradeModeVO.getTradeModeId().equals("1") || tradeModeVO.getTradeModeId().equals(
                    "8")) {
                ModeVO = tradeModeVO;
                break;
            }
        }
        // With no matching mode, no query runs and no page opens for this click.
        if (ModeVO != null) {
            new Thread() {
                @Override
                public void run() {
                    // The refresh query runs off the UI thread; its result only decides whether
                    // navigation happens and is not passed to initFundClick.
                    TradeModeVO vo = mTradeMainFragment.queryMemoryDataTradeMode(ModeVO);
                    progressDialog.dismiss();
                    // A null result means the refresh failed to yield a mode, so the click opens
                    // nothing.
                    if (vo != null) {
                        // The page is built and shown on the UI thread.
                        v.post(new Runnable() {
                            @Override
                            public void run() {
                                initFundClick(v);
                            }
                        });
                    }// 切换界面
                }
            }.start();
        }
    }

    /**
     * Maps the clicked view's id to a page. Trading, subscription, bill, web, funds, wallet and
     * transfer entries ask the issue manager with the matching function key, and USDT entries ask
     * the coin manager. Runs on the UI thread only after onClick's query has returned a mode.
     */
    protected void initFundClick(View v) {

        // Sets up the mode interfaces for the current trade before any manager call below builds a
        // page.
        TradeUtils.initTradeModeInterface(mTradeMangerExtVO);
        // Stays null for an unmatched id and for the scan entry, so nothing is pushed at the end
        // in those cases.
        Fragment fragment = null;
        int id = v.getId();
        if (id == R.id.tm_tv_issue_mr) {
            fragment = mIssueManager.gotoMainTradeViewByTradeFunctionKey(E_IssueFunctionKey.Trade_Buy);
        } else if (id == R.id.tm_tv_issue_mc) {
            fragment = mIssueManager.gotoMainTradeViewByTradeFunctionKey(E_IssueFunctionKey.Trade_Sell);
        } else if (id == R.id.tm_tv_issue_cd) {
            fragment = mIssueManager.gotoMainTradeViewByTradeFunctionKey(E_IssueFunctionKey.Trade_WithDrawOrder);
        } else if (id == R.id.tm_tv_issue_ca) {
            fragment = mIssueManager.gotoMainTradeViewByTradeFunctionKey(E_IssueFunctionKey.Trade_HoldPosition);
        } else if (id == R.id.tm_tv_issue_query) {
            fragment = mIssueManager.gotoMainTradeViewByTradeFunctionKey(E_IssueFunctionKey.Trade_Query);
        } else if (id == R.id.tm_tv_issue_fx_sg) {
            fragment = mIssueManager.gotoIssueSubscribeViewByIssueFunctionKey(E_IssueFunctionKey.IssueSubscribe_Subscribe);
        } else if (id == R.id.tm_tv_issue_fx_ps) {
            fragment = mIssueManager.gotoIssueSubscribeViewByIssueFunctionKey(E_IssueFunctionKey.IssueSubscribe_SPO);
        } else if (id == R.id.tm_tv_issue_fx_query) {
            fragment = mIssueManager.gotoIssueSubscribeViewByIssueFunctionKey(E_IssueFunctionKey.IssueSubscribe_Query);
        } else if (id == R.id.tm_tv_issue_th_zc) {
            fragment = mIssueManager.gotoBillManagementViewByBillFunctionKey(E_IssueFunctionKey.BillManagement_Register);
        } else if (id == R.id.tm_tv_issue_th_gh) {
            fragment = mIssueManager.gotoBillManagementViewByBillFunctionKey(E_IssueFunctionKey.BillManagement_Transfer);
        } else if (id == R.id.tm_tv_issue_th_zch) {
            fragment = mIssueManager.gotoBillManagementViewByBillFunctionKey(E_IssueFunctionKey.BillManagement_BillTransferList);
        } else if (id == R.id.tm_tv_issue_th_hdcx) {
            fragment = mIssueManager.gotoBillManagementViewByBillFunctionKey(E_IssueFunctionKey.BillManagement_BillQuery);
        } else if (id == R.id.tm_tv_issue_th_fycx) {
            fragment = mIssueManager.gotoBillManagementViewByBillFunctionKey(E_IssueFunctionKey.BillManagement_FeeQuery);
        } else if (id == R.id.tm_tv_th_webUrl_view) {
            // Uses the ModeVO chosen in onClick, which is non-null here because this method runs
            // only after that check passed.
            fragment = mIssueManager.getBillManagementWebURL(ModeVO.getModeId());
        } else if (id == R.id.tm_tv_issue_jhjh) {
            fragment = mIssueManager.gotoWebViewByFunctionKey(E_IssueFunctionKey.Interaction_JHJH);
        } else if (id == R.id.tm_tv_issue_ysqjh) {
            fragment = mIssueManager.gotoWebViewByFunctionKey(E_IssueFunctionKey.Interaction_YSQJH);
        } else if (id == R.id.tm_tv_issue_zfgpf) {
            fragment = mIssueManager.gotoWebViewByFunctionKey(E_IssueFunctionKey.Interaction_ZFGPF);
        } else if (id == R.id.tm_tv_issue_auto_transform) {
            fragment = mIssueManager.gotoBillManagementViewByBillFunctionKey(E_IssueFunctionKey.AutoTransform);
        } else if (id == R.id.tm_tv_issue_lock_apply) {
            fragment = mIssueManager.gotoBillManagementViewByBillFunctionKey(E_IssueFunctionKey.LockApply);
        } else if (id == R.id.tm_tv_issue_lock_record) {
            fragment = mIssueManager.gotoBillManagementViewByBillFunctionKey(E_IssueFunctionKey.LockQuery);
        } else if (id == R.id.tm_tv_issue_deduction_lock_record) {
            fragment = mIssueManager.gotoBillManagementViewByBillFunctionKey(E_IssueFunctionKey.Deduction_LockQuery);
        } else if (id == R.id.tm_tv_recharge) {
            fragment = mIssueManager.gotoWebViewByFunctionKey(E_IssueFunctionKey.Funds_Recharge);
        } else if (id == R.id.tm_tv_withdraw) {
            fragment = mIssueManager.gotoWebViewByFunctionKey(E_IssueFunctionKey.Funds_Withdraw);
        } else if (id == R.id.tm_tv_in_money) {
            fragment = mIssueManager.gotoWebViewByFunctionKey(E_IssueFunctionKey.Funds_InMoney);
        } else if (id == R.id.tm_tv_pingtai_tihuo) {
            fragment = mIssueManager.gotoWebViewByFunctionKey(E_IssueFunctionKey.Platform_TiHuo);
        } else if (id == R.id.tm_tv_pingtai_huizong) {
            fragment = mIssueManager.gotoWebViewByFunctionKey(E_IssueFunctionKey.Platform_HuiZong);
        } else if (id == R.id.tm_tv_out_money) {
            // Out-money goes through the main trade view, unlike recharge, withdraw and in-money,
            // which use web views.
            fragment = mIssueManager.gotoMainTradeViewByTradeFunctionKey(E_IssueFunctionKey.Funds_OutMoney);
        } else if (id == R.id.tm_tv_issue_fx_hps) {
            fragment = mIssueManager.gotoMainTradeViewByTradeFunctionKey(E_IssueFunctionKey.IssueSubscribe_History);
        } else if (id == R.id.tm_tv_wallet_in) {
            fragment = mIssueManager.getWalletTransferIn();
        } else if (id == R.id.tm_tv_wallet_out) {
            fragment = mIssueManager.getWalletTransferOut();
        } else if (id == R.id.tm_tv_wallet_pay) {
            fragment = mIssueManager.getWalletPay();
        } else if (id == R.id.tm_tv_wallet_scan) {
            // Scan opens no page here. With permission granted the scanner starts now; otherwise
            // the permission request is made and the scanner starts from
            // onRequestPermissionsResult once the user grants it. Either way the result arrives in
            // onActivityResult.
            if (checkCameraPermission()) {
                Intent intent = new Intent(getContext(), CaptureActivity.class);
                startActivityForResult(intent, REQUEST_SCAN);
            }
        } else if (id == R.id.tm_tv_wallet_record) {
            fragment = mIssueManager.getWalletRecord();
        } else if (id == R.id.tm_tv_wallet_code) {
            fragment = mIssueManager.getWalletCode();
        } else if (id == R.id.tm_tv_wallet_commdotiy) {
            fragment = mIssueManager.getWalletCommodity();
        } else if (id == R.id.tv_usdt_recharge) {
            // USDT pages come from the coin manager; these entries are only visible when the
            // current trade is a USDT trade.
            fragment = mCoinManager.getViewByFunctionKey(E_CoinFunctionKey.PAGE_RECHARGE);
        } else if (id == R.id.tv_usdt_withdraw) {
            fragment = mCoinManager.getViewByFunctionKey(E_CoinFunctionKey.PAGE_WITHDRAW);
        } else if (id == R.id.tv_usdt_address) {
            fragment = mCoinManager.getViewByFunctionKey(E_CoinFunctionKey.PAGE_ADDRESS);
        } else if (id == R.id.tv_usdt_auth) {
            fragment = mCoinManager.getViewByFunctionKey(E_CoinFunctionKey.PAGE_AUTH);
        } else if (id == R.id.tm_tv_issue_transfer_apply) {     // 转让提交
            fragment = mIssueManager.gotoMainTradeViewByTradeFunctionKey(E_IssueFunctionKey.TransferApply);
        } else if (id == R.id.tm_tv_issue_transfer_confirm) {   // 转让审核
            fragment = mIssueManager.gotoMainTradeViewByTradeFunctionKey(E_IssueFunctionKey.TransferConfirm);
        } else if (id == R.id.tm_tv_issue_transfer_history) {   // 转让历史
            fragment = mIssueManager.gotoMainTradeViewByTradeFunctionKey(E_IssueFunctionKey.TransferHistory);
        }

        if (fragment != null) {
            // Pushes the page onto the trade fragment manager held by MemoryData, passing the same
            // argument 1 that the scan result path uses.
            TradeUtils.addFragmentShowOperty(fragment, MemoryData.getInstance().getTradeFragmentManager(),
                    1);
        }
    }

    /**
     * Tags the scanner launch so onActivityResult can recognise its result.
     */
    private static final int REQUEST_SCAN = 0x141;

    /**
     * Returns true only when camera permission is already granted. Otherwise it requests the
     * permission with request code 1 and returns false, so the caller waits for the permission
     * callback instead of starting the scanner.
     */
    private boolean checkCameraPermission() {
        boolean res = true;
        int cameraPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
            res = false;
        }
        return res;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is read, matching the single camera permission requested; an
        // empty array, as Android delivers when the request is interrupted, is treated as a
        // denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(getContext(), CaptureActivity.class);
            startActivityForResult(intent, REQUEST_SCAN);
        } else {
            // Permission Denied
            Toast.makeText(getContext(), getString(R.string.t_wallet_camera_permission_error), Toast.LENGTH_SHORT)
                    .show();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed activities are ignored without any message.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SCAN:
                    // The scanner returns its text under the extra_barcode key, and
                    // EncryptUtil.decode turns it into the payload checked next.
                    String codeString = data.getStringExtra("extra_barcode");
                    String decodeString = EncryptUtil.decode(codeString);
                    // Accepts only payloads that start with "wallet:" and have something after it.
                    // For "wallet:u100" the user id becomes "u100"; an empty decode, another
                    // prefix or a bare "wallet:" shows the scan error dialog instead.
                    if (!TextUtils.isEmpty(decodeString) && decodeString.startsWith("wallet:") && !decodeString.replace("wallet:", "").isEmpty()) {
                        String userId = decodeString.replace("wallet:", "");
                        // The scanned user id opens the wallet scan page, pushed the same way as
                        // pages opened from the menu.
                        Fragment fragment = mIssueManager.getWalletScan(userId);
                        TradeUtils.addFragmentShowOperty(fragment, MemoryData.getInstance().getTradeFragmentManager(), 1);
                    } else {
                        DialogTool.createMessageDialog(getContext(), getString(R.string.t_confirmDialogTitle), getString(R.string.t_wallet_camera_scan_error),
                                getString(R.string.i_ok), null, -1).show();
                    }
                    break;
            }
        }
    }

    @Override
    public void setTradeMain(TradeMainFragment tradeMainFragment) {
        // Must be called before onCreateView, because initView and every click read the current
        // trade from this fragment.
        this.mTradeMainFragment = tradeMainFragment;
    }
}
