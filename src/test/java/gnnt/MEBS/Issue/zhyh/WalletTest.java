/*
 * Drives the wallet screens under Robolectric and checks each result in two places: on the views,
 * and in the JSON state that app.server keeps. Each test logs in through AppDriver, opens a wallet
 * entry from the issue menu, fills in the page and submits it. The helpers build on each other:
 * open finds the child page of WalletMainFragment, loaded waits for that page's commodity spinner,
 * and confirm submits the page and accepts its dialog. Server state is read through wallet, funds
 * and sentCode. AppDriver.idleUntil polls while the main looper runs, so asserts on asynchronous
 * results wait for them rather than reading stale views.
 */
package gnnt.MEBS.Issue.zhyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import gnnt.MEBS.AppDriver;
import gnnt.MEBS.FrameWork.R;
import gnnt.MEBS.FrameWork.zhyh.activity.MainActivity;
import gnnt.MEBS.Issue.zhyh.fragment.WalletMainFragment;
import gnnt.MEBS.Issue.zhyh.fragment.WalletPayFragment;
import gnnt.MEBS.Issue.zhyh.fragment.WalletTransferOutFragment;
import gnnt.MEBS.Issue.zhyh.util.EncryptUtil;
import io.hellobird.barcode.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The wallet jobs, each from the issue menu of a logged-in account, against the exchange stand-in, on a phone-sized screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WalletTest {
    /**
     * ME is the account logged in before every test; OTHER receives payments and is named by the
     * scanned code.
     */
    private static final String ME = "100000000001";
    private static final String OTHER = "100000000002";
    /**
     * A fresh driver is created in login before every test and closed in quit after it.
     */
    private AppDriver app;
    private MainActivity main;

    @Before
    public void login() {
        app = new AppDriver();
        main = app.startToMain();
        app.login(ME, "111111");
    }

    @After
    public void quit() {
        app.close();
    }

    @Test
    public void transferInMovesHoldingsIntoTheWalletAndChargesTheFeeShown() {
        View page = open(R.id.tm_tv_wallet_in);
        // Submitting with no quantity is rejected with a toast before any confirm dialog opens.
        page.findViewById(R.id.btn_submit).performClick();
        assertEquals(main.getString(R.string.i_wallet_transfer_input_quantity), ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.edt_apply_quantity)).setText("10");
        // Ten units cost a 5.00 fee, which is 0.50 per unit; the same 5.00 later shows as funds
        // going from 100000.00 to 99995.00.
        assertEquals("5.00CNH", confirm(page, R.id.tv_fee));
        assertEquals("操作成功", AppDriver.alert());
        TextView hold = page.findViewById(R.id.tv_hold_quantity);
        // The holdings label is refreshed asynchronously after the success alert, so it is polled;
        // 490 is 10 less than the 500 that transfer-out's 505 implies.
        assertTrue(AppDriver.idleUntil(() -> "490".equals(hold.getText().toString())));
        // A count of 30 after moving 10 means the wallet held 20 of 600001 beforehand.
        assertEquals("30", wallet(ME).get("600001").getAsString());
        assertEquals("99995.00", funds(ME));
        // the next transfer starts from the holdings queried again
        ((EditText) page.findViewById(R.id.edt_apply_quantity)).setText("10");
        // The new confirm dialog must show the reloaded 490, not the holdings read when the page
        // first opened.
        assertEquals("490", confirm(page, R.id.tv_hold));
    }

    @Test
    public void transferOutMovesWalletQuantityBackToTheHoldings() {
        View page = open(R.id.tm_tv_wallet_out);
        page.findViewById(R.id.btn_submit).performClick();
        assertEquals(main.getString(R.string.i_wallet_transfer_input_quantity), ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.edt_apply_quantity)).setText("5");
        // Five units give 2.50, the same 0.50 per unit; the wallet goes from 20 to 15, holdings
        // from 500 to 505, and funds to 99997.50.
        assertEquals("2.50CNH", confirm(page, R.id.tv_fee));
        assertEquals("操作成功", AppDriver.alert());
        assertEquals("15", wallet(ME).get("600001").getAsString());
        assertEquals(505, app.server.state().getAsJsonObject("transfer").getAsJsonObject("HOLDINGS")
                .getAsJsonObject(ME).get("600001").getAsLong());
        assertEquals("99997.50", funds(ME));
        TextView hold = page.findViewById(R.id.tv_hold_quantity);
        assertTrue(AppDriver.idleUntil(() -> "15".equals(hold.getText().toString())));
        ((EditText) page.findViewById(R.id.edt_apply_quantity)).setText("5");
        assertEquals("15", confirm(page, R.id.tv_hold));
    }

    @Test
    public void payNeedsTheSentAuthCodeAndMovesQuantityToTheOtherAccount() {
        View page = open(R.id.tm_tv_wallet_pay);
        ((EditText) page.findViewById(R.id.edt_user)).setText(OTHER);
        // Moves the main looper clock on by one second so that work delayed after typing the
        // account runs before the account name is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView name = page.findViewById(R.id.tv_account_name);
        assertTrue(AppDriver.idleUntil(() -> name.getText().toString().equals("对方户名：李四")));
        ((EditText) page.findViewById(R.id.edt_apply_quantity)).setText("2.50001");
        page.findViewById(R.id.btn_submit).performClick();
        // The account and quantity are set, but with no auth code the submit stops at this toast.
        assertEquals(main.getString(R.string.i_wallet_transfer_input_auth_code), ShadowToast.getTextOfLatestToast());

        TextView getCode = page.findViewById(R.id.btn_get_code);
        getCode.performClick();
        // Once a code is requested, the button becomes a countdown that starts at 60s.
        assertTrue(AppDriver.idleUntil(() -> getCode.getText().toString().equals("60s")));
        ((EditText) page.findViewById(R.id.edt_auth_code)).setText("000000");
        // A wrong code still opens the confirm dialog, and the server answers with an error alert;
        // press dismisses it so the next submit can open a fresh dialog.
        confirm(page, R.id.tv_fee);
        assertEquals("验证码错误", AppDriver.alert());
        AppDriver.press();

        ((EditText) page.findViewById(R.id.edt_auth_code)).setText(sentCode());
        assertEquals("2.5000", confirm(page, R.id.tv_quantity));
        assertEquals("操作成功", AppDriver.alert());
        assertEquals("17.5", wallet(ME).get("600001").getAsString());
        assertEquals("2.5", wallet(OTHER).get("600001").getAsString());
        // ME's funds drop by 1.00 for this pay.
        assertEquals("99999.00", funds(ME));
    }

    @Test
    public void scanningAWalletCodePaysTheAccountItNames() {
        // A text the app does not accept as a wallet code ends in the scan-error alert.
        scan("T84DfueD5QZxCVfHrrj17hfngPE3QNA3EH");
        assertEquals(main.getString(R.string.t_wallet_camera_scan_error), AppDriver.alert());
        AppDriver.press();

        // A code made by EncryptUtil.encode from "wallet:" plus an account opens the pay page with
        // that account filled in and locked.
        scan(EncryptUtil.encode("wallet:" + OTHER));
        assertTrue(AppDriver.idleUntil(() -> AppDriver.tradePage() instanceof WalletMainFragment));
        View page = loaded(page((WalletMainFragment) AppDriver.tradePage()));
        EditText account = page.findViewById(R.id.edt_user);
        assertEquals(OTHER, account.getText().toString());
        assertFalse(account.isEnabled());
        ((EditText) page.findViewById(R.id.edt_apply_quantity)).setText("1");
        page.findViewById(R.id.btn_get_code).performClick();
        // Waits until the server has stored a code for ME, because sentCode would fail before
        // that.
        assertTrue(AppDriver.idleUntil(() -> wallet().getAsJsonObject("CODES").has(ME)));
        ((EditText) page.findViewById(R.id.edt_auth_code)).setText(sentCode());
        assertEquals(main.getString(R.string.i_wallet_scan_confirm_title), confirm(page, R.id.tv_title));
        assertEquals("操作成功", AppDriver.alert());
        // The server stores the pay as the first record in ME's list, with TYPE "4" and IS_SQC
        // "1".
        JsonObject record = wallet().getAsJsonObject("RECORDS").getAsJsonArray(ME).get(0).getAsJsonObject();
        assertEquals("4", record.get("TYPE").getAsString());
        assertEquals("1", record.get("IS_SQC").getAsString());
        assertEquals("1", wallet(OTHER).get("600001").getAsString());
    }

    @Test
    public void walletCodeShowsTheOwnAccountAndAQrCodeThatScansBackToIt() throws Exception {
        View page = open(R.id.tm_tv_wallet_code);
        TextView name = page.findViewById(R.id.tv_account_name);
        // The account name arrives asynchronously, so the test waits for any text before
        // comparing.
        assertTrue(AppDriver.idleUntil(() -> name.getText().length() > 0));
        assertEquals("户名：张三", name.getText().toString());
        assertEquals("账户：" + ME, ((TextView) page.findViewById(R.id.tv_account_id)).getText().toString());
        // qrText reads the image back; decoding it gives the same "wallet:" plus account format
        // that scanning accepts.
        assertEquals("wallet:" + ME, EncryptUtil.decode(AppDriver.qrText(page.findViewById(R.id.img_code))));
    }

    @Test
    public void recordsListWhatHappenedAndFilterByTheSearch() {
        View page = open(R.id.tm_tv_wallet_record);
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.lv_commodity)).getRefreshableView();
        // The child count includes the pull-to-refresh header view, which row skips.
        assertTrue(AppDriver.idleUntil(() -> list.getChildCount() == 3));
        View received = row(list, 0);
        assertEquals("+5", ((TextView) received.findViewById(R.id.tv_count)).getText().toString());
        assertEquals(main.getString(R.string.i_wallet_pay), ((TextView) received.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("+20件", ((TextView) row(list, 1).findViewById(R.id.tv_count)).getText().toString());
        // Tapping the head expands the row; 100 ms of looper time lets that run, and the row is
        // looked up again afterwards rather than reused.
        received.findViewById(R.id.layout_head).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.layout_detail).getVisibility());
        assertEquals(OTHER, ((TextView) row(list, 0).findViewById(R.id.tv_other_account)).getText().toString());

        ((EditText) page.findViewById(R.id.edt_search)).setText("600001");
        page.findViewById(R.id.btn_query).performClick();
        assertTrue(AppDriver.idleUntil(() -> list.getCount() == 2));
        assertEquals(main.getString(R.string.i_wallet_transfer_in), ((TextView) row(list, 0).findViewById(R.id.tv_type)).getText().toString());
        searchNothing(page);
    }

    @Test
    public void holdingsRowsOpenPayAndTransferOutForTheirCommodity() {
        // The menu entry is opened directly so the test keeps the WalletMainFragment, which it
        // needs for onBackPressed.
        WalletMainFragment wallet = (WalletMainFragment) AppDriver.openMenuEntry(R.id.tm_tv_wallet_commdotiy);
        View page = page(wallet);
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.lv_commodity)).getRefreshableView();
        assertTrue(AppDriver.idleUntil(() -> list.getChildCount() == 3));
        View second = row(list, 1);
        // On this 360dp-wide screen, the hold text of the first row must fit on one line.
        assertEquals(1, ((TextView) row(list, 0).findViewById(R.id.tv_hold)).getLineCount());
        assertEquals("600002", ((TextView) second.findViewById(R.id.tv_commodity_id)).getText().toString());
        assertEquals("5.0000", ((TextView) second.findViewById(R.id.tv_hold)).getText().toString());
        assertEquals("5", ((TextView) second.findViewById(R.id.tv_transfer_quantity)).getText().toString());

        // Each row button opens its page with the row's commodity preselected; onBackPressed goes
        // back to the holdings list.
        second.findViewById(R.id.btn_pay).performClick();
        assertEquals("600002", selectedOn(wallet, WalletPayFragment.class));
        wallet.onBackPressed();
        second.findViewById(R.id.btn_transfer).performClick();
        assertEquals("600002", selectedOn(wallet, WalletTransferOutFragment.class));
        wallet.onBackPressed();
        // The page is looked up again after going back instead of reusing the earlier view.
        searchNothing(page(wallet));
    }

    /** A search that matches nothing empties the list and shows its empty view. */
    private static void searchNothing(View page) {
        ((EditText) page.findViewById(R.id.edt_search)).setText("999999");
        page.findViewById(R.id.btn_query).performClick();
        assertTrue(AppDriver.idleUntil(() -> page.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE));
    }

    /** Opens the menu entry and returns the wallet page's view once its commodities (if any) are in. */
    private View open(int menuId) {
        return loaded(page((WalletMainFragment) AppDriver.openMenuEntry(menuId)));
    }

    private static View loaded(View page) {
        Spinner commodities = page.findViewById(R.id.spn_commodity);
        // Some pages, such as the wallet-code page, have no commodity spinner; those are returned
        // without waiting.
        if (commodities != null) {
            assertTrue(AppDriver.idleUntil(() -> commodities.getCount() > 0));
        }
        return page;
    }

    /** The row view of the list's item (the pull-to-refresh label row comes first). */
    private static View row(ListView list, int item) {
        // getChildAt indexes only the visible children. Example: with one header, item 1 and the
        // first visible position 0, this takes child 2.
        return list.getChildAt(list.getHeaderViewsCount() + item - list.getFirstVisiblePosition());
    }

    private static View page(WalletMainFragment wallet) {
        // The child fragment is added before its view exists, so both have to be present before
        // the view is returned.
        assertTrue(AppDriver.idleUntil(() -> wallet.getChildFragmentManager().findFragmentById(R.id.layout_content) != null
                && wallet.getChildFragmentManager().findFragmentById(R.id.layout_content).getView() != null));
        return wallet.getChildFragmentManager().findFragmentById(R.id.layout_content).getView();
    }

    /** The commodity id the page jumped to shows selected once its list is in. */
    private static String selectedOn(WalletMainFragment wallet, Class<? extends Fragment> type) {
        assertTrue(AppDriver.idleUntil(() -> type.isInstance(wallet.getChildFragmentManager().findFragmentById(R.id.layout_content))));
        Spinner commodities = page(wallet).findViewById(R.id.spn_commodity);
        // Waits for more than one spinner entry before reading the selection.
        assertTrue(AppDriver.idleUntil(() -> commodities.getCount() > 1));
        // Entries begin with the commodity id followed by a space, so the first split piece is the
        // id.
        return commodities.getSelectedItem().toString().split(" ")[0];
    }

    /** Submits the page, reads one field of its confirm dialog and confirms. */
    private static String confirm(View page, int field) {
        page.findViewById(R.id.btn_submit).performClick();
        // The latest dialog is the one this submit just opened; the field is read before the
        // confirm button acts on the dialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        String text = ((TextView) confirm.findViewById(field)).getText().toString();
        confirm.findViewById(R.id.btn_submit).performClick();
        return text;
    }

    /** The scanner (a device) returns the text it read. */
    private void scan(String text) {
        AppDriver.issueMenu().getView().findViewById(R.id.tm_tv_wallet_scan).performClick();
        ShadowActivity host = shadowOf(AppDriver.issueMenu().getActivity());
        // A one-element array lets the lambda hand back the intent it found.
        ShadowActivity.IntentForResult[] scanner = new ShadowActivity.IntentForResult[1];
        assertTrue(AppDriver.idleUntil(() -> {
            scanner[0] = host.getNextStartedActivityForResult();
            // Other activities may be started first, so polling continues until the started one is
            // CaptureActivity.
            return scanner[0] != null && scanner[0].intent.getComponent().getClassName().equals(CaptureActivity.class.getName());
        }));
        // Answers as the scanner would, with RESULT_OK and the text under "extra_barcode"; idling
        // the looper then runs the app's handling of that result.
        host.receiveResult(scanner[0].intent, Activity.RESULT_OK, new Intent().putExtra("extra_barcode", text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String sentCode() {
        // Throws if the server has not yet stored a code for ME, which is why callers wait for the
        // CODES entry first.
        return wallet().getAsJsonObject("CODES").get(ME).getAsString();
    }

    private JsonObject wallet() {
        return app.server.state().getAsJsonObject("wallet");
    }

    private JsonObject wallet(String user) {
        return wallet().getAsJsonObject("WALLETS").getAsJsonObject(user);
    }

    private String funds(String user) {
        return app.server.state().getAsJsonObject("accounts").getAsJsonObject(user).get("FUNDS").getAsString();
    }
}
