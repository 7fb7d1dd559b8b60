/*
 * Each call to getView inflates a list_records_row and fills its seven labels from index i of the
 * lists. The row count comes from listChallanNo alone, so every other list must be at least as
 * long or getView throws IndexOutOfBoundsException. The constructor stores the caller's lists
 * themselves, so changes the caller makes to them show after notifyDataSetChanged.
 */
package mellero.monish.materialoutwardregister.Presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import mellero.monish.materialoutwardregister.R;

/**
 * Rows of the submitted records; the lists run parallel, index i of each being row i. The
 * SrNo of a record comes in listPartyId, under which SubmitChallanActivity passes it.
 */
public class ListRecordsAdapter extends BaseAdapter {
    Context mContext;
    ArrayList<String> listChallanNo, listPartyId, listPartyName, listVehicleNo, listDocType,
            listRecordInserted, listSubDocType, listOutTime;

    public ListRecordsAdapter(Context mContext, ArrayList<String> listChallanNo, ArrayList<String> listPartyId,
                              ArrayList<String> listPartyName, ArrayList<String> listVehicleNo,
                              ArrayList<String> listDocType, ArrayList<String> listRecordInserted,
                              ArrayList<String> listSubDocType, ArrayList<String> listOutTime) {
        this.mContext = mContext;
        this.listChallanNo = listChallanNo;
        this.listPartyId = listPartyId;
        this.listPartyName = listPartyName;
        this.listVehicleNo = listVehicleNo;
        this.listDocType = listDocType;
        this.listRecordInserted = listRecordInserted;
        this.listSubDocType = listSubDocType;
        this.listOutTime = listOutTime;
    }

    @Override
    public int getCount() {
        // An empty listChallanNo shows no rows, whatever the other lists hold.
        return listChallanNo.size();
    }

    @Override
    public Object getItem(int i) {
        // The item is only the challan number; the position itself serves as the id below.
        return listChallanNo.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The row is inflated against the parent but not attached (false), because ListView
        // attaches rows itself. For example, subtype "Sale" with type "Invoice" shows "Document :
        // Sale ( Invoice )".
        View mView = LayoutInflater.from(mContext).inflate(R.layout.list_records_row, viewGroup, false);
        ((TextView) mView.findViewById(R.id.txt_header_ChallanNo)).setText("Invoice/Challan No :- " + listChallanNo.get(i));
        ((TextView) mView.findViewById(R.id.txt_header_SrNo)).setText("Sr No : " + listPartyId.get(i));
        ((TextView) mView.findViewById(R.id.txt_header_PartyName)).setText("Party : " + listPartyName.get(i));
        ((TextView) mView.findViewById(R.id.txt_header_VehicleNo)).setText("Vehicle No : " + listVehicleNo.get(i));
        ((TextView) mView.findViewById(R.id.txt_header_SubDoc)).setText("Document : " + listSubDocType.get(i) + " ( " + listDocType.get(i) + " )");
        ((TextView) mView.findViewById(R.id.txt_header_OutTime)).setText("Out Time : " + listOutTime.get(i));
        ((TextView) mView.findViewById(R.id.txt_header_RecordInserted)).setText("Record Inserted : " + listRecordInserted.get(i));
        return mView;
    }
}
