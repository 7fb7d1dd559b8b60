/*
 * Supplies transporter suggestions, for example to an auto-complete field, by filtering a fixed
 * copy of the names on a case-insensitive prefix. The list the adapter displays is replaced with
 * the matches when results are published. The chosen item is turned back into its text through
 * convertResultToString.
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

import mellero.monish.materialoutwardregister.Model.GetTransporterList;
import mellero.monish.materialoutwardregister.R;

public class TraspoterNameAdapter extends ArrayAdapter<GetTransporterList>
{

    /**
     * The same reference as the list given to super, which is the list the adapter displays and
     * that clear() and add() change.
     */
    ArrayList<GetTransporterList> description;
    /**
     * A separate copy of every transporter, made at construction. It stays whole while the shown
     * list is cleared, so each search covers all names.
     */
    ArrayList<GetTransporterList> tempStoreDesc;
    /**
     * Reused on every filter run: it is cleared and refilled, and then handed over as the result
     * values.
     */
    ArrayList<GetTransporterList> suggestions;

    public TraspoterNameAdapter(Context context, ArrayList<GetTransporterList> tempStoreDesc)
    {
        super(context, android.R.layout.simple_list_item_1, tempStoreDesc);
        this.description = tempStoreDesc;
        this.tempStoreDesc = new ArrayList<>(tempStoreDesc);
        this.suggestions = new ArrayList<>(tempStoreDesc);
    }

    // @return The {@link View} for the current row
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // getItem reads the adapter's current list, which after a search holds only the matches.
        GetTransporterList state = getItem(position);

        // A recycled row is reused when one is offered, and only a missing one is inflated.
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.my_auto_row, parent, false);

        TextView customer = convertView.findViewById(R.id.tvCustomer);
        if (customer != null)
            customer.setText(state.getText());

        return convertView;
    }

    // Custom Filter implementation for custom suggestions we provide.
    Filter myFilter = new Filter()
    {
        @Override
        public String convertResultToString(Object resultValue)
        {
            // Gives the text placed in the input field when a suggestion is picked.
            return ((GetTransporterList) resultValue).getText();
        }

        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint)
        {
            // A null constraint returns an empty FilterResults with count 0, which publishResults
            // ignores, so the shown list stays as it was.
            if (constraint != null)
            {
                suggestions.clear();
                for (GetTransporterList customer : tempStoreDesc)
                {
                    // A case-insensitive prefix test: "ab" matches "Abc" but not "xAbc".
                    if (customer.getText().toLowerCase().startsWith(constraint.toString().toLowerCase()))
                    {
                        suggestions.add(customer);
                    }
                }
                Filter.FilterResults filterResults = new Filter.FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else
            {
                return new Filter.FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results)
        {
            ArrayList<GetTransporterList> filterList = (ArrayList<GetTransporterList>) results.values;
            // A search with no matches has count 0 and changes nothing, so the previous
            // suggestions stay on screen.
            if (results != null && results.count > 0) {
                // The shown list is emptied, then refilled one match at a time through add.
                clear();
                for (GetTransporterList    customer : filterList)

                {
                    add(customer);
                    notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public Filter getFilter()
    {
        return myFilter;
    }
}
