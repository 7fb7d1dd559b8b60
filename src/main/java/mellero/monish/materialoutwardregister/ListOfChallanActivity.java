/*
 * Loads the pending challans for the date, vehicle number and transport id passed in by the
 * previous screen, lists them, and lets the user select some to carry forward. onCreate reads the
 * extras, wires the Next button and the search view, then calls GetChallanNoListSS when a
 * connection is available. The success callback builds NewSearchAdapter over the returned list,
 * and the Next handler later reads each row's selection flag from that adapter. Selected rows are
 * packed into a JSON array and passed to SubmitChallanActivity. With transport id 4, the selected
 * count must equal the loaded count and all selected rows must share one vehicle number. Tapping a
 * row's detail opens ProductListActivity.
 */
package mellero.monish.materialoutwardregister;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mellero.monish.materialoutwardregister.Model.ApiService;
import mellero.monish.materialoutwardregister.Model.ConnectionDetector;
import mellero.monish.materialoutwardregister.Model.DataHandler;
import mellero.monish.materialoutwardregister.Model.ErrorResponse;
import mellero.monish.materialoutwardregister.Model.GetChallanNoList;
import mellero.monish.materialoutwardregister.Presenter.NewSearchAdapter;
import mellero.monish.materialoutwardregister.util.RestAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements the adapter's click listener so that NewSearchAdapter can report a row's detail tap
 * through DetailedViewClicked.
 */
public class ListOfChallanActivity extends BaseActivity implements NewSearchAdapter.OnItemClickedListner {

    @BindView(R.id.vsHeader)
    ViewStub vsHeader;
    @BindView(R.id.my_recycler_view)
    RecyclerView myRecyclerView;
    @BindView(R.id.btnShow)
    Button btnShow;
    @BindView(R.id.inputSearch)
    EditText inputSearch;
    @BindView(R.id.textviewocunt)
    TextView textviewocunt;
    ArrayList<HashMap<String, String>> contactList;
    private ConnectionDetector connectionDetector;
    private DataHandler datHandler;
    /**
     * A new dialog is created on each load, and both callback paths dismiss it.
     */
    ProgressDialog myProgressDialog;
    /**
     * Refers to the same view as myRecyclerView but is found again with findViewById; this
     * reference is the one the load callback configures.
     */
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Stays null until a load succeeds with a non-null list, so the Next handler and the search
     * listener both check it before use.
     */
    private NewSearchAdapter mAdapter;
    // ArrayList
    ObservableArrayList list;
    // searchview
    SearchView searchView;
    Typeface Font;
    Typeface FontBold;
    //Values from Previous page
    int IntTransportId = 0;
    /**
     * Holds the "Date" extra, or null if the extra is absent; it is sent as the first query
     * argument and forwarded to ProductListActivity.
     */
    String lStrSlecDate = "";
    String lStrVechinalNo = "";
    /**
     * The list from the last successful load; its size is the expected count in the all-selected
     * check. It starts empty so that the check has a value before any load finishes.
     */
    private List<GetChallanNoList> responseList;

