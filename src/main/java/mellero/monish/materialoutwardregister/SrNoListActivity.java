/*
 * Shows a read-only list of records passed in as a JSON array string in the "VechDetails" intent
 * extra. onCreate resets nine public static lists and parses each array object into one entry per
 * list, all at the same index. Eight of those lists go to ListRecordsAdapter for the list_records
 * view that ButterKnife binds. Back navigation always returns to RegisterActivity and closes this
 * screen.
 */
package mellero.monish.materialoutwardregister;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import mellero.monish.materialoutwardregister.Model.ConnectionDetector;
import mellero.monish.materialoutwardregister.Model.DataHandler;
import mellero.monish.materialoutwardregister.Model.ResponseRecordInserted;
import mellero.monish.materialoutwardregister.Presenter.ListRecordsAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Serial no List
public class SrNoListActivity extends BaseActivity
{
    ViewStub vsHeader;
    List<ResponseRecordInserted> mLstResponseRecordInserted;
    /**
     * These lists are static, so they outlive this activity; each onCreate replaces them with new
     * empty lists before filling them.
     */
    public static ArrayList<String> listChallanNo;
    public static ArrayList<String> listRecordInserted;
    public static ArrayList<String> listPartyId;
    public static ArrayList<String> listEntryDate;
    public static ArrayList<String> listVehicleNo;
    public static ArrayList<String> listPartyName;
    public static ArrayList<String> listDocType;
    public static ArrayList<String> listSubDocType;
    public static ArrayList<String> listOutTime;
    private ConnectionDetector connectionDetector;

    ListView list_records;
    public ListRecordsAdapter ListAdpter;
    Typeface Font;
    Typeface FontBold;
    Button btnShow;
    ProgressDialog myProgressDialog;
    private DataHandler datHandler;
    JSONArray mJsnArrVechDetails;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Font = Typeface.createFromAsset(getAssets(),"DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(getAssets(),"DroidSerif-Bold.ttf");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sr_no_list);
        // Must come after setContentView, because the binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        setHeader("View List Of Records Submitted", true,true);
        mLstResponseRecordInserted = new ArrayList<>();
        listChallanNo = new ArrayList<>();
        listRecordInserted = new ArrayList<>();
        listPartyId= new ArrayList<>();
        listEntryDate= new ArrayList<>();
        listVehicleNo= new ArrayList<>();
        listPartyName= new ArrayList<>();
        listDocType= new ArrayList<>();
        listSubDocType= new ArrayList<>();
        listOutTime= new ArrayList<>();
        Intent intent=getIntent();
        try
        {
            // If the extra is missing or is not valid JSON, the array stays null and no adapter is
            // set.
            if (intent.hasExtra("VechDetails"))
                mJsnArrVechDetails= new JSONArray(intent.getStringExtra("VechDetails"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mJsnArrVechDetails!=null && mJsnArrVechDetails.length()>0)
        {
            try
            {
                // getString, getInt and getBoolean throw when a key is missing, which ends the
                // loop in the catch below. All reads happen before any add, so the entries already
                // added are kept and every list stays the same length.
                for (int i = 0; i < mJsnArrVechDetails.length(); i++)
                {
                    JSONObject jsonObject = mJsnArrVechDetails.getJSONObject(i);
                    String challanNo = jsonObject.getString("ChallanNo");
                    String docType = jsonObject.getString("DocType");
                    String partyName = jsonObject.getString("PartyName");
                    String vehicleNo = jsonObject.getString("VehicleNo");
                    String subDocType = jsonObject.getString("SubDocType");
                    int partyId = jsonObject.getInt("PartyId");
                    boolean recordInserted = jsonObject.getBoolean("RecordInserted");
                    String outTime = jsonObject.getString("OutTime");
                    listChallanNo.add (challanNo);
                    // Non-string values are stored as text, so true becomes "true" and a party id
                    // of 42 becomes "42".
                    listRecordInserted.add(recordInserted+ "");
                    listOutTime.add(outTime);
                    listPartyId.add(partyId+"");
                    // The entry date is always blank here and is not among the lists handed to the
                    // adapter.
                    listEntryDate.add("");
                    listVehicleNo.add(vehicleNo);
                    listPartyName.add(partyName);
                    listDocType.add(docType);
                    listSubDocType.add(subDocType);
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        // Checks the array again, so an empty array leaves the list view without an adapter.
        if (mJsnArrVechDetails!=null && mJsnArrVechDetails.length()>0)
        {
            ListAdpter = new ListRecordsAdapter(SrNoListActivity.this,listChallanNo,listPartyId,listPartyName,listVehicleNo,listDocType,listRecordInserted,listSubDocType,listOutTime);
            list_records.setAdapter(ListAdpter);
        }
    }

    @Override
    public void onBackPressed()
    {
        startActivity(new Intent(SrNoListActivity.this,RegisterActivity.class));
        finish();
    }
}
