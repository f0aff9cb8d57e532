/*
 * Adapts two parallel lists to ListView rows: each row shows the title and the icon resource that
 * sit at the same index. The title list alone sets the row count.
 */
package cyletra.online23Jan2019;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * FileActivity's rows: one per title, with the icon at the same position.
 */
public class ImageTextAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Titles and icons are paired by index. icons must be at least as long as titles, or getView
     * throws IndexOutOfBoundsException for the extra rows.
     */
    private final ArrayList<String> titles;
    private final ArrayList<Integer> icons;

    /**
     * The lists are kept, not copied. Changes made to them later show up on the next layout pass.
     */
    public ImageTextAdapter(Context context, ArrayList<String> titles, ArrayList<Integer> icons) {
        this.context = context;
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id. The ids are therefore stable only while the list order
        // does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and both views are always reset below, so no stale
        // title or icon survives. A new row is inflated with attachToRoot false because the
        // ListView adds the row to itself.
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.image_text_row, parent, false);
        }
        ((TextView) row.findViewById(R.id.textTitle)).setText(titles.get(position));
        ((ImageView) row.findViewById(R.id.ivIcon)).setImageResource(icons.get(position));
        return row;
    }
}
