/*
 * Exercises the app shell's side flows through AppDriver against the exchange server, one test per
 * flow: the guide on first launch only, an update offer that downloads the APK and starts the
 * installer, a forced download that fails and offers exit or retry, the welcome ad countdown with
 * its skip button, and the share-register page. The server config is edited before the app reads
 * it, so each test turns its flow on through config properties. toInit marks the first run as done
 * so launch goes straight to SingleInitActivity. The helpers edit, failureDialog and read drive or
 * wait on dialogs and load expected bytes from the test classpath.
 */
package gnnt.MEBS.FrameWork.zhyh.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;


import gnnt.MEBS.AppDriver;
import gnnt.MEBS.FrameWork.R;
import gnnt.MEBS.FrameWork.zhyh.util.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The app shell's jobs beyond the plain start: first-run guide, update, welcome ad, share register. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShellExtrasTest {
    /**
     * The Android package archive MIME type, expected both on the installer's intent filter and on
     * the install intent.
     */
    private static final String APK = "application/vnd.android.package-archive";
    private AppDriver app;

    @Before
    public void start() {
        app = new AppDriver();
        // The update dialogs' messages show this version name, so the expected texts are built
        // from 3.6.0.
        app.server.config().addProperty("VERSIONNAME", "3.6.0");
    }

    @After
    public void quit() {
        app.close();
    }

    @Test
    public void theGuideShowsOnTheFirstRunOnly() {
        // A fresh test starts with no saved first-run flag, so the launcher leads to the guide.
        app.launch();
        Activity guide = app.next();
        assertTrue(guide instanceof GuideActivity);
        guide.findViewById(R.id.btn_enter).performClick();
        assertTrue(app.next() instanceof SingleInitActivity);
        assertTrue(app.next() instanceof MainActivity);

        // The second launch in the same test keeps the saved preferences, so the guide is skipped.
        app.launch();
        assertTrue(app.next() instanceof SingleInitActivity);
    }

    @Test
    public void anUpdateDownloadsTheApkAndOpensTheInstaller() throws Exception {
        app.server.config().addProperty("FRAMEVERSIONNO", "360");
        Activity init = toInit();
        // next() returns null because the update offer dialog shows instead of a new screen.
        assertNull(app.next());
        ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallStart");
        // Registers an activity that accepts ACTION_VIEW for the APK type, so the app's install
        // intent resolves to an installer on the test package manager.
        shadowOf(init.getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(init.getPackageManager()).addIntentFilterForActivity(installer, new IntentFilter(Intent.ACTION_VIEW, APK));
        AlertDialog offer = AppDriver.dialog();
        assertEquals(init.getString(R.string.updateInfo, "3.6.0"), shadowOf(offer).getMessage());

        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();   // update_btnupdate
        // The download runs off the main thread; idleUntil keeps the main looper running until the
        // init screen finishes after it.
        assertTrue(AppDriver.idleUntil(init::isFinishing));
        File apk = new File(init.getExternalCacheDir(), "apks/app.apk");
        // The saved file must match the classpath resource byte for byte.
        assertArrayEquals(read("/files/apk/app.apk"), Files.readAllBytes(apk.toPath()));
        Intent install = shadowOf(init).getNextStartedActivityForResult().intent;
        assertEquals(APK, install.getType());
        // The URI comes from the FileProvider's cache root, which depends on AppDriver clearing
        // FileProvider's cached roots between tests.
        assertEquals("content://gnnt.MEBS.FrameWork1233.sign210.fileprovider/cache/apks/app.apk", install.getData().toString());
    }

    @Test
    public void aFailedForcedDownloadOffersExitOrRetry() {
        app.server.config().addProperty("FRAMEVERSIONNO", "360");
        app.server.config().addProperty("FORCEDUPDATE", "Y");
        // A forced update whose download path points at a file the test expects to fail.
        app.server.config().addProperty("FRAMEUPDATEPATH", "apk/missing.apk");
        Activity init = toInit();
        assertNull(app.next());
        AlertDialog offer = AppDriver.dialog();
        assertEquals(init.getString(R.string.updateForce, "3.6.0", init.getString(R.string.update_btnnext)),
                shadowOf(offer).getMessage());

        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();   // update_btnupdate
        // Positive button exits, negative button retries the download.
        AlertDialog failed = failureDialog(init);
        assertEquals(init.getString(R.string.exit), failed.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(init.getString(R.string.dialog_downfailed_btndown),
                failed.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        failed.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();  // retry: fails again
        // A second failure must show a new dialog, not leave the first one in place.
        assertNotSame(failed, failureDialog(init));
    }

    @Test
    public void theWelcomeAdCountsDownAndSkipOpensTheMainScreen() {
        // SHOW turns the welcome ad on and IMGFUNCTION points at an image the server serves.
        app.server.config().addProperty("SHOW", "1");
        app.server.config().addProperty("IMGFUNCTION", app.server.baseUrl() + "/files/ad/welcome.png");
        Activity init = toInit();
        TextView skip = (TextView) init.findViewById(R.id.btn_skipping);
        ImageView ad = (ImageView) init.findViewById(R.id.iv_load);
        // The ad image loads in the background; the loop waits until its bitmap is set.
        assertTrue(AppDriver.idleUntil(() -> ad.getDrawable() instanceof BitmapDrawable));
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals("跳过 5", skip.getText().toString());
        // Advancing the main looper's clock by one second moves the countdown from 5 to 4, one
        // step per second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("跳过 4", skip.getText().toString());

        skip.performClick();
        assertTrue(app.next() instanceof MainActivity);
    }

    @Test
    public void theShareLinkAndQrFollowTheAcceptedEditsOnly() throws Exception {
        MainActivity main = app.startToMain();
        main.findViewById(R.id.rdbtn_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_share_register).performClick();
        Activity share = app.next();
        assertEquals(share.getString(R.string.share_register), ((TextView) share.findViewById(R.id.title)).getText().toString());
        // With no broker or account saved, the error info shows and the link falls back to broker
        // 8000.
        assertEquals(View.VISIBLE, share.findViewById(R.id.tv_error_info).getVisibility());
        // nothing saved yet: the default member
        String base = app.server.config().get("AURL").getAsString();
        assertEquals(base + "&brokerId=8000", ((TextView) share.findViewById(R.id.tv_link)).getText().toString());

        edit(R.id.layout_trader_edit, share, "123");
        // A three-character broker id is refused with a toast and the shown id stays 8000.
        assertEquals(share.getString(R.string.share_length_error_member), ShadowToast.getTextOfLatestToast());
        assertEquals("8000", ((TextView) share.findViewById(R.id.tv_trader_id)).getText().toString());
        edit(R.id.layout_trader_edit, share, "1001");
        edit(R.id.layout_account_edit, share, "100000000001");
        String link = base + "&brokerId=1001&recomandMan=100000000001";
        TextView linkView = (TextView) share.findViewById(R.id.tv_link);
        // Only the accepted edits enter the link, as brokerId and recomandMan.
        assertEquals(link, linkView.getText().toString());
        assertEquals(View.VISIBLE, share.findViewById(R.id.layout_info).getVisibility());
        // The QR code is decoded and must carry the same link as the text.
        assertEquals(link, AppDriver.qrText(share.findViewById(R.id.img_code)));

        linkView.performClick();
        Activity addUser = app.next();
        assertTrue(addUser instanceof AddUserActivity);
        // Tapping the link opens AddUserActivity with the link in the ADDURL extra.
        assertEquals(link, addUser.getIntent().getStringExtra("ADDURL"));
    }

    /** Launches past the guide (not a first run) to SingleInitActivity. */
    private Activity toInit() {
        // Stores the flag as after an earlier run, so launch skips the guide.
        new SharedPreferenceUtils(RuntimeEnvironment.getApplication()).setFirstLoad(false);
        app.launch();
        Activity init = app.next();
        assertTrue(init instanceof SingleInitActivity);
        return init;
    }

    private static AlertDialog failureDialog(Activity init) {
        String message = init.getString(R.string.dialog_downfailed_msg);
        // Waits for this message exactly, because the offer dialog may still be the latest dialog
        // while the download is failing.
        assertTrue(AppDriver.idleUntil(() -> AppDriver.dialog() != null
                && message.equals(shadowOf(AppDriver.dialog()).getMessage())));
        return AppDriver.dialog();
    }

    private static void edit(int row, Activity share, String text) {
        share.findViewById(row).performClick();
        AlertDialog dialog = AppDriver.dialog();
        ((EditText) dialog.findViewById(R.id.edt_name)).setText(text);
        AppDriver.press();
    }

    private static byte[] read(String resource) throws Exception {
        // The resource is resolved to a file on the test classpath and read whole.
        return Files.readAllBytes(new File(ShellExtrasTest.class.getResource(resource).toURI()).toPath());
    }
}
