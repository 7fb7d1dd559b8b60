/*
 * Runs the entry screen of the outward register, where the user picks a date, a time, a transport
 * mode from a three-item spinner and, for road transport, a vehicle number suggested from a
 * per-date list. onCreate binds the views, resets the shared LoginInfo values, shows today's date
 * and time, and, when a connection is reported, calls GetVechicleList to fill the suggestions
 * asynchronously. txtDisplayDate is the state shared by the date picker, the loader and the submit
 * handler, since each reads or writes the date there. onItemSelected keeps IntPTransportId in step
 * with the spinner, and submit checks it before starting one of two activities.
 */
package mellero.monish.materialoutwardregister;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mellero.monish.materialoutwardregister.Model.ApiService;
import mellero.monish.materialoutwardregister.Model.ConnectionDetector;
import mellero.monish.materialoutwardregister.Model.DataHandler;
import mellero.monish.materialoutwardregister.Model.ErrorResponse;
import mellero.monish.materialoutwardregister.Model.VehicleNo;
import mellero.monish.materialoutwardregister.Presenter.AutoCompleteListAdapter;
import mellero.monish.materialoutwardregister.com.mungiengineers.login.info.LoginInfo;
import mellero.monish.materialoutwardregister.util.RestAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The activity is its own listener three times over: the library date picker calls onDateSet, the
 * library time picker calls onTimeSet, and the transport spinner calls onItemSelected.
 */
public class RegisterActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, com.sleepbot.datetimepicker.time.TimePickerDialog.OnTimeSetListener,  AdapterView.OnItemSelectedListener  {


