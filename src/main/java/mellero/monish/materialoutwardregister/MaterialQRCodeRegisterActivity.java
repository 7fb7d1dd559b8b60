/*
 * Screen for recording outgoing material against invoices: it shows the current date and time,
 * lets the user change them with picker dialogs, and fills the invoice and vehicle fields from a
 * scanned QR code. Add sends the scanned invoice number to the server and, only if the reply's
 * status is true, appends the invoice and vehicle pair to invoiceList, which the RecyclerView
 * shows. Submit collects the non-blank invoice numbers from that list and posts them in one
 * request, storing the returned challan list in responseList. Both network calls share the single
 * dialog field.
 */
package mellero.monish.materialoutwardregister;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mellero.monish.materialoutwardregister.Adapter.InvoiceListAdapter;
import mellero.monish.materialoutwardregister.Model.ApiService;
import mellero.monish.materialoutwardregister.Model.ConnectionDetector;
import mellero.monish.materialoutwardregister.Model.DataHandler;
import mellero.monish.materialoutwardregister.Model.ErrorResponse;
import mellero.monish.materialoutwardregister.Model.GetChallanNoList;
import mellero.monish.materialoutwardregister.Model.InvoiceChallanRequest;
import mellero.monish.materialoutwardregister.Model.InvoiceChallanResponse;
import mellero.monish.materialoutwardregister.Model.QRInvoiceNoList;
import mellero.monish.materialoutwardregister.com.mungiengineers.login.info.LoginInfo;
import mellero.monish.materialoutwardregister.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MaterialQRCodeRegisterActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    public static final String DATEPICKER_TAG = "datepicker";
    public static final String TIMEPICKER_TAG = "timepicker";
    private TextView txt_DisplayDate, txt_login_sites, txt_scan_qr_code, txt_Invoice_Number, txt_Vehicle_Number, txt_Display_Time;
    private Button btn_Add, btn_Submit;
    private ImageView img_SelectDate, img_SelectTime;
    /**
     * Holds the date read from the date field, which submitData rewrites from dd/MM/yyyy to
     * MM/dd/yyyy.
     */
    private String lStrSelectedDate = "";
    private DataHandler dataHandler;
    private ConnectionDetector connectionDetector;
    private IntentIntegrator qrScan;
    private InvoiceListAdapter invoiceListAdapter;
    private RecyclerView rv_invoice_number;
    /**
     * Each entry pairs one invoice number with one vehicle number; addScannedData keeps invoice
     * numbers unique within the list.
     */
    private List<QRInvoiceNoList> invoiceList;
    InvoiceChallanRequest invoiceChallanRequest;
    /**
     * Replaced wholesale by each successful getChallanNoListfromQR reply, not appended to.
     */
    private List<GetChallanNoList> responseList;
    /**
     * Reassigned by each network call, so a callback dismisses whatever dialog the field holds
     * when it runs.
     */
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_material_delivery);
        setHeader("Material Out Ward Register Entry \n मटेरियल आऊट वॉर्ड रजिस्टर एन्ट्री ", true, true);
        qrScan = new IntentIntegrator(this);
        invoiceChallanRequest = new InvoiceChallanRequest();
        responseList = new ArrayList<>();
        txt_DisplayDate = findViewById(R.id.txt_DisplayDate);
        txt_Display_Time = findViewById(R.id.txt_Display_Time);
        txt_login_sites = findViewById(R.id.txt_login_sites);
        txt_Invoice_Number = findViewById(R.id.txt_Invoice_Number);
        txt_Vehicle_Number = findViewById(R.id.txt_Vehicle_Number);
        txt_scan_qr_code = findViewById(R.id.txt_scan_qr_code);
        btn_Add = findViewById(R.id.btn_Add);
        btn_Submit = findViewById(R.id.btn_Submit);
        img_SelectDate = findViewById(R.id.img_SelectDate);
        img_SelectTime = findViewById(R.id.img_SelectTime);
        dataHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        // The site label comes from the value DataHandler stores under the "SiteCode" key.
        txt_login_sites.setText(dataHandler.getData("SiteCode"));
        rv_invoice_number = findViewById(R.id.rv_invoice_number);
        rv_invoice_number.setLayoutManager(new LinearLayoutManager(this));
        invoiceList = new ArrayList<>();
        // The adapter is built on invoiceList, and each later add to that list is followed by
        // notifyDataSetChanged so the rows refresh.
        invoiceListAdapter = new InvoiceListAdapter(invoiceList);
        rv_invoice_number.setAdapter(invoiceListAdapter);

        // Seeds the date field in the same dd/MM/yyyy layout that submitData later parses.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date today = new Date();
        txt_DisplayDate.setText(dateFormat.format(today));

        // HH:mm is zero-padded, so the seeded time reads like "09:05", while onTimeSet writes
        // "9:05" for the same time.
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        txt_Display_Time.setText(timeFormat.format(Calendar.getInstance().getTime()));


        img_SelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        img_SelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                TimePickerDialog.newInstance(MaterialQRCodeRegisterActivity.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true, false)
                        .show(getSupportFragmentManager(), TIMEPICKER_TAG);
            }
        });

        txt_scan_qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scan result arrives later through onActivityResult, not as a return value
                // here.
                qrScan.initiateScan();
            }
        });

        btn_Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding needs a server check first; the list changes only in the success
                // callback, through addScannedData.
                checkMaterialOutwardChallanExists();
            }
        });

        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or null invoice numbers are dropped, so an empty request is never sent; if
                // nothing is left, only a message is shown.
                List<String> invoiceNumbers = new ArrayList<>();
                if (invoiceList != null && !invoiceList.isEmpty()) {
                    for (QRInvoiceNoList qrInvoiceNoList : invoiceList) {
                        if (qrInvoiceNoList.getInvoiceNo() != null && !qrInvoiceNoList.getInvoiceNo().trim().isEmpty()) {
                            invoiceNumbers.add(qrInvoiceNoList.getInvoiceNo());
                        }
                    }
                }

                if (!invoiceNumbers.isEmpty()) {
                    getChallanNoListfromQR(invoiceNumbers);
                } else {
                    Toast.makeText(v.getContext(), "No valid challan numbers found", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Opens on today's date, and only years within the range set below can be chosen.
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(MaterialQRCodeRegisterActivity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true);
        datePickerDialog.setYearRange(1985, 2028);
        datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
    }

    /**
     * The unconverted dd/MM/yyyy text goes into LoginInfo before conversion; if parsing fails,
     * lStrSelectedDate keeps that text unchanged.
     */
    private void submitData() {
        lStrSelectedDate = txt_DisplayDate.getText().toString();

        LoginInfo.gStrNewwSelectedDate = lStrSelectedDate;

        try {
            DateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date lObjDateObj = inputFormat.parse(lStrSelectedDate);
            DateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");
            lStrSelectedDate = outputFormat.format(lObjDateObj);

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1, and the parts are not padded: day 5 with
        // monthOfYear 2 gives "5/3/" plus the year. The lenient dd/MM/yyyy parse in submitData
        // still accepts single digits.
        String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
        txt_DisplayDate.setText(date);
        // Stored in a different LoginInfo field from the one submitData writes.
        LoginInfo.gStrSelectedDate = date;
        Toast.makeText(this, "Selected Date: " + date, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {

        // Only the minute is padded: hour 9, minute 5 gives "9:05".
        String lDateString = hourOfDay + ":" + String.format("%02d", minute);
        txt_Display_Time.setText(lDateString);
        Toast.makeText(this, "Selected time: " + lDateString, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // ZXing returns null for request codes that are not its own, so results of other
        // activities fall through untouched; null contents mean the scan was cancelled or read
        // nothing.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                Toast.makeText(this, "No QR Code Found", Toast.LENGTH_LONG).show();
            } else {
                // Log scanned data
                Log.d("ScannedData", String.valueOf(result.getContents()));

                // Process scanned QR code data
                processScannedData(result.getContents());
            }
        }
    }

    /**
     * Extra parts are ignored, so "A,B,C" fills A and B. Because split drops trailing empty
     * strings, "A," yields one part and is rejected. The fields are only filled here; nothing
     * joins the list until Add succeeds.
     */
    private void processScannedData(String scannedData) {
        // Scanned QR code data is expected as "invoiceNo,vehicleNo"
        String[] parts = scannedData.split(",");
        if (parts.length < 2) {
            Toast.makeText(this, "Invalid QR Code format", Toast.LENGTH_SHORT).show();
            return;
        }

        String invoiceNo = parts[0].trim();
        String vehicleNo = parts[1].trim();

        txt_Invoice_Number.setText(invoiceNo);
        txt_Vehicle_Number.setText(vehicleNo);
    }

    /**
     * Re-reads the text fields rather than taking arguments, so it uses whatever is displayed when
     * the server check returns.
     */
    private void addScannedData() {
        String invoiceNo = txt_Invoice_Number.getText().toString().trim();
        String vehicleNo = txt_Vehicle_Number.getText().toString().trim();

        if (invoiceNo.isEmpty() || vehicleNo.isEmpty()) {
            Toast.makeText(this, "Please scan QR code first", Toast.LENGTH_SHORT).show();
            return;
        }

        // With an empty list there is nothing to compare, so the pair is added straight away and
        // the fields are cleared.
        if (invoiceList.isEmpty()) {
            // Directly add to list if empty
            invoiceList.add(new QRInvoiceNoList(invoiceNo, vehicleNo));
            invoiceListAdapter.notifyDataSetChanged();
            txt_Invoice_Number.setText("");
            txt_Vehicle_Number.setText("");
            return;
        }

        // Matching is by invoice number alone; a repeat invoice is never added, whether its
        // vehicle matches or not. The fields are cleared in both cases, so the user has to scan
        // again.
        for (QRInvoiceNoList invoice : invoiceList) {
            if (invoice.getInvoiceNo().equals(invoiceNo)) {
                if (invoice.getVehicleNo().equals(vehicleNo)) {
                    Toast.makeText(this, "Invoice already exists", Toast.LENGTH_SHORT).show();
                    txt_Invoice_Number.setText("");
                    txt_Vehicle_Number.setText("");
                } else {
                    Toast.makeText(this, "Vehicle number is different for this invoice", Toast.LENGTH_SHORT).show();
                    txt_Invoice_Number.setText("");
                    txt_Vehicle_Number.setText("");
                }
                return;
            }
        }

        // Reached only when no entry has this invoice number.
        invoiceList.add(new QRInvoiceNoList(invoiceNo, vehicleNo));
        invoiceListAdapter.notifyDataSetChanged(); // notify adapter that data changed
        txt_Invoice_Number.setText("");
        txt_Vehicle_Number.setText("");
    }




    /**
     * The dialog cannot be cancelled, which blocks further taps until the callback dismisses it.
     * An empty invoice field is still sent to the server, because the blank check runs only later,
     * in addScannedData.
     */
    public void checkMaterialOutwardChallanExists() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Please wait while we validate the invoice number...");
        dialog.show();
        String invoiceNo = txt_Invoice_Number.getText().toString().trim();

        // Retrofit delivers these callbacks on the main thread, so they can touch views and
        // invoiceList directly.
        RestAdapter.getRestAdapter().create(ApiService.class).checkMaterialOutwardChallanExists(invoiceNo, new Callback<InvoiceChallanResponse>() {
            @Override
            public void success(InvoiceChallanResponse response, Response apiResponse) {
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                String responseJson = gson.toJson(response);

                     // A false status adds nothing and shows nothing; the reply is only logged.
                     if (response.getStatus()) {
                        addScannedData();
                    }
                    Log.d("API_RESPONSE", responseJson);

                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                // getErrorResponse yields null when there is no parsable body, as with network errors. In
                // that case only the dismiss after this block runs, and no message is shown.
                ErrorResponse errorResponse = RestAdapter.getErrorResponse(error);

                if (errorResponse != null) {
                    dialog.dismiss();
                    String message = errorResponse.getMessage();
                    if (message != null) {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();

                        // This exact session-expiry text, compared without regard to case, sends
                        // the user to LoginActivity, and finish removes this screen from the back
                        // stack so Back does not return to it.
                        if (message.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();

                            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(i);
                            finish();
                        }
                    }
                }
                // Runs in every failure path, so the dialog closes even when no error body could
                // be read.
                dialog.dismiss();
            }
        });
    }


    /**
     * The list of invoice numbers is sent in a single request, not one request per code.
     */
    public void getChallanNoListfromQR(List<String> qrCodes) {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Fetching challan details, please wait......");
        dialog.show();

        RestAdapter.getRestAdapter().create(ApiService.class).getChallanNoListfromQR(qrCodes, new Callback<List<GetChallanNoList>>() {
            @Override
            public void success(List<GetChallanNoList> response, Response apiResponse) {
                // The reply is only stored and logged here; no view is updated from it.
                responseList = response;
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                Log.d("API_RESPONSE", gson.toJson(responseList));

                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                // A null errorResponse, as with a network failure, skips the message and login
                // handling, leaving only the final dismiss.
                ErrorResponse errorResponse = RestAdapter.getErrorResponse(error);
                if (errorResponse != null) {
                    dialog.dismiss();
                    String message = errorResponse.getMessage();

                    if (message != null) {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();

                        // Same session-expiry handling as in checkMaterialOutwardChallanExists:
                        // the login screen opens and this activity finishes.
                        if (message.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(i);
                            finish();
                        }
                    }
                }
                dialog.dismiss();
            }
        });
    }
}
