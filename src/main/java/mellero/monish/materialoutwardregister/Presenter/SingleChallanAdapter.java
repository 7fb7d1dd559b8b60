/*
 * Lists challan cards in a RecyclerView, each with a scan button whose state comes from a parallel
 * list of booleans. Every record is wrapped with its index in the constructor's list. That index,
 * not the adapter position, is used to read scan status and is passed back on scan clicks, so both
 * stay correct while a search narrows the rows. The filter matches challan number, vehicle number
 * or party name. getSelectedChallanList always returns every record, in the original order.
 */
package mellero.monish.materialoutwardregister.Presenter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mellero.monish.materialoutwardregister.Model.GetChallanNoList;
import mellero.monish.materialoutwardregister.R;

public class SingleChallanAdapter extends RecyclerView.Adapter<SingleChallanAdapter.ChallanViewHolder> implements Filterable
{

    /**
     * Built once in the constructor and only read afterwards. Each search starts from this
     * complete set.
     */
    private final List<ItemWrapper> wrappedListFull;  // Original list with wrapper

    /**
     * Pairs a record with its index in the constructor's list, which is the key used for
     * scanStatusList and for scan callbacks.
     */
    public static class ItemWrapper {
        GetChallanNoList item;
        int originalIndex;

        ItemWrapper(GetChallanNoList item, int originalIndex) {
            this.item = item;
            this.originalIndex = originalIndex;
        }
    }

    /**
     * Holds the rows currently shown. publishResults clears and refills this same list object.
     */
    private List<ItemWrapper> wrappedList;
    /**
     * Read by original index, so it needs at least as many entries as the constructor's list. It
     * is held by reference, so the caller's updates appear on the next bind.
     */
    private final List<Boolean> scanStatusList;
    private final OnItemClickListener listener;
    private final Context context;

    public interface OnItemClickListener
    {
        void onViewDetailsClick(GetChallanNoList challan);

        void onScanInvoiceClick(GetChallanNoList challan, int position);
    }

    /**
     * Both lists receive the same wrapper objects. For a list of three records, the wrappers carry
     * indices 0, 1 and 2.
     */
    public SingleChallanAdapter(Context context, List<GetChallanNoList> oldList, List<Boolean> scanStatusList, OnItemClickListener listener)
    {
        this.context = context;
        this.scanStatusList = scanStatusList;
        this.listener = listener;

        wrappedList = new ArrayList<>();
        wrappedListFull = new ArrayList<>();

        for (int i = 0; i < oldList.size(); i++)
        {
            ItemWrapper wrapper = new ItemWrapper(oldList.get(i), i);
            wrappedList.add(wrapper);
            wrappedListFull.add(wrapper);  // Add to backup too
        }
    }

    @Override
    public ChallanViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Passing the parent with false gives the card the parent's layout params without
        // attaching it; RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_challan_card, parent, false);
        return new ChallanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChallanViewHolder holder, int position)
    {
        ItemWrapper wrapper = wrappedList.get(position);
        GetChallanNoList item = wrapper.item;
        int originalIndex = wrapper.originalIndex;

        holder.tvChallanNo.setText(item.getChallanNo());
        holder.tvVehicleNo.setText(item.getVehicleNo());
        holder.tvTransportMode.setText(item.getTrnModeDesc());
        holder.tvPartyName.setText(item.getPartyName());
        holder.tvSubDoc.setText(item.getSubDocType());
        holder.tvChallanType.setText(item.getChallanType());

        // For example, if a search leaves only the third record, position 0 reads
        // scanStatusList.get(2).
        if (scanStatusList.get(originalIndex))
        {
            // A scanned invoice disables the button, so a scan cannot be started again from this
            // row.
            holder.btnScanInvoice.setText("Invoice Scanned");
            holder.btnScanInvoice.setEnabled(false);
            holder.btnScanInvoice.setBackgroundResource(R.drawable.bg_button_scanned);
            holder.btnScanInvoice.setTextColor(ContextCompat.getColor(context, R.color.done_text_color));
        }
        else
        {
            // Every style set in the scanned branch is reset here, because a recycled holder may
            // have shown a scanned row.
            holder.btnScanInvoice.setText("Scan Invoice");
            holder.btnScanInvoice.setEnabled(true);
            holder.btnScanInvoice.setBackgroundResource(R.drawable.bg_button_current);
            holder.btnScanInvoice.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }

        holder.btnViewDetails.setOnClickListener(v -> listener.onViewDetailsClick(item));
        // The original index is passed, so the caller can update scanStatusList at that index
        // whatever the current filter is.
        holder.btnScanInvoice.setOnClickListener(v -> listener.onScanInvoiceClick(item, originalIndex));
    }

    @Override
    public int getItemCount()
    {
        return wrappedList != null ? wrappedList.size() : 0;
    }

    static class ChallanViewHolder extends RecyclerView.ViewHolder
    {
        TextView tvChallanNo, tvVehicleNo, tvTransportMode, tvPartyName, tvSubDoc, tvChallanType, btnViewDetails, btnScanInvoice;

        ChallanViewHolder(View itemView)
        {
            super(itemView);
            tvChallanNo = itemView.findViewById(R.id.tv_challan_no);
            tvVehicleNo = itemView.findViewById(R.id.tv_vehicle_no);
            tvTransportMode = itemView.findViewById(R.id.tv_transport_mode);
            tvPartyName = itemView.findViewById(R.id.tv_party_name);
            tvSubDoc = itemView.findViewById(R.id.tv_sub_doc);
            tvChallanType = itemView.findViewById(R.id.tv_challan_type);
            btnViewDetails = itemView.findViewById(R.id.btn_view_details);
            btnScanInvoice = itemView.findViewById(R.id.btn_scan_invoice);
        }
    }

    @Override
    public Filter getFilter()
    {
        return new Filter()
        {
            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {
                List<ItemWrapper> filteredList = new ArrayList<>();
                // A null or empty query copies every wrapper back into the result.
                if (constraint == null || constraint.length() == 0)
                {
                    filteredList.addAll(wrappedListFull);
                } else
                {
                    // The query is lowercased and trimmed after the length check. So "  KA01 "
                    // becomes "ka01", and a query of only spaces becomes "", which every field
                    // contains, so all rows match.
                    String filterPattern = constraint.toString().toLowerCase().trim();
                    for (ItemWrapper wrapper : wrappedListFull)
                    {
                        GetChallanNoList item = wrapper.item;
                        if (item.getChallanNo().toLowerCase().contains(filterPattern) ||
                                item.getVehicleNo().toLowerCase().contains(filterPattern) ||
                                item.getPartyName().toLowerCase().contains(filterPattern))
                        {
                            filteredList.add(wrapper);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filteredList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results)
            {
                // Clearing and refilling keeps the same list object that getItemCount and
                // onBindViewHolder read.
                wrappedList.clear();
                wrappedList.addAll((List<ItemWrapper>) results.values);
                notifyDataSetChanged();
            }
        };
    }

    // Method to access the original unfiltered list
    public List<GetChallanNoList> getSelectedChallanList()
    {
        // A new list is built on each call from the full backup, so the current filter does not
        // affect it. The record objects themselves are shared, not copied.
        List<GetChallanNoList> result = new ArrayList<>();
        for (ItemWrapper wrapper : wrappedListFull)
        {
            result.add(wrapper.item);
        }
        return result;
    }
}
