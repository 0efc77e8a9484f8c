/*
 * Drives the main screen through the trade login with Robolectric. It checks which issue-menu
 * groups each account sees, how empty fields and a wrong password are refused, and that an expired
 * session brings the login back. It also checks that a login survives a restart of the main
 * activity. Every test gets a fresh driver and main activity from start, and quit closes them
 * afterwards.
 */
package gnnt.MEBS.TransactionManagement.zhyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import gnnt.MEBS.AppDriver;
import gnnt.MEBS.FrameWork.R;
import gnnt.MEBS.FrameWork.zhyh.activity.MainActivity;
import gnnt.MEBS.TransactionManagement.zhyh.fragment.TradeLoginFragment;
import gnnt.MEBS.TransactionManagement.zhyh.fragment.TradeLoginFrameFragment;
import gnnt.MEBS.TransactionManagement.zhyh.fragment.TradeMainFragment;
import gnnt.MEBS.TransactionManagement.zhyh.fragment.tradeMode.M3.IssueFragment;
import gnnt.MEBS.TransactionManagement.zhyh.util.TradeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TradeLoginTest {
    private AppDriver app;
    /**
     * Reassigned by restartMain in one test, so that back() and view lookups act on the activity
     * that is currently showing.
     */
    private MainActivity main;

    @Before
    public void start() {
        app = new AppDriver();
        main = app.startToMain();
    }

    @After
    public void quit() {
        app.close();
    }

    @Test
    public void accountLogsInToTheIssueMenuAndBackGoesDownTheStack() {
        app.login("100000000001", "111111");
        View menu = AppDriver.issueMenu().getView();
        // The first account sees the funds and platform groups but not the USDT group.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.layout_funds).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.layout_platform).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.layout_usdt).getVisibility());
        // A successful login is also stored in the "trade_bind_local" preference list, with this
        // account at index 0.
        assertEquals("100000000001", TradeUtils.tradesQuerySharedPreferences2(main, "trade_bind_local").get(0).getTrade());

        // Kept before the history entry is opened, so the assertSame after the first back proves
        // the same fragment instance comes back rather than a new one.
        IssueFragment issueMenu = AppDriver.issueMenu();
        AppDriver.openMenuEntry(R.id.tm_tv_issue_transfer_history);
        // Each back steps one level: history to the issue menu, then to the trade main page, and
        // finally out of the activity.
        back();
        assertSame(issueMenu, AppDriver.tradePage());
        assertTrue(issueMenu.isVisible());
        back();
        assertTrue(AppDriver.tradePage() instanceof TradeMainFragment);
        back();
        assertTrue(main.isFinishing());
    }

    @Test
    public void usdtAccountSeesTheCoinGroupInsteadOfFundsAndPlatform() {
        // The second account is a USDT account, so the visibility of the three groups is the
        // reverse of the first test.
        app.login("100000000002", "222222");
        View menu = AppDriver.issueMenu().getView();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.layout_usdt).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.layout_funds).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.layout_platform).getVisibility());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        // Empty fields are refused on the phone with a toast; only the wrong password reaches the
        // server and gets an alert.
        app.login("", "111111");
        assertEquals(main.getString(R.string.t_login_trader_id_empty), ShadowToast.getTextOfLatestToast());
        app.login("100000000001", "");
        assertEquals(main.getString(R.string.t_login_password_empty), ShadowToast.getTextOfLatestToast());
        app.login("100000000001", "999999");
        assertEquals("用户名或密码错误", AppDriver.alert());
        assertTrue(AppDriver.tradePage() instanceof TradeLoginFragment);
        // A refused login leaves the login page in place and records nothing in MemoryData.
        assertTrue(MemoryData.getInstance().getLoginTradesMap().isEmpty());
    }

    @Test
    public void anExpiredSessionBringsTheLoginBack() {
        app.login("100000000002", "222222");
        // After the sessions expire, the next request from the recharge page fails. The test waits
        // for the resulting dialog, and pressing it returns to the login frame with the logged-in
        // map cleared.
        app.server.expireSessions();
        AppDriver.openMenuEntry(R.id.tv_usdt_recharge);
        assertTrue(AppDriver.idleUntil(() -> AppDriver.dialog() != null));
        AppDriver.press();
        assertTrue(AppDriver.tradePage() instanceof TradeLoginFrameFragment);
        assertTrue(AppDriver.tradePage().isVisible());
        assertTrue(MemoryData.getInstance().getLoginTradesMap().isEmpty());
    }

    @Test
    public void aLoginSurvivesARestartOfTheMainScreen() {
        app.login("100000000001", "111111");
        // restartMain returns a new activity, and main must point at it for the clicks and back
        // presses that follow.
        main = app.restartMain();
        main.findViewById(R.id.rdbtn_trade).performClick();
        // The tab click only posts its fragment work, so the looper is idled before the current
        // page is read.
        shadowOf(Looper.getMainLooper()).idle();
        TradeMainFragment mainPage = (TradeMainFragment) AppDriver.tradePage();
        assertEquals("100000000001", mainPage.getCurrentTrade().getTradeVO().getTrade());
        ((ViewGroup) mainPage.getView().findViewById(R.id.t_ll_main_modes)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppDriver.tradePage() instanceof IssueFragment);
        assertTrue(AppDriver.tradePage().isVisible());
    }

    /**
     * Idles after onBackPressed so that the posted fragment pop has finished before the caller
     * asserts on the current page.
     */
    private void back() {
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
