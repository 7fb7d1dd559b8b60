/*
 * Shows invoice entries in a RecyclerView, one row per entry with its invoice number and vehicle
 * number and a delete button. The adapter keeps the list it was given by reference. A tap on a
 * row's delete button removes that entry from the list and tells the RecyclerView which positions
 * changed.
 */
package mellero.monish.materialoutwardregister.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

import mellero.monish.materialoutwardregister.Model.QRInvoiceNoList;
import mellero.monish.materialoutwardregister.R;

public class InvoiceListAdapter extends RecyclerView.Adapter<InvoiceListAdapter.ViewHolder> {
    /**
     * Same list object the caller passed in, so removals made here also change the caller's list.
     */
    private List<QRInvoiceNoList> invoiceList;


    public InvoiceListAdapter(List<QRInvoiceNoList> invoiceList) {
        this.invoiceList = invoiceList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_invoice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final QRInvoiceNoList model = invoiceList.get(position);
        holder.txtInvoiceNo.setText(model.getInvoiceNo());
        holder.txtVehicleNo.setText(model.getVehicleNo());
        // Reads the holder's position when the button is tapped, not the bound position, because
        // earlier removals shift rows without rebinding them.
        holder.img_delte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeItem(holder.getAdapterPosition());
            }
        });
    }


    @Override
    public int getItemCount() {
        return invoiceList.size();
    }

    private void removeItem(int position) {
        // getAdapterPosition returns -1 while a removal is pending or a layout has not run yet, so
        // out-of-range taps are ignored instead of throwing.
        if (position < 0 || position >= invoiceList.size()) {
            return;
        }

        // Remove the item from your global model
        invoiceList.remove(position);

        // Notify that item at position has been removed
        notifyItemRemoved(position);
        // Rebinds the rows after the removed one so their positions are refreshed. The count
        // passed is the new list size.
        notifyItemRangeChanged(position, invoiceList.size());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtInvoiceNo, txtVehicleNo;
        ImageButton img_delte;

        public ViewHolder(View itemView) {
            super(itemView);
            txtInvoiceNo = itemView.findViewById(R.id.txt_invoice_no);
            txtVehicleNo = itemView.findViewById(R.id.txt_vehicle_no);
            img_delte = itemView.findViewById(R.id.img_delte);
        }
    }
}
