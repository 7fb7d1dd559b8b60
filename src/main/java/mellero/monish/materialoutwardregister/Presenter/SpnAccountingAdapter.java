/*
 * A spinner adapter that shows each AccountingResponse's financial period as a plain TextView. The
 * closed spinner uses 16 sp text and the drop-down uses 25 sp. Counts and items are read straight
 * from the list given to the constructor.
 */
package mellero.monish.materialoutwardregister.Presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import mellero.monish.materialoutwardregister.Model.AccountingResponse;

public class SpnAccountingAdapter extends ArrayAdapter<AccountingResponse>
{
    private Context context;
    /**
     * The same list handed to super. getCount, getItem and both view methods read it.
     */
    private List<AccountingResponse> objects;

    public SpnAccountingAdapter(Context context, int resource, List<AccountingResponse> objects) {
        super(context, resource, objects);
        this.context = context;
        this.objects = objects;
    }

    @Override
    public void add(AccountingResponse object) {
        // Appends directly to objects, so the new entry is counted by getCount straight away.
        objects.add(object);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public AccountingResponse getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the current position, not a value taken from the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        TextView label = new TextView(context);
        label.setText(objects.get(position).getFinPeriod());
        label.setTextSize(16);

        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        TextView label = new TextView(context);
        label.setText(objects.get(position).getFinPeriod());
        // The drop-down uses larger text than the closed view's 16 sp, so the open list is easier
        // to pick from.
        label.setTextSize(25);

        return label;
    }


}
