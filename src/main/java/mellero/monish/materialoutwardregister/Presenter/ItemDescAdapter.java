/*
 * A ListView adapter that shows one text row per string in a list of item descriptions. The list
 * is stored in a static field, so it is shared by every instance. Each row is built fresh on each
 * request, with the serif font loaded from assets.
 */
package mellero.monish.materialoutwardregister.Presenter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import mellero.monish.materialoutwardregister.R;

public class ItemDescAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Static: creating any new adapter replaces the list that all existing instances read.
     */
    public static ArrayList<String> listItemDesc;
    Typeface Font,FontBold;

    public ItemDescAdapter(Context mContext, ArrayList<String> listEntries) {
        this.mContext = mContext;
        ItemDescAdapter.listItemDesc = listEntries;
    }

    @Override
    public int getCount() {
        return  listItemDesc.size();
    }

    @Override
    public Object getItem(int i) {
        // Gives no item object; rows read their text from listItemDesc by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // On each call this inflates a new row and reloads both fonts, ignoring the recycled view
        // passed in.
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Font = Typeface.createFromAsset(mContext.getAssets(), "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(mContext.getAssets(), "DroidSerif-Bold.ttf");
        View mView = mInflater.inflate(R.layout.item_desc_row,viewGroup,false);
        TextView txt_lbl_Desc= mView.findViewById(R.id.txt_lbl_PartDesc);
        TextView txt_header_Desc= mView.findViewById(R.id.txt_header_PartDesc);
        txt_lbl_Desc.setTypeface(Font);
        txt_header_Desc.setTypeface(Font);
        // The position must be within listItemDesc, which getCount ensures for rows the ListView
        // requests.
        txt_header_Desc.setText(listItemDesc.get(i));
        return mView;
    }
}
