/*
 * Lists the challans and invoices fetched for one date, vehicle and transport id, makes the user
 * scan each one's QR code in list order, and forwards the fully scanned set to
 * SubmitChallanActivity. onCreate reads the intent extras and starts GetChallanNoListSS. Its
 * success callback fills challanList, a parallel scanStatusList of false flags, and the adapter.
 * Tapping scan on a row records currentScanPosition and opens the zxing scanner. onActivityResult
 * decrypts the result with AESCrypt and hands it to processScannedData, which marks the row,
 * refreshes the counters and enables Proceed only once every flag is true; the Proceed handler
 * then packs the selected challans into intent extras.
 */
package mellero.monish.materialoutwardregister;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mellero.monish.materialoutwardregister.Model.ApiService;
import mellero.monish.materialoutwardregister.Model.ConnectionDetector;
import mellero.monish.materialoutwardregister.Model.DataHandler;
import mellero.monish.materialoutwardregister.Model.GetChallanNoList;
import mellero.monish.materialoutwardregister.Presenter.ChallanListAdapter;
import mellero.monish.materialoutwardregister.util.AESCrypt;
import mellero.monish.materialoutwardregister.util.RestAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChallanListActivity extends BaseActivity {

    private static final String TAG = "AES_DEBUG";

    private RecyclerView recyclerView;
    private ChallanListAdapter adapter;
    private TextView textviewocunt;
    private DataHandler datHandler;
    private ConnectionDetector connectionDetector;
    private ProgressDialog myProgressDialog;

    /**
     * Replaced wholesale by the list the server returns, and scanStatusList is kept index-aligned
     * with it, so entry i of the flags tells whether challan i has been matched.
     */
    private List<GetChallanNoList> challanList = new ArrayList<>();
    /**
     * One flag per challan at the same index, reset to all false on every successful fetch; the
     * sequential-scan rule, the three counters and the Proceed button are all driven from these
     * flags.
     */
    private List<Boolean> scanStatusList = new ArrayList<>();

    private IntentIntegrator qrScan;
    private TextView tvTotalCount, tvScannedCount, tvPendingCount;
    private Button btnProceed;

    /**
     * These three intent extras become the query parameters of the challan list request, and the
     * date is also passed on to ProductListActivity.
     */
    private int IntTransportId = 0;
    private String lStrSlecDate = "";
    private String lStrVechinalNo = "";
    private String transportMode = "";

    SearchView searchView;
    /**
     * A value of -1 means no scan is pending; it is set just before the scanner opens and reset to
     * -1 after a successful match, so processScannedData rejects results that arrive without a
     * preceding scan tap.
     */
    private int currentScanPosition = -1; // to track which challan is being scanned

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Activity setup
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        setContentView(R.layout.activity_challan_list);
        qrScan = new IntentIntegrator(this);

        // Get intent extras
        Intent intent = getIntent();
        IntTransportId = intent.getIntExtra("TransportId", 0);
        lStrSlecDate = intent.getStringExtra("Date");
        lStrVechinalNo = intent.getStringExtra("VehicleNo");
        transportMode=getIntent().getStringExtra("TransportMode");

        setHeader("Scan & Submit Challan/Invoice - "+transportMode+" - "+lStrVechinalNo, true, true);

        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());

        // UI bindings
        recyclerView = findViewById(R.id.recycler_view_challan_list);
        textviewocunt = findViewById(R.id.tvItemCount);
        btnProceed=findViewById(R.id.btnProceed);
        searchView=findViewById(R.id.searchViewInvoice);

        // Proceed starts disabled and greyed out; only checkAllScanned turns it on, and only after
        // every challan has been matched.
        btnProceed.setEnabled(false);
        btnProceed.setBackgroundResource(R.drawable.bg_button_disabled);
        btnProceed.setTextColor(getResources().getColor(R.color.gray_dark));


        tvTotalCount = findViewById(R.id.tv_total_count);
        tvScannedCount = findViewById(R.id.tv_scanned_count);
        tvPendingCount = findViewById(R.id.tv_pending_count);

        // Setup RecyclerView with adapter
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Fetch and populate data
        if (connectionDetector.isConnectingToInternet()) {
            // Without a connection no request is made, so the adapter stays null and the list
            // stays empty.
            GetChallanNoListSS();
        } else {
            Toast.makeText(ChallanListActivity.this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

        // Each keystroke filters the adapter's rows; the null check covers typing before the fetch
        // has succeeded or after it failed.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView itself, since filtering
                // already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null) {
                    adapter.getFilter().filter(newText);
                }
                return true;
            }
        });

        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.onActionViewCollapsed();
                // Rows become selected in processScannedData when their QR code matches, and the
                // isSelected check below skips any row that is not.
                List<GetChallanNoList> selectedChallans = adapter.getSelectedChallanList();
                if (selectedChallans != null && !selectedChallans.isEmpty()) {
                    JSONArray jsonArray = new JSONArray();
                    StringBuilder challanNos = new StringBuilder();

                    for (GetChallanNoList challan : selectedChallans) {
                        if (challan.isSelected()) {
                            // Every selected number gets a trailing comma, so challans A and B
                            // produce "A,B," with a comma at the end.
                            challanNos.append(challan.getChallanNo()).append(",");
                            try {
                                JSONObject obj = new JSONObject();
                                obj.put("ChallanNo", challan.getChallanNo());
                                obj.put("PartyId", challan.getPartyId());
                                obj.put("SubDocId", challan.getSubDocId());
                                obj.put("VehicleTypeId", challan.getVehicleTypeId());
                                obj.put("ChallanType", challan.getChallanType());
                                obj.put("isInterPlant", challan.isInterPlant());
                                jsonArray.put(obj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Error building JSON data.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }

                    if (jsonArray.length() == 0) {
                        Toast.makeText(getApplicationContext(), "Please select at least one challan.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Intent intent = new Intent(getApplicationContext(), SubmitChallanActivity.class);
                    intent.putExtra("Data", challanNos.toString());  // comma-separated challan numbers
                    // The per-challan details travel as one JSON array string, in the same order
                    // as the numbers in the Data extra.
                    intent.putExtra("VechDetails", jsonArray.toString());
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "No challans available.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows a non-cancelable spinner, then requests the challan list asynchronously through
     * Retrofit; both callbacks dismiss the spinner, so the screen is blocked until the server
     * answers.
     */
    public void GetChallanNoListSS() {

        myProgressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Loading...");
        myProgressDialog.show();

        ApiService getDataApi = RestAdapter.getRestAdapter().create(ApiService.class);
        getDataApi.GetChallanNoList(lStrSlecDate, lStrVechinalNo, IntTransportId, new retrofit.Callback<List<GetChallanNoList>>() {
            @Override
            public void success(List<GetChallanNoList> list, Response response) {
               myProgressDialog.dismiss();
                // The server's list becomes the backing list for both the adapter and scan
                // matching, replacing the empty initial list.
                challanList = list;
                scanStatusList.clear();
                // The flags are rebuilt one per challan so that index i in both lists refers to
                // the same row.
                for (int i = 0; i < challanList.size(); i++) {
                    scanStatusList.add(false); // initially not scanned
                }

                textviewocunt.setText(challanList.size() + " Invoice/Challan Found");
                updateInvoiceCounters(); // update initial counter

                // A new adapter is built on every successful fetch and bound to the same lists
                // this activity mutates, so changes made in processScannedData show up after the
                // notify calls.
                adapter = new ChallanListAdapter(ChallanListActivity.this, challanList, scanStatusList, new ChallanListAdapter.OnItemClickListener() {
                    @Override
                    public void onViewDetailsClick(GetChallanNoList item) {
                        ViewProductDetails(item);
                    }

                    @Override
                    public void onScanInvoiceClick(GetChallanNoList item, int position) {

                        // Ensure sequential scan
                        if (position == 0 || scanStatusList.get(position - 1)) {
                            currentScanPosition = position;
                            // The result comes back through onActivityResult, which relies on the
                            // currentScanPosition set just above.
                            qrScan.initiateScan(); // Start QR Scanner
                        } else {
                            Toast.makeText(ChallanListActivity.this, "Please scan previous challans first.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                recyclerView.setAdapter(adapter);

            }

            @Override
            public void failure(RetrofitError error) {
                myProgressDialog.dismiss();
                Toast.makeText(ChallanListActivity.this,"Failed to fetch challans", Toast.LENGTH_SHORT).show();
                // Any kind of failed request shows the no-records dialog, whose only button sends
                // the user back to RegisterActivity.
                EmptyRecords();
            }
        });
    }

    // Updates the counters when QR is scanned
    private void updateInvoiceCounters() {

        // The total equals the number of challans because the flag list matches the challan list
        // in size. For example, 5 challans with 2 matched show Total 5, Scanned 2 and Pending 3.
        int total = scanStatusList.size();
        int scanned = 0;
        for (boolean status : scanStatusList) {
            if (status) scanned++;
        }

        int pending = total - scanned;

        tvTotalCount.setText("Total: " + total);
        tvScannedCount.setText("Scanned: " + scanned);
        tvPendingCount.setText("Pending: " + pending);
    }

    // Check if all items are scanned after a scan
    private void checkAllScanned() {
        // Starts as true so that only an unmatched flag can switch Proceed off.
        boolean allScanned = true;
        for (boolean status : scanStatusList) {
            if (!status) {
                allScanned = false;
                break;
            }
        }

        // Sets both the enabled state and the style, so the button's look always follows whether
        // it can be pressed.
        btnProceed.setEnabled(allScanned);

        if (allScanned) {
            btnProceed.setBackgroundResource(R.drawable.bg_button_current); // active style
            btnProceed.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            btnProceed.setBackgroundResource(R.drawable.bg_button_disabled); // disabled style
            btnProceed.setTextColor(getResources().getColor(R.color.gray_dark));
        }
    }

    /**
     * Expects the decrypted text to be a JSON object with an invoicenumber field and compares that
     * value with the challan at currentScanPosition.
     */
    private void processScannedData(String scannedData) {
        try {
            JSONObject scannedJson = new JSONObject(scannedData);
            // optString returns an empty string when the key is missing, so such a payload falls
            // through to the mismatch dialog instead of throwing.
            String scannedInvoice = scannedJson.optString("invoicenumber").trim(); // Trim scanned invoice

            // Rejects a result that arrives with no pending scan (-1) or with an index beyond the
            // current list.
            if (currentScanPosition == -1 || currentScanPosition >= challanList.size()) {
                Toast.makeText(this, "Invalid scan position", Toast.LENGTH_SHORT).show();
                return;
            }

            String challanInvoice = challanList.get(currentScanPosition).getChallanNo().trim(); // Trim challan number

            // Use case-insensitive comparison
            if (scannedInvoice.equalsIgnoreCase(challanInvoice)) {
                scanStatusList.set(currentScanPosition, true);
                challanList.get(currentScanPosition).setSelected(true);
                adapter.notifyDataSetChanged(); // a search shows rows at other positions than currentScanPosition

                // Notify next item for activation
                if (currentScanPosition + 1 < scanStatusList.size()) {
                    // Refreshes row n+1, whose scan is now permitted by the sequential rule.
                    adapter.notifyItemChanged(currentScanPosition + 1);
                }

                // Clearing the position means a second result delivered without a new tap is
                // rejected by the guard above.
                currentScanPosition = -1;
                updateInvoiceCounters();
                checkAllScanned();
            } else {
                // Show popup with both numbers for comparison
                showScanMismatchDialog(scannedInvoice, challanInvoice);
            }

        } catch (Exception e) {
            // Any failure in this method ends up in this toast, including text that is not JSON or
            // a null challan number.
            Toast.makeText(this, "Invalid QR Code format", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    // Popup for scan mismatch
    private void showScanMismatchDialog(String scannedInvoice, String challanInvoice) {
        new AlertDialog.Builder(this)
                .setTitle("Scan Mismatch")
                .setMessage("Scanned Invoice/Challan Number:\n" + scannedInvoice + "\n" +
                        "does not match expected Invoice/Challan Number:\n" + challanInvoice)
                .setPositiveButton("OK", null)
                .show();
    }


    public void EmptyRecords() {
        // The dialog is non-cancelable, so the user must take the try-again path, which restarts
        // RegisterActivity and finishes this screen.
        new AlertDialog.Builder(this)
                .setTitle("Oops No Records Found !\nओह रिकॉर्ड्स नहीं मिले !")
                .setIcon(R.drawable.smile)
                .setCancelable(false)
                .setNegativeButton("Try again/पुनः प्रयास करें", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent intent = new Intent(getApplicationContext(), RegisterActivity.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .show();
    }


    /**
     * Opens the product list for one challan. SubDocType is sent combined, so a sub doc type X
     * with doc type Y becomes "X ( Y )".
     */
    public void ViewProductDetails(GetChallanNoList dto) {
        Intent intent = new Intent(getApplicationContext(), ProductListActivity.class);
        intent.putExtra("ChallanNo", dto.getChallanNo());
        intent.putExtra("BillId", dto.getBillId());
        intent.putExtra("PartyName", dto.getPartyName());
        intent.putExtra("VehicleNo", dto.getVehicleNo());
        intent.putExtra("Date", lStrSlecDate);
        intent.putExtra("SubDocType", dto.getSubDocType() + " ( " + dto.getDocType() + " )");
        intent.putExtra("ChallanType", dto.getChallanType());
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // parseActivityResult returns null for activity results that did not come from the zxing
        // scanner, and those end up in this toast.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (result == null) {
            Toast.makeText(this, "QR scan result is null", Toast.LENGTH_SHORT).show();
            return;
        }

        String scanned = result.getContents();
        // Null contents mean the scan was cancelled or read nothing.
        if (scanned == null || scanned.trim().isEmpty()) {
            Toast.makeText(this, "No QR Code Found", Toast.LENGTH_SHORT).show();
            return;
        }

        scanned = scanned.trim();
        Log.d("QR_SCAN_RESULT", "Scanned QR Code: " + scanned);

        try {
            // The QR text is encrypted and only the decrypted payload is parsed as JSON; a
            // decryption exception is reported here, separately from the JSON format error in
            // processScannedData.
            String decryptedText = AESCrypt.decrypt(scanned);
            Log.d("AES_DECRYPTION", "Decrypted Payload: " + decryptedText);
            processScannedData(decryptedText);
        } catch (Exception e) {
            Log.e("AES_ERROR", "Decryption failed", e);
            Toast.makeText(this, "Invalid QR Code or decryption failed", Toast.LENGTH_SHORT).show();
        }
    }

}
