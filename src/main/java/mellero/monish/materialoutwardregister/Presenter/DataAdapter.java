/*
 * A RecyclerView adapter that lists ViewRecords entries and lets the user search them. It keeps
 * the full list alongside the list currently shown. The filter builds the matching subset off the
 * UI thread, and publishResults swaps it in as the shown list. Binding formats each record, for
 * example trimming the out time to hours and minutes. Taps on the print and image views send the
 * bound record to the listener.
 */
package mellero.monish.materialoutwardregister.Presenter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.StringTokenizer;

import mellero.monish.materialoutwardregister.Model.ViewRecords;
import mellero.monish.materialoutwardregister.R;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> implements Filterable {
    /**
     * Shared by all rows; onCreateViewHolder reloads both from assets each time a holder is
     * created.
     */
    Typeface Font, FontBold;

    public interface OnItemClickedListner {
        void PrintClicked(ViewRecords data);
        void ImageClicked(ViewRecords data);
    }
    /**
     * Called from the two click handlers; it must be non-null or a tap will throw.
     */
    OnItemClickedListner onItemClickedListner;
    private ArrayList<ViewRecords> mArrayList;
    private ArrayList<ViewRecords> mFilteredList;
    /**
     * Both fields start as the same list object; filtering later points mFilteredList at a
     * different list, and mArrayList stays as the search source.
     */
    public DataAdapter(ArrayList<ViewRecords> arrayList ,OnItemClickedListner onItemClickedListner) {
        mArrayList = arrayList;
        mFilteredList = arrayList;
        this.onItemClickedListner=onItemClickedListner;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Font = Typeface.createFromAsset(viewGroup.getContext().getAssets(), "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(viewGroup.getContext().getAssets(), "DroidSerif-Bold.ttf");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.records_row, viewGroup, false);


        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder( ViewHolder viewHolder, final int i) {

        // The record is captured here so the click listeners report the item bound at this moment.
        final  ViewRecords data_FinalList=mFilteredList.get(i);


        viewHolder.txt_header_Challan.setText("Invoice/Challan No :-"+ mFilteredList.get(i).getChallanNo() );
        viewHolder.txt_header_VehicleNo.setText(mFilteredList.get(i).getVehicleNo() );
        viewHolder.txt_header_PartyName.setText( mFilteredList.get(i).getPartyName());
        // This view shows the serial number, not a transport mode.
        viewHolder.txt_header_TrnModeDesc.setText(mFilteredList.get(i).getSrNo()+"");
        viewHolder.txt_header_SubDoc.setText(mFilteredList.get(i).getDate());
        viewHolder.txt_header_DriverName.setText(mFilteredList.get(i).getDriverName());
        viewHolder.txt_header_SupervisorName.setText(mFilteredList.get(i).getSupervisorName());
        // Null and empty mobile numbers both show "No Mobile No."; equalsIgnoreCase is only
        // reached once null is ruled out.
        if(mFilteredList.get(i).getDriverMobileNo()!=null){
            if(mFilteredList.get(i).getDriverMobileNo().equalsIgnoreCase(""))
                viewHolder.txt_header_DriverMobile.setText("No Mobile No.");
            else
                viewHolder.txt_header_DriverMobile.setText(mFilteredList.get(i).getDriverMobileNo());
        }
        else {
            viewHolder.txt_header_DriverMobile.setText("No Mobile No.");
        }


        String time=mFilteredList.get(i).getOutTime();
        // For "09:45:12" the tokens are "09" and "45", so the row shows "09:45"; a value without a
        // colon makes the second nextToken throw NoSuchElementException.
        StringTokenizer tokenizer = new StringTokenizer(time,":");
        String hour = tokenizer.nextToken();
        String min = tokenizer.nextToken();
        String Final_Data=hour+":"+min;

        viewHolder.txt_header_OutTime.setText(Final_Data);

        // Typefaces are set again on every bind because holders are reused across records.
        viewHolder.txt_header_Challan.setTypeface(FontBold);
        viewHolder.txt_header_VehicleNo.setTypeface(Font);
        viewHolder.txt_header_PartyName.setTypeface(Font);
        viewHolder.txt_header_TrnModeDesc.setTypeface(FontBold);
        viewHolder.txt_header_SubDoc.setTypeface(Font);

        viewHolder.txt_lbl_VehicleNo.setTypeface(Font);
        viewHolder.txt_lbl_TrnModeDesc.setTypeface(FontBold);
        viewHolder.txt_lbl_PartyName.setTypeface(Font);
        viewHolder.txt_lbl_SubDoc.setTypeface(Font);

        viewHolder.txt_lbl_OutTime.setTypeface(Font);
        viewHolder.txt_header_OutTime.setTypeface(Font);

        viewHolder.txt_lbl_DriverName.setTypeface(Font);
        viewHolder.txt_header_DriverName.setTypeface(Font);

        viewHolder.txt_header_SupervisorName.setTypeface(Font);
        viewHolder.txt_lbl_SupervisorName.setTypeface(Font);

        viewHolder.txt_entrytime.setTypeface(FontBold);
        viewHolder.txt_lbl_DriverMobile.setTypeface(Font);
        viewHolder.txt_header_DriverMobile.setTypeface(Font);

        // The entry-time view acts as the print trigger.
        viewHolder.txt_entrytime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickedListner.PrintClicked(data_FinalList);
            }
        });

        // The listener is set on every bind, which replaces the one from the record this holder
        // showed before.
        viewHolder.txt_Images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickedListner.ImageClicked(data_FinalList);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Counts the shown list, so after a search only the matches are laid out.
        return mFilteredList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txt_header_Challan,txt_Images;
        private TextView txt_header_VehicleNo;
        private TextView txt_header_PartyName;
        private TextView txt_header_TrnModeDesc;
        private TextView txt_header_SubDoc;

        private TextView txt_header_DriverMobile;

        private TextView txt_lbl_DriverMobile;

        private TextView txt_lbl_VehicleNo;
        private TextView txt_lbl_TrnModeDesc;
        private TextView txt_lbl_PartyName;
        private TextView txt_lbl_SubDoc;

        private TextView txt_lbl_OutTime;
        private TextView txt_header_OutTime;

        private TextView txt_lbl_DriverName;
        private TextView txt_header_DriverName;

        private TextView txt_header_SupervisorName;
        private TextView txt_lbl_SupervisorName;

        private TextView txt_entrytime;


        /**
         * Every view is looked up once here; onBindViewHolder assumes they are all present in
         * records_row.
         */
        public ViewHolder(View view) {
            super(view);

            txt_Images= view.findViewById(R.id.txt_Images);

            txt_header_Challan = view.findViewById(R.id.txt_header_ChallanNo);
            txt_header_VehicleNo= view.findViewById(R.id.txt_header_VehicleNo);
            txt_header_PartyName= view.findViewById(R.id.txt_header_PartyName);
            txt_header_TrnModeDesc= view.findViewById(R.id.txt_header_TrnModeDesc);
            txt_header_SubDoc= view.findViewById(R.id.txt_header_SubDoc);
            txt_lbl_DriverMobile = view.findViewById(R.id.txt_lbl_DriverMobile);

            txt_header_DriverMobile = view.findViewById(R.id.txt_header_DriverMobile);
            txt_lbl_VehicleNo = view.findViewById(R.id.txt_lbl_VehicleNo);
            txt_lbl_TrnModeDesc = view.findViewById(R.id.txt_lbl_TrnModeDesc);
            txt_lbl_PartyName = view.findViewById(R.id.txt_lbl_PartyName);
            txt_lbl_SubDoc = view.findViewById(R.id.txt_lbl_SubDoc);


            txt_lbl_OutTime= view.findViewById(R.id.txt_lbl_OutTime);
            txt_header_OutTime= view.findViewById(R.id.txt_header_OutTime);


            txt_lbl_DriverName= view.findViewById(R.id.txt_lbl_DriverName);
            txt_header_DriverName= view.findViewById(R.id.txt_header_DriverName);


            txt_header_SupervisorName= view.findViewById(R.id.txt_header_SupervisorName);
            txt_lbl_SupervisorName= view.findViewById(R.id.txt_lbl_SupervisorName);

            txt_entrytime= view.findViewById(R.id.txt_entrytime);

        }
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // fields are compared in lower case, so the query is too
                String charString = charSequence.toString().toLowerCase();
                // The shown list is replaced only in publishResults, on the UI thread.
                FilterResults filterResults = new FilterResults();

                // An empty query restores the full list object itself, not a copy.
                if (charString.isEmpty()) {

                    filterResults.values = mArrayList;
                } else {

                    ArrayList<ViewRecords> filteredList = new ArrayList<>();

                    // Searches challan, vehicle, party, date, supervisor and serial number; driver
                    // name and mobile are not searched, and the query is not trimmed.
                    for (ViewRecords record : mArrayList) {

                        // The serial number is matched as decimal text, so record 12 matches the
                        // query "1".
                        String srNo= String.valueOf(record.getSrNo());
                        if (record.getChallanNo().toLowerCase().contains(charString)
                                || record.getVehicleNo().toLowerCase().contains(charString)
                                || record.getPartyName().toLowerCase().contains(charString)
                                || record.getDate().toLowerCase().contains(charString)
                                || record.getSupervisorName().toLowerCase().contains(charString)
                                || srNo.toLowerCase().contains(charString)
                        ) {

                            filteredList.add(record);
                        }
                    }

                    filterResults.values = filteredList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the reference on the UI thread; getSearchResult then returns this list.
                mFilteredList = (ArrayList<ViewRecords>) filterResults.values;

                notifyDataSetChanged();
            }
        };
    }
    /**
     * Returns the live shown list, which is the same object as mArrayList when the query is empty.
     */
    public ArrayList<ViewRecords> getSearchResult() {
        return mFilteredList;
    }



}
