/*
 * Shows challan records as selectable cards in a RecyclerView and narrows them by challan number
 * through a Filter. Two lists are kept: stList is the full set that every search runs over, and
 * mFilteredList is what the rows are bound from by position. Binding copies record fields into the
 * row views, ties each checkbox to its record's selected flag, and forwards the view button's
 * record to the OnItemClickedListner. Callers read the current rows, and their selection flags,
 * back through getChallanNoList or getSearchResult.
 */
package mellero.monish.materialoutwardregister.Presenter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mellero.monish.materialoutwardregister.Model.GetChallanNoList;
import mellero.monish.materialoutwardregister.R;

public class NewSearchAdapter extends RecyclerView.Adapter<NewSearchAdapter.ViewHolder> implements Filterable
{

    /**
     * mFilteredList is indexed by adapter position in every bind, while stList is only read by the
     * filter. Both start as the same list instance.
     */
    private ArrayList<GetChallanNoList> mFilteredList, stList;
    /**
     * These fonts are shared by all rows. They are assigned when a holder is created and read when
     * rows are bound.
     */
    Typeface Font, FontBold;

    /**
     * Implemented by the host screen, which gets the bound record when a row's view button is
     * tapped.
     */
    public interface OnItemClickedListner
    {
        void DetailedViewClicked(GetChallanNoList getChallanNoList);
    }

    OnItemClickedListner onItemClickedListner;

    /**
     * No copy is made, so both fields refer to the caller's list until a filter publishes another
     * one. A filtered list holds the same record objects, so a tick made while filtered also shows
     * in the full list.
     */
    public NewSearchAdapter(ArrayList<GetChallanNoList> stList, OnItemClickedListner onItemClickedListner)
    {
        this.stList = stList;
        this.onItemClickedListner = onItemClickedListner;
        mFilteredList = stList;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        // Your holder should contain a member variable for any view that will be set as you render a row
        public TextView txt_header_ChallanNo, txt_header_PartyName, txt_header_TrnModeDesc, tvPartyNo, tvVechalNo, txt_header_SubDoc, txt_ChallanType, txt_lbl_TrnModeDesc, txt_lbl_PartyName, txt_lbl_VehicleNo, txt_lbl_SubDoc;
        public LinearLayout lyt_vehicleno, lyt_trnsmode;
        public Button btn_view;
        public CheckBox chkSelected;
        public GetChallanNoList singleGetChallanNoList;

        public ViewHolder(View itemLayoutView)
        {
            super(itemLayoutView);

            //Header
            txt_header_ChallanNo = itemLayoutView.findViewById(R.id.txt_header_ChallanNo);
            tvVechalNo = itemLayoutView.findViewById(R.id.txt_header_VehicleNo);
            // tvPartyNo and txt_header_PartyName look up the same view id, so both refer to one
            // TextView and either can set the party name.
            tvPartyNo = itemLayoutView.findViewById(R.id.txt_header_PartyName);
            txt_header_TrnModeDesc = itemLayoutView.findViewById(R.id.txt_header_TrnModeDesc);
            txt_header_PartyName = itemLayoutView.findViewById(R.id.txt_header_PartyName);
            txt_header_SubDoc = itemLayoutView.findViewById(R.id.txt_header_SubDoc);
            txt_ChallanType = itemLayoutView.findViewById(R.id.txt_ChallanType);

            //header label
            txt_lbl_TrnModeDesc = itemLayoutView.findViewById(R.id.txt_lbl_TrnModeDesc);
            txt_lbl_PartyName = itemLayoutView.findViewById(R.id.txt_lbl_PartyName);
            txt_lbl_VehicleNo = itemLayoutView.findViewById(R.id.txt_lbl_VehicleNo);
            txt_lbl_SubDoc = itemLayoutView.findViewById(R.id.txt_lbl_SubDoc);
            lyt_vehicleno = itemLayoutView.findViewById(R.id.lyt_vehicleno);
            lyt_trnsmode = itemLayoutView.findViewById(R.id.lyt_trnsmode);

            btn_view = itemLayoutView.findViewById(R.id.btn_view);

            chkSelected = itemLayoutView.findViewById(R.id.chkSelected);

        }
    }

