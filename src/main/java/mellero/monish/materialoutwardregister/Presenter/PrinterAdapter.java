/*
 * A spinner adapter that renders each PrinterList entry's text as a plain TextView, both in the
 * closed spinner and in its drop-down. Counts and items are read straight from the list given to
 * the constructor.
 */
package mellero.monish.materialoutwardregister.Presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import mellero.monish.materialoutwardregister.Model.PrinterList;

public class PrinterAdapter extends ArrayAdapter<PrinterList>
{
    private Context context;
    /**
     * This is the same list passed to super. getCount, getItem and both view methods all read from
     * it.
     */
    private List<PrinterList> objects;

    public PrinterAdapter(Context context, int resource, List<PrinterList> objects) {
        super(context, resource, objects);
        this.context = context;
        this.objects = objects;
    }

    @Override
    public void add(PrinterList object) {
        // Appends straight to the objects list, so the new entry counts toward getCount at once.
        objects.add(object);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public PrinterList getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the current position, not a key stored on the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A new TextView is built on each call, with 10 px padding on every side and 15 sp text.
        TextView label = new TextView(context);
        label.setText(objects.get(position).getText());
        label.setPadding(10, 10, 10, 10);
        label.setTextSize(15);

        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        // The drop-down row is built exactly like the closed view.
        TextView label = new TextView(context);
        label.setText(objects.get(position).getText());
        label.setPadding(10, 10, 10, 10);
        label.setTextSize(15);

        return label;
    }
}
