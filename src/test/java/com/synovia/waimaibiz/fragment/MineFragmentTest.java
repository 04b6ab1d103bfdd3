/*
 * Robolectric tests for the mine tab, run against a MerchantServer started on the port of
 * Api.BASE_URL_NOHTTP before each test and stopped after. Each test launches MainActivity, waits
 * until the tab shows shop info, then acts on views, Hawk settings or dialogs and checks labels,
 * stored settings, started Intents and the server's recorded state. Replies arrive on background
 * threads and are posted to the main looper, so waitFor polls a condition while idling that
 * looper.
 */
package com.synovia.waimaibiz.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.hawk.Hawk;
import com.synovia.waimaibiz.MyApplication;
import com.synovia.waimaibiz.R;
import com.synovia.waimaibiz.activity.IdentifyWebViewActivity;
import com.synovia.waimaibiz.activity.LoginActivity;
import com.synovia.waimaibiz.activity.MainActivity;
import com.synovia.waimaibiz.activity.MessageManagerActivity;
import com.synovia.waimaibiz.activity.MessageSetActivity;
import com.synovia.waimaibiz.activity.PrintNewSetActivity;
import com.synovia.waimaibiz.activity.ShopBasicInfoActivity;
import com.synovia.waimaibiz.model.Api;

import java.util.function.BooleanSupplier;

