/*
 * Drives the history screens end to end. ViewRegisterEntriesActivity picks a from date and a to
 * date through the date picker, and PreviousRecordsActivity lists the dispatch records between
 * them. From a row, the tests print a slip, open the photos in ImageDisplayActivity, or search.
 * The helpers build PreviousRecordsActivity directly from day offsets and wait for its progress
 * dialog to close before reading rows. Printing uses the printer name that PrintListActivity saves
 * in DataHandler, and the last test opens the daily dispatch report from the menu.
 */
package mellero.monish.materialoutwardregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import mellero.monish.materialoutwardregister.Model.DataHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * History dates, the history list (search, print, images), the vehicle photos, the
 * printer setting and the daily dispatch report, against the stand-in's seed records 101 to 103.
 * A tall screen lays out every row.
 */
@Config(qualifiers = "h2000dp")
public class HistoryAndPrinterTest extends AppTest {

    /** Picks a date `days` from today in the date picker that the icon opens. */
    private static void pick(ViewRegisterEntriesActivity screen, int icon, int days) {
        screen.findViewById(icon).performClick();
        // The picker is a fragment added under RegisterActivity's tag, so the wait ends once it is
        // attached.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(RegisterActivity.DATEPICKER_TAG) != null);
        DatePickerDialog picker = (DatePickerDialog) screen.getSupportFragmentManager().findFragmentByTag(RegisterActivity.DATEPICKER_TAG);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        // onDayOfMonthSelected only sets the picker's day; the done button then delivers the date
        // and removes the fragment, which the final wait confirms.
        picker.onDayOfMonthSelected(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getView().findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(RegisterActivity.DATEPICKER_TAG) == null);
    }

