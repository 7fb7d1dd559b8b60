/*
 * Collects and submits one material outward entry for one or more challans passed in from the
 * previous screen. onCreate reads the challan list from the "VechDetails" JSON extra, fills the
 * form from static LoginInfo values and the device clock, and wires every listener. Driver and
 * security signatures come from one shared dialog whose output lands in byte arrays and Base64
 * strings. Front and back vehicle photos come from the camera through onActivityResult. The submit
 * click checks the form in a fixed order, copies it into the shared SendBodyVechical body and
 * posts it through SendChallanDetailsList, which on success opens SrNoListActivity with the
 * server's records and closes this screen; inter-plant challans also need a vehicle type, loaded
 * by GetVehicleType into the autocomplete field.
 */
package mellero.monish.materialoutwardregister;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mellero.monish.materialoutwardregister.Adapter.VehicleTypeAdapter;
import mellero.monish.materialoutwardregister.Model.ApiService;
import mellero.monish.materialoutwardregister.Model.ChallanNosList;
import mellero.monish.materialoutwardregister.Model.ConnectionDetector;
import mellero.monish.materialoutwardregister.Model.DataHandler;
import mellero.monish.materialoutwardregister.Model.ErrorResponse;
import mellero.monish.materialoutwardregister.Model.GetVehicleType;
import mellero.monish.materialoutwardregister.Model.MaterialOutwardEntryV1;
import mellero.monish.materialoutwardregister.Model.ResponseRecordInserted;
import mellero.monish.materialoutwardregister.Model.SenV1Body;
import mellero.monish.materialoutwardregister.Model.SendBodyVechical;
import mellero.monish.materialoutwardregister.com.mungiengineers.login.info.LoginInfo;
import mellero.monish.materialoutwardregister.util.ImageUtils;
import mellero.monish.materialoutwardregister.util.RestAdapter;
import mellero.monish.materialoutwardregister.util.VechileImageUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Almost all state lives in fields shared across listeners and callbacks. The signature dialog
 * writes the signature arrays and strings, onActivityResult writes the photo strings, and the
 * submit click reads all of them into sendVechDetails, so each of these fields must be set before
 * that click can succeed.
 */
public class SubmitChallanActivity extends BaseActivity {

    Button btnSignature, btnSubmit;
    ImageView img_driver_mic;
    Button btn_Signature_Driver;
    EditText Edt_Driver_Mobile;
    TextView txt_lbl_DriverSignature,txt_lbl_Vehicle_Type,txt_lbl_Driver_Mobile,txt_lbl_CountChallan;
    TextView txtLblVehicle, txtLblSupervisior, txtLblSignature,txtLblDriver,txt_lbl_Challan,txt_lbl_Transport,
            txt_Transport,txt_DisplayDate,txt_Display_Time,txt_SelectDate ,txt_Select_Time;
    Typeface Font,FontBold;
    LinearLayout linearLayout;
    EditText EdtDriver;
    Button btn_get_sign;
    EditText Edt_Challan, Edt_CountChallan;
    EditText EdtVehicle,Edt_Supervisor;
    ProgressDialog myProgressDialog;
    ProgressDialog progressDialog;
    private ConnectionDetector connectionDetector;
    ScrollView svMainCreateBatch;
    CoordinatorLayout coordinatorLayout;
    ViewStub vsHeader;
    AutoCompleteTextView Auto_Vehicle_Type ;
    private ProgressDialog Ppdialog;
    List<GetVehicleType> getVehicleTypeList;
    VehicleTypeAdapter vehicleTypeAdapter;
    /**
     * Both speech requests use this one code; lStrSPechRec records which field asked, so
     * onActivityResult can put the recognised text in the right field.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    RelativeLayout lytMahcineMain;
    JSONObject jsonShifts;
    private DataHandler datHandler;
    int IntTrainingId =0;
     String ImagePath ="";
    int IntShiftId = 0;
    ChallanNosList listChallan;
    /**
     * Number of entries in the VechDetails array, shown read-only in Edt_CountChallan; 0 when the
     * extra is missing or unreadable.
     */
    int Incount = 0;
    /**
     * Vehicle type id sent for inter-plant challans. It starts as the last parsed entry's
     * VehicleTypeId, is replaced by a dropdown pick, and drops to 0 when the field is emptied.
     */
    int IntVehicleTypeId = 0;
    JSONObject jsonVech;
    /**
     * Array passed by the previous screen under "VechDetails"; stays null when that extra is
     * absent or not valid JSON.
     */
    JSONArray mJsnArrVechDetails;
    SenV1Body sendv1body;
    /**
     * Request body kept for the whole screen; the submit click fills its fields and
     * SendChallanDetailsList posts it, so a failed send keeps the values for the next tap.
     */
    SendBodyVechical sendVechDetails;
    /**
     * Phone-like text: an optional country code of one to three digits, then groups of three,
     * three and four digits with optional separators, and an optional extension after "x".
     */
    String pattern = "^\\s*(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))?\\s*$";
    Matcher m;
    /**
     * Holds the isInterPlant value of the last parsed challan entry; the form itself follows
     * lStrisInterPlant, which turns "true" when any entry is inter-plant.
     */
    public boolean isInterPlant;
    private List<ResponseRecordInserted> responseList;

   /* For Signature Alert*/

    Dialog dialog;
    LinearLayout mContent;
    private SignaturePad mSignaturePad;
    Button mClear, mGetSign, mCancel;
    /**
     * Size argument passed to VechileImageUtils.BitmapImage for both the front and the back
     * vehicle photo.
     */
    private final static int SCALE_SIZE=600;


