/*
 * Shows the part descriptions for one invoice or challan. onCreate fills the header views from
 * intent extras and the globally selected date, then calls GetItemDesc only when a connection is
 * detected. GetItemDesc fetches the items by bill id and challan type, copies each description
 * string into the static listItemDesc, and binds that list through ItemDescAdapter. The
 * myProgressDialog field is created in GetItemDesc and dismissed by whichever callback finishes.
 * Failures show the server's message as a toast, and an invalid-session message sends the user
 * back to LoginActivity.
 */
package mellero.monish.materialoutwardregister;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import mellero.monish.materialoutwardregister.Model.ApiService;
import mellero.monish.materialoutwardregister.Model.ConnectionDetector;
import mellero.monish.materialoutwardregister.Model.DataHandler;
import mellero.monish.materialoutwardregister.Model.ErrorResponse;
import mellero.monish.materialoutwardregister.Model.ItemDesc;
import mellero.monish.materialoutwardregister.Presenter.ItemDescAdapter;
import mellero.monish.materialoutwardregister.com.mungiengineers.login.info.LoginInfo;
import mellero.monish.materialoutwardregister.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProductListActivity extends BaseActivity {
    private List<ItemDesc> responseList;
    private ConnectionDetector connectionDetector;
    private DataHandler datHandler;
    /**
     * Static, so every ProductListActivity instance shares one list; the adapter is built on this
     * same instance, and GetItemDesc clears it before each fetch.
     */
    public static ArrayList<String> listItemDesc;
    public ItemDescAdapter ListAdpter;
    ListView list_records;
    public CheckBox chkSelected;
    public TextView txt_ChallanType, tvVechalNo, txt_header_ChallanNo, txt_header_PartyName, tvPartyNo, txt_header_TrnModeDesc, txt_lbl_TrnModeDesc;
    public TextView txt_lbl_SubDoc, txt_header_SubDoc;
    public TextView txt_lbl_VehicleNo;
    public Button btn_view;
    String lStrChallanNo = "", lStrChallanType = "", lStrPartyName = "", lStrVehicleNo = "", lStrSubDocType = "", lStrToDate = "";
    public TextView txt_lbl_PartyName;
    public LinearLayout lyt_vehicleno;
    ProgressDialog myProgressDialog;
    /**
     * Sent with the request as the bill identifier; stays 0 when no extras are present.
     */
    int IntBillId = 0;
    Typeface Font, FontBold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both typefaces load from bundled assets before any view uses them, so the setTypeface
        // calls below depend on this order.
        Font = Typeface.createFromAsset(getAssets(), "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(getAssets(), "DroidSerif-Bold.ttf");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_product_list);
        setHeader("Invoice/Challan No Details With Part Description \u0907\u0928\u0935\u0949\u0907\u0938/\u091a\u0932\u0928\u0928 \u0928\u0902\u092c\u0930 \u0921\u093f\u091f\u0947\u0932\u094d\u0938 \u0938\u093e\u0925 \u092e\u0947\u0902 \u092a\u093e\u0930\u094d\u091f \u0921\u093f\u0938\u094d\u0915\u094d\u0930\u093f\u092a\u094d\u0936\u0928",
                true, true);
        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        listItemDesc = new ArrayList<>();
        list_records = findViewById(R.id.list_records);

        tvVechalNo = findViewById(R.id.txt_header_VehicleNo);
        tvPartyNo = findViewById(R.id.txt_header_PartyName);
        txt_header_TrnModeDesc = findViewById(R.id.txt_header_TrnModeDesc);
        txt_header_PartyName = findViewById(R.id.txt_header_PartyName);
        txt_header_SubDoc = findViewById(R.id.txt_header_SubDoc);
        txt_header_ChallanNo = findViewById(R.id.txt_header_ChallanNo);

        txt_lbl_TrnModeDesc = findViewById(R.id.txt_lbl_TrnModeDesc);
        txt_lbl_PartyName = findViewById(R.id.txt_lbl_PartyName);
        txt_lbl_VehicleNo = findViewById(R.id.txt_lbl_VehicleNo);
        txt_lbl_SubDoc = findViewById(R.id.txt_lbl_SubDoc);

        tvVechalNo.setTypeface(Font);
        tvPartyNo.setTypeface(Font);
        txt_header_TrnModeDesc.setTypeface(Font);
        txt_header_PartyName.setTypeface(Font);
        txt_header_SubDoc.setTypeface(Font);
        txt_header_ChallanNo.setTypeface(FontBold);

        txt_lbl_TrnModeDesc.setTypeface(Font);
        txt_lbl_PartyName.setTypeface(Font);
        txt_lbl_VehicleNo.setTypeface(Font);
        txt_lbl_SubDoc.setTypeface(Font);

        lyt_vehicleno = findViewById(R.id.lyt_vehicleno);

        // All header text is filled only when extras exist; without them the header views keep
        // their layout defaults, and the fetch still runs with IntBillId 0 and an empty challan
        // type.
        if (getIntent().getExtras() != null) {
            lStrChallanNo = getIntent().getExtras().getString("ChallanNo");
            lStrPartyName = getIntent().getExtras().getString("PartyName");
            lStrVehicleNo = getIntent().getExtras().getString("VehicleNo");
            lStrSubDocType = getIntent().getExtras().getString("SubDocType");
            lStrChallanType = getIntent().getExtras().getString("ChallanType");
            // The date comes from LoginInfo rather than from the intent, so it reflects whatever
            // date was last selected before this screen opened.
            lStrToDate = LoginInfo.gStrNewwSelectedDate;
            IntBillId = getIntent().getExtras().getInt("BillId");

            {
                // This view is bound to the transport-mode id but shows the selected date.
                txt_header_TrnModeDesc.setText(lStrToDate);
                txt_header_ChallanNo.setText("Invoice/Challan No  " + lStrChallanNo);
                tvPartyNo.setText(lStrPartyName);
                txt_header_SubDoc.setText(lStrSubDocType);


                // An empty vehicle number hides the whole vehicle row instead of showing a blank
                // value.
                if (lStrVehicleNo.equalsIgnoreCase("")) {
                    lyt_vehicleno.setVisibility(View.GONE);
                } else {
                    tvVechalNo.setText(lStrVehicleNo);
                }
            }
        }
        // Without a connection no request is made, so the list stays unbound and only a toast is
        // shown.
        if (connectionDetector.isConnectingToInternet()) {
            GetItemDesc();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    public void GetItemDesc() {
        myProgressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        // Not cancelable, so the user cannot dismiss it; only the success or failure callback
        // closes it.
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Loading...");
        myProgressDialog.show();
        // Clearing first keeps a repeated call from appending a second copy of the descriptions.
        listItemDesc.clear();
        // The bill id and challan type read in onCreate are the only request parameters; the
        // result arrives asynchronously in one of the two callbacks below.
        RestAdapter.getRestAdapter().create(ApiService.class).GetItemDesc(IntBillId, lStrChallanType, new Callback<List<ItemDesc>>() {
            @Override
            public void success(List<ItemDesc> itemDescs, Response response) {
                responseList = itemDescs;
                // A null body is treated like an empty result: nothing is added and no adapter is
                // set.
                if (responseList != null) {
                    for (int i = 0; i < responseList.size(); i++) {
                        // Only the description text of each ItemDesc is kept; every other field of
                        // the response is dropped from the displayed list.
                        String lStrItemDesc = responseList.get(i).getItemDesc().toString();
                        listItemDesc.add(lStrItemDesc);
                    }
                }
                // With three items, three strings are added and a new adapter is bound; with zero,
                // setAdapter is skipped, so a list bound earlier keeps its old adapter.
                if (listItemDesc != null && listItemDesc.size() > 0) {
                    ListAdpter = new ItemDescAdapter(ProductListActivity.this, listItemDesc);
                    list_records.setAdapter(ListAdpter);

                }
                // Dismissal happens after binding, so the dialog covers the screen until the list
                // is set.
                myProgressDialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                // When this returns null, no message is shown and only the final dismiss below
                // runs.
                ErrorResponse errorResponse = RestAdapter.getErrorResponse(error);
                if (errorResponse != null) {
                    myProgressDialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String strInsert = errorResponse.getMessage();
                        if (strInsert.equalsIgnoreCase("No Records Found!") || true) {
                            Toast.makeText(getApplicationContext(), strInsert, Toast.LENGTH_SHORT).show();
                            // A session message is toasted and then opens LoginActivity; finish
                            // removes this screen so Back does not return to it.
                            if (strInsert.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                Toast.makeText(getApplicationContext(), strInsert, Toast.LENGTH_SHORT).show();
                                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                                startActivity(i);
                                finish();
                            }
                        }
                    }
                }
                // Runs on every failure path, so the dialog also closes when the error could not
                // be parsed or carried no message.
                myProgressDialog.dismiss();
            }
        });
    }
}
