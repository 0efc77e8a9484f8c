/*
 * Exercises the issue-menu pages for holding transfers, lock application and out-money under
 * Robolectric. Each test asserts both on the views and on the JSON that AppDriver's server keeps.
 * open stores the page that ManagerFragment shows in the page field, and view and click read that
 * field, so every test calls open or openList first. Checks of server state hold the lock on
 * app.server.state() while they read it or swap parts of it. Each test gets a fresh driver and
 * login in login, and close shuts the driver down.
 */
package gnnt.MEBS.Issue.zhyh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static gnnt.MEBS.AppDriver.alert;
import static gnnt.MEBS.AppDriver.press;
import static gnnt.MEBS.AppDriver.row;
import static gnnt.MEBS.AppDriver.rows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import gnnt.MEBS.AppDriver;
import gnnt.MEBS.Issue.zhyh.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Holding transfers, lock application and out-money (jobs 8-14), each from the issue menu. */
@RunWith(RobolectricTestRunner.class)
public class TransferJobsTest {
    /**
     * The logged-in account; the holdings checks below are keyed by it.
     */
    private static final String USER = "100000000001";

    private AppDriver app;
    /**
     * Null until open runs; it is replaced each time open is called.
     */
    private Fragment page;

    @Before
    public void login() {
        app = new AppDriver();
        app.startToMain();
        app.login(USER, "111111");
    }

    @After
    public void close() {
        app.close();
    }

    @Test
    public void listAndFilterMyApplications() {
        PullToRefreshListView list = openList(gnnt.MEBS.FrameWork.R.id.tm_tv_issue_transfer_apply, 2);
        assertEquals("1000", text(row(list, 0), R.id.tv_apply_number));
        assertEquals("审核通过", text(row(list, 0), R.id.tv_state));
        assertEquals("5瓶", text(row(list, 0), R.id.tv_quantity));
        // The transfer-account filter is hidden on the apply list; the history page uses that
        // field.
        assertEquals(View.GONE, view(R.id.layout_transfer_account).getVisibility());
        // state "待确认" (spinner position 1 = state 0) leaves the unaudited one
        ((Spinner) view(R.id.spn_state)).setSelection(1);
        click(R.id.btn_query);
        assertTrue(AppDriver.idleUntil(() -> rows(list) == 1));
        assertEquals("1002", text(row(list, 0), R.id.tv_apply_number));
        ((TextView) view(R.id.edt_apply_number)).setText("1000");
        click(R.id.btn_query);
        assertTrue(AppDriver.idleUntil(() -> rows(list) == 0));
        // Reset must clear both the number text and the state spinner, back to position 0.
        click(R.id.btn_reset);
        assertEquals("", text(page.getView(), R.id.edt_apply_number));
        assertEquals(0, ((Spinner) view(R.id.spn_state)).getSelectedItemPosition());
    }