import merchant.MerchantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * New for each test, so shop edits and a logout in one test don't carry into the next.
     */
    private MerchantServer server;
    private MainActivity activity;
    private MineFragment fragment;

    @Before
    public void startServer() throws Exception {
        server = new MerchantServer(Integer.parseInt(Api.BASE_URL_NOHTTP.split(":")[1]));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 500 times, sleeping 10 ms and then idling the main looper, about 5 s in all; the
     * final assert fails the test if the condition never held.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Idling runs the Handler posts HttpRequestUtil made from its thread, so request
            // callbacks fire here.
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts the app from its launcher and waits for the shop info. */
    static MineFragment launch() throws InterruptedException {
        // setup drives create through resume, so onCreate adds the tab and onResume sets the
        // screen flag.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment tab = (MineFragment) main.getFragmentManager().findFragmentById(android.R.id.content);
        // A non-empty shop name means the shop info reply has been applied.
        waitFor(() -> tab.tvShopName.length() > 0);
        return tab;
    }

    private void start() throws InterruptedException {
        fragment = launch();
        activity = (MainActivity) fragment.getActivity();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Runs what the listener posted to the main looper, but not network replies, which need
        // waitFor.
        shadowOf(getMainLooper()).idle();
    }

    private Intent started() throws InterruptedException {
        // Waits, so an Intent started later from a reply callback is still caught;
        // getNextStartedActivity then removes it, so the next call looks for a newer one.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tabBindsEveryView() throws Exception {
        start();
        // Proves the field was bound to the view with id tb_sereen_long_light.
        assertEquals(R.id.tb_sereen_long_light, fragment.tbScreenLongLight.getId());
        assertEquals(R.id.iv_head, fragment.ivHead.getId());
        assertTrue(activity.findViewById(R.id.ll_work_status).hasOnClickListeners());
    }

    @Test
    public void printerLabelFollowsHawk() throws Exception {
        start();
        assertEquals("未连接", fragment.tvConnect.getText().toString());
        // Rows are blu, cloud, connect, expected label; read off the rows, the label is 已连接 when
        // cloud is true, or when blu is true and connect is "yes", else 未连接.
        Object[][] cases = {
                {true, false, "no", "未连接"},
                {true, true, "no", "已连接"},
                {true, false, "yes", "已连接"},
                {false, true, "no", "已连接"},
                {false, false, "yes", "未连接"},
        };
        for (Object[] c : cases) {
            Hawk.put("blu", c[0]);
            Hawk.put("cloud", c[1]);
            Hawk.put("connect", c[2]);
            // Makes the tab reread Hawk, as when it is shown again.
            fragment.onHiddenChanged(false);
            assertEquals(c[3], fragment.tvConnect.getText().toString());
        }
    }

    @Test
    public void togglesRestoreAndStoreHawk() throws Exception {
        // Stored before launch, so the toggle must be restored from Hawk when the tab is created.
        Hawk.put("auto_receive", true);
        start();
        assertFalse(fragment.tbSet.isChecked());
        assertTrue(fragment.tbAutoReceive.isChecked());
        fragment.tbSet.setChecked(true);
        fragment.tbAutoReceive.setChecked(false);
        // Checking a toggle writes at once; the defaults are opposite to the expected values, so a
        // missing write fails.
        assertTrue(Hawk.get("auto", false));
        assertFalse(Hawk.get("auto_receive", true));
    }

    @Test
    public void keepScreenOnToggleSetsWindowFlag() throws Exception {
        start();
        assertTrue(fragment.tbScreenLongLight.isChecked());
        assertTrue(keepsScreenOn());
        fragment.tbScreenLongLight.setChecked(false);
        // Unchecking changes the shared MyApplication flag, which BaseActivity reads on resume,
        // and clears this window's flag right away.
        assertFalse(MyApplication.instance.keepScreenLongLight);
        assertFalse(keepsScreenOn());
        assertEquals("请开启屏幕常亮", ShadowToast.getTextOfLatestToast());
        fragment.tbScreenLongLight.setChecked(true);
        assertTrue(keepsScreenOn());
    }

    private boolean keepsScreenOn() {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void versionLabelShowsManifestVersion() throws Exception {
        start();
        assertEquals("1.0", fragment.tvVersion.getText().toString());
    }

    @Test
    public void shopInfoFillsTheTab() throws Exception {
        start();
        // The loading dialog for the shop info request must be gone once the reply is applied.
        assertFalse(((ProgressDialog) ShadowAlertDialog.getLatestAlertDialog()).isShowing());
        assertEquals("小厨房", fragment.tvShopName.getText().toString());
        // shopInfoBranches flips both by setting msg and yy_status to "0".
        assertEquals(View.VISIBLE, fragment.ivMessageShow.getVisibility());
        assertEquals("营业中", fragment.tvStatus.getText().toString());
        // The head image loads on another thread, so the test polls one pixel of the decoded
        // bitmap for the exact ARGB value it expects.
        waitFor(() -> ((BitmapDrawable) fragment.ivHead.getDrawable()).getBitmap().getPixel(48, 48) == 0xFFFF9800);
    }

    @Test
    public void shopInfoBranches() throws Exception {
        // Set before start, so the first shop info reply already carries them.
        server.shop.put("msg", "0");
        server.shop.put("yy_status", "0");
        start();
        assertEquals(View.GONE, fragment.ivMessageShow.getVisibility());
        assertEquals("打烊中", fragment.tvStatus.getText().toString());
        // an answer without data
        fragment.request("biz/waimai/update/close_shop");
        waitFor(() -> "出现异常！".equals(ShadowToast.getTextOfLatestToast()));
        // the server is down
        server.stop();
        int toasts = ShadowToast.shownToastCount();
        fragment.request("biz/v3/shop/shop/info");
        // Taken right after the call, while the latest dialog is the loading one the request
        // opened.
        ProgressDialog progress = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
        waitFor(() -> !progress.isShowing());
        // The failure shows exactly one toast, and the loading dialog still closes.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        start();
        // The arrays pair by index: each row must start the screen at the same position.
        int[] rows = {R.id.ll_base_info, R.id.ll_print_set, R.id.ll_message_set, R.id.ll_my_message};
        Class<?>[] screens = {ShopBasicInfoActivity.class, PrintNewSetActivity.class, MessageSetActivity.class, MessageManagerActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
    }

    @Test
    public void useDescriptionShowsAboutPage() throws Exception {
        start();
        click(R.id.ll_use_desc);
        Intent intent = started();
        IdentifyWebViewActivity page = Robolectric.buildActivity(IdentifyWebViewActivity.class, intent).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The click must point the page at the server's about page; trim drops whitespace around
        // the loaded URL.
        assertEquals("http://" + Api.BASE_URL_NOHTTP + "/page/about.html", shadowOf(webView).getLastLoadedUrl().trim());
    }

    @Test
    public void versionRowOffersNewerVersion() throws Exception {
        start();
        click(R.id.ll_version);
        // The versions match at first, so this toast proves the row calls upData with showToast
        // true.
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        server.shop.put("version", "2.0");
        click(R.id.ll_version);
        // Waits until the update dialog replaces the loading dialog as the latest one.
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // down_url is joined to the Host the request used.
        assertEquals("http://" + Api.BASE_URL_NOHTTP + "/waimaibiz.apk", intent.getDataString());
    }

    @Test
    public void logoutStopsPushAndOpensLogin() throws Exception {
        start();
        // Logout must start LoginActivity, finish this one, send this install's push registration
        // ID to the server as regiesterID, and stop push.
        click(R.id.bt_back);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(JPushInterface.getRegistrationID(activity), server.loggedOutId);
        assertTrue(activity.getSharedPreferences("jpush", Context.MODE_PRIVATE).getBoolean("stopped", false));
    }

    @Test
    public void workStatusSheetChangesStatus() throws Exception {
        start();
        click(R.id.ll_work_status);
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 and then the bottom button: neither may send a request or store "work".
        shadowOf(sheet).clickOnItem(0);
        click(R.id.ll_work_status);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
        assertFalse(Hawk.contains("work"));

        // Indexed by sheet position: 1 opens the shop, 2 closes it; position 0 has no status.
        String[] status = {null, "营业中", "打烊中"};
        for (int position : new int[] {2, 1}) {
            click(R.id.ll_work_status);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position);
            // The reply is awaited through Hawk's "work" key, which the failed case at the end
            // must leave unset.
            waitFor(() -> Hawk.contains("work"));
            assertEquals(status[position], fragment.tvStatus.getText().toString());
            // Hawk keeps a Boolean, true for open, while the server's yy_status becomes "1" or
            // "0".
            assertEquals(position == 1, Hawk.get("work"));
            assertEquals(position == 1 ? "1" : "0", server.shop.get("yy_status"));
            // Deleted so the next pass's waitFor cannot pass on the old key.
            Hawk.delete("work");
        }
        // the server is down: the status stays
        server.stop();
        click(R.id.ll_work_status);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ProgressDialog progress = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
        waitFor(() -> !progress.isShowing());
        // Still 营业中 from the last pass, position 1, since the failed close must not change the
        // label.
        assertEquals("营业中", fragment.tvStatus.getText().toString());
        assertFalse(Hawk.contains("work"));
    }

    @Test
    public void lapsedLoginOpensLogin() throws Exception {
        // A non-null loggedOutId makes the server answer 101 to each call, so the first request at
        // launch must send the app to login; launch is not used, as no shop name ever arrives.
        server.loggedOutId = "ended";
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void unbinderClearsBindingsOnce() throws Exception {
        start();
        // A second bind gives its own Unbinder; unbinding it nulls the fields and drops the click
        // listeners.
        Unbinder unbinder = ButterKnife.bind(fragment, fragment.getView());
        unbinder.unbind();
        assertNull(fragment.tvConnect);
        assertNull(fragment.tbScreenLongLight);
        assertFalse(activity.findViewById(R.id.bt_back).hasOnClickListeners());
        assertThrows(IllegalStateException.class, unbinder::unbind);
    }
}