    /** The history screen as ViewRegisterEntriesActivity opens it for the two dates (days from today). */
    private static PreviousRecordsActivity records(int fromDays, int toDays) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviousRecordsActivity.class);
        intent.putExtra("FromDate", day(fromDays, "MM/dd/yyyy")).putExtra("ToDate", day(toDays, "MM/dd/yyyy"));
        PreviousRecordsActivity screen = start(PreviousRecordsActivity.class, intent);
        // The screen's progress dialog closes once the server's answer has arrived, so rows can be
        // read after this.
        waitFor(() -> !screen.myProgressDialog.isShowing());
        return screen;
    }

    private static RecyclerView list(PreviousRecordsActivity screen) {
        return screen.findViewById(R.id.card_recycler_view);
    }

    /**
     * No scrolling here: the h2000dp screen is tall enough for every row to be bound.
     */
    private static View row(PreviousRecordsActivity screen, int position) {
        waitFor(() -> list(screen).findViewHolderForAdapterPosition(position) != null);
        return list(screen).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Reads txt_header_TrnModeDesc from every row and joins the values with spaces; the tests
     * expect the Sr Nos there, such as "102 103".
     */
    private static String srNos(PreviousRecordsActivity screen) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list(screen).getAdapter().getItemCount(); i++) {
            all.append(text(row(screen, i), R.id.txt_header_TrnModeDesc)).append(' ');
        }
        return all.toString().trim();
    }

    private static String latestDialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString();
    }

    @Test
    public void historyDatesFromThePickersListTheRecordsBetweenThem() {
        login();
        ViewRegisterEntriesActivity dates = start(ViewRegisterEntriesActivity.class);
        assertEquals(day(0, "dd/MM/yyyy"), text(dates.getWindow().getDecorView(), R.id.txt_DisplayDate));
        assertEquals(day(0, "dd/MM/yyyy"), text(dates.getWindow().getDecorView(), R.id.txt_TODisplayDate));
        pick(dates, R.id.img_SelectDate, -2);
        pick(dates, R.id.img_ToSelectDate, -1);
        dates.findViewById(R.id.btn_Submit).performClick();
        Intent next = shadowOf(dates).getNextStartedActivity();
        assertEquals(PreviousRecordsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(day(-2, "MM/dd/yyyy"), next.getStringExtra("FromDate"));
        assertEquals(day(-1, "MM/dd/yyyy"), next.getStringExtra("ToDate"));

        PreviousRecordsActivity screen = start(PreviousRecordsActivity.class, next);
        waitFor(() -> list(screen).getAdapter() != null);
        // Two days back to one day back gives three records, announced by a toast with two spaces
        // before "Invoice".
        assertEquals("3  Invoice/Challan Found", ShadowToast.getTextOfLatestToast());
        View second = row(screen, 1);
        assertEquals("Invoice/Challan No :-DC/0545", text(second, R.id.txt_header_ChallanNo));
        // The SubDoc field shows the record's date as dd/MM/yy.
        assertEquals(day(-1, "dd/MM/yy"), text(second, R.id.txt_header_SubDoc));
        assertEquals("No Mobile No.", text(second, R.id.txt_header_DriverMobile));
        assertEquals("12:40", text(second, R.id.txt_header_OutTime));
    }

    @Test
    public void theQueryKeepsOnlyTheRecordsOfItsDates() {
        login();
        // Both end dates count, so the single day -2 keeps only 101, while -1 to 0 keeps 102 and
        // 103.
        assertEquals("101", srNos(records(-2, -2)));
        assertEquals("102 103", srNos(records(-1, 0)));
        assertEquals("101 102 103", srNos(records(-5, 0)));
    }

    @Test
    public void searchFiltersTheRowsAndARowTapNamesTheShownRecord() {
        login();
        PreviousRecordsActivity screen = records(-2, 0);
        SearchView search = screen.findViewById(R.id.seachview);
        // Lower-case vehicle text matches here, and "102" later matches a Sr No, so the filter
        // searches several fields and ignores case.
        search.setQuery("mh12ab", false);
        waitFor(() -> list(screen).getAdapter().getItemCount() == 1);
        View only = row(screen, 0);
        long now = SystemClock.uptimeMillis();
        float x = only.getLeft() + 5, y = only.getTop() + 5;
        // The tap is sent as a down and up touch 5 px inside the row, and the test expects a toast
        // naming that row's challan.
        list(screen).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list(screen).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("INV/2395 is selected!", ShadowToast.getTextOfLatestToast());
        search.setQuery("102", false);
        waitFor(() -> "Invoice/Challan No :-DC/0545".equals(text(row(screen, 0), R.id.txt_header_ChallanNo)));
        assertEquals(1, list(screen).getAdapter().getItemCount());
        search.setQuery("", false);
        waitFor(() -> list(screen).getAdapter().getItemCount() == 3);
    }

    @Test
    public void thePrinterSavedInTheSettingPrintsARowsSlip() {
        login();
        PrintListActivity printers = start(PrintListActivity.class);
        Spinner spinner = printers.findViewById(R.id.Spn_Printer);
        // The server supplies two printers; selecting position 1 and saving stores its name in
        // DataHandler and returns to the menu.
        waitFor(() -> spinner.getCount() == 2);
        spinner.setSelection(1);
        waitFor(() -> true);
        printers.findViewById(R.id.btnSave).performClick();
        assertEquals(MenuActivity.class.getName(), shadowOf(printers).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Gate Printer 2", new DataHandler(printers).getData("Printer"));

        PreviousRecordsActivity screen = records(-2, 0);
        // Tapping the entry time prints the row's slip; the toast names the Sr No, the challan and
        // the printer saved above.
        row(screen, 0).findViewById(R.id.txt_entrytime).performClick();
        waitFor(() -> !screen.myProgressDialog.isShowing());
        assertEquals("Slip of Sr No 101 (challan INV/2390) sent to Gate Printer 2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void printingWithNoSavedPrinterShowsTheServersRefusal() {
        login();
        PreviousRecordsActivity screen = records(-1, -1);
        // With no saved printer, the server's refusal appears as a toast and, with a leading
        // space, as a dialog title, while the list stays visible.
        row(screen, 1).findViewById(R.id.txt_entrytime).performClick();
        waitFor(() -> "Please select a printer.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(" Please select a printer.", latestDialogTitle());
        assertEquals(View.VISIBLE, list(screen).getVisibility());
    }

    @Test
    public void noRecordsOffersOnlyTheWayBackToTheDates() {
        login();
        // Future dates have no records, so the list is hidden and the dialog's negative button
        // returns to the date screen.
        PreviousRecordsActivity screen = records(5, 6);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(View.GONE, list(screen).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(screen::isFinishing);
        assertEquals(ViewRegisterEntriesActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void imagesShowTheRecordsFrontAndBackPhotos() {
        login();
        PreviousRecordsActivity screen = records(-2, -2);
        row(screen, 0).findViewById(R.id.txt_Images).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        ImageDisplayActivity images = start(ImageDisplayActivity.class, next);
        ImageView image = images.findViewById(R.id.imageView);
        waitFor(() -> image.getDrawable() != null);
        assertEquals("INV/2390", text(images.getWindow().getDecorView(), R.id.tvInvoiceNumber));
        assertEquals("MH12XY4321", text(images.getWindow().getDecorView(), R.id.tvVehicleNo));
        Bitmap front = ((BitmapDrawable) image.getDrawable()).getBitmap();
        images.findViewById(R.id.btnRotateRight).performClick();
        Bitmap back = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Rotate right must show another bitmap, checked by identity and by the top-left pixel;
        // rotate left brings back the same front bitmap object.
        assertNotSame(front, back);
        assertNotEquals(front.getPixel(0, 0), back.getPixel(0, 0));
        images.findViewById(R.id.btnRotateLeft).performClick();
        assertSame(front, ((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    @Test
    public void theDailyDispatchReportOpensFromTheMenu() {
        // No login here; the report opens from the menu, and the first child of its layout holds
        // the title text.
        MenuActivity menu = start(MenuActivity.class);
        menu.findViewById(R.id.btn_menu_DispatchReport).performClick();
        DailyDispatchReportActivity report = start(DailyDispatchReportActivity.class, shadowOf(menu).getNextStartedActivity());
        ViewGroup layout = (ViewGroup) ((ViewGroup) report.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Daily Dispatch Report", ((TextView) layout.getChildAt(0)).getText().toString());
    }
}
