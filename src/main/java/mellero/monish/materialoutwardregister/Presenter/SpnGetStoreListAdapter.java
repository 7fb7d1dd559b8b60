/*
 * A spinner adapter that shows each GetStoreList entry's store description in the DroidSerif
 * regular font. Both the closed view and the drop-down inflate the app's simple_spinner_item
 * layout and fill its txt_spn TextView. Counts and items come straight from the list given to the
 * constructor.
 */
package mellero.monish.materialoutwardregister.Presenter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import mellero.monish.materialoutwardregister.Model.GetStoreList;
import mellero.monish.materialoutwardregister.R;

public class SpnGetStoreListAdapter extends ArrayAdapter<GetStoreList>
{
    private Context context;
    /**
     * The same list passed to super. getCount, getItem and both view methods index into it.
     */
    private List<GetStoreList> objects;

    public SpnGetStoreListAdapter(Context context, int resource, List<GetStoreList> objects) {
        super(context, resource, objects);
        this.context = context;
        this.objects = objects;
    }

    @Override
    public void add(GetStoreList object) {
        // Appends directly to objects, so getCount includes the new store at once.
        objects.add(object);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public GetStoreList getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position in objects.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        // A fresh layout is inflated on each call, and the returned view is the txt_spn TextView
        // found inside it, not the inflated root.
        LayoutInflater mInflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = mInflater.inflate(R.layout.simple_spinner_item, parent,
                false);

        // The regular typeface is loaded from assets on every call.
        Typeface Font = Typeface.createFromAsset(context.getAssets(), "DroidSerif-Regular.ttf");

        TextView label = mView.findViewById(R.id.txt_spn);
        label.setTypeface(Font);
        label.setText(objects.get(position).getStoreDesc());

        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        // Built exactly like getView, so the drop-down rows look the same as the closed spinner.
        LayoutInflater mInflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = mInflater.inflate(R.layout.simple_spinner_item, parent,
                false);

        Typeface Font = Typeface.createFromAsset(context.getAssets(), "DroidSerif-Regular.ttf");

        TextView label = mView.findViewById(R.id.txt_spn);
        label.setTypeface(Font);
        label.setText(objects.get(position).getStoreDesc());

        return label;
    }
}