    @BindView(R.id.lyt_mahcine_main)
    RelativeLayout lytMahcineMain;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.vsHeader)
    ViewStub vsHeader;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.svMainCreateBatch)
    ScrollView svMainCreateBatch;
    @BindView(R.id.txt_SelectDate)
    TextView txtSelectDate;
    @BindView(R.id.txt_DisplayDate)
    TextView txtDisplayDate;
    @BindView(R.id.img_SelectDate)
    ImageView imgSelectDate;
    @BindView(R.id.img_SelectTime)
    ImageView imgSelectTime;
    @BindView(R.id.txt_Select_Time)
    TextView txtSelectTime;
    @BindView(R.id.txt_Display_Time)
    TextView txtDisplayTime;
    @BindView(R.id.btn_SelectTime)
    ImageView btnSelectTime;
    @BindView(R.id.txt_lbl_Vehicle)
    TextView txtLblVehicle;
    @BindView(R.id.auto_Vehicle)
    AutoCompleteTextView autoVehicle;
    @BindView(R.id.txt_lbl_Part_no)
    TextView txtLblPartNo;
    @BindView(R.id.auto_Part_no)
    AutoCompleteTextView autoPartNo;
    @BindView(R.id.txt_lbl_Machine_Family)
    TextView txtLblMachineFamily;
    @BindView(R.id.auto_Machine_Family)
    AutoCompleteTextView autoMachineFamily;
    @BindView(R.id.txt_lbl_Machine_Name)
    TextView txtLblMachineName;
    @BindView(R.id.auto_Machine_Name)
    AutoCompleteTextView autoMachineName;
    @BindView(R.id.txt_lbl_Shift)
    TextView txtLblShift;
    @BindView(R.id.auto_Shift)
    AutoCompleteTextView autoShift;
    @BindView(R.id.txt_lbl_training)
    TextView txtLblTraining;
    @BindView(R.id.Edt_Traning)
    EditText EdtTraning;
    @BindView(R.id.txt_lbl_Signature)
    TextView txtLblSignature;
    @BindView(R.id.btn_Signature)
    Button btnSignature;
    @BindView(R.id.btn_Submit)
    Button btnSubmit;
    TextView txt_login_sites;

    @BindView(R.id.txt_lbl_Transportmode)
    TextView txt_lbl_Transportmode;

    @BindView(R.id.spn_Transportmode)
    Spinner spn_Transportmode;
    /**
     * Built anew by each GetVechicleList call and dismissed from that call's response callback.
     */
    private ProgressDialog dialog;
    int year_x, month_x, day_x;
    public static final String DATEPICKER_TAG = "datepicker";
    public static final String TIMEPICKER_TAG = "timepicker";
    int corePoolSize = 60;
    private DataHandler datHandler;
    private ConnectionDetector connectionDetector;
    int Intposition = 0;
    int maximumPoolSize = 80;
    int keepAliveTime = 10;
    JSONObject jsonOBjVech;
    JSONArray jsonVechArry;
    /**
     * Holds the last list returned by the vehicle service; GetVechicleList copies each entry's
     * number into AssyVVechList.
     */
    private List<VehicleNo> getVehicleNolist;
    ArrayAdapter<String> ArryVechAdpter;
    /**
     * Spinner entries in display order; onItemSelected indexes this array by position and compares
     * the names as text, and submit compares them as text too, so renaming an entry changes both
     * the id mapping and whether a vehicle number is demanded.
     */
    String [] TransportMode = {"BY ROAD TEMPO", "BY HAND", "BY POST"};
    AutoCompleteListAdapter adapter = null;
    Typeface Font, FontBold;
    ArrayList<VehicleNo> ArryVechcleNo = null;
    /**
     * Vehicle-number strings handed to ArryVechAdpter; an ArrayAdapter built from a List keeps
     * that list as its data, so clearing the adapter also empties this list.
     */
    ArrayList<String> AssyVVechList;
    String lStrVVechleno = "";
    /**
     * Transport id chosen by onItemSelected; 0 means no known mode, and submit refuses to go on
     * while it is 0.
     */
    int IntPTransportId=0;
    String lStrSelectedDate = "";
    String lStrCCCompany = "",lStrTranposrtName="";
    /**
     * Listener for the platform date picker; it stores the parts in year_x, month_x and day_x and
     * shows them in year/month/day/ order with a trailing slash.
     */
    private android.app.DatePickerDialog.OnDateSetListener datepickerdailog = new android.app.DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            year_x = year;
            // The platform picker counts months from 0, so 0 for January becomes 1.
            month_x = monthOfYear + 1;
            day_x = dayOfMonth;
            Toast.makeText(RegisterActivity.this, year_x + "/" + month_x + "/" + day_x + "/", Toast.LENGTH_SHORT).show();
            txtDisplayDate.setText(year_x + "/" + month_x + "/" + day_x + "/");
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Font = Typeface.createFromAsset(getAssets(), "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(getAssets(), "DroidSerif-Bold.ttf");
        // Window flags are set before setContentView so the screen is laid out full-screen from
        // its first pass.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_register);
        // Must follow setContentView: the bindings look the ids up in the inflated view tree, and
        // before this every @BindView field is null.
        ButterKnife.bind(this);
        setHeader("Material Out Ward Register Entry \n मटेरियल आऊट वॉर्ड रजिस्टर एन्ट्री ", true, true);
        txt_login_sites= findViewById(R.id.txt_login_sites);
        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        // Site code saved earlier through DataHandler, shown in the header text view below.
        lStrCCCompany = datHandler.getData("SiteCode");
        txt_login_sites.setText(lStrCCCompany);
        ArryVechcleNo = new ArrayList<>();
        AssyVVechList = new ArrayList<>();
        // LoginInfo fields are static and shared with other screens, so they are blanked here to
        // keep values from an earlier entry out of this one.
        LoginInfo.gStrTransportDesc = "";
        LoginInfo.gStrVechleNo = "";
        LoginInfo.gStrSelectedDate = "";
        // Today in dd/MM/yyyy, the same pattern the submit handler and GetVechicleList parse back
        // out of this text view.
        String lStrSelDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        txtDisplayDate.setText(lStrSelDate);
        String lStrSelectedTime = new SimpleDateFormat("HH:mm").format(Calendar.getInstance().getTime());
        final Calendar calendar = Calendar.getInstance();
        // Opens on today's date; Calendar.MONTH is zero-based, which is why onDateSet adds one.
        // The one instance is captured by the click listener and reused on every open.
        DatePickerDialog datePickerDialog = DatePickerDialog
                .newInstance(RegisterActivity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH), isVibrate());

        // Starts at the current hour and minute; the click listener below reuses this one
        // instance.
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true, false);

        txtDisplayTime.setText(lStrSelectedTime);
        txtSelectDate.setTypeface(Font);
        txtSelectTime.setTypeface(Font);
        txtLblVehicle.setTypeface(Font);

        txtDisplayTime.setTypeface(Font);
        txtDisplayDate.setTypeface(Font);
        txt_lbl_Transportmode.setTypeface(Font);
        autoVehicle.setTypeface(Font);
        btnSubmit.setTypeface(FontBold);
        btnSignature .setTypeface(FontBold);
        // The vehicle list is only requested when a connection is reported; otherwise the field
        // has no suggestions until a date is picked.
        if (connectionDetector.isConnectingToInternet()) {
            GetVechicleList();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        //Set Date
        imgSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.setVibrate(isVibrate());
                // Range and tap behaviour are set again before each show, on the same dialog
                // instance.
                datePickerDialog.setYearRange(1985, 2028);
                datePickerDialog.setCloseOnSingleTapDay(isCloseOnSingleTapDay());
                datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
            }
        });
        //Set Time
        imgSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePickerDialog.show(getSupportFragmentManager(), TIMEPICKER_TAG);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is either onCreate's dd/MM/yyyy or onDateSet's unpadded d/M/yyyy; both
                // parse with the dd/MM/yyyy pattern, because numeric fields separated by slashes
                // accept one digit.
                lStrSelectedDate=txtDisplayDate.getText().toString();
                LoginInfo.gStrNewwSelectedDate = lStrSelectedDate;
                SimpleDateFormat sdfSource = new SimpleDateFormat("dd/MM/yyyy");
                // Day and month swap places for the next screen, so day 5 of month 3 shown as
                // 05/03/yyyy is sent as 03/05/yyyy.
                SimpleDateFormat sdfDestination = new SimpleDateFormat("MM/dd/yyyy");
                try {
                    Date date = sdfSource.parse(lStrSelectedDate);
                    lStrSelectedDate = sdfDestination.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Read from the field rather than from onItemClick, so a typed number that was
                // never picked from the list is also accepted.
                lStrVVechleno= autoVehicle.getText().toString().trim();
                LoginInfo.gStrVechleNo = lStrVVechleno;
                // Reads the spinner straight into a local of the same name as the field; the field
                // set in onItemSelected is not used here.
                String lStrTranposrtName= spn_Transportmode.getSelectedItem().toString().trim();
                // Checks run in order and the first one that fails shows its message and ends the
                // click with no navigation.
                if (IntPTransportId == 0){
                    Toast.makeText(getApplicationContext(),"Please select a valid Transport Mode." ,Toast.LENGTH_SHORT).show();
                } else if (lStrTranposrtName.isEmpty()){
                    Toast.makeText(getApplicationContext(),"Please select a valid Transporter Name." ,Toast.LENGTH_SHORT).show();
                } else if(lStrTranposrtName.equalsIgnoreCase("BY ROAD TEMPO") && lStrVVechleno.isEmpty()){
                    Toast.makeText(getApplicationContext(),"Please enter a valid Vehicle Number." ,Toast.LENGTH_SHORT).show();
                } else if(lStrTranposrtName.equalsIgnoreCase("BY ROAD TEMPO")){
                    Intent  intent = new Intent(getApplicationContext(), ChallanListActivity.class);
                    intent.putExtra("VehicleNo" , lStrVVechleno);
                    intent.putExtra("TransportId" , IntPTransportId);
                    intent.putExtra("Date" , lStrSelectedDate);
                    intent.putExtra("TransportMode" , lStrTranposrtName);
                    startActivity(intent);
                }
                else {
                    Intent  intent = new Intent(getApplicationContext(), SingleChallanScanActivity.class);
                    intent.putExtra("VehicleNo" , lStrVVechleno);
                    intent.putExtra("TransportId" , IntPTransportId);
                    intent.putExtra("Date" , lStrSelectedDate);
                    intent.putExtra("TransportMode" , lStrTranposrtName);
                    startActivity(intent);
                }
            }
        });

        // The listener is attached before the adapter, so each selection the spinner reports,
        // including its first, goes through onItemSelected.
        spn_Transportmode.setOnItemSelectedListener(this);

        // Creating adapter for spinner
        ArrayAdapter dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, TransportMode);
        // Drop down layout style
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spn_Transportmode.setAdapter(dataAdapter);

        // Suggestions start after one typed character.
        autoVehicle.setThreshold(1);
        // Opens the suggestion list on every touch, even with nothing typed; returning false lets
        // the field still take focus and place the cursor.
        autoVehicle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoVehicle.showDropDown();
                return false;
            }
        });


        autoVehicle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.i("Test", "onItemSelected i : " + i);
                // Keeps the picked number in the field and in the shared LoginInfo value for other
                // screens.
                lStrVVechleno=(adapterView.getItemAtPosition(i).toString());
                LoginInfo.gStrVechleNo=lStrVVechleno;
            }
        });
        // Records the date shown at start-up, today in dd/MM/yyyy, for screens that read
        // LoginInfo.
        LoginInfo.gStrSelectedDate = txtDisplayDate.getText().toString();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Maps the chosen mode to a fixed transport id by name, e.g. position 1 is BY HAND, giving
        // id 5; the id goes into both the shared LoginInfo field and IntPTransportId, which submit
        // checks.
        LoginInfo.gStrTransportDesc=TransportMode[position];
        lStrTranposrtName = TransportMode[position];
        if (lStrTranposrtName.equalsIgnoreCase("BY ROAD TEMPO")) {
            LoginInfo.IntTransportId = 4;
            IntPTransportId = 4;
        } else if (lStrTranposrtName.equalsIgnoreCase("BY HAND")) {
            LoginInfo.IntTransportId = 5;
            IntPTransportId = 5;
        } else if (lStrTranposrtName.equalsIgnoreCase("BY POST")){
            LoginInfo.IntTransportId = 2;
            IntPTransportId = 2;
        }
        else if (lStrTranposrtName.equalsIgnoreCase("TEJAS COURIERS")) {
            LoginInfo.IntTransportId = 3;
            IntPTransportId = 3;
        }
        else if (lStrTranposrtName.equalsIgnoreCase("TEJAS TRANSPORT")) {
            LoginInfo.IntTransportId = 1;
            IntPTransportId = 1;
        }
        else  {
            LoginInfo.IntTransportId = 0;
            IntPTransportId = 0;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Receives a zero-based month and writes the date unpadded, so day 5 of month index 2 becomes
     * 5/3/yyyy; the vehicle list is then reloaded for that date, which GetVechicleList reads back
     * from this text view.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        monthOfYear = monthOfYear + 1;
        txtDisplayDate.setText(dayOfMonth + "/" + monthOfYear + "/" + year);
        LoginInfo.gStrSelectedDate  = lStrSelectedDate = txtDisplayDate.getText().toString();
        Toast.makeText(RegisterActivity.this, "Selected Date: " + dayOfMonth + "/" + monthOfYear + "/" + year,
                Toast.LENGTH_LONG).show();
        GetVechicleList();
    }
    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute) {
        txtDisplayTime.setText(hourOfDay + ":" + minute);
        Toast.makeText(RegisterActivity.this,"Selected time: " + hourOfDay + ":" + minute, Toast.LENGTH_LONG).show();
    }

    /**
     * Fixed true, used for the date picker's vibrate setting at creation and on each open.
     */
    private boolean isVibrate() {
        return true;
    }

    /**
     * Fixed true, so the date picker closes as soon as a day is tapped.
     */
    private boolean isCloseOnSingleTapDay() {
        return true;
    }
    /**
     * Loads vehicle numbers for the date currently shown in txtDisplayDate and offers them as
     * suggestions in autoVehicle. Called from onCreate and after each date pick.
     */
    public void GetVechicleList() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        // Not cancelable, so the screen is blocked until one of the callbacks dismisses the
        // dialog.
        dialog.setCancelable(false);
        dialog.setMessage("Loading...");
        dialog.show();
        // Clearing first keeps repeated loads from piling numbers from earlier dates into the
        // list, and the shown adapter from suggesting them when the new date has none.
        AssyVVechList.clear();
        if (ArryVechAdpter != null)
            ArryVechAdpter.clear();
        // Blanks the field so a number chosen for the earlier date is not submitted with the new
        // one.
        autoVehicle.setText("");
        lStrSelectedDate= txtDisplayDate.getText().toString();
        SimpleDateFormat sdfSource = new SimpleDateFormat("dd/MM/yyyy");
        // The service receives MM/dd/yyyy; on a parse failure the displayed text is sent as it is.
        SimpleDateFormat sdfDestination = new SimpleDateFormat("MM/dd/yyyy");
        try {
            Date date = sdfSource.parse(lStrSelectedDate);
            lStrSelectedDate = sdfDestination.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Fetch the vehicle list for the selected date
        RestAdapter.getRestAdapter().create(ApiService.class).getNewVehicleList(lStrSelectedDate,
                new Callback<List<VehicleNo>>() {
                    @Override
                    public void success(List<VehicleNo> getVehicleNolistList, Response response) {
                        getVehicleNolist = getVehicleNolistList;
                        Gson gson = new GsonBuilder().setPrettyPrinting().create();
                        Log.d("API_RESPONSE", gson.toJson(getVehicleNolistList));

                        // A null body adds nothing; with the list cleared above, suggestions then
                        // stay empty.
                        if (getVehicleNolist != null) {
                            for (int i = 0; i < getVehicleNolist.size(); i++) {
                                String lStrVVechNo = String.valueOf(getVehicleNolist.get(i).getVehicleNo().toString());
                                AssyVVechList.add(lStrVVechNo);
                            }
                        }
                        // A new adapter is attached only when numbers arrived; otherwise the
                        // cleared adapter stays in place.
                        if (AssyVVechList != null && AssyVVechList.size() > 0) {
                            ArryVechAdpter = new ArrayAdapter<String>(RegisterActivity.this, android.R.layout.simple_list_item_1, AssyVVechList);
                            autoVehicle.setAdapter(ArryVechAdpter);
                        }
                        dialog.dismiss();
                    }
                    @Override
                    public void failure(RetrofitError error) {
                        // RestAdapter turns the error into an ErrorResponse; when it gives none,
                        // no message is shown and only the dialog is closed.
                        ErrorResponse errorResponse =
                                RestAdapter.getErrorResponse(error);
                        if (errorResponse != null) {
                            dialog.dismiss();
                            if (errorResponse.getMessage() != null) {
                                String responseMsg = errorResponse.getMessage();
                                Toast.makeText(getApplicationContext(), responseMsg, Toast.LENGTH_SHORT).show();
                                // Only this exact message, compared without case, leads to the
                                // login screen; finish removes this screen so Back does not return
                                // to it.
                                if (responseMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                    Toast.makeText(getApplicationContext(), responseMsg, Toast.LENGTH_SHORT).show();
                                    Intent openLoginIntent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(openLoginIntent);
                                    finish();
                                }
                            }
                        }
                        // Covers the path with no ErrorResponse; dismissing a dialog that is
                        // already closed has no effect.
                        dialog.dismiss();
                    }
                });
    }
}
