/*
 * Loads outward register records for a date range from the server and shows them in a searchable
 * list, from which a row can be sent to a printer or opened as images. onCreate reads the dates
 * and the saved printer name, then calls GetMaterialOutwardView if a connection is detected. That
 * call's success callback builds the DataAdapter, which later calls back PrintClicked or
 * ImageClicked. PrintClicked stores the row's date and serial number in fields that InvoicePrint
 * then reads, so those fields must be set before InvoicePrint runs. Both requests reuse
 * myProgressDialog, and on failure a "No Records Found!" message hides the list and offers a way
 * back, while an invalid-session message opens the login screen.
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
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import mellero.monish.materialoutwardregister.Model.ApiService;
import mellero.monish.materialoutwardregister.Model.ConnectionDetector;
import mellero.monish.materialoutwardregister.Model.ConnectionStringResponse;
import mellero.monish.materialoutwardregister.Model.DataHandler;
import mellero.monish.materialoutwardregister.Model.ErrorResponse;
import mellero.monish.materialoutwardregister.Model.RecyclerTouchListener;
import mellero.monish.materialoutwardregister.Model.ViewRecords;
import mellero.monish.materialoutwardregister.Presenter.DataAdapter;
import mellero.monish.materialoutwardregister.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PreviousRecordsActivity extends BaseActivity implements DataAdapter.OnItemClickedListner {


    private DataAdapter mAdapter;
    private ConnectionDetector connectionDetector;
    /**
     * responseList holds the list the server returned and that is handed to the adapter;
     * FilterresponseList is re-read from the adapter on each row click so it matches what is on
     * screen.
     */
    private List<ViewRecords> responseList, FilterresponseList;
    private RecyclerView mRecyclerView;
    private ArrayList<ViewRecords> mArrayList;
    SearchView searchView;
    LinearLayout lyt_empty;
    ProgressDialog myProgressDialog;
    private DataHandler datHandler;
    /**
     * The two dates stay empty strings when the activity is started without extras, and are sent
     * as they are. lStrErrorStatus carries the last print error into ErrorMessgaesMthd, which uses
     * it as the dialog title.
     */
    String lStrFromDate = "", lStrToDate = "", lStrErrorStatus = "";
    /**
     * Set by PrintClicked and read by InvoicePrint, together with IntSerialNo below.
     */
    String lStrDDate = "";
    /**
     * Read once in onCreate from the "Printer" key that PrintListActivity saves to.
     */
    String lStrPrinterName = "";
    int IntSerialNo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_previous_records);
        setHeader("View History/ इतिहास देखे",true,true);
        searchView = findViewById(R.id.seachview);
        datHandler = new DataHandler(getApplicationContext());
        connectionDetector=new ConnectionDetector(getApplicationContext());
        lStrPrinterName = datHandler.getData("Printer");
        responseList = new ArrayList<>();
        mRecyclerView = findViewById(R.id.card_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager=new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        if (getIntent().getExtras() != null) {
            lStrToDate  = getIntent().getExtras().getString("ToDate");
            lStrFromDate = getIntent().getExtras().getString("FromDate");
        }
        // Without a connection no request is made and mAdapter stays null, so the search listener
        // below has nothing to filter.
        if (connectionDetector.isConnectingToInternet()) {
            GetMaterialOutwardView();

        }
        else
        {
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.no_internet) , Toast.LENGTH_SHORT)
                    .show();
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // mAdapter is only created after a successful load with a non-null list, so typing
                // before then does nothing.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(s);
                }
                return true;
            }
        });

        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), mRecyclerView, new RecyclerTouchListener.ClickListener() {

            @Override
            public void onClick(View view, final int position) {
                // The row is looked up in the list getSearchResult returns, not in responseList, so
                // the position is matched against the adapter's own list.
                FilterresponseList = mAdapter.getSearchResult();
                ViewRecords Selreturn = FilterresponseList.get(position);

                Toast.makeText(getApplicationContext(), Selreturn.getChallanNo() + " is selected!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


    }
    public void GetMaterialOutwardView()
    {
        // Not cancelable, so the user cannot dismiss it while the request is running; both
        // callbacks dismiss it.
        myProgressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Loading...");
        myProgressDialog.show();

        RestAdapter.getRestAdapter()
                .create(ApiService.class)
                .GetMaterialOutwardView(lStrFromDate,lStrToDate,new Callback<List<ViewRecords>>() {
                    @Override
                    public void success(List<ViewRecords> list, Response response)
                    {
                        responseList = list;
                        // A null body counts as zero, giving the toast "0  Invoice/Challan Found",
                        // and no adapter is set in that case.
                        int a = responseList != null ? responseList.size() : 0;
                        Toast.makeText(getApplicationContext(), a+"  Invoice/Challan Found", Toast.LENGTH_SHORT)
                                .show();
                        if (responseList != null)
                        {
                            // The adapter gets this activity as its listener, so print and image
                            // taps on rows come back to PrintClicked and ImageClicked.
                            mAdapter = new DataAdapter((ArrayList<ViewRecords>) responseList, PreviousRecordsActivity.this);
                            mRecyclerView.setAdapter(mAdapter);
                        }
                        myProgressDialog.dismiss();
                    }
                    @Override
                    public void failure(RetrofitError error)
                    {

                        // When no ErrorResponse is obtained, no message is shown and only the
                        // dismiss at the end runs.
                        ErrorResponse response = RestAdapter.getErrorResponse(error);

                        if (response != null) {
                            myProgressDialog.dismiss();
                            if (response.getMessage() != null) {

                                String message = response.getMessage();

                                // A case-insensitive match on the whole text; the list is hidden
                                // before the dialog is shown so no stale rows stay visible behind
                                // it.
                                if(message.equalsIgnoreCase("No Records Found!")){

                                    mRecyclerView.setVisibility(View.GONE);
                                    EmptyRecords();

                                }

                                Toast.makeText(getApplicationContext(),
                                        message, Toast.LENGTH_SHORT)
                                        .show();

                                // Opens the login screen and finishes this one, so Back does not
                                // return to the list.
                                if(message.equalsIgnoreCase("Invalid Session. Please try to login again."))
                                {
                                    Toast.makeText(getApplicationContext(),
                                            message, Toast.LENGTH_SHORT)
                                            .show();

                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                            }
                        }
                        // Also covers the case where no ErrorResponse was obtained; dismissing an
                        // already dismissed dialog has no effect.
                        myProgressDialog.dismiss();
                    }
                });


    }
    /**
     * Shows a dialog that cannot be cancelled, so its only button is the way out. That button
     * opens ViewRegisterEntriesActivity and finishes this screen.
     */
    public void EmptyRecords()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(PreviousRecordsActivity.this);
        builder.setTitle("Oops No Records Found !\nओह रिकॉर्ड्स नहीं मिले !");
        builder.setIcon(R.drawable.smile);
        builder.setMessage("Please Select Different Dates \nकृपया अलग दिनांक चुनें")
                .setCancelable(false)
                .setNegativeButton("Try again/ पुनः प्रयास करें", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.cancel();
                        Intent intent = new Intent(getApplicationContext(),ViewRegisterEntriesActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void PrintClicked(ViewRecords data) {

        lStrDDate=data.getDate();
        IntSerialNo=data.getSrNo();
        // The row date arrives as dd/MM/yy and the print call sends MM/dd/yyyy. For example,
        // "05/03/24" becomes "03/05/2024". The two-digit year is placed within 80 years before and
        // 20 years after the current date. A date in another form is sent as it came.
        SimpleDateFormat spf1=new SimpleDateFormat("dd/MM/yy");
        // Stays null when parsing fails, and the check below then leaves lStrDDate unchanged.
        java.util.Date newDate = null;
        try {
            newDate = spf1.parse(lStrDDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        spf1= new SimpleDateFormat("MM/dd/yyyy");
        if (newDate != null)
            lStrDDate = spf1.format(newDate);
        // Shows the serial number taken from the row before the print request starts.
        Toast.makeText(getApplicationContext(),
                ""+IntSerialNo , Toast.LENGTH_SHORT).show();
        if (connectionDetector.isConnectingToInternet()) {
            InvoicePrint();
        }
        else
        {
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.no_internet) , Toast.LENGTH_SHORT)
                    .show();
        }

    }

    @Override
    public void ImageClicked(ViewRecords data)  {

        Intent intent = new Intent(getApplicationContext(), ImageDisplayActivity.class);
        intent.putExtra("ChallanNo",data.getChallanNo());
        intent.putExtra("VehicleNo",data.getVehicleNo());
        startActivity(intent);



    }
    /**
     * Sends the converted date, the serial number and the printer name read in onCreate. A printer
     * chosen after this screen opened is only used once the activity is created again.
     */
    public void InvoicePrint()
    {
        myProgressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Loading...");
        myProgressDialog.show();

        RestAdapter.getRestAdapter()
                .create(ApiService.class)
                .InvoicePrint(lStrDDate,IntSerialNo,lStrPrinterName,new Callback<ConnectionStringResponse>() {
                    @Override
                    public void success(ConnectionStringResponse fromPlantResponse, Response response) {
                        // The server's message is only shown for HTTP 200; any other status just
                        // closes the progress dialog.
                        if (response.getStatus() == 200) {
                            myProgressDialog.dismiss();

                            if (fromPlantResponse != null) {


                                String message = fromPlantResponse.getMessage();



                                Toast.makeText(getApplicationContext(),
                                        message, Toast.LENGTH_SHORT)
                                        .show();


                            }
                        }
                        myProgressDialog.dismiss();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ErrorResponse response = RestAdapter.getErrorResponse(error);

                        if (response != null) {
                            myProgressDialog.dismiss();
                            if (response.getMessage() != null) {

                                String message = response.getMessage();
                                // The message is stored before ErrorMessgaesMthd is called,
                                // because that method builds its title from lStrErrorStatus.
                                lStrErrorStatus  = message;
                                ErrorMessgaesMthd();

                                // Handled the same way as in GetMaterialOutwardView: the list is
                                // hidden and the no-records dialog is shown.
                                if(message.equalsIgnoreCase("No Records Found!")){

                                    mRecyclerView.setVisibility(View.GONE);
                                    EmptyRecords();

                                }

                                Toast.makeText(getApplicationContext(),
                                        message, Toast.LENGTH_SHORT)
                                        .show();

                                // Opens the login screen and finishes this activity.
                                if (message.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                    Toast.makeText(getApplicationContext(),
                                            message, Toast.LENGTH_SHORT)
                                            .show();
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                            }
                        }
                        myProgressDialog.dismiss();
                    }
                });



    }

    /**
     * The title is the stored message with a leading space, and both buttons only close the dialog
     * without retrying.
     */
    public void ErrorMessgaesMthd()
    {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle(" " + lStrErrorStatus);
        builder.setMessage("Please try again !");
        builder.setIcon(R.drawable.ic_highlight_off_red_700_36dp);
        builder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                    }
                });
        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                    }
                });


        builder.show();

    }


}
