/*
 * A RecyclerView adapter for challan cards that makes invoices be scanned in list order. Each item
 * is wrapped with its index in the original list. Scan state is read from a caller-owned Boolean
 * list by that index, so a row's button state stays correct after a search filter changes the
 * visible positions. Clicks go back to the listener along with the original index, so the caller
 * can update the status list and then rebind the rows.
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

public class ChallanListAdapter extends RecyclerView.Adapter<ChallanListAdapter.ChallanViewHolder> implements Filterable {

    private final Context context;
    /**
     * The rows currently shown; publishResults clears and refills this list in place.
     */
    private List<ItemWrapper> wrappedList;
    /**
     * Every wrapper in original order; nothing changes it after the constructor, so filtering
     * always starts from the full set.
     */
    private final List<ItemWrapper> wrappedListFull;
    /**
     * Read-only here and indexed by original index; it needs an entry for every challan, and the
     * caller must update it.
     */
    private final List<Boolean> scanStatusList;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onViewDetailsClick(GetChallanNoList item);
        void onScanInvoiceClick(GetChallanNoList item, int position);
    }

    /**
     * Links an item to its original position so that scan gating survives filtering.
     */
    public static class ItemWrapper {
        GetChallanNoList item;
        int originalIndex;

        ItemWrapper(GetChallanNoList item, int originalIndex) {
            this.item = item;
            this.originalIndex = originalIndex;
        }
    }

    public ChallanListAdapter(Context context, List<GetChallanNoList> challanList, List<Boolean> scanStatusList, OnItemClickListener listener) {
        this.context = context;
        this.scanStatusList = scanStatusList;
        this.listener = listener;
        this.wrappedList = new ArrayList<>();
        this.wrappedListFull = new ArrayList<>();

        // Both lists get the same wrapper objects, so a filtered subset refers to the identical
        // wrappers.
        for (int i = 0; i < challanList.size(); i++) {
            ItemWrapper wrapper = new ItemWrapper(challanList.get(i), i);
            wrappedList.add(wrapper);
            wrappedListFull.add(wrapper);
        }
    }

    @Override
    public ChallanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_challan_card, parent, false);
        return new ChallanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChallanViewHolder holder, int position) {
        ItemWrapper wrapper = wrappedList.get(position);
        final GetChallanNoList item = wrapper.item;
        final int originalIndex = wrapper.originalIndex;

        holder.tvChallanNo.setText(item.getChallanNo());
        holder.tvVehicleNo.setText(item.getVehicleNo());
        holder.tvTransportMode.setText(item.getTrnModeDesc());
        holder.tvPartyName.setText(item.getPartyName());
        holder.tvSubDoc.setText(item.getSubDocType());
        holder.tvChallanType.setText(item.getChallanType());

        // Sequential scan workflow
        boolean isScanned = scanStatusList.get(originalIndex);
        boolean isCurrentAllowed = false;

        // Logic: Row is allowed if it is the first row (0) OR if the row above is already scanned (true)
        if (originalIndex == 0) {
            isCurrentAllowed = true;
        } else if (scanStatusList.get(originalIndex - 1)) {
            isCurrentAllowed = true;
        }

        // Scanned wins over allowed, so a done row stays disabled even though its predecessor is
        // also done.
        if (isScanned) {
            // DONE STATE
            holder.btnScanInvoice.setText("Invoice Scanned");
            holder.btnScanInvoice.setEnabled(false);
            holder.btnScanInvoice.setBackgroundResource(R.drawable.bg_button_scanned);
            holder.btnScanInvoice.setTextColor(ContextCompat.getColor(context, R.color.done_text_color));
        } else if (isCurrentAllowed) {
            // CURRENT STATE (Active)
            holder.btnScanInvoice.setText("Scan Invoice");
            holder.btnScanInvoice.setEnabled(true);
            holder.btnScanInvoice.setBackgroundResource(R.drawable.bg_button_current);
            holder.btnScanInvoice.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            // PENDING STATE (Locked/Disabled)
            holder.btnScanInvoice.setText("Scan Pending");
            holder.btnScanInvoice.setEnabled(false);
            holder.btnScanInvoice.setBackgroundResource(R.drawable.bg_button_pending);
            holder.btnScanInvoice.setTextColor(ContextCompat.getColor(context, R.color.pending_text_color));
        }

        holder.btnViewDetails.setOnClickListener(v -> listener.onViewDetailsClick(item));
        // Passes originalIndex rather than position, so the caller marks the correct entry in
        // scanStatusList.
        holder.btnScanInvoice.setOnClickListener(v -> listener.onScanInvoiceClick(item, originalIndex));
    }

    @Override
    public int getItemCount() {
        return wrappedList != null ? wrappedList.size() : 0;
    }

    /**
     * Returns a new list of all items in original order, ignoring any active filter.
     */
    public List<GetChallanNoList> getSelectedChallanList() {
        List<GetChallanNoList> allItems = new ArrayList<>();
        for (ItemWrapper wrapper : wrappedListFull) {
            allItems.add(wrapper.item);
        }
        return allItems;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<ItemWrapper> filteredList = new ArrayList<>();
                // A null or empty query restores every wrapper.
                if (constraint == null || constraint.length() == 0) {
                    filteredList.addAll(wrappedListFull);
                } else {
                    // The query is lowercased and trimmed, so " AB12 " matches "ab12"; the fields
                    // are lowercased but not trimmed.
                    String filterPattern = constraint.toString().toLowerCase().trim();
                    for (ItemWrapper wrapper : wrappedListFull) {
                        GetChallanNoList item = wrapper.item;
                        // Challan number, vehicle number and party name must be non-null on every
                        // item for a text search.
                        if (item.getChallanNo().toLowerCase().contains(filterPattern) ||
                                item.getVehicleNo().toLowerCase().contains(filterPattern) ||
                                item.getPartyName().toLowerCase().contains(filterPattern)) {
                            filteredList.add(wrapper);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filteredList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread; it refills the existing list instead of replacing it,
                // then rebinds every row.
                wrappedList.clear();
                wrappedList.addAll((List) results.values);
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up each card's views once, when the card is created, so that binding only sets text
     * and listeners.
     */
    static class ChallanViewHolder extends RecyclerView.ViewHolder {
        TextView tvChallanNo, tvVehicleNo, tvTransportMode, tvPartyName, tvSubDoc, tvChallanType;
        TextView btnViewDetails, btnScanInvoice;

        ChallanViewHolder(View itemView) {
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
}
