/*
 * Fetches a list of printers from the server into a spinner and saves the chosen printer's name
 * under the "Printer" key through DataHandler, where PreviousRecordsActivity later reads it for
 * printing. onCreate styles the views and starts GetPrinterList if a connection is detected. It
 * then wires the spinner, whose listener copies the selected item's text into
 * lStrSpinnerSlectreditem, and the save button. Save only stores the name and opens MenuActivity
 * when that field is not empty. A failed request shows the server's message, and an invalid
 * session opens the login screen.
 */
package mellero.monish.materialoutwardregister;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import mellero.monish.materialoutwardregister.Model.ApiService;
import mellero.monish.materialoutwardregister.Model.ConnectionDetector;
import mellero.monish.materialoutwardregister.Model.DataHandler;
import mellero.monish.materialoutwardregister.Model.ErrorResponse;
import mellero.monish.materialoutwardregister.Model.PrinterList;
import mellero.monish.materialoutwardregister.Presenter.PrinterAdapter;
import mellero.monish.materialoutwardregister.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PrintListActivity extends BaseActivity  {

    private DataHandler datHandler;
    private ConnectionDetector connectionDetector;
    private Button btnSave;
    private Spinner SpnCompany;
    private Spinner Spn_Printer;
    private List<PrinterList> pPrinterList;
    private ProgressDialog dialog;
    PrinterAdapter mySpnAdpter;
    private int mLastSpinnerPosition = 0;
    Typeface FontMedium,FontSemiBold;
    String message="";
    /**
     * Stays empty until the spinner reports a selection, so if the list never loads, Save does
     * nothing.
     */
    String lStrSpinnerSlectreditem="";

    private ViewStub vsHeader;
    private TextView txtHeader,txtPrinter;

    /**
     * Must run after setContentView, since findViewById can only find views in the layout that has
     * already been set.
     */
    private void assignViews() {
        vsHeader = findViewById(R.id.vsHeader);
        txtHeader = findViewById(R.id.txt_Header);
        txtPrinter = findViewById(R.id.txt_Printer);
        SpnCompany = findViewById(R.id.Spn_Company);
        btnSave = findViewById(R.id.btnSave);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FontMedium = Typeface.createFromAsset(getAssets(), "DroidSerif-Regular.ttf");
        FontSemiBold = Typeface.createFromAsset(getAssets(), "DroidSerif-Bold.ttf");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_print_list);
        assignViews();
        setHeader("Printer List",true,true);
        datHandler = new DataHandler(getApplicationContext());
        connectionDetector=new ConnectionDetector(getApplicationContext());
        Spn_Printer = findViewById(R.id.Spn_Printer);
        txtHeader.setTypeface(FontSemiBold);
        txtPrinter.setTypeface(FontMedium);
        SpnCompany = findViewById(R.id.Spn_Company);
        btnSave.setTypeface(FontMedium);

        if (connectionDetector.isConnectingToInternet())
            GetPrinterList();
        else
        {
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT)
                    .show();
        }



        Spn_Printer.setSelection(0, false);
        // Once an adapter is set, the spinner usually reports its first item as selected, so the
        // first printer becomes the default choice without a tap.
        Spn_Printer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                Log.i("Test", "onItemSelected i : " + position);
                PrinterList item = (PrinterList)Spn_Printer.getItemAtPosition(position);
                // The stored value is the item's text, which is exactly what Save writes under
                // "Printer".
                lStrSpinnerSlectreditem = item.getText();
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                Log.i("Test", "onItemSelected  : " + arg0);
            }
            });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty name is never saved, so a previously saved printer is kept when nothing
                // was selected.
                if(!lStrSpinnerSlectreditem.equalsIgnoreCase("")){
                    datHandler.addData("Printer",lStrSpinnerSlectreditem);

                    // This activity is not finished, so Back from the menu returns here.
                    Intent intent = new Intent(getApplicationContext(),MenuActivity.class);
                    startActivity(intent);
                }

            }
        });




    }
    public void GetPrinterList()
    {
        dialog = new ProgressDialog(this , R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading...");
        dialog.show();


        // Retrofit 1 delivers these callbacks on the Android main thread, which is why they can
        // update the spinner and dialog directly.
        RestAdapter.getRestAdapter()
                .create(ApiService.class)
                .GetPrinterList(new Callback<List<PrinterList>>() {
                    @Override
                    public void success(List<PrinterList> list, Response response) {
                        pPrinterList = list;
                        // The list is passed to the adapter as returned, so the spinner's items
                        // are PrinterList objects, matching the cast in the selection listener.
                        mySpnAdpter = new PrinterAdapter(PrintListActivity.this,
                                android.R.layout.simple_list_item_1, list);
                        Spn_Printer.setAdapter(mySpnAdpter);

                        dialog.dismiss();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ErrorResponse response = RestAdapter.getErrorResponse(error);
                        if (response != null) {
                            dialog.dismiss();
                            if (response.getMessage() != null) {
                                String message = response.getMessage();
                                // The local message is also kept in the activity field of the same
                                // name.
                                PrintListActivity.this.message=message;

                                Toast.makeText(getApplicationContext(),
                                        message, Toast.LENGTH_SHORT)
                                        .show();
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
                        // Also covers the case where no ErrorResponse was obtained, so the
                        // progress dialog is closed on every failure.
                        dialog.dismiss();
                    }
                });




    }



}