    /**
     * Computed once when the activity object is built; onCreate creates this folder with a
     * single-level mkdir.
     */
    String  DIRECTORY = Environment.getExternalStorageDirectory().getPath() + "/DigitSign/";
    /**
     * Timestamp of when the activity object was built, not of any later signature.
     */
    String pic_name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    String StoredPath = DIRECTORY + pic_name + ".png";
    View view;
    String image_str="";
    /**
     * Last signature encoded by saveBitmapToJPG as 250 by 250 JPEG bytes; also copied into
     * DriverBitmap or SecurityBitmap, depending on which signer is active.
     */
    public byte[] bitmapdata;
    /**
     * Null until the driver saves a signature; the submit click treats null as not signed.
     * SecurityBitmap follows the same rule for the security signer.
     */
    public byte[] DriverBitmap;
    public byte[] SecurityBitmap;
    public ByteArrayOutputStream bos;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Requested at start by verifyStoragePermissions under REQUEST_EXTERNAL_STORAGE; the answer
     * only produces a toast in onRequestPermissionsResult.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    File file ;
    Bitmap bitmap ;
    /**
     * One entry per challan parsed from VechDetails; the same list object is placed in the request
     * body on every submit.
     */
    List<ChallanNosList >challanNoList =null;
    List<MaterialOutwardEntryV1>  ArryMaterialOutwardEntryV1 = null;

    String DeviceID;
    MaterialOutwardEntryV1 NewV1ChallanList;
    /**
     * lStrisInterPlant is "true" or empty. lStrDriveSign and lStrSecuritySign hold "yes" or "no"
     * and name the signer the open dialog is for. lStrDriveImage holds the driver signature as
     * Base64, and lStrSlecteVechTypeText holds the picked vehicle type description.
     */
    String lStrSPechRec ="",lStrPrinterName="",lStrSlecteVechTypeText="",lStrVechTypeText="",lStrDriveImage="",lStrisInterPlant = "",lStrDriveSign= "",lStrSecuritySign = "";
    /* For Signature Alert*/

    private static final int REQUEST_CAPTURE_IMAGE = 1;
    /**
     * Request code for asking for camera and storage together; answered in
     * onRequestPermissionsResult.
     */
    private static final int CAMERA_PERMISSION_CODE = 101;

    /**
     * Previews of the converted front and back photos, filled in onActivityResult.
     */
    private ImageView imgFront, imgBack;
    private Button btnCaptureFront, btnCaptureBack;

