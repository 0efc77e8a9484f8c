/*
 * Exercises the coin pages that a USDT account opens from the issue menu: deposit address and
 * history, withdrawal with its checks, the address book, and real-name authentication. login()
 * signs the second account in before each test, and open() starts one menu entry and waits for its
 * page. The helpers then find views by id in the topmost non-dialog child fragment of that page.
 * Effects on the server side are read from the account's JSON record in app.server.state(). The
 * test locks that object whenever it writes to it or reads a code that the app's requests may be
 * changing at the same moment.
 */
package gnnt.MEBS.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static gnnt.MEBS.AppDriver.alert;
import static gnnt.MEBS.AppDriver.press;
import static gnnt.MEBS.AppDriver.row;
import static gnnt.MEBS.AppDriver.rows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import gnnt.MEBS.AppDriver;

import io.hellobird.barcode.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The coin jobs of a USDT account, each from the issue menu, against the exchange server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoinJobsTest {
    /**
     * The same account that login() signs in; account() reads this user's record.
     */
    private static final String USER = "100000000002";
    /**
     * Addresses the test expects in the account's saved book: ERC20_BOOK as the first row and
     * TRC20_BOOK as the second.
     */
    private static final String ERC20_BOOK = "0x160adb59261ff2d3c425c8d99d19bdd0b6cc60d5";
    private static final String TRC20_BOOK = "T84DfueD5QZxCVfHrrj17hfngPE3QNA3EH";

    private AppDriver app;
    /**
     * The fragment returned by openMenuEntry. Its child fragment manager holds the coin pages and
     * dialogs, and its activity receives the results of started activities.
     */
    private Fragment manage;

    @Before
    public void login() {
        app = new AppDriver();
        app.startToMain();
        app.login(USER, "222222");
    }

    @After
    public void close() {
        app.close();
    }

    @Test
    public void depositAddressWithQrCopyAndSave() {
        open(gnnt.MEBS.FrameWork.R.id.tv_usdt_recharge);
        // Index 1 selects the TRC20 chain, whose address and QR image are then shown.
        chain(1);
        assertEquals("TRC20", text(R.id.tv_chain));
        assertEquals("TkbUrMWeWQLGsCmrG6dLaYyNoVKf58ZTBq", text(R.id.tv_address));
        assertNotNull(((ImageView) view(R.id.img_barcode)).getDrawable());
        click(R.id.btn_copy);
        ClipboardManager clipboard = (ClipboardManager) manage.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("TkbUrMWeWQLGsCmrG6dLaYyNoVKf58ZTBq", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Saving the QR image is reported only by a toast.
        click(R.id.btn_save);
        assertEquals("二维码已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void depositHistoryPageByPage() {
        open(gnnt.MEBS.FrameWork.R.id.tv_usdt_recharge);
        // The first page of history holds 10 rows, one pull up loads the remaining 2 for 12 rows,
        // and a further pull only shows the no-more-data toast.
        click(R.id.title_right_button);
        PullToRefreshListView list = (PullToRefreshListView) view(R.id.list_record);
        assertTrue(AppDriver.idleUntil(() -> rows(list) == 10));
        View row = row(list, 0);
        assertEquals("+700.00(USDT)", ((TextView) row.findViewById(R.id.tv_currency_amount)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.layout_address).getVisibility());
        pullUp(list);
        assertTrue(AppDriver.idleUntil(() -> rows(list) == 12));
        pullUp(list);
        assertTrue(AppDriver.idleUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(12, rows(list));
    }

    @Test
    public void withdrawWithChecksAndSmsCode() {
        open(gnnt.MEBS.FrameWork.R.id.tv_usdt_withdraw);
        // Waits for the balance to load, because the later balance arithmetic starts from 1000.0.
        assertTrue(AppDriver.idleUntil(() -> text(R.id.tv_balance).equals("可用余额：1000.0USDT")));
        click(R.id.btn_withdraw);
        // An empty address is refused locally before any request is sent.
        assertEquals("请输入提币地址", alert());
        press();
        type(R.id.edt_address, ERC20_BOOK);
        type(R.id.edt_quantity, "100.456");
        // The field keeps only two decimals, so 100.456 becomes 100.45 and the balance drops from
        // 1000.0 to 1000.0 − 100.45 = 899.55.
        assertEquals("100.45", text(R.id.edt_quantity));
        // Type "2" is the code for a withdrawal; adding an address uses type "1".
        type(R.id.edt_verify, smsCode("2"));
        click(R.id.btn_withdraw);
        // The first press confirms the withdrawal, and the second press dismisses the success
        // alert.
        assertEquals("确定提币吗？", alert());
        press();
        assertTrue(AppDriver.idleUntil(() -> "操作成功".equals(alert())));
        press();
        assertTrue(AppDriver.idleUntil(() -> text(R.id.tv_balance).equals("可用余额：899.55USDT")));
        // The server record must agree with the balance shown on the page.
        assertEquals("899.55", account().get("BALANCE").getAsString());

        click(R.id.title_right_button);
        PullToRefreshListView list = (PullToRefreshListView) view(R.id.list_record);
        // The new withdrawal is row 0, negative and pending, and shows the address it was sent to.
        assertTrue(AppDriver.idleUntil(() -> rows(list) == 2));
        View row = row(list, 0);
        assertEquals("-100.45(USDT)", ((TextView) row.findViewById(R.id.tv_currency_amount)).getText().toString());
        assertEquals("审核中", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(ERC20_BOOK, ((TextView) row.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void withdrawRefusesLowHighAndWrongCode() {
        open(gnnt.MEBS.FrameWork.R.id.tv_usdt_withdraw);
        // Waits for any balance text, since the over-balance case compares against the loaded
        // balance.
        assertTrue(AppDriver.idleUntil(() -> text(R.id.tv_balance).length() > 0));
        type(R.id.edt_address, ERC20_BOOK);
        // Each pair is a quantity and the alert it must raise: 10 is below the minimum, 1000.01 is
        // above the 1000 balance, and 100 is valid but has no SMS code.
        String[][] cases = {{"10", "提币数量不能低于最小提币数量"}, {"1000.01", "提币数量不能超过可用余额"},
                {"100", "请输入短信验证码"}};
        for (String[] c : cases) {
            type(R.id.edt_quantity, c[0]);
            click(R.id.btn_withdraw);
            // The quantity is the assertion message, so a failure names the case that failed.
            assertEquals(c[0], c[1], alert());
            press();
        }
        // Appending a digit to the real code makes it wrong. The press confirms the dialog, the
        // server refuses, and the balance stays at 1000.00.
        type(R.id.edt_verify, smsCode("2") + "1");
        click(R.id.btn_withdraw);
        press();
        assertTrue(AppDriver.idleUntil(() -> "短信验证码错误".equals(alert())));
        assertEquals("1000.00", account().get("BALANCE").getAsString());
    }

    @Test
    public void pickAddressFromAddressBook() {
        open(gnnt.MEBS.FrameWork.R.id.tv_usdt_withdraw);
        chain(1);
        click(R.id.img_address);
        // The address icon shows its picker as a dialog fragment in the page's child fragment
        // manager under this tag.
        DialogFragment dialog = (DialogFragment) manage.getChildFragmentManager().findFragmentByTag("SelectAddressDialog");
        ListView book = ((PullToRefreshListView) dialog.getDialog().findViewById(R.id.list_record)).getRefreshableView();
        assertTrue(AppDriver.idleUntil(() -> book.getAdapter().getCount() == 2));
        // Position 1 picks TRC20_BOOK, and the picked row must close the dialog.
        book.performItemClick(null, 1, 1);
        assertTrue(AppDriver.idleUntil(() -> !dialog.isAdded()));
        assertEquals(TRC20_BOOK, text(R.id.edt_address));
        // No error is shown because the picked address matches the selected TRC20 chain.
        assertEquals(View.GONE, view(R.id.tv_address_error).getVisibility());
    }

    @Test
    public void scanAddress() {
        open(gnnt.MEBS.FrameWork.R.id.tv_usdt_withdraw);
        // An address that does not match the default first chain shows the error; a valid ERC20
        // address hides it and fills the field.
        scan("0x1234");
        assertTrue(AppDriver.idleUntil(() -> view(R.id.tv_address_error).getVisibility() == View.VISIBLE));
        scan(ERC20_BOOK);
        assertTrue(AppDriver.idleUntil(() -> view(R.id.tv_address_error).getVisibility() == View.GONE));
        assertEquals(ERC20_BOOK, text(R.id.edt_address));
    }

    @Test
    public void listDeleteAndAddWithdrawalAddresses() {
        open(gnnt.MEBS.FrameWork.R.id.tv_usdt_address);
        PullToRefreshListView list = (PullToRefreshListView) view(R.id.list_record);
        assertTrue(AppDriver.idleUntil(() -> rows(list) == 2));
        assertEquals(ERC20_BOOK, ((TextView) row(list, 0).findViewById(R.id.tv_address)).getText().toString());
        // Deleting asks for confirmation first. Afterwards both the list and the server's
        // ADDRESSES array hold one entry.
        row(list, 0).findViewById(R.id.btn_delete).performClick();
        assertEquals("确定删除该地址吗？", alert());
        press();
        assertTrue(AppDriver.idleUntil(() -> rows(list) == 1));
        assertEquals(1, account().getAsJsonArray("ADDRESSES").size());

        click(R.id.btn_add_address);
        assertTrue(AppDriver.idleUntil(() -> view(R.id.btn_save).isShown()));
        // Saving with no address is refused before any request is sent.
        click(R.id.btn_save);
        assertEquals("请输入提币地址", alert());
        press();
        // Index 2 is OMNI, which the new row must show.
        chain(2);
        type(R.id.edt_address, "1NAYT3j5qcdsyuMNmPfYetW5v6JXmj54om");
        type(R.id.edt_remark, "备用");
        type(R.id.edt_verify, smsCode("1"));
        click(R.id.btn_save);
        assertTrue(AppDriver.idleUntil(() -> "操作成功".equals(alert())));
        press();
        // Returning to the list reloads it, and the added address appears as the second row.
        click(R.id.title_left_button);
        assertTrue(AppDriver.idleUntil(() -> rows(list) == 2));
        View added = row(list, 1);
        assertEquals("OMNI", ((TextView) added.findViewById(R.id.tv_chain)).getText().toString());
        assertEquals("备用", ((TextView) added.findViewById(R.id.tv_remark)).getText().toString());
    }

    @Test
    public void realNameStatusAndSubmitWithTwoPhotos() {
        open(gnnt.MEBS.FrameWork.R.id.tv_usdt_auth);
        assertTrue(AppDriver.idleUntil(() -> view(R.id.btn_submit).isShown()));
        // The form is validated in order: name, then photos. With only the front photo taken, the
        // missing back photo is reported.
        click(R.id.btn_submit);
        assertEquals("请输入姓名", alert());
        press();
        type(R.id.edt_name, "李四");
        type(R.id.edt_card, "110101199001011234");
        photo(R.id.img_card_front);
        click(R.id.btn_submit);
        assertEquals("请上传证件反面照", alert());
        press();
        photo(R.id.img_card_back);
        click(R.id.btn_submit);
        assertTrue(AppDriver.idleUntil(() -> "操作成功".equals(alert())));
        assertTrue(AppDriver.idleUntil(() -> view(R.id.tv_auth_status).isShown()));
        // After a successful submit the page shows the pending status, hides the submit button,
        // and stores STATUS "0" on the server.
        assertEquals("认证状态：审核中", text(R.id.tv_auth_status));
        assertFalse(view(R.id.btn_submit).isShown());
        assertEquals("0", account().getAsJsonObject("AUTH").get("STATUS").getAsString());
    }

    @Test
    public void verifiedRealNameShowsTheRecordOnly() {
        JsonObject auth = new JsonObject();
        // Seeds an already verified record before the page opens; card type "2" must be shown as a
        // passport.
        auth.addProperty("STATUS", "1");
        auth.addProperty("NAME", "李四");
        auth.addProperty("CARD_TYPE", "2");
        auth.addProperty("CARD_NO", "E12345678");
        // Locked because the server may read the record while the app's requests run.
        synchronized (app.server.state()) {
            account().add("AUTH", auth);
        }
        open(gnnt.MEBS.FrameWork.R.id.tv_usdt_auth);
        // A verified record shows only the info layout, with neither the form nor the submit
        // button.
        assertTrue(AppDriver.idleUntil(() -> view(R.id.layout_info).isShown()));
        assertEquals("证件类型：护照", text(R.id.tv_info_card_type));
        assertEquals("证件号码：E12345678", text(R.id.tv_info_card_number));
        assertFalse(view(R.id.layout_form).isShown());
        assertFalse(view(R.id.btn_submit).isShown());
    }

    @Test
    public void openAddressRowDragsShutFromItsDeleteButton() {
        open(gnnt.MEBS.FrameWork.R.id.tv_usdt_address);
        PullToRefreshListView list = (PullToRefreshListView) view(R.id.list_record);
        assertTrue(AppDriver.idleUntil(() -> rows(list) == 2));
        // Child 1 of the list view is one of the two address rows loaded above.
        View row = list.getRefreshableView().getChildAt(1);
        int menu = row.findViewById(R.id.btn_delete).getWidth();
        // x is the middle of the delete button measured from the row's right edge. For a 200 px
        // button on a 1080 px row, x = 980.
        float x = row.getWidth() - menu / 2f;
        float y = row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis(); // swiped open by its text, then dragged back from the delete button
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - 100, y, 0));
        // Starting 100 px left of x and moving 2 × menu to the left drags farther than the button
        // is wide. The open scroll must then stop at exactly menu.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x - 100 - 2 * menu, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x - 100 - 2 * menu, y, 0));
        assertEquals(menu, row.getScrollX());
        // The second drag begins on the delete button itself and moves 60 px right, which must
        // still start closing the row.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x + 30, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + 60, y, 0));
        assertTrue(row.getScrollX() < menu);
    }

    @Test
    public void realNameRefusalShowsTheServerMessage() {
        open(gnnt.MEBS.FrameWork.R.id.tv_usdt_auth);
        // The form is filled before the server record is changed, so the page still offers submit.
        fillRealName();
        synchronized (app.server.state()) { // meanwhile sent from another phone
            // With a pending record now on the server, the submit is refused, and the server's own
            // message must appear in the alert.
            account().getAsJsonObject("AUTH").addProperty("STATUS", "0");
        }
        click(R.id.btn_submit);
        assertTrue(AppDriver.idleUntil(() -> "实名认证已提交，请勿重复提交".equals(alert())));
    }

    @Test
    public void newUserSendsTheCardTypeShown() {
        synchronized (app.server.state()) { // the form is drawn before the empty record arrives, as on a phone
            open(gnnt.MEBS.FrameWork.R.id.tv_usdt_auth);
            // A laid-out card-type spinner is the sign that the form has been drawn while the lock
            // is still held.
            assertTrue(AppDriver.idleUntil(() -> view(R.id.spn_card_type).getWidth() > 0));
        }
        fillRealName();
        click(R.id.btn_submit);
        assertTrue(AppDriver.idleUntil(() -> "操作成功".equals(alert())));
        // The spinner's first shown type is sent as "1".
        assertEquals("1", account().getAsJsonObject("AUTH").get("CARD_TYPE").getAsString());
    }

    @Test
    public void pickFromDocumentProviderWithPlainIds() {
        open(gnnt.MEBS.FrameWork.R.id.tv_usdt_auth);
        // the phone's downloads provider (plain document ids) and its media store, which has no such image
        String downloads = "com.android.providers.downloads.documents";
        ComponentName provider = new ComponentName("com.android.providers.downloads", "DownloadStorageProvider");
        ShadowPackageManager packages = shadowOf(manage.getContext().getPackageManager());
        // Registers a downloads documents provider under its authority, with the
        // documents-provider intent filter, so document URIs for it can be resolved.
        packages.addProviderIfNotPresent(provider).authority = downloads;
        packages.addIntentFilterForProvider(provider, new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        // An empty cursor for the image store means the picked document cannot be found there.
        shadowOf(manage.getContext().getContentResolver()).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new RoboCursor());
        click(R.id.img_card_front);
        ShadowActivity main = shadowOf(manage.getActivity());
        // Answers the picker with a downloads document whose id is plain text. The page must still
        // show its submit button afterwards.
        main.receiveResult(main.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildDocumentUri(downloads, "1234")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view(R.id.btn_submit).isShown());
    }

    /** Opens the issue menu's entry and waits for its coin page to load its data. */
    private void open(int entry) {
        manage = AppDriver.openMenuEntry(entry);
        // A page is ready when its layout_root is shown. Pages without layout_root are ready once
        // they have a record list or a submit button.
        assertTrue(AppDriver.idleUntil(() -> top() != null && (view(R.id.layout_root) == null
                ? view(R.id.list_record) != null || view(R.id.btn_submit) != null
                : view(R.id.layout_root).isShown())));
    }

    /** The view of the coin page on top (pages are added over each other). */
    private View top() {
        View found = null;
        for (Fragment f : manage.getChildFragmentManager().getFragments()) {
            // Dialogs are skipped, and the loop keeps the last page that has a view. This means
            // the most recently added page wins.
            if (!(f instanceof DialogFragment) && f.getView() != null) {
                found = f.getView();
            }
        }
        return found;
    }

    private View view(int id) {
        // Throws if no page has a view yet, which is why open() checks top() first.
        return top().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        // The click's work is posted, so the looper is idled before the caller reads views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    /** Checks the chain radio at index (0 ERC20, 1 TRC20, 2 OMNI). */
    private void chain(int index) {
        ((ViewGroup) view(R.id.grid_chain)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps "get code" and returns the code that the server sent by SMS. */
    private String smsCode(String type) {
        click(R.id.tv_get_verify);
        // Waits until the server has recorded a code of this type, then reads it under the lock.
        assertTrue(AppDriver.idleUntil(() -> account().getAsJsonObject("CODES").has(type)));
        synchronized (app.server.state()) {
            return account().getAsJsonObject("CODES").get(type).getAsString();
        }
    }

    private JsonObject account() {
        // The account record sits at coin → USERS → user id in the server state.
        return app.server.state().getAsJsonObject("coin").getAsJsonObject("USERS").getAsJsonObject(USER);
    }

    /** The user scrolls to the end of the list and pulls further up. */
    private static void pullUp(PullToRefreshListView view) {
        ListView list = view.getRefreshableView();
        // Selecting the last row scrolls the list to its bottom, so that the drag that follows
        // counts as a pull from the end.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.drag(view, view.getWidth() / 2f, view.getHeight() / 2f, -400);
    }

    /** Taps the scan button and types text on the scanner stand-in, whose result goes back to the page. */
    private void scan(String text) {
        click(R.id.img_scan);
        ShadowActivity main = shadowOf(manage.getActivity());
        ShadowActivity.IntentForResult started = main.getNextStartedActivityForResult();
        // The scan button must start CaptureActivity for a result.
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        // The scanner is built with the very intent the page started, and its OK button sets the
        // result. That result code and intent are then handed back to the page's activity.
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
        ((TextView) capture.findViewById(gnnt.MEBS.FrameWork.R.id.capture_edt_barcode)).setText(text);
        capture.findViewById(gnnt.MEBS.FrameWork.R.id.capture_btn_ok).performClick();
        main.receiveResult(started.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Once the record has loaded, types a name and card number and takes both photos. */
    private void fillRealName() {
        // The latest dialog closing marks that the record has loaded and the form can be filled.
        assertTrue(AppDriver.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        type(R.id.edt_name, "李四");
        type(R.id.edt_card, "110101199001011234");
        photo(R.id.img_card_front);
        photo(R.id.img_card_back);
    }

    /** Taps the image, takes a photo with the camera offered in the chooser (into its output file). */
    private void photo(int id) {
        click(id);
        ShadowActivity main = shadowOf(manage.getActivity());
        ShadowActivity.IntentForResult started = main.getNextStartedActivityForResult();
        Intent chooser = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        // The first extra initial intent in the chooser is the camera, and its output URI names
        // the file that the page expects.
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file is placed in the activity's external cache under e-photos, named by the URI's
        // last segment.
        File file = new File(new File(manage.getActivity().getExternalCacheDir(), "e-photos"), output.getLastPathSegment());
        // An 800 × 600 blue bitmap is written as a PNG to stand for the camera's picture.
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // The result carries no data, because the picture is read from the output file instead.
        main.receiveResult(started.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
