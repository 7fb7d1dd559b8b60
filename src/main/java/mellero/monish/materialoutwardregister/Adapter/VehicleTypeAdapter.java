/*
 * Feeds vehicle types to a dropdown that can be filtered. Each type is shown as one text row with
 * its description, length, loading capacity and time per km. getCount, getItem and getView all
 * read dataList. ListFilter replaces dataList with the results of each filtering, so those methods
 * then show only the matching subset. Matching uses a case-insensitive prefix of the description,
 * tested against a full copy of the list taken at the first filtering.
 */
package mellero.monish.materialoutwardregister.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mellero.monish.materialoutwardregister.Model.GetVehicleType;
import mellero.monish.materialoutwardregister.R;

public class VehicleTypeAdapter extends ArrayAdapter {

    /**
     * List currently shown. It starts as the constructor's list and is swapped for each filter
     * result.
     */
    private List<GetVehicleType> dataList;
    private Context mContext;
    private int itemLayout;
    private ListFilter listFilter = new ListFilter();
    /**
     * Full copy of the list, null until the first filtering. Every later filter starts from this
     * copy, so typing fewer letters widens the matches again.
     */
    private List<GetVehicleType> dataListAllItems;

    public VehicleTypeAdapter(Context context, List<GetVehicleType> objects) {
        // The layout passed to the base class is not the one getView inflates.
        super(context,android.R.layout.simple_list_item_1, objects);
        dataList = objects;
        mContext = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public GetVehicleType getItem(int position) {
        Log.d("CustomListAdapter", ""+String.valueOf(dataList.get(position)));
        return dataList.get(position);

    }
    @Override
    public View getView(final int position, View v, ViewGroup parent){
        GetVehicleType cList= getItem(position);
        // Inflates a row only when there is no recycled view to reuse.
        if(v == null){
            LayoutInflater inflater = LayoutInflater.from(getContext());
            v = inflater.inflate(R.layout.vehicle_type_row_layout,parent,false);
        }
        TextView textView = v.findViewById(R.id.tvCustomer);
        // A layout without tvCustomer leaves the row's text unset instead of throwing.
        if(textView != null){
            textView.setText(cList.getVehTypeDesc() + " / Length :"+ cList.getLength() + "\nLoading Capacity :"+cList.getLoadingCapacity()+" / TimePerKM :"+cList.getTimePerKM());
        }
        return v;
    }
    @Override
    public Filter getFilter() {
        return listFilter;
    }

    public class ListFilter extends Filter {
        private Object lock = new Object();

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // Takes the copy once, before any filter result replaces dataList. Later changes to
            // the original list are not seen by the filter.
            if (dataListAllItems == null) {
                synchronized (lock) {
                    dataListAllItems = new ArrayList<>(dataList);
                }
            }
            // An empty or null prefix returns the whole copy. For example, clearing the text shows
            // all types again.
            if (prefix == null || prefix.length() == 0) {
                synchronized (lock) {
                    results.values = dataListAllItems;
                    results.count = dataListAllItems.size();
                }
            } else {
                // Lower-cases both sides and matches only from the start. For example, "tr"
                // matches "Truck" but not "Big Truck".
                final String prefixString = prefix.toString().toLowerCase();
                ArrayList<GetVehicleType> matchValues = new ArrayList<GetVehicleType>();
                for (GetVehicleType dataItem : dataListAllItems) {
                    if (dataItem.getVehTypeDesc().toLowerCase().startsWith(prefixString)) {
                        matchValues.add(dataItem);
                    }
                }

                results.values = matchValues;
                results.count = matchValues.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results.values != null) {
                dataList = (ArrayList<GetVehicleType>) results.values;
            } else {
                dataList = null;
            }
            // Zero matches invalidates the data set instead of reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }

        }

    }


}
