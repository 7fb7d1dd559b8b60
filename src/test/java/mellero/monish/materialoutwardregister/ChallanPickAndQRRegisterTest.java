/*
 * Exercises the challan picking screen (ListOfChallanActivity) and the QR code register screen
 * against the local OutwardServer, usually after a login through AppTest. Each challan test builds
 * the list screen with the extras it reads: transport id, a MM/dd/yyyy date offset from today, and
 * vehicle number. It waits until the RecyclerView holds the expected rows, ticks rows and presses
 * Next, then checks the alert, the toast or the started SubmitChallanActivity intent. The QR tests
 * register the scanner app so scans can be answered with chosen text, then add invoices with the
 * Add button and submit them. The server's reply is read back from the API_RESPONSE log tag.
 */
package mellero.monish.materialoutwardregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;

import mellero.monish.materialoutwardregister.Model.DataHandler;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class ChallanPickAndQRRegisterTest extends AppTest {

    /**
     * days shifts the date from today, so 0 is today and 5 is five days ahead, a date the tests
     * expect to have no challans.
     */
    static ListOfChallanActivity challans(int transportId, String vehicleNo, int days) {
        return start(ListOfChallanActivity.class, new Intent(RuntimeEnvironment.getApplication(), ListOfChallanActivity.class)
                .putExtra("TransportId", transportId).putExtra("Date", day(days, "MM/dd/yyyy")).putExtra("VehicleNo", vehicleNo));
    }

    static RecyclerView list(Activity screen, int id, int rows) {
        RecyclerView list = screen.findViewById(id);
        // The adapter is checked for null first because it is attached only once the server
        // answers; waiting on an exact count also waits out a later reload.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    static View row(RecyclerView list, int position) {
        // Rows off screen have no view holder, so the list scrolls first and the looper is idled
        // until the holder is bound.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tick(RecyclerView list, int... positions) {
        for (int p : positions) {
            row(list, p).findViewById(R.id.chkSelected).performClick();
        }
    }

    /**
     * Reads the newest alert only, so each check must come right after the action that raised it.
     */
    static String alertMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * The returned toast may be left over from an earlier action when Next shows an alert instead,
     * which is why callers often ignore it.
     */
    static String next(ListOfChallanActivity screen) {
        screen.findViewById(R.id.btnShow).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void pickedChallansOpenTheSubmitScreenAndViewOpensTheirDetails() throws Exception {
        login();
        ListOfChallanActivity screen = challans(5, "", 0);
        RecyclerView list = list(screen, R.id.my_recycler_view, 2);
        assertEquals("2  Invoice/Challan Found", ((TextView) screen.findViewById(R.id.textviewocunt)).getText().toString());
        // With nothing ticked, Next must raise an alert and start no activity.
        next(screen);
        assertEquals("Please select atleast one challan !", alertMessage());
        assertNull(shadowOf(screen).getNextStartedActivity());

        ((SearchView) screen.findViewById(R.id.seachview)).setQuery("dc/", false);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.btn_view).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("DC/0553", details.getStringExtra("ChallanNo"));
        assertEquals(5007, details.getIntExtra("BillId", 0));

        // Position 0 is now the filtered row, so only DC/0553 goes into the Data and VechDetails
        // extras.
        tick(list, 0);
        next(screen);
        Intent submit = shadowOf(screen).getNextStartedActivity();
        assertEquals(SubmitChallanActivity.class.getName(), submit.getComponent().getClassName());
        // Data lists each picked challan number followed by a comma, hence the trailing comma.
        assertEquals("DC/0553,", submit.getStringExtra("Data"));
        JSONArray picked = new JSONArray(submit.getStringExtra("VechDetails"));
        assertEquals(1, picked.length());
        assertEquals("DC/0553", picked.getJSONObject(0).getString("ChallanNo"));
        assertEquals(206, picked.getJSONObject(0).getInt("PartyId"));
    }

    @Test
    public void nextWithNoListLoadedAsksForTheSelection() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the active network makes the screen report no internet and load nothing, so
        // Next runs on an empty list; transport 5 and transport 4 then give different messages.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ListOfChallanActivity anyMode = challans(5, "", 0);
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        next(anyMode);
        assertEquals("Please select atleast one challan !", alertMessage());
        next(challans(4, "", 0));
        assertEquals("Please select all challan!", alertMessage());
    }

    @Test
    public void noRecordsHidesTheListAndSendsBackToTheEntryScreen() {
        login();
        ListOfChallanActivity screen = challans(5, "", 5);
        // Five days ahead the server returns no challans; the screen must hide the list and the
        // Next button, and show a dialog whose negative button returns to RegisterActivity.
        waitFor(() -> "No Records Found!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.my_recycler_view).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btnShow).getVisibility());
        AlertDialog empty = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(empty.isShowing());
        empty.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(screen::isFinishing);
        assertEquals(RegisterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void transportFourNeedsEveryChallanSelectedOnOneVehicle() throws Exception {
        login();
        // Transport 4 with no vehicle filter gives five challans on two vehicles. The three Next
        // presses step through the rules in order: none ticked, one of five ticked, then all five
        // on mixed vehicles.
        ListOfChallanActivity twoVehicles = challans(4, "", 0);
        RecyclerView list = list(twoVehicles, R.id.my_recycler_view, 5);
        next(twoVehicles);
        assertEquals("Please select all challan!", alertMessage());
        tick(list, 0);
        assertEquals("All invoices in the list should be selected! \nExpected: 5 invoices \nSelected: 1 invoices", next(twoVehicles));
        tick(list, 1, 2, 3, 4);
        next(twoVehicles);
        assertTrue(alertMessage().startsWith("It looks like you have selected multiple vehicle numbers.!"));
        assertTrue(alertMessage().contains("MH12AB1234") && alertMessage().contains("MH14CD5678"));
        assertNull(shadowOf(twoVehicles).getNextStartedActivity());

        // Filtering by MH12AB1234 leaves three challans, and ticking all of them passes both
        // rules, so Data lists them in list order.
        ListOfChallanActivity oneVehicle = challans(4, "MH12AB1234", 0);
        list = list(oneVehicle, R.id.my_recycler_view, 3);
        tick(list, 0, 1, 2);
        next(oneVehicle);
        Intent submit = shadowOf(oneVehicle).getNextStartedActivity();
        assertEquals(SubmitChallanActivity.class.getName(), submit.getComponent().getClassName());
        assertEquals("INV/2401,DC/0551,INV/2402,", submit.getStringExtra("Data"));
        assertEquals(3, new JSONArray(submit.getStringExtra("VechDetails")).length());
    }

    static MaterialQRCodeRegisterActivity qrRegister() {
        // Registering the scanner before the screen starts lets the scan click start an intent
        // that answerScan can answer.
        installScanner();
        return start(MaterialQRCodeRegisterActivity.class);
    }

    static void scan(MaterialQRCodeRegisterActivity screen, String text) {
        screen.findViewById(R.id.txt_scan_qr_code).performClick();
        answerScan(screen, text);
    }

    static void add(MaterialQRCodeRegisterActivity screen) {
        screen.findViewById(R.id.btn_Add).performClick();
        // Add opens a dialog while the invoice is checked; once the latest dialog closes, the
        // check's result is on screen.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void scannedInvoicesAreCheckedListedDeletedAndSubmitted() {
        login();
        MaterialQRCodeRegisterActivity screen = qrRegister();
        // The screen shows the site that login saved in DataHandler under SiteCode; a non-empty
        // value shows login stored it.
        String site = new DataHandler(screen).getData("SiteCode");
        assertFalse(site.isEmpty());
        assertEquals(site, text(screen, R.id.txt_login_sites));

        // Scan text is "invoice,vehicle"; the field checks show the space after the comma is
        // trimmed.
        scan(screen, "INV/2404, MH12AB1234");
        assertEquals("INV/2404", text(screen, R.id.txt_Invoice_Number));
        assertEquals("MH12AB1234", text(screen, R.id.txt_Vehicle_Number));
        add(screen);
        scan(screen, "DC/0553,MH12AB1234");
        add(screen);
        RecyclerView list = list(screen, R.id.rv_invoice_number, 2);
        // After a successful Add the invoice field is cleared, unlike the unknown invoice in the
        // next test, which stays in the field.
        assertEquals("", text(screen, R.id.txt_Invoice_Number));
        // Deleting row 0 removes INV/2404, leaving DC/0553 first.
        row(list, 0).findViewById(R.id.img_delte).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("DC/0553", ((TextView) row(list, 0).findViewById(R.id.txt_invoice_no)).getText().toString());

        screen.findViewById(R.id.btn_Submit).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The reply is taken from the last API_RESPONSE log entry, so it comes from this submit
        // and must list only the invoice still in the list.
        String reply = ShadowLog.getLogsForTag("API_RESPONSE").get(ShadowLog.getLogsForTag("API_RESPONSE").size() - 1).msg;
        assertTrue(reply, reply.contains("\"ChallanNo\": \"DC/0553\"") && !reply.contains("INV/2404"));

        row(list, 0).findViewById(R.id.img_delte).performClick();
        screen.findViewById(R.id.btn_Submit).performClick();
        // With the list emptied, Submit stops at a toast.
        assertEquals("No valid challan numbers found", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.img_SelectDate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) screen.getSupportFragmentManager()
                .findFragmentByTag(MaterialQRCodeRegisterActivity.DATEPICKER_TAG);
        // The month is zero-based, so 2 is March, and the display shows day/month+1/year:
        // 5/3/2024.
        screen.onDateSet(picker, 2024, 2, 5);
        assertEquals("5/3/2024", text(screen, R.id.txt_DisplayDate));
    }

    @Test
    public void badCodesUnknownAndRepeatedInvoicesAreNotListed() {
        login();
        MaterialQRCodeRegisterActivity screen = qrRegister();
        scan(screen, "INV/2405,MH12AB1234");
        add(screen);
        RecyclerView list = list(screen, R.id.rv_invoice_number, 1);

        // A code without the vehicle part after a comma is rejected and fills nothing.
        scan(screen, "DC/0554");
        assertEquals("Invalid QR Code format", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(screen, R.id.txt_Invoice_Number));

        // Rescanning a listed invoice with the same vehicle is refused as a duplicate; with
        // another vehicle it is refused as a vehicle mismatch, and the field is cleared.
        scan(screen, "INV/2405,MH12AB1234");
        add(screen);
        assertEquals("Invoice already exists", ShadowToast.getTextOfLatestToast());
        scan(screen, "INV/2405,MH14CD5678");
        add(screen);
        assertEquals("Vehicle number is different for this invoice", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(screen, R.id.txt_Invoice_Number));

        // INV/9999 is unknown to the server: it stays in the field and is not listed, so the count
        // remains 1.
        scan(screen, "INV/9999,MH12AB1234");
        add(screen);
        assertEquals("INV/9999", text(screen, R.id.txt_Invoice_Number));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
