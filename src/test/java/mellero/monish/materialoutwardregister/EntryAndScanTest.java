/*
 * Exercises the dispatch entry screen (RegisterActivity) and the two challan scan screens it leads
 * to. ChallanListActivity serves road transport, where challans must be scanned in list order;
 * SingleChallanScanActivity serves the other modes and accepts any order. The scanner app is
 * registered before every test. Each test logs in, starts a screen with the extras
 * RegisterActivity sends and waits for its rows, then answers scans with encrypted codes from
 * qrText or with unreadable text. Checks cover the total, scanned and pending counters, button
 * states, mismatch alerts, and the Data and VechDetails extras given to SubmitChallanActivity.
 */
package mellero.monish.materialoutwardregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import mellero.monish.materialoutwardregister.com.mungiengineers.login.info.LoginInfo;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class EntryAndScanTest extends AppTest {
    @Before
    public void scanner() {
        installScanner();
    }

    /** The intent RegisterActivity starts a scan screen with. */
    static Intent entry(Class<?> screen, String mode, int transportId, String vehicle, int day) {
        // The Date extra is MM/dd/yyyy while the screens display dd/MM/yyyy; day counts days from
        // today, so -5 is five days back.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("VehicleNo", vehicle)
                .putExtra("TransportId", transportId).putExtra("Date", day(day, "MM/dd/yyyy")).putExtra("TransportMode", mode);
    }

    /** A scan screen for today, once its rows are shown. */
    static <T extends Activity> T loaded(Class<T> screen, String mode, int transportId, String vehicle, int rows) {
        T activity = start(screen, entry(screen, mode, transportId, vehicle, 0));
        RecyclerView list = activity.findViewById(R.id.recycler_view_challan_list);
        // Waits for bound child views, not just the adapter, so rows can be looked up; the row
        // count is asserted once afterwards.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(rows, list.getAdapter().getItemCount());
        return activity;
    }

    static View row(Activity screen, int position, int id) {
        RecyclerView list = screen.findViewById(R.id.recycler_view_challan_list);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        // Scrolls first because only bound rows have a view holder; id picks the view inside that
        // row.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Joins the three counter labels with spaces, giving text such as "Total: 2 Scanned: 0
     * Pending: 2".
     */
    static String counters(Activity screen) {
        return text(screen.findViewById(R.id.tv_total_count)) + " " + text(screen.findViewById(R.id.tv_scanned_count))
                + " " + text(screen.findViewById(R.id.tv_pending_count));
    }

    /** Taps the row's scan button and lets the scanner app answer with the given text. */
    static void scan(Activity screen, int position, String scanned) {
        row(screen, position, R.id.btn_scan_invoice).performClick();
        answerScan(screen, scanned);
    }

    static void search(Activity screen, String query, int rows) {
        RecyclerView list = screen.findViewById(R.id.recycler_view_challan_list);
        ((SearchView) screen.findViewById(R.id.searchViewInvoice)).setQuery(query, false);
        // Waits on both the adapter count and the bound child count, so a row lookup after the
        // search sees the filtered rows.
        waitFor(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
    }

    static void assertMismatch(String scanned, String expected) {
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The mismatch alert must name both the scanned challan and the expected one.
        assertTrue(message, message.contains(scanned) && message.contains(expected));
    }

    static Intent proceed(Activity screen) {
        screen.findViewById(R.id.btnProceed).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SubmitChallanActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void registerLoadsThePickedDatesVehiclesAndOpensItsChallans() {
        login();
        RegisterActivity register = start(RegisterActivity.class);
        AutoCompleteTextView vehicle = register.findViewById(R.id.auto_Vehicle);
        // The entry screen opens on today's date and, once the server answers, offers two vehicles
        // for it.
        assertEquals(day(0, "dd/MM/yyyy"), text(register.findViewById(R.id.txt_DisplayDate)));
        waitFor(() -> vehicle.getAdapter() != null);
        assertEquals(2, vehicle.getAdapter().getCount());

        register.findViewById(R.id.img_SelectDate).performClick();
        waitFor(() -> true);
        DatePickerDialog picker = (DatePickerDialog) register.getSupportFragmentManager().findFragmentByTag(RegisterActivity.DATEPICKER_TAG);
        assertTrue(picker.isAdded());
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Calendar's zero-based month is passed unchanged, as a real picker would; choosing
        // yesterday reloads the vehicle list to MH20EF9012 alone.
        register.onDateSet(picker, yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        waitFor(() -> vehicle.getAdapter().getCount() == 1);
        assertEquals("MH20EF9012", vehicle.getAdapter().getItem(0));

        vehicle.setText("MH20EF9012");
        register.findViewById(R.id.btn_Submit).performClick();
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(ChallanListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(day(-1, "MM/dd/yyyy"), next.getStringExtra("Date"));
        assertEquals(4, next.getIntExtra("TransportId", 0));
        // Submit stores the typed vehicle in the static LoginInfo field, while the intent carries
        // yesterday's date as MM/dd/yyyy and transport id 4.
        assertEquals("MH20EF9012", LoginInfo.gStrVechleNo); // the submit screen's vehicle number
        ChallanListActivity list = start(ChallanListActivity.class, next);
        // The list screen built from that intent shows this count text once the server returns
        // yesterday's two challans.
        waitFor(() -> "2 Invoice/Challan Found".equals(text(list.findViewById(R.id.tvItemCount))));
    }

    @Test
    public void registerRefusesRoadWithoutAVehicleAndSendsOtherModesToAnyOrderScanning() {
        login();
        RegisterActivity register = start(RegisterActivity.class);
        Spinner mode = register.findViewById(R.id.spn_Transportmode);
        waitFor(() -> ((AutoCompleteTextView) register.findViewById(R.id.auto_Vehicle)).getAdapter() != null);
        // The default road mode with an empty vehicle field is refused with a toast, and nothing
        // starts.
        register.findViewById(R.id.btn_Submit).performClick();
        assertEquals("Please enter a valid Vehicle Number.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());

        String[] modes = {"BY HAND", "BY POST"};
        int[] ids = {5, 2};
        for (int i = 0; i < modes.length; i++) {
            // Spinner positions 1 and 2 are BY HAND and BY POST, with transport ids 5 and 2; both
            // modes open SingleChallanScanActivity.
            mode.setSelection(i + 1);
            waitFor(() -> true);
            register.findViewById(R.id.btn_Submit).performClick();
            Intent next = shadowOf(register).getNextStartedActivity();
            assertEquals(SingleChallanScanActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(modes[i], next.getStringExtra("TransportMode"));
            assertEquals(ids[i], next.getIntExtra("TransportId", 0));
        }
    }

    @Test
    public void challansScannedInOrderOpenTheSubmitScreen() throws Exception {
        login();
        ChallanListActivity screen = loaded(ChallanListActivity.class, "BY ROAD TEMPO", 4, "MH12AB1234", 3);
        String[] challans = {"INV/2401", "DC/0551", "INV/2402"};
        for (int i = 0; i < challans.length; i++) {
            // Proceed stays disabled until the last challan is scanned; scan i goes to row i,
            // always the next in order.
            assertFalse(screen.findViewById(R.id.btnProceed).isEnabled());
            scan(screen, i, qrText(challans[i]));
        }
        Intent next = proceed(screen);
        assertEquals("INV/2401,DC/0551,INV/2402,", next.getStringExtra("Data"));
        JSONArray details = new JSONArray(next.getStringExtra("VechDetails"));
        assertEquals(3, details.length());
        // The entry is compared as JSON text, so the key order and the slash escaped by org.json
        // must stay as shown.
        assertEquals("{\"ChallanNo\":\"INV\\/2402\",\"PartyId\":301,\"SubDocId\":3,\"VehicleTypeId\":2,\"ChallanType\":\"INV\",\"isInterPlant\":true}",
                details.getJSONObject(2).toString());
    }

    @Test
    public void onlyTheNextRowScansWhateverTheSearchAndWrongOrUnreadableCodesMarkNothing() throws Exception {
        login();
        ChallanListActivity screen = loaded(ChallanListActivity.class, "BY ROAD TEMPO", 4, "MH14CD5678", 2);
        // Only the first unscanned row's button is enabled; clicking a later one shows a toast and
        // starts no scan.
        assertFalse(row(screen, 1, R.id.btn_scan_invoice).isEnabled());
        row(screen, 1, R.id.btn_scan_invoice).performClick();
        assertEquals("Please scan previous challans first.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        scan(screen, 0, qrText("DC/0552"));
        // Another challan's valid code on row 0 raises a mismatch alert, and unreadable text fails
        // decryption; the counters below show that neither marks anything.
        assertMismatch("DC/0552", "INV/2403");
        scan(screen, 0, "not a challan code");
        assertEquals("Invalid QR Code or decryption failed", ShadowToast.getTextOfLatestToast());
        assertEquals("Total: 2 Scanned: 0 Pending: 2", counters(screen));

        // Lower-case inv/2403 still matches INV/2403, so the comparison ignores case.
        scan(screen, 0, qrText("inv/2403"));
        assertEquals("Total: 2 Scanned: 1 Pending: 1", counters(screen));
        assertTrue(row(screen, 1, R.id.btn_scan_invoice).isEnabled());

        // A search by party leaves the second challan alone on top, still second in the scan order.
        search(screen, "precision", 1);
        // The filtered position 0 holds DC/0552, second in scan order, so its scan is allowed now
        // that the first is done.
        assertEquals("DC/0552", text(row(screen, 0, R.id.tv_challan_no)));
        scan(screen, 0, qrText("DC/0552"));
        assertEquals("Total: 2 Scanned: 2 Pending: 0", counters(screen));
        assertEquals("Invoice Scanned", text(row(screen, 0, R.id.btn_scan_invoice)));
        assertTrue(screen.findViewById(R.id.btnProceed).isEnabled());
    }

    @Test
    public void challansScanInAnyOrderAndOnlyScannedOnesGoOn() throws Exception {
        login();
        SingleChallanScanActivity screen = loaded(SingleChallanScanActivity.class, "BY HAND", 5, "", 2);
        // Any order is allowed here, but a wrong code on row 1 still alerts: row 1 expects
        // DC/0553.
        scan(screen, 1, qrText("INV/2404"));
        assertMismatch("INV/2404", "DC/0553");
        // After the party search, DC/0553 sits at position 0; only scanned challans go into the
        // extras.
        search(screen, "calibration", 1);
        scan(screen, 0, qrText("DC/0553"));
        assertEquals("Invoice Scanned", text(row(screen, 0, R.id.btn_scan_invoice)));
        assertEquals("Total: 2 Scanned: 1 Pending: 1", counters(screen));
        Intent next = proceed(screen);
        assertEquals("DC/0553,", next.getStringExtra("Data"));
        assertEquals(1, new JSONArray(next.getStringExtra("VechDetails")).length());
    }

    @Test
    public void viewDetailsShowsTheChallanAndItsItems() {
        login();
        ChallanListActivity road = loaded(ChallanListActivity.class, "BY ROAD TEMPO", 4, "MH12AB1234", 3);
        row(road, 2, R.id.btn_view_details).performClick();
        // The started intent is built into a ProductListActivity to check the header texts taken
        // from row 2.
        ProductListActivity details = start(ProductListActivity.class, shadowOf(road).getNextStartedActivity());
        assertEquals("Invoice/Challan No  INV/2402", text(details.findViewById(R.id.txt_header_ChallanNo)));
        assertEquals("Own Plant - Bhosari", text(details.findViewById(R.id.txt_header_PartyName)));
        assertEquals("Stock Transfer ( Invoice )", text(details.findViewById(R.id.txt_header_SubDoc)));
        assertEquals("MH12AB1234", text(details.findViewById(R.id.txt_header_VehicleNo)));
        ListView items = details.findViewById(R.id.list_records);
        waitFor(() -> items.getAdapter() != null);
        assertEquals(3, items.getAdapter().getCount());
        // getView is called on the adapter directly, so the third item is read without the
        // ListView laying it out.
        assertEquals("Shaft 40mm", text(items.getAdapter().getView(2, null, items).findViewById(R.id.txt_header_PartDesc)));

        SingleChallanScanActivity post = loaded(SingleChallanScanActivity.class, "BY POST", 2, "", 2);
        row(post, 0, R.id.btn_view_details).performClick();
        details = start(ProductListActivity.class, shadowOf(post).getNextStartedActivity());
        // The by-post details hide the vehicle number row.
        assertEquals(View.GONE, details.findViewById(R.id.lyt_vehicleno).getVisibility());
    }

    @Test
    public void noChallansShowTheNoRecordsDialogWhichReturnsToRegister() {
        login();
        // An unknown vehicle on road transport and a date five days back in hand mode both give no
        // challans.
        noRecordsReturnsToRegister(start(ChallanListActivity.class, entry(ChallanListActivity.class, "BY ROAD TEMPO", 4, "MH99ZZ0000", 0)));
        noRecordsReturnsToRegister(start(SingleChallanScanActivity.class, entry(SingleChallanScanActivity.class, "BY HAND", 5, "", -5)));
    }

    static void noRecordsReturnsToRegister(Activity screen) {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog empty = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(empty).getTitle().toString().startsWith("Oops No Records Found !"));
        empty.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(screen::isFinishing);
        assertEquals(RegisterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Clears the recorded alerts so the next call's wait needs a new alert rather than finding
        // this one.
        ShadowAlertDialog.reset();
    }
}