    /**
     * The order of steps matters here. The VechDetails loop must run before the inter-plant check
     * near the end, because that check reads lStrisInterPlant set by the loop and decides whether
     * the vehicle type list is fetched and whether the dropdown is enabled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Font = Typeface.createFromAsset(getAssets(), "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(getAssets(), "DroidSerif-Bold.ttf");
        // Asks for storage permission only when it is missing; the answer arrives later and does
        // not hold up the rest of onCreate.
        verifyStoragePermissions(SubmitChallanActivity.this);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_submit_challan);
        ButterKnife.bind(this);
        setHeader("Submit Material Out Ward Register Entry",true,true);
        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        // Printer name stored earlier under the key "Printer"; it is sent with the insert call.
        lStrPrinterName = datHandler.getData("Printer");
        // The ANDROID_ID value is sent with the insert call to identify the device.
        DeviceID = android.provider.Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        sendVechDetails = new SendBodyVechical();
        sendv1body = new SenV1Body();
        getVehicleTypeList = new ArrayList<>();

        jsonVech = new JSONObject();
        Intent getIntent = getIntent();
        // Challan text for Edt_Challan; it may be null when the extra is absent.
        String message = getIntent().getStringExtra("Data");
        try {
            // A missing or malformed "VechDetails" leaves mJsnArrVechDetails null. That later
            // gives a count of 0 and an empty challan list.
            if(getIntent.hasExtra("VechDetails"))
            {
                mJsnArrVechDetails = new JSONArray(getIntent.getStringExtra("VechDetails"));
            }

        }catch (JSONException e) {
            e.printStackTrace();
        }

        txt_lbl_Vehicle_Type = findViewById(R.id.txt_lbl_Vehicle_Type);
        Auto_Vehicle_Type = findViewById(R.id.Auto_Vehicle_Type);
        Edt_Driver_Mobile = findViewById(R.id.Edt_Driver_Mobile);
        txt_lbl_Driver_Mobile = findViewById(R.id.txt_lbl_Driver_Mobile);
        txt_lbl_DriverSignature = findViewById(R.id.txt_lbl_DriverSignature);
        btn_Signature_Driver = findViewById(R.id.btn_Signature_Driver);
        imgFront = findViewById(R.id.imgFront);
        imgBack = findViewById(R.id.imgBack);
        btnCaptureFront = findViewById(R.id.btnCaptureFront);
        btnCaptureBack = findViewById(R.id.btnCaptureBack);
        lytVechicalCaptureUnder = findViewById(R.id.lytVechicalCaptureUnder);
        lytVechicalImages = findViewById(R.id.lytVechicalImages);
        Edt_CountChallan.setEnabled(false);

        Edt_Challan.setText(message);
        txt_lbl_Vehicle_Type.setTypeface(Font);
        Auto_Vehicle_Type.setTypeface(Font);
        Edt_Driver_Mobile.setTypeface(Font);
        txt_lbl_Driver_Mobile.setTypeface(Font);
        txt_lbl_DriverSignature.setTypeface(Font);
        btn_Signature_Driver.setTypeface(Font);
        txtLblVehicle.setTypeface(Font);
        txtLblSupervisior.setTypeface(Font);
        txtLblSignature.setTypeface(Font);
        txtLblDriver.setTypeface(Font);
        txt_lbl_Challan.setTypeface(Font);
        txt_lbl_Transport.setTypeface(Font);
        txt_Transport.setTypeface(Font);
        txt_Display_Time.setTypeface(Font);
        txt_Select_Time.setTypeface(Font);
        txt_DisplayDate.setTypeface(Font);
        txt_SelectDate.setTypeface(Font);
        txt_lbl_CountChallan.setTypeface(Font);
        EdtDriver.setTypeface(Font);
        EdtVehicle.setTypeface(Font);
        Edt_Challan.setTypeface(Font);
        Edt_Supervisor.setTypeface(Font);
        Edt_CountChallan.setTypeface(FontBold);
        btnSignature.setTypeface(Font);
        btnSubmit.setTypeface(FontBold);

        // Out time shown is the device time when the screen opens, in 24-hour form, e.g. 14:05.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String currentDateandTime = sdf.format(Calendar.getInstance().getTime());
        txt_Display_Time.setText(currentDateandTime);

        // Date and transport text come from static LoginInfo fields set on earlier screens.
        String lDate =LoginInfo.gStrSelectedDate;
        txt_DisplayDate.setText(lDate);

        String lTransportDesc = LoginInfo.gStrTransportDesc;
        txt_Transport.setText(lTransportDesc);

        Auto_Vehicle_Type.setEnabled(true);

        String lStrgVechleNo = LoginInfo.gStrVechleNo;
        // With no stored vehicle number, the field gets a marker chosen from the transport
        // description, ignoring case: "By Hand" gives BY_HAND, "BY POST" gives BY_POST, and any
        // other or null description gives EMPTY_TRANSPORTER_MODE. So the vehicle field never
        // starts empty.
        if(lStrgVechleNo == null || lStrgVechleNo.isEmpty())
        {
            if(lTransportDesc != null)
            {
                if(lTransportDesc.equalsIgnoreCase("BY HAND"))
                {
                    EdtVehicle.setText("BY_HAND");
                }
                else if(lTransportDesc.equalsIgnoreCase("BY POST"))
                {
                    EdtVehicle.setText("BY_POST");
                }
                else
                {
                    EdtVehicle.setText("EMPTY_TRANSPORTER_MODE");
                }
            }
            else
            {
                EdtVehicle.setText("EMPTY_TRANSPORTER_MODE");
            }
        }
        else
        {
            EdtVehicle.setText(lStrgVechleNo);
        }
        // These lists must exist before the parsing loop below adds to challanNoList.
        challanNoList = new ArrayList<ChallanNosList>();
        ArryMaterialOutwardEntryV1 = new ArrayList<>();
        responseList = new ArrayList<>();

        // Checks run in a fixed order and stop at the first failure, marking only that field. For
        // example, a filled vehicle number with an empty driver name sets the driver error and
        // clears the vehicle error. The body is filled only when every check passes.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               String vechNo = EdtVehicle.getText().toString().trim();
               String lStrDriver = EdtDriver.getText().toString().trim();
               String lStrSupervisor = Edt_Supervisor.getText().toString().trim();
               String lStrMobileNumBer = Edt_Driver_Mobile.getText().toString().trim();
               Pattern.compile(pattern);

                if(vechNo.equalsIgnoreCase(""))
                {
                    EdtVehicle.setError("Enter Vehicle No.");
                }
                else if(lStrDriver.equalsIgnoreCase(""))
                {
                    EdtDriver.setError("Enter Driver Name");
                    EdtVehicle.setError(null);
                }
                else if(lStrMobileNumBer.equalsIgnoreCase(""))
                {
                    EdtDriver.setError(null);
                    Edt_Driver_Mobile.setError("Enter Driver Mobile Number");
                }
                else if (lStrMobileNumBer == null ||  lStrMobileNumBer.length() < 10 ||  lStrMobileNumBer.length() > 10)
                {
                    Edt_Driver_Mobile.setError("Mobile Number Should Be 10 Digit");
                }
                else if (DriverBitmap == null)
                {
                    btn_Signature_Driver.setText("sign here, please");
                    btn_Signature_Driver.setTextColor(Color.RED);
                }
                else if(lStrSupervisor.equalsIgnoreCase(""))
                {
                    Edt_Driver_Mobile.setError(null);
                    Edt_Supervisor.setError("Enter SupervisorName");
                }
                else if (SecurityBitmap == null)
                {
                    btnSignature.setText("sign here, please");
                    btnSignature.setTextColor(Color.RED);
                }else if (frontImageimageBase64 == null || frontImageimageBase64.isEmpty()) {
                    Toast.makeText(SubmitChallanActivity.this, "Front image is mandatory", Toast.LENGTH_SHORT).show();
                } else if (backImageimageBase64 == null || backImageimageBase64.isEmpty()) {
                Toast.makeText(SubmitChallanActivity.this, "Back image is mandatory", Toast.LENGTH_SHORT).show();
               }
                else
                {
                    // Both branches fill the same request body from the same fields; only the
                    // inter-plant one adds the vehicle type. Only the non-inter-plant path logs
                    // the body as JSON before sending it.
                    if(lStrisInterPlant.equalsIgnoreCase("true"))
                    {
                        Auto_Vehicle_Type.setError(null);
                        // Only the inter-plant body gets a vehicle type id; here it is whatever
                        // the dropdown or challan data left, possibly 0.
                        sendVechDetails.setVehicleTypeId(IntVehicleTypeId);
                        sendVechDetails.setChallanNos(challanNoList);
                        sendVechDetails.setDriverName(lStrDriver);
                        sendVechDetails.setSecuritySign(image_str);
                        sendVechDetails.setSupervisorName(lStrSupervisor);
                        sendVechDetails.setVehicleNo(vechNo);
                        sendVechDetails.setDriverMobileNo(lStrMobileNumBer);
                        sendVechDetails.setDriverSign(lStrDriveImage);
                       sendVechDetails.setFrontImage(frontImageimageBase64);
                        sendVechDetails.setBackImage(backImageimageBase64);

                        // Without a connection nothing is sent, and the filled body stays as it is
                        // for the next tap.
                        if (connectionDetector.isConnectingToInternet()) {
                        SendChallanDetailsList();
                          } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                               }
                    }
                    else
                    {
                        Auto_Vehicle_Type.setError(null);
                        sendVechDetails.setChallanNos(challanNoList);
                        sendVechDetails.setDriverName(lStrDriver);
                        sendVechDetails.setSecuritySign(image_str);
                        sendVechDetails.setSupervisorName(lStrSupervisor);
                        sendVechDetails.setVehicleNo(vechNo);
                        sendVechDetails.setDriverMobileNo(lStrMobileNumBer);
                        sendVechDetails.setDriverSign(lStrDriveImage);
                        sendVechDetails.setFrontImage(frontImageimageBase64);
                        sendVechDetails.setBackImage(backImageimageBase64);

                        if (connectionDetector.isConnectingToInternet()) {
                            Log.d("ResponseParameters", new GsonBuilder().setPrettyPrinting().create().toJson(sendVechDetails));
                            SendChallanDetailsList();
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                 }
            }
        });
        // Creates the signature folder named by DIRECTORY when it does not exist yet.
        file = new File(DIRECTORY);
        if (!file.exists()) {
            file.mkdir();
        }

        /* dialog creation */

