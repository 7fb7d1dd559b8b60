/*
 * An ArrayAdapter of VehicleNo items for a dropdown, with one text row per vehicle number. The row
 * count and row contents come from filteredVech, not from the list passed to the constructor. The
 * full list is handed to the filter that getFilter builds.
 */
package mellero.monish.materialoutwardregister.Presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mellero.monish.materialoutwardregister.Model.VehicleNo;
import mellero.monish.materialoutwardregister.R;

public class AutoCompleteListAdapter extends ArrayAdapter<VehicleNo> {

    private final List<VehicleNo> vechno;
    /**
     * Public and empty at first; until it is filled, getCount is 0 and no rows show.
     */
    public List<VehicleNo> filteredVech = new ArrayList<>();

    public AutoCompleteListAdapter(Context context, List<VehicleNo> vechno) {
        super(context, 0, vechno);
        this.vechno = vechno;
    }

    @Override
    public int getCount() {
        return filteredVech.size();
    }

    @Override
    public Filter getFilter() {
        // Builds a new VechleFilter on every call and passes it this adapter and the full list.
        return new VechleFilter(this, vechno);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        VehicleNo vehicleno = filteredVech.get(i);
        // Inflates a new row on each call and ignores convertView.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.cardview_row, viewGroup, false);
        TextView tv_name = itemView.findViewById(R.id.tvName);
        tv_name.setText(vehicleno.getVehicleNo());

        return itemView;
    }
}
