/*
 * Robolectric tests of the screen that sends challans out, and of the records list it opens. The
 * helper open builds the "Data" and "VechDetails" extras from challan JSON and sets LoginInfo's
 * static mode, vehicle and date. It also grants camera and storage permissions and registers an
 * activity for image capture. The speak, sign and photo helpers then fill the form through its
 * real controls by answering the speech and camera intents and drawing on the signature dialog.
 * Tests check prefilled fields, the order and wording of each refusal, the ten-digit mobile rule
 * and the inter-plant vehicle type. They also check the intent and records passed on, and, by
 * reflection on AppTest's static "server" field, the record that was sent.
 */
package mellero.monish.materialoutwardregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.gson.JsonObject;

import mellero.monish.materialoutwardregister.Model.DataHandler;
import mellero.monish.materialoutwardregister.com.mungiengineers.login.info.LoginInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class SubmitTest extends AppTest {

    /** A challan as a scan list's Proceed puts it into "VechDetails". */
    private static String challan(String no, int partyId, int subDocId, int vehicleTypeId, boolean interPlant) {
        // ChallanType is the part of the number before the first '/', so "INV/2401" gives "INV"; a
        // number without '/' makes indexOf return -1 and substring throw.
        return String.format("{\"ChallanNo\":\"%s\",\"PartyId\":%d,\"SubDocId\":%d,\"VehicleTypeId\":%d,"
                + "\"ChallanType\":\"%s\",\"isInterPlant\":%b}", no, partyId, subDocId, vehicleTypeId,
                no.substring(0, no.indexOf('/')), interPlant);
    }

    /** The submit screen as a scan list opens it, after RegisterActivity has kept mode and vehicle. */
    private static SubmitChallanActivity open(String mode, String vehicle, String... challans) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // These static LoginInfo fields are read by the screen as the transport mode, vehicle and
        // date chosen earlier, so each test must set them before starting it.
        LoginInfo.gStrTransportDesc = mode;
        LoginInfo.gStrVechleNo = vehicle;
        LoginInfo.gStrSelectedDate = day(0, "dd/MM/yyyy");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registering a ResolveInfo for ACTION_IMAGE_CAPTURE gives Robolectric's package manager
        // an activity that the capture intent resolves to.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // FileProvider keeps its roots statically; each test has its own external files folder.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Each challan number is followed by a comma, so two challans give "INV/2401,DC/0551,", as
        // the first submit test expects.
        StringBuilder data = new StringBuilder();
        for (String c : challans) {
            data.append(new JSONObject(c).getString("ChallanNo")).append(",");
        }
        // Arrays.toString joins the JSON strings as "[{...}, {...}]", which is itself a valid JSON
        // array.
        return start(SubmitChallanActivity.class, new Intent(app, SubmitChallanActivity.class)
                .putExtra("Data", data.toString()).putExtra("VechDetails", Arrays.toString(challans)));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String error(Activity screen, int id) {
        CharSequence error = ((TextView) screen.findViewById(id)).getError();
        // Returning null when no error is shown lets tests use assertNull to prove that an earlier
        // error was cleared.
        return error == null ? null : error.toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Taps the field's mic and answers the speech recognizer with the words. */
    private static void speak(SubmitChallanActivity screen, int id, String words) {
        TextView field = screen.findViewById(id);
        // The touch lands 2 px inside the right padding edge at half the height, as a single
        // ACTION_UP.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                field.getWidth() - field.getPaddingRight() - 2, field.getHeight() / 2, 0));
        // The speech intent is taken from the shadow's queue and answered with RESULT_OK, so the
        // screen's result handling runs at once.
        Intent speech = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        shadowOf(screen).receiveResult(speech, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(words, "other"))));
        assertEquals(words, field.getText().toString());
    }

    /** Opens the signature pad by its button, draws a stroke and saves it. */
    private static void sign(SubmitChallanActivity screen, int id) {
        Button button = screen.findViewById(id);
        button.performClick();
        Dialog pad = ShadowDialog.getLatestDialog();
        waitFor(pad::isShowing);
        ViewGroup container = pad.findViewById(R.id.linearLayout);
        // The pad must hold exactly one drawing view; a second child would mean reopening the pad
        // stacked another view.
        assertEquals(1, container.getChildCount());
        View drawn = container.getChildAt(0);
        View save = pad.findViewById(R.id.getsign);
        assertFalse(save.isEnabled());
        // Four events form one stroke at 0, 20, 40 and 60 ms through (20,20), (60,50), (100,80)
        // and (140,110), ending with ACTION_UP.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            drawn.dispatchTouchEvent(MotionEvent.obtain(0, 20 * i, actions[i], 20 + 40 * i, 20 + 30 * i, 0));
        }
        assertTrue(save.isEnabled());
        save.performClick();
        // After saving, the button's text changes and the button is disabled, which is how later
        // checks tell that a signature exists.
        assertEquals("SIGNATURE DONE", button.getText().toString());
        assertFalse(button.isEnabled());
    }

    /** Takes a photo by its button: the camera writes a w x h JPEG to the file the app named. */
    private static void photo(SubmitChallanActivity screen, int buttonId, int imageId, int w, int h) throws Exception {
        screen.findViewById(buttonId).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri must come from the app's ".fileprovider" authority; the JPEG is written
        // to the external Pictures folder under the Uri's last segment, where the screen reads it
        // back.
        assertEquals(screen.getPackageName() + ".fileprovider", out.getAuthority());
        File file = new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", file);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(imageId)).getDrawable()).getBitmap();
        // The shown bitmap is scaled so its longer side is 600 px, using integer division: 800x600
        // gives 600x450 and 600x800 gives 450x600.
        assertEquals(600 * w / Math.max(w, h) + "x" + 600 * h / Math.max(w, h), shown.getWidth() + "x" + shown.getHeight());
    }

    /** Fills the whole form through its controls. */
    private static void fill(SubmitChallanActivity screen) throws Exception {
        speak(screen, R.id.Edt_Driver, "Santosh Shinde");
        type(screen, R.id.Edt_Driver_Mobile, "9766011223");
        sign(screen, R.id.btn_Signature_Driver);
        speak(screen, R.id.Edt_Supervisor, "Anil Kulkarni");
        sign(screen, R.id.btn_Signature);
        photo(screen, R.id.btnCaptureFront, R.id.imgFront, 800, 600);
        photo(screen, R.id.btnCaptureBack, R.id.imgBack, 600, 800);
    }

    @Test
    public void submitSendsTheEntryAndOpensItsRecords() throws Exception {
        // A login gives the later calls a session. The kept "Printer" value must come back as
        // PrinterName in the sent record.
        login();
        new DataHandler(RuntimeEnvironment.getApplication()).addData("Printer", "Gate Printer 2");
        SubmitChallanActivity screen = open("BY ROAD TEMPO", "MH12AB1234",
                challan("INV/2401", 201, 1, 0, false), challan("DC/0551", 202, 2, 0, false));
        assertEquals("INV/2401,DC/0551,", text(screen, R.id.Edt_Challan));
        assertEquals("2", text(screen, R.id.Edt_CountChallan));
        assertEquals("MH12AB1234", text(screen, R.id.Edt_Vehicle));
        // Neither challan is inter-plant, so the vehicle type field stays disabled.
        assertFalse(screen.findViewById(R.id.Auto_Vehicle_Type).isEnabled());
        fill(screen);
        screen.findViewById(R.id.btn_Submit).performClick();
        waitFor(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SrNoListActivity.class.getName(), next.getComponent().getClassName());
        // The list screen receives the server's answer as a JSON array with one record per
        // challan, in the order they were sent.
        JSONArray records = new JSONArray(next.getStringExtra("VechDetails"));
        assertEquals(2, records.length());
        JSONObject first = records.getJSONObject(0);
        JSONObject second = records.getJSONObject(1);
        assertEquals("INV/2401|Invoice|Tax Invoice|Bharat Forge Ltd|MH12AB1234|true", String.join("|", first.getString("ChallanNo"),
                first.getString("DocType"), first.getString("SubDocType"), first.getString("PartyName"),
                first.getString("VehicleNo"), first.getString("RecordInserted")));
        // OutTime must arrive as hours and minutes only.
        assertTrue(first.getString("OutTime").matches("\\d\\d:\\d\\d"));
        assertEquals("DC/0551", second.getString("ChallanNo"));
        // PartyId in the passed-on records carries the serial number (the list screen shows it as
        // "Sr No"). Two challans sent together get consecutive numbers, and the last is kept under
        // "LastSrNo".
        assertEquals(first.getInt("PartyId") + 1, second.getInt("PartyId"));
        assertEquals(second.getString("PartyId"), new DataHandler(RuntimeEnvironment.getApplication()).getData("LastSrNo"));
        // What the stand-in now holds for the challan, as the app sent it
        List<?> held = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(AppTest.class, "server"), "records");
        // The last record held is the second challan's, because records are appended in the order
        // the challans were sent.
        JsonObject record = ReflectionHelpers.getField(held.get(held.size() - 1), "json");
        assertEquals("DC/0551|Gate Printer 2|Santosh Shinde|9766011223|Anil Kulkarni|MH12AB1234", String.join("|",
                record.get("ChallanNo").getAsString(), record.get("PrinterName").getAsString(),
                record.get("DriverName").getAsString(), record.get("DriverMobileNo").getAsString(),
                record.get("SupervisorName").getAsString(), record.get("VehicleNo").getAsString()));
        assertFalse(record.get("FrontImage").getAsString().isEmpty() || record.get("BackImage").getAsString().isEmpty());
    }

    @Test
    public void recordsListShowsEachReturnedRecordAndBackOpensRegister() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SrNoListActivity.class).putExtra("VechDetails",
                "[{\"ChallanNo\":\"INV/2403\",\"PartyId\":104,\"DocType\":\"Invoice\",\"PartyName\":\"Sai Engineering Works\","
                + "\"VehicleNo\":\"MH14CD5678\",\"SubDocType\":\"Tax Invoice\",\"OutTime\":\"10:42\",\"RecordInserted\":true},"
                + "{\"ChallanNo\":\"DC/0552\",\"PartyId\":105,\"DocType\":\"Delivery Challan\",\"PartyName\":\"Precision Tools & Dies\","
                + "\"VehicleNo\":\"MH14CD5678\",\"SubDocType\":\"Returnable DC\",\"OutTime\":\"10:43\",\"RecordInserted\":false}]");
        SrNoListActivity list = start(SrNoListActivity.class, intent);
        ListView rows = list.findViewById(R.id.list_records);
        assertEquals(2, rows.getAdapter().getCount());
        // Row 1 is the second record; its TextViews are read in child order and joined with '|'.
        ViewGroup row = (ViewGroup) rows.getAdapter().getView(1, null, rows);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            shown.append(((TextView) row.getChildAt(i)).getText()).append('|');
        }
        // The document line shows the sub type first and the doc type in brackets; RecordInserted
        // is shown as given, here false.
        assertEquals("Invoice/Challan No :- DC/0552|Sr No : 105|Party : Precision Tools & Dies|Vehicle No : MH14CD5678|"
                + "Document : Returnable DC ( Delivery Challan )|Out Time : 10:43|Record Inserted : false|", shown.toString());
        list.findViewById(R.id.txt_header_back).performClick();
        assertTrue(list.isFinishing());
        assertEquals(RegisterActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checksRunInTheCodesOrderEachWithItsMessage() throws Exception {
        // Without extras, no challan is counted, so the count shows "0".
        assertEquals("0", text(start(SubmitChallanActivity.class), R.id.Edt_CountChallan));
        SubmitChallanActivity screen = open("BY ROAD TEMPO", "MH14CD5678", challan("INV/2403", 203, 1, 0, false));
        View submit = screen.findViewById(R.id.btn_Submit);
        // Each click below stops at the first missing value. Once that value is set, the next
        // click moves on and clears the previous field's error, which the assertNull lines check.
        type(screen, R.id.Edt_Vehicle, "");
        submit.performClick();
        assertEquals("Enter Vehicle No.", error(screen, R.id.Edt_Vehicle));
        type(screen, R.id.Edt_Vehicle, "MH14CD5678");
        submit.performClick();
        assertEquals("Enter Driver Name", error(screen, R.id.Edt_Driver));
        assertNull(error(screen, R.id.Edt_Vehicle));
        type(screen, R.id.Edt_Driver, "Rajesh Pawar");
        submit.performClick();
        assertEquals("Enter Driver Mobile Number", error(screen, R.id.Edt_Driver_Mobile));
        assertNull(error(screen, R.id.Edt_Driver));
        type(screen, R.id.Edt_Driver_Mobile, "9850099887");
        submit.performClick();
        // A missing signature is reported on the signature button's text, not by setError.
        assertEquals("sign here, please", text(screen, R.id.btn_Signature_Driver));
        sign(screen, R.id.btn_Signature_Driver);
        submit.performClick();
        assertEquals("Enter SupervisorName", error(screen, R.id.Edt_Supervisor));
        type(screen, R.id.Edt_Supervisor, "Prakash More");
        submit.performClick();
        assertEquals("sign here, please", text(screen, R.id.btn_Signature));
        sign(screen, R.id.btn_Signature);
        submit.performClick();
        // Missing images are reported only by toast, front before back.
        assertEquals("Front image is mandatory", ShadowToast.getTextOfLatestToast());
        photo(screen, R.id.btnCaptureFront, R.id.imgFront, 800, 600);
        submit.performClick();
        assertEquals("Back image is mandatory", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void mobileMustHaveTenDigitsForSubmitAndForTheDriversPad() throws Exception {
        SubmitChallanActivity screen = open("BY ROAD TEMPO", "MH14CD5678", challan("DC/0552", 204, 2, 0, false));
        type(screen, R.id.Edt_Driver, "Rajesh Pawar");
        TextView mobile = screen.findViewById(R.id.Edt_Driver_Mobile);
        // An empty number gets its own message; 9 and 11 digits both get the ten-digit message.
        String[][] refused = {{"", "Enter Driver Mobile Number"}, {"985009988", "Mobile Number Should Be 10 Digit"},
                {"98500998877", "Mobile Number Should Be 10 Digit"}};
        for (String[] wrong : refused) {
            mobile.setText(wrong[0]);
            screen.findViewById(R.id.btn_Signature_Driver).performClick();
            assertEquals(wrong[1], error(screen, R.id.Edt_Driver_Mobile));
            // The error is cleared between the taps, so the second assertion proves that submit
            // sets it again on its own.
            mobile.setError(null);
            screen.findViewById(R.id.btn_Submit).performClick();
            assertEquals(wrong[1], error(screen, R.id.Edt_Driver_Mobile));
        }
        // None of the refused taps on the driver's signature button opened a pad.
        assertNull(ShadowDialog.getLatestDialog());
        mobile.setText("9850099887");
        screen.findViewById(R.id.btn_Signature_Driver).performClick();
        // The first pad is dismissed with back; sign then opens a fresh pad and still expects
        // exactly one drawing view in it.
        ShadowDialog.getLatestDialog().onBackPressed();
        sign(screen, R.id.btn_Signature_Driver);
    }

    @Test
    public void interPlantChallanChoosesItsVehicleTypeAndSendsIt() throws Exception {
        login();
        SubmitChallanActivity screen = open("BY ROAD TEMPO", "MH12AB1234", challan("INV/2403", 203, 1, 0, false),
                challan("INV/2402", 301, 3, 2, true));
        TextView type = screen.findViewById(R.id.Auto_Vehicle_Type);
        waitFor(() -> type.getText().length() > 0);
        // The inter-plant challan's VehicleTypeId 2 selects this name. The field fills without
        // input and stays disabled.
        assertEquals("Eicher 14ft", type.getText().toString());
        assertFalse(type.isEnabled());
        fill(screen);
        screen.findViewById(R.id.btn_Submit).performClick();
        waitFor(screen::isFinishing);
        List<?> held = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(AppTest.class, "server"), "records");
        JsonObject record = ReflectionHelpers.getField(held.get(held.size() - 1), "json");
        // The record sent for the inter-plant challan carries its VehicleTypeId.
        assertEquals("INV/2402|2", record.get("ChallanNo").getAsString() + "|" + record.get("VehicleTypeId").getAsString());
    }

    @Test
    public void aRefusedSubmitShowsTheServersMessageAndKeepsTheForm() throws Exception {
        login();
        SubmitChallanActivity screen = open("BY HAND", "", challan("INV/2390", 201, 1, 0, false));
        // With "BY HAND" and no vehicle, the vehicle field shows "BY_HAND".
        assertEquals("BY_HAND", text(screen, R.id.Edt_Vehicle));
        fill(screen);
        // The loop empties the started-intent queue, so the assertNull below sees only what the
        // refused submit might start.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // the camera and the speech recognizer
        }
        screen.findViewById(R.id.btn_Submit).performClick();
        // The server's refusal message reaches the toast word for word.
        waitFor(() -> "Challan INV/2390 is already out or not found.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // A refused submit leaves what was entered in place.
        assertEquals("Santosh Shinde", text(screen, R.id.Edt_Driver));
    }
}
