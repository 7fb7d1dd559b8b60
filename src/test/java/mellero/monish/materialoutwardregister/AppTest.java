package mellero.monish.materialoutwardregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import mellero.monish.materialoutwardregister.util.AESCrypt;
import mellero.monish.materialoutwardregister.util.RestAdapter;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.OutwardServer;

/**
 * Runs the app's screens under Robolectric against the server stand-in, started fresh for each
 * test class on the address the app's setting names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static OutwardServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
            server = OutwardServer.start(port, "stubs/seed.json");
        }
        RestAdapter.session = "";
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Runs the main looper until the server's answer has shown, for at most ten seconds. */
    static void waitFor(BooleanSupplier shown) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (shown.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the screen");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Logs in through the login screen as a user of the stand-in's seed; forgets the menu it opens. */
    static void login() {
        LoginActivity login = start(LoginActivity.class);
        Spinner sites = login.findViewById(R.id.spn_Site);
        waitFor(() -> sites.getCount() > 0);
        ((EditText) login.findViewById(R.id.edt_UserCode)).setText("GATE01");
        ((EditText) login.findViewById(R.id.edt_Password)).setText("gate@123");
        login.findViewById(R.id.btn_Login).performClick();
        waitFor(login::isFinishing);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Installs the QR scanner app, so that IntentIntegrator starts it instead of offering a download. */
    static void installScanner() {
        ResolveInfo scanner = new ResolveInfo();
        scanner.activityInfo = new ActivityInfo();
        scanner.activityInfo.packageName = "com.google.zxing.client.android";
        scanner.activityInfo.name = "com.google.zxing.client.android.CaptureActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent("com.google.zxing.client.android.SCAN").addCategory(Intent.CATEGORY_DEFAULT), scanner);
    }

    /** Answers the scan the screen started, as the scanner app does, with the given text. */
    static void answerScan(Activity screen, String text) {
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", text).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        waitFor(() -> true);
    }

    /** A date `days` from today in the given pattern. */
    static String day(int days, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    /** The text of a challan's printed QR code. */
    static String qrText(String invoiceNumber) throws Exception {
        Cipher cipher = Cipher.getInstance(AESCrypt.TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AESCrypt.KEY.getBytes(StandardCharsets.UTF_8), AESCrypt.ALGORITHM));
        byte[] sealed = cipher.doFinal(("{\"invoicenumber\":\"" + invoiceNumber + "\"}").getBytes(StandardCharsets.UTF_8));
        return android.util.Base64.encodeToString(sealed, android.util.Base64.NO_WRAP);
    }
}
