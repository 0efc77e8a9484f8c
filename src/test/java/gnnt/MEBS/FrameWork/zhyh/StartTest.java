/*
 * Drives the app through AppDriver from its launcher to the main screen and checks which of the
 * five tab fragments is visible after each tab button is pressed. A second test makes the config
 * request fail and checks the init screen's failure dialog and its button. Each test gets its own
 * AppDriver in start(), and quit() closes it even when an assertion fails, so the server stops and
 * every screen is destroyed.
 */
package gnnt.MEBS.FrameWork.zhyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import gnnt.MEBS.AppDriver;
import gnnt.MEBS.FrameWork.R;
import gnnt.MEBS.FrameWork.zhyh.activity.MainActivity;
import gnnt.MEBS.FrameWork.zhyh.activity.SingleInitActivity;
import gnnt.MEBS.FrameWork.zhyh.fragment.ManagerHomeFragment;
import gnnt.MEBS.FrameWork.zhyh.fragment.UserCenterFragment;
import gnnt.MEBS.TransactionManagement.zhyh.fragment.TradeLoginFrameFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The fragment tags assertOnlyShown checks; a tab shown under a tag not listed here would go
     * unchecked.
     */
    private static final List<String> TABS = Arrays.asList("home_tag", "hq_tag", "myhq_tag", "trade_tag", "my_tag");

    private AppDriver app;

    @Before
    public void start() {
        app = new AppDriver();
    }

    @After
    public void quit() {
        app.close();
    }

    @Test
    public void startShowsTheQuoteTabAndEachTabButtonShowsItsTab() {
        MainActivity main = app.startToMain();
        FragmentManager fm = main.getSupportFragmentManager();
        assertTrue(main.rdBtnHq.isChecked());
        // Right after the start, the quote tab is the only visible tab.
        assertOnlyShown(fm, "hq_tag");

        press(main, R.id.rdbtn_main);
        assertTrue(assertOnlyShown(fm, "home_tag") instanceof ManagerHomeFragment);
        press(main, R.id.rdbtn_zxuan);
        assertOnlyShown(fm, "myhq_tag");
        press(main, R.id.rdbtn_trade);
        Fragment trade = assertOnlyShown(fm, "trade_tag");
        boolean loginFrame = false;
        // The trade tab keeps its pages in its own child fragment manager; the OR over all of them
        // passes when any visible child is the login frame, whatever their order.
        for (Fragment page : trade.getChildFragmentManager().getFragments()) {
            loginFrame |= page instanceof TradeLoginFrameFragment && page.isVisible();
        }
        assertTrue("the trade tab shows its login frame", loginFrame);
        press(main, R.id.rdbtn_my);
        assertTrue(assertOnlyShown(fm, "my_tag") instanceof UserCenterFragment);
        press(main, R.id.rdbtn_hq);
        assertOnlyShown(fm, "hq_tag");
    }

    @Test
    public void aConfigServerErrorShowsInitFailAndItsButtonQuits() {
        // Set before follow(), so the config request already meets the failure.
        app.server.failConfig(500);
        // follow() stops here because next() returns null once the failure dialog shows instead of
        // a new screen.
        Activity init = app.follow();
        assertTrue(init instanceof SingleInitActivity);
        assertEquals(init.getString(R.string.init_fail), AppDriver.alert());
        AppDriver.press();
        assertTrue(init.isFinishing());
    }

    private static void press(Activity main, int button) {
        main.findViewById(button).performClick();
        // Idling runs the fragment transaction the click posted, so the next visibility check sees
        // the new tab.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tab fragment of tag is visible, every other tab fragment hidden or absent. */
    private static Fragment assertOnlyShown(FragmentManager fm, String tag) {
        for (String other : TABS) {
            Fragment f = fm.findFragmentByTag(other);
            // The tag is the failure message; an unselected tab passes when its fragment is absent
            // or hidden.
            assertEquals(other, other.equals(tag), f != null && f.isVisible());
        }
        return fm.findFragmentByTag(tag);
    }
}