        dialog = new Dialog(this);
        // One Dialog serves both signers; dialog_action rebuilds its contents each time it opens.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_signature);
        dialog.setCancelable(true);

        // Marks the security signer as active, so saveBitmapToJPG stores the result in
        // SecurityBitmap and image_str.
        btnSignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                lStrDriveSign = "no";
                lStrSecuritySign = "yes";
                dialog_action();

            }
        });

        // Marks the driver as active. The dialog opens only after the mobile number passes the
        // same emptiness and ten-character checks as submit.
        btn_Signature_Driver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                lStrDriveSign = "yes";
                lStrSecuritySign = "no";
                String lStrDriverMobile = Edt_Driver_Mobile.getText().toString().trim();
                if(lStrDriverMobile.equalsIgnoreCase(""))
                {
                    EdtDriver.setError(null);
                    Edt_Driver_Mobile.setError("Enter Driver Mobile Number");
                }
                else if (lStrDriverMobile == null ||  lStrDriverMobile.length() < 10 ||  lStrDriverMobile.length() > 10)
                {
                    Edt_Driver_Mobile.setError("Mobile Number Should Be 10 Digit");
                }
                else
                {
                    EdtDriver.setError(null);
                    Edt_Driver_Mobile.setError(null);
                    dialog_action();
                }
            }
        });

        // Clearing the string first means the earlier front photo no longer counts, even if the
        // new capture is cancelled.
        btnCaptureFront.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        frontImageimageBase64 ="";
      checkPermissionAndCapture("front");
        }
        });

      btnCaptureBack.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        backImageimageBase64 ="";
        checkPermissionAndCapture("back");
        }
        });



        // The counter shows the raw number of entries received, even if some of them fail to parse
        // below; none received counts 0.
        Incount = mJsnArrVechDetails != null ? mJsnArrVechDetails.length() : 0;
        Edt_CountChallan.setText(""+ Incount);
        try {
            // Each entry needs ChallanNo, PartyId, SubDocId and isInterPlant. A missing or
            // mistyped one throws JSONException, which ends the loop at that entry and keeps the
            // entries already added. VehicleTypeId is optional, defaults to 0, and each entry
            // overwrites it, so the last entry wins.
            if (mJsnArrVechDetails != null && mJsnArrVechDetails.length() > 0) {
                for (int i = 0; i < mJsnArrVechDetails.length(); i++) {
                    JSONObject jsonObject = mJsnArrVechDetails.getJSONObject(i);
                    String lStrChallanNo = jsonObject.getString("ChallanNo");
                    int lStrPartyId = jsonObject.getInt("PartyId");
                    int lSubDocId = jsonObject.getInt("SubDocId");
                    IntVehicleTypeId = jsonObject.optInt("VehicleTypeId", 0);
                    isInterPlant = jsonObject.getBoolean("isInterPlant");
                    // Once any entry is inter-plant the flag stays "true"; a later false entry
                    // does not reset it.
                    if (isInterPlant){
                        lStrisInterPlant="true";
                    }
                    listChallan = new ChallanNosList();

                   listChallan.setChallanNo(lStrChallanNo);
                    listChallan.setPartyId(lStrPartyId);
                    listChallan.setSubDocId(lSubDocId);

                   challanNoList.add(listChallan);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Tapping the field's right-side drawable starts speech input; the recognised text
        // replaces the field's text in onActivityResult.
        Edt_Supervisor.setOnTouchListener(new DrawableClickListener.RightDrawableClickListener(Edt_Supervisor) {
            @Override
            public boolean onDrawableClick() {
                SupervisorSpeechInput();
                return true;
            }
        });

        EdtDriver.setOnTouchListener(new DrawableClickListener.RightDrawableClickListener(EdtDriver) {
            @Override
            public boolean onDrawableClick() {
                driverSpeechInput();
                return true;
            }
        });

        // For inter-plant challans the field is enabled and the type list is fetched;
        // GetVehicleType may lock the field again when the preset id matches a type.
        if (lStrisInterPlant.equalsIgnoreCase("true"))
        {
            Auto_Vehicle_Type.setEnabled(true);
            GetVehicleType();
        }
        else
        {
            Auto_Vehicle_Type.setEnabled(false);
        }

        Auto_Vehicle_Type.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only emptying the field resets the id and the picked text. Typed text that is
                // not picked from the list keeps the previous id; only a dropdown pick sets a new
                // one.
                lStrVechTypeText =String.valueOf(editable);
                if(lStrVechTypeText == null)
                {
                    IntVehicleTypeId = 0;
                    lStrSlecteVechTypeText ="";
                }
                else if (lStrVechTypeText.equalsIgnoreCase(""))
                {
                    lStrSlecteVechTypeText ="";
                    IntVehicleTypeId = 0;
                }
            }
        });

        // Suggestions appear after one typed character.
        Auto_Vehicle_Type.setThreshold(1);

        Auto_Vehicle_Type.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returns false so the normal touch handling, such as focus and cursor placement,
                // still runs after the dropdown opens.
                Auto_Vehicle_Type.showDropDown();

                return false;
            }
        });

        Auto_Vehicle_Type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                if (adapterView != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(adapterView.getWindowToken(), 0);
                }

                // Setting the text below fires afterTextChanged, which leaves this id alone
                // because the text is not empty.
                GetVehicleType getVehicleType = vehicleTypeAdapter.getItem(i);
                IntVehicleTypeId = getVehicleType.PKId;
                String lStrvehicleTypeDesc = getVehicleType.VehTypeDesc;
                 lStrSlecteVechTypeText = lStrvehicleTypeDesc;
                Auto_Vehicle_Type.setText(lStrvehicleTypeDesc);
                Auto_Vehicle_Type.setSelection(Auto_Vehicle_Type.getText().toString().length());
                EdtVehicle.requestFocus();
            }
        });



    }

    /**
     * Opens the shared signature dialog for the signer the caller flagged through lStrDriveSign
     * and lStrSecuritySign. A fresh pad is built each time. The save button hands the pad bitmap
     * to addJpgSignatureToGallery, whose saveBitmapToJPG stores the encoded bytes in that signer's
     * fields.
     */
    public void dialog_action() {
        mContent = dialog.findViewById(R.id.linearLayout);
        // A new pad is created every time the dialog opens, so any strokes from an earlier opening
        // are never carried over; a pad left by the back key is removed.
        mContent.removeAllViews();
        mSignaturePad = new SignaturePad(getApplicationContext(), null);
        mSignaturePad.setBackgroundColor(Color.WHITE);
        mContent.addView(mSignaturePad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mClear = dialog.findViewById(R.id.clear);
        mGetSign = dialog.findViewById(R.id.getsign);
        mCancel = dialog.findViewById(R.id.cancel);
        TextView lblName = dialog.findViewById(R.id.txt_name);
        ImageView imgSign = dialog.findViewById(R.id.img_profilepic1);
        // The header picture is the logged-in employee's Base64 image, or a fixed placeholder when
        // that string is empty.
        String lStrSignature = LoginInfo.gStrEmployeeImage;
        lblName.setText("SIGN HERE  ( "+ LoginInfo.gStrEmployeeName +" ) ");

        if (lStrSignature.equalsIgnoreCase("")) {
            Glide.with(SubmitChallanActivity.this).load("https://daks2k3a4ib2z.cloudfront.net/587ea7dec4152d552e5fc40e/5893848a10e4983970766f4e_img_placeholder_male_v1%402x.png").into(imgSign);
        } else {
            byte[] Data = Base64.decode(lStrSignature, Base64.DEFAULT);
            Glide.with(SubmitChallanActivity.this).load(Data).into(imgSign);
        }
        // The view field is the pad container; the save button turns on drawing cache for it.
        view = mContent;

        // Save and clear start disabled and are enabled by the listener once drawing starts, so an
        // untouched pad cannot be saved.
        mGetSign.setEnabled(false);
        mGetSign.setTextColor(Color.GRAY);
        mClear.setEnabled(false);
        mClear.setTextColor(Color.GRAY);

        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                mGetSign.setEnabled(true);
                mClear.setEnabled(true);
                mGetSign.setTextColor(Color.WHITE);
                mClear.setTextColor(Color.WHITE);
            }

            @Override
            public void onSigned() {
                mGetSign.setEnabled(true);
                mClear.setEnabled(true);
                mGetSign.setTextColor(Color.WHITE);
                mClear.setTextColor(Color.WHITE);
            }

            @Override
            public void onClear() {
                mGetSign.setEnabled(false);
                mGetSign.setTextColor(Color.GRAY);
                mClear.setEnabled(false);
                mClear.setTextColor(Color.GRAY);
            }
        });

        mClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("log_tag", "Panel Cleared");
                // clear() also fires onClear, which greys out both buttons.
                mSignaturePad.clear();
                mGetSign.setEnabled(false);
            }
        });

        mGetSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.v("log_tag", "Panel Saved");

                SubmitChallanActivity.this.view.setDrawingCacheEnabled(true);

                Bitmap signatureBitmap = mSignaturePad.getSignatureBitmap();

                // On success the active signer's button is disabled and marked done, so that
                // signature cannot be replaced on this screen. refreshGallery is then given the
                // path of the file just written.
                if (addJpgSignatureToGallery(signatureBitmap)) {
                    if(lStrSecuritySign.equalsIgnoreCase("yes"))
                    {
                        btnSignature.setEnabled(false);
                        btnSignature.setText("SIGNATURE DONE");
                        btnSignature.setTextColor(Color.RED);
                        refreshGallery(ImagePath);
                    }
                    if(lStrDriveSign.equalsIgnoreCase("yes"))
                    {
                        btn_Signature_Driver.setEnabled(false);
                        btn_Signature_Driver.setText("SIGNATURE DONE");
                        btn_Signature_Driver.setTextColor(Color.RED);
                        refreshGallery(ImagePath);
                    }

                    Toast.makeText(SubmitChallanActivity.this, "Signature saved into the Gallery", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SubmitChallanActivity.this, "Unable to store the signature", Toast.LENGTH_SHORT).show();
                }

                // The pad is cleared and removed on both outcomes before the dialog closes.
                mSignaturePad.clear();

                mContent.removeAllViews();
                dialog.dismiss();

            }
        });


        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("log_tag", "Panel Canceled");
                dialog.dismiss();
                mContent.removeAllViews();
            }
        });
        dialog.show();
    }

    /**
     * Folder under the public Pictures directory. It is returned even if mkdirs fails, and mkdirs
     * also returns false when the folder already exists.
     */
    public File getAlbumStorageDir(String albumName) {
        // Get the directory for the user's public pictures directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * Makes two outputs from one signature. The file at photo is a white-backed, full-size JPEG at
     * quality 80. The uploaded data is the original bitmap stretched to 250 by 250 at quality 60,
     * so a 900 by 400 pad becomes 250 by 250. The active signer flag decides which fields receive
     * the bytes and the Base64 text.
     */
    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        // Drawing over white gives the saved file a white background, since JPEG holds no
        // transparency.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        bos = new ByteArrayOutputStream();

        if (bitmap != null) {
            // With filtering off, the scaling picks nearest pixels rather than blending them.
            Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, 250, 250, false);

            bitmap1.compress(Bitmap.CompressFormat.JPEG, 60, bos);

            bitmapdata = bos.toByteArray();
            Log.w("Image Conversion", String.valueOf(bitmapdata.length));
            // ImagePath keeps the last saved signature file; refreshGallery uses it after saving
            // and after submitting.
            ImagePath = photo.getAbsolutePath();
            if(lStrSecuritySign.equalsIgnoreCase("yes"))
            {
                SecurityBitmap = bitmapdata;
                // Base64.DEFAULT inserts line breaks into the encoded text.
                image_str = Base64.encodeToString(bitmapdata, Base64.DEFAULT);
            }
            if(lStrDriveSign.equalsIgnoreCase("yes"))
            {
                DriverBitmap = bitmapdata;
                lStrDriveImage = Base64.encodeToString(bitmapdata, Base64.DEFAULT);
            }

        }
        // The encoded fields are set before the file is opened, so a write failure still leaves
        // the signature data in place while addJpgSignatureToGallery reports false.
        OutputStream stream = new FileOutputStream(photo);
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();

    }

    /**
     * Returns true only when the file is written; the name has the form
     * Signature_<milliseconds>.jpg in Pictures/SignaturePad.
     */
    public boolean addJpgSignatureToGallery(Bitmap signature) {
        boolean result = false;
        try {
            File photo = new File(getAlbumStorageDir("SignaturePad"), String.format("Signature_%d.jpg", System.currentTimeMillis()));
            saveBitmapToJPG(signature, photo);
            scanMediaFile(photo);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Asks the media scanner, through a broadcast with a file URI, to index the new file so it
     * shows in gallery apps.
     */
    private void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        SubmitChallanActivity.this.sendBroadcast(mediaScanIntent);
    }
    /**
     * Writes the SVG text to Signature_<milliseconds>.svg in the same folder and scans it; it
     * returns false on IOException.
     */
    public boolean addSvgSignatureToGallery(String signatureSvg) {
        boolean result = false;
        try {
            File svgFile = new File(getAlbumStorageDir("SignaturePad"), String.format("Signature_%d.svg", System.currentTimeMillis()));
            OutputStream stream = new FileOutputStream(svgFile);
            OutputStreamWriter writer = new OutputStreamWriter(stream);
            writer.write(signatureSvg);
            writer.close();
            stream.flush();
            stream.close();
            scanMediaFile(svgFile);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Static, so any activity can use it; the answer goes to that activity's
     * onRequestPermissionsResult under REQUEST_EXTERNAL_STORAGE.
     */
    public static void verifyStoragePermissions(Activity activity) {
// Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }

    }

    /**
     * On API 19 and later, deletes the MediaStore row whose DATA column equals the given path; any
     * exception is logged and ignored.
     */
    public void refreshGallery(String imagePath) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            try{
                getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?", new String[]{new File(imagePath).getPath()});
            }catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records the supervisor field as the target before launching the recogniser; when no app
     * handles the intent, only a toast appears.
     */
    private void SupervisorSpeechInput()
    {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            lStrSPechRec = "SupervisorSpeechInput";
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same as the supervisor version, but routes the result to the driver name field.
     */
    private void driverSpeechInput()
    {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            lStrSPechRec = "driverSpeechInput";
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Empty or null input gives false; otherwise the whole text must match Android's PHONE
     * pattern.
     */
    private boolean isValidPhoneNumber(CharSequence target) {
        if (!TextUtils.isEmpty(target)) {
            return Patterns.PHONE.matcher(target).matches();
        } else {
            return false;
        }
    }

    /**
     * Path of the photo file waiting for conversion. After createImageFile at most one side is
     * set, and it is cleared once that side converts.
     */
    private String frontImagePath, backImagePath;
    /**
     * Counts successful conversions of either side, so two retakes of one side also reach 2; the
     * submit click still checks each Base64 string on its own.
     */
    private int imagesCaptured = 0;
    private LinearLayout lytVechicalImages,lytVechicalCaptureUnder;
    String frontImageimageBase64="", backImageimageBase64="";


    /**
     * Both camera and storage are needed. If either is missing, both are requested and nothing is
     * captured; the user must tap again after granting, since the permission result only shows a
     * toast.
     */
    private void checkPermissionAndCapture(String type) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    CAMERA_PERMISSION_CODE);
        } else {
            captureImage(type);
        }
    }

    /**
     * Does nothing when no camera app can handle the intent. The authority string must match a
     * FileProvider declared with that authority, or getUriForFile throws.
     */
    private void captureImage(String type) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile(type);
            } catch (IOException ex) {
                Toast.makeText(this, "Error creating image file!", Toast.LENGTH_SHORT).show();
                return;
            }

            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(
                        this,
                        getPackageName() + ".fileprovider",
                        photoFile
                );
                // EXTRA_OUTPUT makes the camera write the full-size photo into the prepared file,
                // which onActivityResult then reads by path.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_CAPTURE_IMAGE);
            }
        }
    }


    /**
     * Builds a name such as IMG_front_<yyyyMMdd_HHmmss>.jpg in the app's own Pictures folder;
     * deleteAllCapturedImages matches on the IMG_ prefix. Only the File object is made here; the
     * camera creates the file.
     */
    private File createImageFile(String type) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMG_" + type + "_" + timeStamp + ".jpg";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = new File(storageDir, imageFileName);

        // The other side's path is cleared, so a capture cancelled there does not take this result.
        if (type.equals("front")) {
            frontImagePath = imageFile.getAbsolutePath();
            backImagePath = null;
        } else if (type.equals("back")) {
            backImagePath = imageFile.getAbsolutePath();
            frontImagePath = null;
        }

        return imageFile;
    }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);

      if (requestCode == REQUEST_CAPTURE_IMAGE) {
          if (resultCode == RESULT_OK) {
              // Front is checked first. createImageFile keeps only the path of the side being
              // captured, and each path is cleared after a successful conversion, so the branch
              // taken is the side just captured.
              if (frontImagePath != null) {
                  Bitmap bitmapImg = ImageUtils.getBitmapFromPath(frontImagePath);
                  if (bitmapImg != null) {
                      VechileImageUtils.BitmapAndBase64 bitmapAndBase64 = VechileImageUtils.BitmapImage(this, bitmapImg, SCALE_SIZE, frontImagePath);
                      // When the conversion returns null, the path stays set and the counter is
                      // not raised, so the side stays pending until it is captured again.
                      if (bitmapAndBase64 != null) {
                          frontImageimageBase64 = bitmapAndBase64.base64;
                          imgFront.setImageBitmap(bitmapAndBase64.bitmap);
                          Log.d("Image Conversion", String.valueOf(bitmapAndBase64.bitmap));
                          frontImagePath = null;
                          imagesCaptured++;
                      }
                  } else {
                      Toast.makeText(SubmitChallanActivity.this, "Image not found!", Toast.LENGTH_SHORT).show();
                  }
              } else if (backImagePath != null) {
                  Bitmap bitmapImg = ImageUtils.getBitmapFromPath(backImagePath);
                  if (bitmapImg != null) {
                      VechileImageUtils.BitmapAndBase64 bitmapAndBase64 = VechileImageUtils.BitmapImage(this, bitmapImg, SCALE_SIZE, backImagePath);
                      if (bitmapAndBase64 != null) {
                          backImageimageBase64 = bitmapAndBase64.base64;
                          imgBack.setImageBitmap(bitmapAndBase64.bitmap);
                          Log.d("Image Conversion", String.valueOf(bitmapAndBase64.bitmap));
                          backImagePath = null;
                          imagesCaptured++;
                      }
                  } else {
                      Toast.makeText(SubmitChallanActivity.this, "Image not found!", Toast.LENGTH_SHORT).show();
                  }
              }

              // Re-enables submit once two conversions have been counted.
              if (imagesCaptured == 2) {
                  btnSubmit.setEnabled(true);
              }
          }
      }


    else if (requestCode == REQ_CODE_SPEECH_INPUT && resultCode == RESULT_OK && data != null) {
        ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        // The first result is the recogniser's best match; it replaces the text of whichever field
        // lStrSPechRec names.
        if (lStrSPechRec.equalsIgnoreCase("driverSpeechInput")) {
            EdtDriver.setText(result.get(0));
        } else if (lStrSPechRec.equalsIgnoreCase("SupervisorSpeechInput")) {
            Edt_Supervisor.setText(result.get(0));
        }
    }
}



    /**
     * Deletes only files still pending, since paths are cleared after a successful conversion. It
     * then blanks both previews and resets the counter, and it keeps the Base64 strings.
     */
    private void deleteImages() {
        deleteImage(frontImagePath);
        deleteImage(backImagePath);

        imgFront.setImageResource(0);
        imgBack.setImageResource(0);

        imagesCaptured = 0;
    }

    private void deleteImage(String imagePath) {
        if (imagePath != null) {
            File file = new File(imagePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Removes every file starting with IMG_ in the app's Pictures folder, which covers the files
     * named by createImageFile.
     */
    private void deleteAllCapturedImages() {
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir != null && storageDir.isDirectory()) {
            File[] files = storageDir.listFiles();
            for (File file : files) {
                if (file.isFile() && file.getName().startsWith("IMG_")) {
                    file.delete();
                }
            }
        }
    }

    /**
     * An empty result array, as when the request is interrupted, is ignored. The storage case
     * reads only the first result; the camera case needs both, in the order CAMERA then
     * WRITE_EXTERNAL_STORAGE as requested.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0) {
            switch (requestCode) {
                case REQUEST_EXTERNAL_STORAGE:
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, "Cannot write images to external storage", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case CAMERA_PERMISSION_CODE:
                    if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, "Permissions Granted!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "Permissions Denied!", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }


    /**
     * Loads vehicle types for the inter-plant dropdown. The progress dialog cannot be cancelled
     * and is dismissed in both callbacks; Retrofit 1 delivers these callbacks on the main thread
     * on Android, so they touch views directly.
     */
    public void GetVehicleType()
    {
        Ppdialog = new ProgressDialog(SubmitChallanActivity.this, R.style.AppTheme_Dark_Dialog);
        Ppdialog.setIndeterminate(true);
        Ppdialog.setCancelable(false);
        Ppdialog.setMessage("Loading Vehicle Type...");
        Ppdialog.show();

        if(getVehicleTypeList != null && getVehicleTypeList.size() > 0)
        {
            getVehicleTypeList.clear();
        }

        RestAdapter.getRestAdapter().create(ApiService.class).GetVehicleType(new retrofit.Callback<List<GetVehicleType>>()
        {
            @Override
            public void success(List<GetVehicleType> body, Response response)
            {
                getVehicleTypeList = body;
                // The adapter is built from the list the server returned, replacing the list
                // cleared above.
                vehicleTypeAdapter = new VehicleTypeAdapter(SubmitChallanActivity.this, (ArrayList<GetVehicleType>) getVehicleTypeList);
                Auto_Vehicle_Type.setAdapter(vehicleTypeAdapter);
                Ppdialog.dismiss();
                // When the preset id from the challan data matches a PKId, its description is
                // filled in and the field is locked; no match leaves the field empty and editable.
                if(IntVehicleTypeId > 0) {
                    for (int i = 0; i < getVehicleTypeList.size(); i++) {

                        if (IntVehicleTypeId == getVehicleTypeList.get(i).PKId) {
                            lStrSlecteVechTypeText = vehicleTypeAdapter.getItem(i).getVehTypeDesc();
                            Auto_Vehicle_Type.setText(vehicleTypeAdapter.getItem(i).getVehTypeDesc());
                            Auto_Vehicle_Type.setAdapter(vehicleTypeAdapter);
                            Auto_Vehicle_Type.setEnabled(false);
                        }
                    }
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // A session-expired message sends the user to login and closes this screen; any
                // other message is shown and the screen stays open.
                ErrorResponse errorResponse = RestAdapter.getErrorResponse(error);
                if (errorResponse != null) {
                    Ppdialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String strError = errorResponse.getMessage();
                        Toast.makeText(SubmitChallanActivity.this, strError, Toast.LENGTH_SHORT).show();
                        if (strError.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(SubmitChallanActivity.this, strError, Toast.LENGTH_SHORT).show();
                            Intent loginscreen = new Intent(SubmitChallanActivity.this, LoginActivity.class);
                            SubmitChallanActivity.this.startActivity(loginscreen);
                            SubmitChallanActivity.this.finish();
                        }

                    }
                }
                // Also runs when no ErrorResponse could be read from the error.
                Ppdialog.dismiss();
            }
        });
    }
    /**
     * Posts the body with the device id and printer name. On success it turns the server's records
     * into a JSON array for SrNoListActivity and closes this screen. On failure the screen and the
     * filled body stay, so the user can submit again.
     */
    public void SendChallanDetailsList()
    {
        myProgressDialog = new ProgressDialog(SubmitChallanActivity.this, R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Sending Data...");
        // The dialog cannot be cancelled, so it blocks input until one of the callbacks dismisses
        // it.
        myProgressDialog.show();

        RestAdapter.getRestAdapter().create(ApiService.class).MaterialOutward_Insert_Images_QCScanner(DeviceID,lStrPrinterName,sendVechDetails,new Callback<List<ResponseRecordInserted>>() {
            @Override
            public void success(List<ResponseRecordInserted> list, Response response) {
                responseList = list;
                myProgressDialog.dismiss();
                JSONArray jsonArray =new JSONArray();
                if (responseList != null) {
                    for (int i1= 0; i1 < responseList.size();i1++) {
                        ResponseRecordInserted dataList = responseList.get(i1);
                        String lstrChallanNo = dataList.getChallanNo().toString();
                        String lstrDocType = dataList.getDocType().toString();
                        String lstrPartyName = dataList.getPartyName().toString();
                        String lstrVehNo = dataList.getVehicleNo().toString();
                        String lstrSubDocNo = dataList.getSubDocType().toString();
                        int lintSrNo = dataList.getSrNo();
                        Boolean lboolRecordInserted=  dataList.getRecordInserted();
                        String lstrOutTime = dataList.getOutTime().toString();

                        // OutTime must have at least two colon-separated parts; for example
                        // "14:05:33" becomes "14:05".
                        StringTokenizer st = new StringTokenizer(lstrOutTime, ":");

                        // Keep only hours and minutes
                        String lstrInTimeTime = st.nextToken() + ":" + st.nextToken();

                        // Written once per record, so the SrNo of the last record is what remains
                        // stored.
                        datHandler.addData("LastSrNo", ""+lintSrNo);

                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("ChallanNo", lstrChallanNo);
                            jsonObject.put("PartyId", lintSrNo);
                            jsonObject.put("DocType", lstrDocType);
                            jsonObject.put("PartyName", lstrPartyName);
                            jsonObject.put("VehicleNo", lstrVehNo);
                            jsonObject.put("SubDocType", lstrSubDocNo);
                            jsonObject.put("OutTime", lstrInTimeTime);
                            jsonObject.put("RecordInserted",lboolRecordInserted);
                            jsonArray.put(jsonObject);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // ImagePath is the last signature file saved on this screen.
                refreshGallery(ImagePath);
                Toast.makeText(SubmitChallanActivity.this, "Submitted Sucessfully", Toast.LENGTH_LONG).show();

                Intent updateAct = new Intent(getApplicationContext(), SrNoListActivity.class);
                // When the response list is null, an empty array "[]" is passed on.
                updateAct.putExtra("VechDetails", ""+ jsonArray.toString());
                startActivity(updateAct);
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                ErrorResponse errorResponse = RestAdapter.getErrorResponse(error);
                if (errorResponse != null) {
                    myProgressDialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String strError = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), strError, Toast.LENGTH_SHORT).show();
                        if (strError.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), strError, Toast.LENGTH_SHORT).show();
                            Intent loginscreen = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(loginscreen);
                            finish();
                        }

                    }
                }
                myProgressDialog.dismiss();
            }
        });
    }
}