    /**
     * Holds the vehicle numbers of the selected rows, collected only in the transport id 4 flow.
     * It is rebuilt on every Next press and then deduplicated.
     */
    private List<String> selectedVehicleNoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Font = Typeface.createFromAsset(this.getAssets(), "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(this.getAssets(), "DroidSerif-Bold.ttf");
        // The fullscreen flag is set before setContentView so the layout is built for the full
        // window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_list_of_challan);
        // Binding must come after setContentView, because the annotated views only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
        setHeader("List Of Material Out Ward Register Entry", true, true);

        list = new ObservableArrayList();
        selectedVehicleNoList = new ArrayList<>();

        // The search view is not one of the bound fields, so it is looked up by hand here.
        searchView = findViewById(R.id.seachview);

        Intent intent = getIntent();
        IntTransportId = intent.getIntExtra("TransportId", 0);
        lStrSlecDate = intent.getStringExtra("Date");
        lStrVechinalNo = intent.getStringExtra("VehicleNo");


        contactList = new ArrayList<HashMap<String, String>>();
        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        btnShow.setText("Next");
        btnShow.setTypeface(FontBold);
        textviewocunt.setTypeface(FontBold);

        responseList = new ArrayList<>();
        mRecyclerView = findViewById(R.id.my_recycler_view);
        btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each selected challan number is appended followed by a comma, so two selections
                // "A" and "B" give "A,B," with a trailing comma.
                String lStrChallanNos = "";
                if (IntTransportId == 4) {
                    if (selectedVehicleNoList != null && selectedVehicleNoList.size() > 0) {
                        // Clearing the list stops vehicle numbers from an earlier press from
                        // carrying into this one.
                        selectedVehicleNoList.clear();
                    }
                    searchView.onActionViewCollapsed();
                    // mAdapter is set only after a successful non-null load; until then the list
                    // is empty, so nothing counts as selected.
                    List<GetChallanNoList> lListDataList = mAdapter != null ? mAdapter.getChallanNoList() : new ArrayList<GetChallanNoList>();
                    JSONArray newJsonArr = new JSONArray();
                    String data = "";
                    // Unselected rows are skipped, and each selected row adds one JSON object with
                    // six keys.
                    for (int i = 0; i < lListDataList.size(); i++) {
                        GetChallanNoList List1 = lListDataList.get(i);
                        if (List1.isSelected()) {
                            // data is only tested for emptiness below, so it serves as a flag that
                            // at least one row was selected.
                            data = data + "\n" + List1.getChallanNo().toString() + "\n" + List1.getPartyName().toString();
                            lStrChallanNos = lStrChallanNos + List1.getChallanNo().toString() + ",";
                            String objChallanNo = List1.getChallanNo().toString();
                            int objPartyId = List1.getPartyId();
                            int objSubDocId = List1.getSubDocId();
                            int objVehicleTypeId = List1.getVehicleTypeId();
                            String objChallantype = List1.getChallanType().toString();
                            boolean objisInterPlant = List1.isInterPlant();
                            String objVehiclenNum = List1.getVehicleNo();
                            try {
                                JSONObject jsonObj = new JSONObject();
                                jsonObj.put("ChallanNo", objChallanNo);
                                jsonObj.put("PartyId", objPartyId);
                                jsonObj.put("SubDocId", objSubDocId);
                                jsonObj.put("VehicleTypeId", objVehicleTypeId);
                                jsonObj.put("ChallanType", objChallantype);
                                jsonObj.put("isInterPlant", objisInterPlant);
                                newJsonArr.put(jsonObj);
                                // The vehicle number is collected only for the checks that follow
                                // and is not put into the JSON sent onward.
                                selectedVehicleNoList.add(objVehiclenNum);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    // Reached when nothing is selected, including when no list has loaded.
                    if (data.equalsIgnoreCase("")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ListOfChallanActivity.this);
                        builder.setTitle("Oops");
                        builder.setIcon(R.drawable.smile);
                        builder.setMessage("Please select all challan!")
                                .setCancelable(false)
                                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {

                        // Passing the list through a HashSet removes repeated numbers and loses
                        // their order. For example, ["X","X"] becomes ["X"] and passes the
                        // single-vehicle check, while ["X","Y"] keeps size 2 and is rejected.
                        Set<String> hs = new HashSet<>();
                        hs.addAll(selectedVehicleNoList);
                        selectedVehicleNoList.clear();
                        selectedVehicleNoList.addAll(hs);

                        Gson son = new Gson();
                        // This JSON is used only for logging.
                        String json = son.toJson(selectedVehicleNoList);
                        Log.d("demoArrayList", json);


                        //Checking conditions on selected invoices
                        boolean isAllSelected = responseList.size() == newJsonArr.length();

                        // Compares the selected count with the loaded count. For example, with 5
                        // loaded and 4 selected, the toast shows Expected 5 and Selected 4, and
                        // nothing is submitted.
                        if (!isAllSelected) {
                            //All invoice not selected show a message
                            String msg = "All invoices in the list should be selected! \n" + "Expected: " + responseList.size() + " invoices \n" + "Selected: " + newJsonArr.length() + " invoices";
                            Log.d("InvoiceSelection", msg);
                            Toast.makeText(getApplicationContext(), msg,
                                    Toast.LENGTH_LONG).show();
                        } else if (selectedVehicleNoList.size() > 1) {
                            //Can't submit different vehicle no's in same entry
                            Gson gson = new Gson();
                            json = gson.toJson(selectedVehicleNoList);
                            Log.d("demoArrayList", json);
                            AlertDialog.Builder builder = new AlertDialog.Builder(ListOfChallanActivity.this);
                            builder.setTitle("Oops");
                            builder.setIcon(R.drawable.smile);
                            builder.setMessage("It looks like you have selected multiple vehicle numbers.!\n\n" + json)
                                    .setCancelable(false)
                                    .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.show();
                        } else {
                            //No problem
                            //Inter Transfer Flow
                            Intent i = new Intent(getApplicationContext(), SubmitChallanActivity.class);
                            // "Data" carries the comma-separated challan numbers, and
                            // "VechDetails" carries the JSON array as text.
                            i.putExtra("Data", lStrChallanNos);
                            i.putExtra("VechDetails", newJsonArr.toString());
                            startActivity(i);
                        }
                    }
                } else {
                    //Non Inter Transfer Flow
                    searchView.onActionViewCollapsed();
                    // In this flow any non-empty selection is accepted, with no all-selected or
                    // vehicle check, and each JSON object has the same six keys as in the other
                    // flow.
                    List<GetChallanNoList> lListDataList = mAdapter != null ? mAdapter.getChallanNoList() : new ArrayList<GetChallanNoList>();
                    JSONArray newJsonArr = new JSONArray();
                    String data = "";
                    for (int i = 0; i < lListDataList.size(); i++) {
                        GetChallanNoList List1 = lListDataList.get(i);
                        if (List1.isSelected()) {
                            data = data + "\n" + List1.getChallanNo().toString() + "\n" + List1.getPartyName().toString();
                            lStrChallanNos = lStrChallanNos + List1.getChallanNo().toString() + ",";
                            String objChallanNo = List1.getChallanNo().toString();
                            int objPartyId = List1.getPartyId();
                            int objVehicleType = List1.getVehicleTypeId();
                            int objChallenDocId = List1.getSubDocId();
                            String objChallantype = List1.getChallanType().toString();
                            boolean objisInterPlant = List1.isInterPlant();
                            try {
                                JSONObject jsonObj = new JSONObject();
                                jsonObj.put("ChallanNo", objChallanNo);
                                jsonObj.put("PartyId", objPartyId);
                                jsonObj.put("SubDocId", objChallenDocId);
                                jsonObj.put("ChallanType", objChallantype);
                                jsonObj.put("isInterPlant", objisInterPlant);
                                jsonObj.put("VehicleTypeId", objVehicleType);
                                newJsonArr.put(jsonObj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    if (data.equalsIgnoreCase("")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ListOfChallanActivity.this);
                        builder.setTitle("Oops");
                        builder.setIcon(R.drawable.smile);
                        builder.setMessage("Please select atleast one challan !")
                                .setCancelable(false)
                                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        Intent i = new Intent(getApplicationContext(), SubmitChallanActivity.class);
                        i.putExtra("Data", lStrChallanNos);
                        i.putExtra("VechDetails", newJsonArr.toString());
                        startActivity(i);
                    }
                }
            }
        });

        // Without a connection no request is made, so the list stays empty and mAdapter stays
        // null.
        if (connectionDetector.isConnectingToInternet()) {
            GetChallanNoListSS();
        } else
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet),
                    Toast.LENGTH_SHORT).show();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit action to SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each text change refilters the adapter; before a load succeeds there is nothing
                // to filter.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(newText);
                }
                return true;
            }
        });

    }


    /**
     * Shows a non-cancelable progress dialog, then makes an asynchronous Retrofit call whose
     * callback fills the list or handles the error.
     */
    public void GetChallanNoListSS() {
        myProgressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Loading...");
        myProgressDialog.show();

        // The query arguments are passed in the order date, vehicle number, transport id.
        RestAdapter.getRestAdapter().create(ApiService.class).GetChallanNoList(lStrSlecDate, lStrVechinalNo, IntTransportId, new Callback<List<GetChallanNoList>>() {
            @Override
            public void success(List<GetChallanNoList> challanList, Response response) {
                // The field is overwritten even when the body is null, and in that case the
                // adapter is not created.
                responseList = challanList;
                Log.d("API_RESPONSE", new GsonBuilder().setPrettyPrinting().create().toJson(responseList));

                if (responseList != null) {
                    int count = responseList.size();
                    textviewocunt.setText(count + "  Invoice/Challan Found");
                    Toast.makeText(getApplicationContext(), count + "  Pending Invoice/Challan Found", Toast.LENGTH_SHORT).show();
                    // Initialize RecyclerView
                    mRecyclerView.setHasFixedSize(true);
                    mLayoutManager = new LinearLayoutManager(ListOfChallanActivity.this);
                    mRecyclerView.setLayoutManager(mLayoutManager);
                    // From this point mAdapter is non-null, which enables both the Next handler's
                    // selection read and filtering.
                    mAdapter = new NewSearchAdapter((ArrayList<GetChallanNoList>) responseList, ListOfChallanActivity.this);
                    mRecyclerView.setAdapter(mAdapter);
                }
                // The dialog is dismissed whether or not the list was null.
                myProgressDialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                // getErrorResponse gives null, for example when there is no readable body. Then only
                // the dismiss at the end runs and nothing is shown.
                ErrorResponse errorRespones = RestAdapter.getErrorResponse(error);
                if (errorRespones != null) {
                    myProgressDialog.dismiss();
                    if (errorRespones.getMessage() != null) {
                        String lStrMessage = errorRespones.getMessage();
                        // The text is matched ignoring case. On a match, the button and list are
                        // hidden and a dialog pushes the user back to RegisterActivity; the toast
                        // below is still shown.
                        if(lStrMessage.equalsIgnoreCase("No Records Found!"))
                        {
                            btnShow.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.GONE);
                            EmptyRecords();
                        }
                        Toast.makeText(getApplicationContext(), lStrMessage, Toast.LENGTH_SHORT).show();
                        // For an invalid session, the message is toasted a second time,
                        // LoginActivity is opened, and this activity is finished so Back does not
                        // return to it.
                        if (lStrMessage.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), lStrMessage, Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(i);
                            finish();
                        }
                    }
                }
                myProgressDialog.dismiss();
            }
        });

    }

    /**
     * Builds a non-cancelable dialog whose only button opens RegisterActivity and finishes this
     * activity, so there is no way to stay on the empty list.
     */
    public void EmptyRecords() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Oops No Records Found !\nओह रिकॉर्ड्स नहीं मिले !");
        builder.setIcon(R.drawable.smile);
        builder.setCancelable(false)
                .setNegativeButton("Try again/पुनः प्रयास करें", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent i = new Intent(getApplicationContext(), RegisterActivity.class);
                        startActivity(i);
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Forwards the tapped row's fields, plus the date this screen was opened with, to
     * ProductListActivity.
     */
    @Override
    public void DetailedViewClicked(GetChallanNoList challanNoObject) {

        String ChallanNo = challanNoObject.getChallanNo();
        int BillId = challanNoObject.getBillId();
        Intent intent=new Intent(getApplicationContext(),ProductListActivity.class);
        intent.putExtra("ChallanNo",ChallanNo);
        intent.putExtra("BillId",BillId);
        intent.putExtra("PartyName",challanNoObject.getPartyName());
        intent.putExtra("VehicleNo",challanNoObject.getVehicleNo());
        intent.putExtra("Date", lStrSlecDate);
        // Combines two fields into one label, so sub-doc type "A" and doc type "B" give "A ( B )".
        intent.putExtra("SubDocType",challanNoObject.getSubDocType()+ " ( "+challanNoObject.getDocType()+" )");
        intent.putExtra("ChallanType",challanNoObject.getChallanType());

        startActivity(intent);


        // Shows the challan number and bill id separated by a space.
        Toast.makeText(getApplicationContext(),ChallanNo +" "+ BillId,Toast.LENGTH_SHORT).show();
    }
}
