/*
 * performFiltering builds a new list on Filter's worker thread and leaves vechno unchanged.
 * publishResults then hands that list to the adapter on the UI thread and refreshes the adapter.
 */
package mellero.monish.materialoutwardregister.Presenter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import mellero.monish.materialoutwardregister.Model.VehicleNo;

/**
 * Keeps the vehicles whose number contains the typed text, ignoring case, in the adapter's
 * filteredVech.
 */
public class VechleFilter extends Filter {
    private final AutoCompleteListAdapter adapter;
    private final List<VehicleNo> vechno;

    public VechleFilter(AutoCompleteListAdapter adapter, List<VehicleNo> vechno) {
        this.adapter = adapter;
        this.vechno = vechno;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        List<VehicleNo> filtered = new ArrayList<>();
        // Null or blank input becomes "", which every number contains, so the whole list comes
        // back. Input " ab12 " becomes "ab12" and matches "XAB123".
        String lStrTyped = constraint == null ? "" : constraint.toString().toLowerCase().trim();
        for (VehicleNo vehicleNo : vechno) {
            // Each number is lowercased too, so matching ignores case on both sides.
            if (vehicleNo.getVehicleNo().toLowerCase().contains(lStrTyped)) {
                filtered.add(vehicleNo);
            }
        }
        FilterResults results = new FilterResults();
        results.values = filtered;
        results.count = filtered.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The reference is replaced rather than the old list being edited, so vechno itself is
        // never changed by filtering.
        adapter.filteredVech = (List<VehicleNo>) results.values;
        adapter.notifyDataSetChanged();
    }
}
