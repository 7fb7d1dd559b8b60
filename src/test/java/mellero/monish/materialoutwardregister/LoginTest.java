/*
 * Robolectric tests that drive the login, menu and header controls through their real views. Each
 * test checks what an action leaves behind: the next intent recorded by the activity's shadow,
 * field errors, the latest toast, values kept by DataHandler, and LoginInfo's static fields. A
 * good login must store the chosen site under "SiteCode" and open MenuActivity. Refused logins
 * keep the screen open, while a screen opened without a session finishes and sends the user to
 * login. Target screens are never started; only their intents are compared by class name.
 */
package mellero.monish.materialoutwardregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import mellero.monish.materialoutwardregister.Model.DataHandler;
import mellero.monish.materialoutwardregister.com.mungiengineers.login.info.LoginInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void launcherIntentOpensTheLoginScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The package's launch intent must name LoginActivity, so the launcher entry is checked
        // before the screen is started with that same intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = start(LoginActivity.class, launch);
        assertEquals("Material Out Ward Register Login", ((TextView) login.findViewById(R.id.txt_header_title)).getText().toString());
        Spinner sites = login.findViewById(R.id.spn_Site);
        // The test passes only once the site spinner holds an entry, so the site list may arrive
        // after the activity has started.
        waitFor(() -> sites.getCount() > 0);
    }

    @Test
    public void goodLoginKeepsTheChosenSiteAndOpensTheMenu() {
        LoginActivity login = start(LoginActivity.class);
        Spinner sites = login.findViewById(R.id.spn_Site);
        // Index 1 is selected below, so at least two sites must be present first; the expected
        // site code belongs to that second entry.
        waitFor(() -> sites.getCount() > 1);
        sites.setSelection(1);
        ((EditText) login.findViewById(R.id.edt_UserCode)).setText("GATE01");
        ((EditText) login.findViewById(R.id.edt_Password)).setText("gate@123");
        login.findViewById(R.id.btn_Login).performClick();
        // The login screen finishing is the sign that the login went through; only then is the
        // next started intent read.
        waitFor(login::isFinishing);
        assertEquals(MenuActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("PUNE-02", new DataHandler(login).getData("SiteCode"));
        assertEquals("Ramesh Patil", LoginInfo.gStrEmployeeName);
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        LoginActivity login = start(LoginActivity.class);
        EditText user = login.findViewById(R.id.edt_UserCode);
        EditText password = login.findViewById(R.id.edt_Password);
        login.findViewById(R.id.btn_Login).performClick();
        // With both fields empty, only the user code error is asserted; filling the user code
        // moves the refusal to the password field.
        assertEquals("Enter User Code", user.getError().toString());
        user.setText("GATE01");
        login.findViewById(R.id.btn_Login).performClick();
        assertEquals("Enter Password", password.getError().toString());
        password.setText("wrong");
        login.findViewById(R.id.btn_Login).performClick();
        // A wrong password passes the local checks and is refused only by a toast; the screen
        // stays open and starts nothing.
        waitFor(() -> "Invalid User Code or Password.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void eachMenuControlOpensItsScreen() {
        MenuActivity menu = start(MenuActivity.class);
        int[] controls = {R.id.btn_menu_Register, R.id.btn_menu_QRRegister, R.id.btn_menu_History,
                R.id.btn_menu_Printer, R.id.btn_menu_DispatchReport};
        // Screens are paired with controls by index, so both arrays must keep the same order and
        // length.
        Class<?>[] screens = {RegisterActivity.class, MaterialQRCodeRegisterActivity.class,
                ViewRegisterEntriesActivity.class, PrintListActivity.class, DailyDispatchReportActivity.class};
        for (int i = 0; i < controls.length; i++) {
            menu.findViewById(controls[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent its own click started.
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void headerBackClosesTheScreenAndHomeOpensTheMenu() {
        ViewRegisterEntriesActivity screen = start(ViewRegisterEntriesActivity.class);
        // Home is tried before back, because back finishes the screen.
        screen.findViewById(R.id.txt_header_home).performClick();
        assertEquals(MenuActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.txt_header_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCallWithoutALoginSendsTheUserToLogin() {
        PrintListActivity printers = start(PrintListActivity.class);
        waitFor(printers::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(printers).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Invalid Session. Please try to login again.", ShadowToast.getTextOfLatestToast());
    }
}