    @Test
    public void submitApplicationWithImageCodeAndAgreement() {
        PullToRefreshListView list = openList(gnnt.MEBS.FrameWork.R.id.tm_tv_issue_transfer_apply, 2);
        click(R.id.btn_add);
        // The dialog is looked up by its tag "ApplyDialog" among the page's child fragments.
        TransferApplyDialogFragment dialog = (TransferApplyDialogFragment) page.getChildFragmentManager().findFragmentByTag("ApplyDialog");
        View form = dialog.getView();
        assertTrue(AppDriver.idleUntil(() -> ((Spinner) form.findViewById(R.id.spn_commodity)).getCount() == 2));
        assertEquals("示例茶叶", text(form, R.id.edt_commodity_name));
        ((TextView) form.findViewById(R.id.edt_price)).setText("12.5");
        ((TextView) form.findViewById(R.id.edt_quantity)).setText("3");
        ((TextView) form.findViewById(R.id.edt_receive_account)).setText("100000000002");
        ((TextView) form.findViewById(R.id.edt_phone)).setText("13800000001");
        // Runs 600 ms of looper time so that delayed lookups after typing fill in the receiver
        // name and the fee, which are then polled for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(AppDriver.idleUntil(() -> "李四".equals(text(form, R.id.edt_receive_name))
                && "1.50".equals(text(form, R.id.edt_transfer_fee))));
        // The amount is price times quantity: 12.5 × 3 = 37.50.
        assertEquals("37.50", text(form, R.id.edt_amount));

        // the agreement link opens the config's TRANSFER_PROTOCOL page
        form.findViewById(R.id.tv_protocol).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The link is the server's base URL plus the protocol file path.
        assertEquals(app.server.baseUrl() + "/files/transfer_protocol.html", opened.getDataString());

        form.findViewById(R.id.cb_agree).performClick();
        ((TextView) form.findViewById(R.id.edt_verify_code)).setText(dialog.mVerifyCode + "1");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("验证码错误", alert());
        press();
        ((TextView) form.findViewById(R.id.edt_verify_code)).setText(dialog.mVerifyCode);
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("操作成功", alert());
        // The accepted application shows up as the third row, still waiting for confirmation.
        assertTrue(AppDriver.idleUntil(() -> rows(list) == 3));
        assertEquals("待确认", text(row(list, 2), R.id.tv_state));
        synchronized (app.server.state()) {
            // The new application is the fifth entry stored; the 3 units applied for are taken off
            // the holdings of 600001, which now hold 497.
            JsonObject added = transfer().getAsJsonArray("APPLICATIONS").get(4).getAsJsonObject();
            assertEquals("100000000002", added.get("FIAC").getAsString());
            assertEquals("3", added.get("QT").getAsString());
            assertEquals(497, transfer().getAsJsonObject("HOLDINGS").getAsJsonObject(USER).get("600001").getAsInt());
        }
    }

    @Test
    public void cancelUnauditedApplication() {
        PullToRefreshListView list = openList(gnnt.MEBS.FrameWork.R.id.tm_tv_issue_transfer_apply, 2);
        // the audited one offers no cancel
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.layout_button).getVisibility());
        row(list, 1).findViewById(R.id.btn_cancel).performClick();
        assertEquals("确定撤销该转让申请吗？", alert());
        press();
        assertEquals("操作成功", alert());
        // After cancelling, the row stays in the list with its new state and no buttons.
        assertTrue(AppDriver.idleUntil(() -> rows(list) == 2 && "已撤销".equals(text(row(list, 1), R.id.tv_state))));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.layout_button).getVisibility());
        synchronized (app.server.state()) {
            assertEquals(102, transfer().getAsJsonObject("HOLDINGS").getAsJsonObject(USER).get("600002").getAsInt());
        }
    }

    @Test
    public void acceptAndRejectApplicationsToMe() {
        PullToRefreshListView list = openList(gnnt.MEBS.FrameWork.R.id.tm_tv_issue_transfer_confirm, 2);
        // The confirm list offers no add button.
        assertEquals(View.GONE, view(R.id.btn_add).getVisibility());
        assertEquals("1001", text(row(list, 0), R.id.tv_apply_number));
        // Each action goes through an alert to confirm it and then a success alert, and each alert
        // is dismissed by press.
        row(list, 0).findViewById(R.id.btn_accept).performClick();
        assertEquals("确定接受该转让申请吗？", alert());
        press();
        assertEquals("操作成功", alert());
        press();
        // A handled application leaves this list, so the count falls from 2 to 1 and then to 0.
        assertTrue(AppDriver.idleUntil(() -> rows(list) == 1));
        row(list, 0).findViewById(R.id.btn_reject).performClick();
        assertEquals("确定拒绝该转让申请吗？", alert());
        press();
        assertEquals("操作成功", alert());
        assertTrue(AppDriver.idleUntil(() -> rows(list) == 0));
        synchronized (app.server.state()) {
            // After both actions, USER holds 510 of 600001 and the other account holds 205.
            assertEquals(510, transfer().getAsJsonObject("HOLDINGS").getAsJsonObject(USER).get("600001").getAsInt());
            assertEquals(205, transfer().getAsJsonObject("HOLDINGS").getAsJsonObject("100000000002").get("600001").getAsInt());
        }
    }

    @Test
    public void transferHistoryByTransferAccount() {
        PullToRefreshListView list = openList(gnnt.MEBS.FrameWork.R.id.tm_tv_issue_transfer_history, 4);
        // The history page hides the state filter, and its rows carry no buttons.
        assertEquals(View.GONE, view(R.id.layout_state).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.layout_button).getVisibility());
        ((TextView) view(R.id.edt_transfer_account)).setText("100000000002");
        click(R.id.btn_query);
        assertTrue(AppDriver.idleUntil(() -> rows(list) == 2));
        assertEquals("李四", text(row(list, 1), R.id.tv_transfer_name));
    }

    @Test
    public void applyLock() {
        open(gnnt.MEBS.FrameWork.R.id.tm_tv_issue_lock_apply);
        Spinner commodity = (Spinner) view(R.id.spn_commodity);
        // Three entries; submitting while position 0 is selected counts as no commodity chosen.
        assertTrue(AppDriver.idleUntil(() -> commodity.getCount() == 3));
        click(R.id.btn_submit);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        commodity.setSelection(1);
        // Idling runs the selection listener, which fills in the balance.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("500件", text(page.getView(), R.id.tv_balance_quantity));
        ((TextView) view(R.id.edt_apply_quantity)).setText("50");
        ((Spinner) view(R.id.spn_unlock_condition)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view(R.id.tv_unlock_date_star).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.tv_unlock_price_star).getVisibility());
        ((TextView) view(R.id.tv_unlock_date)).setText("2099-01-01");
        click(R.id.btn_get_code);
        // Waits until the server has stored a code for USER before reading it.
        assertTrue(AppDriver.idleUntil(() -> wallet().getAsJsonObject("CODES").has(USER)));
        synchronized (app.server.state()) {
            ((TextView) view(R.id.edt_auth_code)).setText(wallet().getAsJsonObject("CODES").get(USER).getAsString());
        }
        click(R.id.btn_submit);
        assertEquals("确定提交锁定申请吗？", alert());
        press();
        assertEquals("操作成功", alert());
        press();
        synchronized (app.server.state()) {
            // Locking 50 leaves 500 − 50 = 450, and the lock is stored with condition "1".
            assertEquals(450, transfer().getAsJsonObject("HOLDINGS").getAsJsonObject(USER).get("600001").getAsInt());
            assertEquals("1", transfer().getAsJsonArray("LOCKS").get(0).getAsJsonObject().get("CONDITION").getAsString());
        }
        // The page reloads its holding map after the submit; selecting the commodity again then
        // shows the new 450 balance.
        assertTrue(AppDriver.idleUntil(() -> "450".equals(((LockApplyFragment) page).mHoldingMap.get("600001").getQuantity())));
        commodity.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("450件", text(page.getView(), R.id.tv_balance_quantity));
    }

    @Test
    public void lockCommoditiesThatCameLaterCanBeChosen() {
        // Keeps the real holdings and puts an empty object in their place, so the page opens with
        // nothing to lock.
        JsonObject holdings;
        synchronized (app.server.state()) {
            holdings = transfer().getAsJsonObject("HOLDINGS").getAsJsonObject(USER);
            transfer().getAsJsonObject("HOLDINGS").add(USER, new JsonObject());
        }
        open(gnnt.MEBS.FrameWork.R.id.tm_tv_issue_lock_apply);
        Spinner commodity = (Spinner) view(R.id.spn_commodity);
        // With no holdings the spinner has one entry and cannot be clicked.
        assertTrue(AppDriver.idleUntil(() -> commodity.getCount() == 1));
        assertFalse(commodity.isClickable());
        synchronized (app.server.state()) {
            transfer().getAsJsonObject("HOLDINGS").add(USER, holdings);
        }
        // the user pulls the form down to refresh it
        AppDriver.drag(view(R.id.sv_refresh), 100, 100, 400);
        // After the holdings are restored and the page is refreshed, both commodities appear and
        // the spinner becomes clickable.
        assertTrue(AppDriver.idleUntil(() -> commodity.getCount() == 3));
        assertTrue(commodity.isClickable());
    }

    @Test
    public void outMoneyLowersFundsAndShowsInFlow() {
        open(gnnt.MEBS.FrameWork.R.id.tm_tv_out_money);
        assertTrue(AppDriver.idleUntil(() -> "100000.00".equals(text(page.getView(), R.id.tv_total))));
        click(R.id.btn_submit);
        // Submitting with no amount gives this alert.
        assertEquals("请输入正确的转出金额", alert());
        press();
        ((TextView) view(R.id.edt_money)).setText("1234");
        click(R.id.btn_submit);
        // The amount 1234 is cut down to 1200; the alert describes 12 units and 1198 paid out
        // after the fee.
        assertEquals("1200", text(page.getView(), R.id.edt_money));
        assertTrue(alert().startsWith("申报卖出12张，成交12张后，扣除手续费后转出金额1198元"));
        press();
        assertEquals("操作成功", alert());
        press();
        // The total falls by the 1200 submitted: 100000.00 − 1200 = 98800.00.
        assertTrue(AppDriver.idleUntil(() -> "98800.00".equals(text(page.getView(), R.id.tv_total))));
        click(R.id.btn_query);
        ListView flow = (ListView) view(R.id.lv_flow);
        assertTrue(AppDriver.idleUntil(() -> flow.getAdapter().getCount() == 1));
        // The row is built straight from the adapter, so it does not depend on the list having
        // been laid out.
        View row = flow.getAdapter().getView(0, null, flow);
        assertEquals("12.00", text(row, R.id.tv_quantity));
        assertEquals("1200.00", text(row, R.id.tv_money));
        assertEquals("出金", text(row, R.id.tv_type));
        // The flow entry is dated today, in yyyy-MM-dd format.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(row, R.id.tv_time));
    }

    /** Taps the menu entry; the page is the one ManagerFragment shows. */
    private void open(int entry) {
        Fragment manager = AppDriver.openMenuEntry(entry);
        // Waits for the first child fragment of ManagerFragment and for its view, because view and
        // click read page.getView().
        assertTrue(AppDriver.idleUntil(() -> !manager.getChildFragmentManager().getFragments().isEmpty()
                && manager.getChildFragmentManager().getFragments().get(0).getView() != null));
        page = manager.getChildFragmentManager().getFragments().get(0);
    }

    private PullToRefreshListView openList(int entry, int rows) {
        open(entry);
        PullToRefreshListView list = (PullToRefreshListView) view(R.id.lv_record);
        // rows is AppDriver's count of the list's items; openList returns only once that count is
        // reached.
        assertTrue(AppDriver.idleUntil(() -> rows(list) == rows));
        return list;
    }

    private View view(int id) {
        return page.getView().findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        // Idling after the click lets the listeners and any queued work run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private JsonObject transfer() {
        return app.server.state().getAsJsonObject("transfer");
    }

    private JsonObject wallet() {
        return app.server.state().getAsJsonObject("wallet");
    }
}