    /**
     * Both font files are read from assets each time a holder is created, and the results
     * overwrite the adapter-wide Font and FontBold fields.
     */
    @Override
    public NewSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // create a new view
        Font = Typeface.createFromAsset(parent.getContext().getAssets(), "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(parent.getContext().getAssets(), "DroidSerif-Bold.ttf");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // inflate the layout
        View itemLayoutView = inflater.inflate(R.layout.custom_row_layout, null);
        // create ViewHolder
        return new ViewHolder(itemLayoutView);
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(final NewSearchAdapter.ViewHolder holder, final int pos)
    {
        // Fonts are applied on every bind rather than once per holder, so each recycled row gets
        // the same faces.
        holder.txt_header_ChallanNo.setTypeface(FontBold);
        holder.txt_ChallanType.setTypeface(FontBold);
        holder.tvPartyNo.setTypeface(Font);
        holder.txt_header_TrnModeDesc.setTypeface(Font);
        holder.tvVechalNo.setTypeface(Font);
        holder.txt_header_SubDoc.setTypeface(Font);

        holder.txt_lbl_TrnModeDesc.setTypeface(Font);
        holder.txt_lbl_PartyName.setTypeface(Font);
        holder.txt_lbl_VehicleNo.setTypeface(Font);
        holder.txt_lbl_SubDoc.setTypeface(Font);

        holder.btn_view.setTypeface(FontBold);

        // For example, challan number C12 gives the text "Invoice/Challan No  C12". Sub-document
        // type A with document type B gives "A ( B )".
        holder.txt_header_ChallanNo.setText("Invoice/Challan No  " + mFilteredList.get(pos).getChallanNo());
        holder.tvPartyNo.setText(mFilteredList.get(pos).getPartyName());
        holder.txt_header_SubDoc.setText(mFilteredList.get(pos).getSubDocType() + " ( " + mFilteredList.get(pos).getDocType() + " )");
        holder.txt_ChallanType.setText(mFilteredList.get(pos).getDocType());

        String trnModeDesc = mFilteredList.get(pos).getTrnModeDesc();
        // The vehicle row is hidden only for the three named modes, matched without regard to
        // case; a recycled row is shown again first. A null mode leaves its text as it was.
        holder.lyt_vehicleno.setVisibility(View.VISIBLE);
        // TEJAS TRANSPORT and every other non-null mode write the vehicle number. A null mode
        // leaves the row visible, because of the reset just above.
        if (trnModeDesc != null)
            if (trnModeDesc.equalsIgnoreCase("BY HAND"))
                holder.lyt_vehicleno.setVisibility(View.GONE);
            else if (trnModeDesc.equalsIgnoreCase("BY POST"))
                holder.lyt_vehicleno.setVisibility(View.GONE);
            else if (trnModeDesc.equalsIgnoreCase("TEJAS COURIERS"))
                holder.lyt_vehicleno.setVisibility(View.GONE);
            else if (trnModeDesc.equalsIgnoreCase("TEJAS TRANSPORT"))
                holder.tvVechalNo.setText(mFilteredList.get(pos).getVehicleNo());
            else
                holder.tvVechalNo.setText(mFilteredList.get(pos).getVehicleNo());

        trnModeDesc = mFilteredList.get(pos).getTrnModeDesc();
        // The transport mode row is hidden when the mode is null or empty. Otherwise the row and
        // the mode text are shown.
        holder.lyt_trnsmode.setVisibility(View.VISIBLE);
        // Only a zero-length string counts as empty here. A mode of " " still shows the row, with
        // a blank-looking text.
        if (trnModeDesc == null)
            holder.lyt_trnsmode.setVisibility(View.GONE);
        else if (trnModeDesc.equalsIgnoreCase(""))
            holder.lyt_trnsmode.setVisibility(View.GONE);
        else
            holder.txt_header_TrnModeDesc.setText(mFilteredList.get(pos).getTrnModeDesc());

        // The tick is taken from the record on every bind, so a recycled holder does not keep the
        // previous row's state. The tag carries the record to the click handler.
        holder.chkSelected.setChecked(mFilteredList.get(pos).isSelected());
        holder.chkSelected.setTag(mFilteredList.get(pos));
        holder.chkSelected.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CheckBox cb = (CheckBox) v;
                GetChallanNoList contact = (GetChallanNoList) cb.getTag();

                // The record is read from the tag, not from the captured pos, so the handler acts
                // on whatever record this holder was bound to last.
                contact.setSelected(cb
                        .isChecked());
                // The same flag is also written to the record at the holder's current adapter
                // position in the shown list.
                mFilteredList.get(holder.getAdapterPosition()).setSelected(cb.isChecked());

            }
        });

        // Captured at bind time, so the view button hands over the record shown when the row was
        // last bound.
        final GetChallanNoList checkList = mFilteredList.get(pos);
        holder.btn_view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onItemClickedListner.DetailedViewClicked(checkList);
            }
        });

    }


    /**
     * Counts only the rows that pass the current filter, which is the same list that positions
     * index into.
     */
    @Override
    public int getItemCount()
    {
        // Return the total count of items
        return mFilteredList.size();
    }

    /**
     * A new Filter is built on each call. Filter runs performFiltering on a worker thread, so this
     * method only builds a result list and does not touch mFilteredList.
     */
    @Override
    public Filter getFilter()
    {
        return new Filter()
        {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence)
            {
                String charString = charSequence.toString();
                // The shown list is replaced only in publishResults, on the UI thread.
                FilterResults filterResults = new FilterResults();
                // An empty query hands back stList itself, restoring every record. Otherwise the
                // match is a case-insensitive substring test: "ab" matches challan numbers "AB12"
                // and "xab" but not "A-B".
                if (charString.isEmpty())
                {
                    filterResults.values = stList;
                } else
                {
                    ArrayList<GetChallanNoList> filteredList = new ArrayList<>();
                    for (GetChallanNoList name : stList)
                    {
                        if (name.getChallanNo().toLowerCase().contains(charString.toLowerCase()))
                        {
                            filteredList.add(name);
                        }
                    }
                    filterResults.values = filteredList;
                }

                return filterResults;

            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults)
            {
                // Only the shown list is replaced; stList is left as it was, so each new search
                // starts from the full set again.
                mFilteredList = (ArrayList<GetChallanNoList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Returns the live mFilteredList, not a copy, so the caller sees and can change the rows
     * currently shown. getSearchResult returns the same object typed as an ArrayList.
     */
    public List<GetChallanNoList> getChallanNoList()
    {
        return mFilteredList;
    }

    // Returns the currently filtered challan list
    public ArrayList<GetChallanNoList> getSearchResult()
    {
        return mFilteredList;
    }

}
