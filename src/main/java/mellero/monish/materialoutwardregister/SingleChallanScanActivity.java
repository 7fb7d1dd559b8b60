/*
 * Lists the challans and invoices the server returns for a date, vehicle number and transport id
 * taken from the launching intent, and makes the user confirm each one by scanning its QR code
 * before submitting. GetChallanNoListSS fills challanList and a parallel scanStatusList of the
 * same length, then hands both to SingleChallanAdapter. A row's scan button stores its position in
 * currentScanPosition and starts the ZXing scanner. onActivityResult decrypts the scanned text
 * with AESCrypt and passes it to processScannedData, which marks that row scanned and selected
 * when the number matches, then refreshes the counters and the Proceed button. Proceed sends the
 * selected entries to SubmitChallanActivity as a comma-joined number string and a JSON array.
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
import java.util.List;

import mellero.monish.materialoutwardregister.Model.ApiService;
import mellero.monish.materialoutwardregister.Model.ConnectionDetector;
import mellero.monish.materialoutwardregister.Model.DataHandler;
import mellero.monish.materialoutwardregister.Model.GetChallanNoList;
import mellero.monish.materialoutwardregister.Presenter.SingleChallanAdapter;
import mellero.monish.materialoutwardregister.util.AESCrypt;
import mellero.monish.materialoutwardregister.util.RestAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SingleChallanScanActivity extends BaseActivity
{
    private static final String TAG = "AES_DEBUG";
    private ProgressDialog myProgressDialog;
    private ConnectionDetector connectionDetector;
    private RecyclerView recyclerView;
    private SingleChallanAdapter adapter;
    /**
     * Replaced by the server list on a successful fetch. Its indexes line up with scanStatusList
     * and with the positions stored in currentScanPosition.
     */
    private List<GetChallanNoList> challanList = new ArrayList<>();
    private Button btnProceed;
    /**
     * Holds one flag per entry in challanList, set to true once that entry's QR code has matched.
     * Each fetch rebuilds it with every flag false, and the counters and checkAllScanned read it.
     */
    private List<Boolean> scanStatusList = new ArrayList<>();
    private IntentIntegrator qrScan;
    /**
     * Index of the row whose scan is in progress, or -1 when there is none. The adapter's scan
     * callback sets it, and it goes back to -1 only after a matching scan.
     */
    private int currentScanPosition = -1;
    private TextView textviewocunt,tvScannedCount,tvTotalCount,tvPendingCount;
    SearchView searchView;
    /**
     * Defaults to 0 when the intent has no "TransportId" extra. It is sent with the date and
     * vehicle number as the query for GetChallanNoList.
     */
    private int IntTransportId=0;
    private DataHandler datHandler;
    /**
     * Also forwarded as the "Date" extra to ProductListActivity.
     */
    private String lStrSlecDate="";
    private String lStrVechinalNo ="";
    /**
     * Only shown in the screen header.
     */
    private String transportMode="";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_single_challan_scan);
        qrScan = new IntentIntegrator(this);
        Intent lIntExtras=getIntent();
        IntTransportId=lIntExtras.getIntExtra("TransportId",0);
        lStrSlecDate=lIntExtras.getStringExtra("Date");
        lStrVechinalNo =lIntExtras.getStringExtra("VehicleNo");
        transportMode = getIntent().getStringExtra("TransportMode");
        setHeader("Scan & Submit Challan/Invoice - "+transportMode, true,true);
        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        recyclerView = findViewById(R.id.recycler_view_challan_list);
        textviewocunt = findViewById(R.id.tvItemCount);
        btnProceed = findViewById(R.id.btnProceed);
        searchView = findViewById(R.id.searchViewInvoice);
        // Proceed starts disabled and grey; checkAllScanned turns it on after the first successful
        // scan.
        btnProceed.setBackgroundResource(R.drawable.bg_button_disabled);
        btnProceed.setTextColor(getResources().getColor(R.color.gray_dark));
        btnProceed.setEnabled(false);
        tvScannedCount = findViewById(R.id.tv_scanned_count);
        tvPendingCount = findViewById(R.id.tv_pending_count);
        tvTotalCount = findViewById(R.id.tv_total_count);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Without a connection no fetch is made, so adapter stays null and the list stays empty.
        if (connectionDetector.isConnectingToInternet())
        {
            GetChallanNoListSS();
        } else {
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        // Filtering runs on every keystroke and is skipped until the fetch has created the
        // adapter. Returning false on submit leaves the submit to the SearchView's default
        // handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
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
            public void onClick(View v)
            {
                searchView.onActionViewCollapsed();
                // The selection comes from the adapter rather than from challanList;
                // processScannedData flags entries as selected after a match.
                List<GetChallanNoList> list = adapter.getSelectedChallanList();
                if (list == null || list.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "No challans available.", Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONArray laJsnArVechdetails = new JSONArray();
                // Each number is followed by a comma, so entries "C1" and "C2" give "C1,C2," with
                // a trailing comma.
                StringBuilder arrChallanNo=new StringBuilder();

                for (GetChallanNoList getChallanList : list)
                {
                    // Only flagged entries go into the string and the JSON array, so any unflagged
                    // entry in the returned list is skipped.
                    if (getChallanList.isSelected())
                    {
                        arrChallanNo.append(getChallanList.getChallanNo()).append(",");
                        try
                        {
                            JSONObject lObjItems = new JSONObject();
                            lObjItems.put("ChallanNo", getChallanList.getChallanNo());
                            lObjItems.put("PartyId", getChallanList.getPartyId());
                            lObjItems.put("SubDocId", getChallanList.getSubDocId());
                            lObjItems.put("VehicleTypeId", getChallanList.getVehicleTypeId());
                            lObjItems.put("ChallanType", getChallanList.getChallanType());
                            lObjItems.put("isInterPlant", getChallanList.isInterPlant());
                            laJsnArVechdetails.put(lObjItems);
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error building JSON data.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                // Covers the case where the adapter returned entries but none of them is flagged.
                if (laJsnArVechdetails.length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please select at least one challan.", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent i = new Intent(getApplicationContext(), SubmitChallanActivity.class);
                i.putExtra("Data",arrChallanNo.toString());
                i.putExtra("VechDetails", laJsnArVechdetails.toString());
                startActivity(i);
            }
        });

    }
    /**
     * Shows a blocking progress dialog, then calls the GetChallanNoList endpoint asynchronously.
     * Retrofit's callbacks dismiss the dialog on both success and failure, and only success builds
     * the adapter.
     */
    public void GetChallanNoListSS()
    {
        myProgressDialog = new ProgressDialog(SingleChallanScanActivity.this,R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Loading...");
        myProgressDialog.show();
        ApiService apiService = RestAdapter.getRestAdapter().create(ApiService.class);
        apiService.GetChallanNoList(lStrSlecDate,lStrVechinalNo,IntTransportId, new retrofit.Callback<List<GetChallanNoList>>() {
            @Override
            public void success(final List<GetChallanNoList> list, Response response)
            {
                myProgressDialog.dismiss();

                challanList = list;
                // The flags are rebuilt from scratch, one false per returned entry. A list of 4
                // gives four false flags, and the counters then read Total 4, Scanned 0, Pending
                // 4.
                scanStatusList.clear();
                for (int i = 0; i < challanList.size(); i++)
                    scanStatusList.add(false);

                textviewocunt.setText(challanList.size()+" Invoice/Challan Found");
                updateInvoiceCounters();
                // The adapter is given these same list objects, so later changes to scanStatusList
                // and to each entry's selected flag appear after a notify call.
                adapter = new SingleChallanAdapter(SingleChallanScanActivity.this, challanList, scanStatusList, new SingleChallanAdapter.OnItemClickListener()
                {
                    @Override
                    public void onViewDetailsClick(GetChallanNoList getChallanList)
                    {
                        ViewProductDetails(getChallanList);
                    }

                    @Override
                    public void onScanInvoiceClick(GetChallanNoList getChallanList, int position)
                    {
                        currentScanPosition = position;
                        qrScan.initiateScan();
                    }
                });
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void failure(RetrofitError error)
            {
                myProgressDialog.dismiss();
                Toast.makeText(SingleChallanScanActivity.this, "Failed to fetch challans", Toast.LENGTH_SHORT).show();
                // A failed call ends in the no-records dialog, which leaves this screen.
                EmptyRecords();
            }
        });
    }

    /**
     * Counts the true flags in scanStatusList. With 5 entries of which 2 are scanned, it shows
     * Total 5, Scanned 2, Pending 3.
     */
    private void updateInvoiceCounters()
    {
        int scannedCount = 0;
        int total = scanStatusList.size();

        for (boolean status : scanStatusList) {
            if (status) scannedCount++;
        }

        int pending = total - scannedCount;
        tvTotalCount.setText("Total: " + total);
        tvScannedCount.setText("Scanned: " + scannedCount);
        tvPendingCount.setText("Pending: " + pending);
    }
    /**
     * Enables Proceed as soon as any flag is true, stopping at the first one it finds, and greys
     * the button out again when no flag is true.
     */
    private void checkAllScanned()
    {
        boolean anyScanned = false;
        for (boolean status : scanStatusList)
        {
            if (status)
            {
                anyScanned = true;
                break;
            }
        }
        btnProceed.setEnabled(anyScanned);
        if (anyScanned)
        {
            btnProceed.setBackgroundResource(R.drawable.bg_button_current);
            btnProceed.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            btnProceed.setBackgroundResource(R.drawable.bg_button_disabled);
            btnProceed.setTextColor(getResources().getColor(R.color.gray_dark));
        }
    }

    /**
     * Expects decrypted JSON with an "invoicenumber" field. If that field is missing, optString
     * yields an empty string, which then fails the match and shows the mismatch dialog. Any parse
     * error, including a payload that is not JSON, ends in the format toast.
     */
    private void processScannedData(String jsonResult)
    {
        try
        {
            JSONObject json = new JSONObject(jsonResult);
            String scannedChallanNo = json.optString("invoicenumber").trim();
            // Rejects a result that arrives when no row is pending, or when the stored index is
            // past the end of challanList.
            if (currentScanPosition == -1 || currentScanPosition >= challanList.size())
            {
                Toast.makeText(this, "Invalid scan position", Toast.LENGTH_SHORT).show();
                return;
            }
            String expectedChallanNo = challanList.get(currentScanPosition).getChallanNo().trim();
            // Both sides are trimmed and compared ignoring case, so "inv-101 " matches "INV-101".
            if (scannedChallanNo.equalsIgnoreCase(expectedChallanNo))
            {
                scanStatusList.set(currentScanPosition, true);
                challanList.get(currentScanPosition).setSelected(true);
                adapter.notifyDataSetChanged(); // a search shows rows at other positions than currentScanPosition
                int nextPosition = currentScanPosition + 1;
                // Bounded by the list size.
                if (nextPosition < scanStatusList.size()) {
                    adapter.notifyItemChanged(nextPosition);
                }
                // Clearing the position makes the check above reject any further result that
                // arrives without a new scan request. After a mismatch the position is kept
                // instead.
                currentScanPosition = -1;
                updateInvoiceCounters();
                checkAllScanned();
            } else {
                // A mismatch marks nothing, so the row stays pending and Proceed is left as it
                // was.
                showScanMismatchDialog(scannedChallanNo, expectedChallanNo);
            }
        }
        catch (Exception e)
        {
            Toast.makeText(this, "Invalid QR Code format", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private void showScanMismatchDialog(String scanned, String expected)
    {
        new AlertDialog.Builder(this)
                .setTitle("Scan Mismatch")
                .setMessage("Scanned Invoice/Challan Number:\n" + scanned +
                        "\ndoes not match expected Invoice/Challan Number:\n" + expected)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Shows a dialog that cannot be cancelled; its only button opens RegisterActivity and finishes
     * this screen, so the user cannot stay on an empty list.
     */
    public void EmptyRecords()
    {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(SingleChallanScanActivity.this);
        builder.setTitle ("Oops No Records Found !\nओह रिकॉर्ड्स नहीं मिले !").setIcon(R.drawable.smile).setCancelable(false)
                .setNegativeButton("Try again/पुनः प्रयास करें", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent intent = new Intent(getApplicationContext(), RegisterActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }).show();
    }

    /**
     * Opens the product list for one entry. The SubDocType extra joins both types, so "Local" and
     * "Challan" become "Local ( Challan )".
     */
    public void ViewProductDetails(GetChallanNoList getChallanNoList)
    {
        final Intent intent=new Intent(getApplicationContext(),ProductListActivity.class);
        intent.putExtra("ChallanNo",getChallanNoList.getChallanNo());
        intent.putExtra("BillId",getChallanNoList.getBillId());
        intent.putExtra("PartyName",getChallanNoList.getPartyName());
        intent.putExtra("VehicleNo",getChallanNoList.getVehicleNo());
        intent.putExtra("Date",lStrSlecDate);
        intent.putExtra("SubDocType",getChallanNoList.getSubDocType()+" ( "+getChallanNoList.getDocType()+" )");
        intent.putExtra("ChallanType",getChallanNoList.getChallanType());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // IntentIntegrator returns null for results that do not come from its scan request, and
        // the contents are null when the scan was cancelled.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result == null)
        {
            Toast.makeText(this, "QR scan result is null", Toast.LENGTH_SHORT).show();
            return;
        }
        String encryptedQr = result.getContents();
        if (encryptedQr == null || encryptedQr.trim().isEmpty())
        {
            Toast.makeText(this, "No QR Code Found", Toast.LENGTH_SHORT).show();
            return;
        }
        // Trimmed before decrypting so that whitespace around the scanned text is not passed to
        // the decryption.
        encryptedQr = encryptedQr.trim();
        Log.d("QR_SCAN_RESULT", "Scanned QR Code: " + encryptedQr);
        try
        {
            // Decryption errors are caught here, while JSON errors in the decrypted text are
            // handled inside processScannedData.
            String decryptedQr = AESCrypt.decrypt(encryptedQr);
            Log.d("AES_DECRYPTION", "Decrypted Payload: " + decryptedQr);
            processScannedData(decryptedQr);
        }
        catch (Exception e)
        {
            Log.e("AES_ERROR", "Decryption failed", e);
            Toast.makeText(this, "Invalid QR Code or decryption failed", Toast.LENGTH_SHORT).show();
        }
    }
}
