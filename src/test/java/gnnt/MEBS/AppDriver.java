package gnnt.MEBS;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import gnnt.MEBS.FrameWork.R;
import gnnt.MEBS.FrameWork.zhyh.Constants;
import gnnt.MEBS.FrameWork.zhyh.activity.MainActivity;
import gnnt.MEBS.FrameWork.zhyh.util.ActivitysManager;
import gnnt.MEBS.TransactionManagement.zhyh.FragmentsManager;
import gnnt.MEBS.TransactionManagement.zhyh.fragment.tradeMode.M3.IssueFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.exchange.ExchangeServer;

/**
 * Runs the app as a user does, against the exchange server stand-in: the launcher first, then each
 * activity that the app asks for, as Android does. Use in a Robolectric test:
 * <pre>
 *   AppDriver app = new AppDriver();          // server started, CONFIG_URL on it, permissions granted
 *   MainActivity main = app.startToMain();    // WelcomeActivity .. MainActivity (quote tab)
 *   app.close();                              // the user quits; the server stops
 * </pre>
 */
public class AppDriver {
    private static final long TIMEOUT_MS = 10000;

    public final ExchangeServer server;
    /** When set, each screen shown is saved as a PNG to target/screens/ (needs @GraphicsMode(NATIVE)). */
    public boolean screenshots;

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> running = new ArrayList<ActivityController<? extends Activity>>();
    private int screenNo;

    /**
     * Starts the server, points the app's config address at it and grants the manifest's
     * permissions; gives the device the id every phone has (Robolectric's has none).
     */
    public AppDriver() {
        server = ExchangeServer.start();
        Constants.CONFIG_URL = server.configUrl();
        // Robolectric keeps static fields from test to test, but each test has its own cache folder:
        // FileProvider's cached roots would still point at an earlier test's folder.
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a3c0e1f2b4d6789");
        try {
            String[] permissions = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(app).grantPermissions(permissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher activity, as the user's tap on the app icon does. */
    public Activity launch() {
        return show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Starts the launcher activity and follows the app until MainActivity shows or the app asks for
     * no more screens (a dialog waits, say); on the first-run guide it taps the guide's enter
     * button, as the user does.
     *
     * @return the last screen shown
     */
    public Activity follow() {
        Activity activity = launch();
        while (!(activity instanceof MainActivity)) {
            View enter = activity.findViewById(R.id.btn_enter);
            if (enter != null && dialog() == null) {
                enter.performClick();
            }
            Activity next = next();
            if (next == null) {
                return activity;
            }
            activity = next;
        }
        return activity;
    }

    /** follow() that must reach MainActivity. */
    public MainActivity startToMain() {
        Activity activity = follow();
        if (!(activity instanceof MainActivity)) {
            throw new AssertionError("the start stopped at " + activity.getClass().getSimpleName()
                    + (dialog() == null ? "" : ", dialog: " + shadowOf(dialog()).getMessage()));
        }
        return (MainActivity) activity;
    }

    /**
     * Waits (idling the main looper) until the app asks for one of its activities or shows a
     * dialog; creates and shows that activity, and stops those that finished.
     *
     * @return the new activity; null when a dialog came or nothing was asked for in time
     */
    public Activity next() {
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null || dialog() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        return show(intent);
    }

    /** The AlertDialog showing now, or null. */
    public static AlertDialog dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog) ? dialog : null;
    }

    /** Waits for a message dialog (not the progress one of a request) and gives its message. */
    public static String alert() {
        if (!idleUntil(() -> dialog() != null)) {
            throw new AssertionError("no dialog");
        }
        return String.valueOf(shadowOf(dialog()).getMessage());
    }

    /** Presses the positive button of the dialog showing. */
    public static void press() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of a pull-to-refresh list (its first position is the refresh label). */
    public static int rows(PullToRefreshListView list) {
        return list.getRefreshableView().getAdapter().getCount() - 1;
    }

    public static View row(PullToRefreshListView list, int index) {
        ListView listView = list.getRefreshableView();
        return listView.getAdapter().getView(index + 1, null, listView);
    }

    /** The text of the QR code that the image view shows. */
    public static String qrText(ImageView view) throws Exception {
        Bitmap qr = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }

    /** The user puts a finger on the view at (x, y), drags it dy pixels down (up when negative) and lifts it. */
    public static void drag(View view, float x, float y, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 4, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Runs the main looper until condition holds (background threads post their results to it). */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The page on top of the trade tab (FragmentsManager's stack), or null. */
    public static Fragment tradePage() {
        return FragmentsManager.getInstance().getFragment();
    }

    /** Opens the trade tab and logs in on its login page; returns when the reply was handled. */
    public void login(String id, String pw) {
        main().findViewById(R.id.rdbtn_trade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View page = tradePage().getView();
        ((EditText) page.findViewById(R.id.t_et_login_trader_id)).setText(id);
        ((EditText) page.findViewById(R.id.t_et_login_password)).setText(pw);
        page.findViewById(R.id.t_btn_login).performClick();
        idleUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The issue trade menu shown after a login. */
    public static IssueFragment issueMenu() {
        return (IssueFragment) tradePage();
    }

    /** Taps the issue menu's entry and returns the page that it opens once its mode query is back. */
    public static Fragment openMenuEntry(int viewId) {
        IssueFragment menu = issueMenu();
        menu.getView().findViewById(viewId).performClick();
        idleUntil(() -> tradePage() != menu && tradePage().isResumed());
        return tradePage();
    }

    /** Destroys the main screen and starts it again (the app keeps running). */
    public MainActivity restartMain() {
        for (ActivityController<? extends Activity> controller : running) {
            if (controller.get() instanceof MainActivity) {
                controller.pause().stop().destroy();
                running.remove(controller);
                break;
            }
        }
        return (MainActivity) show(new Intent(app, MainActivity.class));
    }

    private MainActivity main() {
        for (ActivityController<? extends Activity> controller : running) {
            if (controller.get() instanceof MainActivity) {
                return (MainActivity) controller.get();
            }
        }
        throw new AssertionError("no main screen");
    }

    /** The user quits the app (ActivitysManager.exit) and every screen is destroyed; the server stops. */
    public void close() {
        ActivitysManager.getInstance().exit(false);
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<? extends Activity> controller : running) {
            controller.pause().stop().destroy();
        }
        running.clear();
        server.stop();
    }

    private Activity show(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        for (ActivityController<? extends Activity> old : new ArrayList<ActivityController<? extends Activity>>(running)) {
            if (old.get().isFinishing()) {
                old.pause().stop().destroy();
                running.remove(old);
            }
        }
        running.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = controller.get();
        if (screenshots) {
            screenshot(activity.getWindow().getDecorView(), String.format("%02d-%s", ++screenNo, type.getSimpleName()));
        }
        return activity;
    }

    /** Draws the view, laid out to the screen's size, into target/screens/name.png. */
    private static void screenshot(View view, String name) {
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        view.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, dm.widthPixels, dm.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
