/*
 * Supplies the level numbers 1 through 225 to a list, each shown as a level label. The item and
 * the id for a position are both the level number, so position 0 has id 1, and callers use the id
 * to pick a level. getView reuses recycled rows and casts the row to TextView, so the item_level
 * layout's root must be a TextView.
 */
package com.teldavel.walkbrainout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ListLevelAdapter extends BaseAdapter {
    public static final int MAX_LEVEL = 225;
    Context mContext;
    ArrayList<Long> arrLevelsNumber = new ArrayList<>(MAX_LEVEL);

    public ListLevelAdapter(Context mContext) {
        this.mContext = mContext;
        this.arrLevelsNumber = new ArrayList<>(MAX_LEVEL);
        for (int i = 1; i <= MAX_LEVEL; i++) {
            this.arrLevelsNumber.add((long) i);
        }
    }

    @Override
    public int getCount() {
        return arrLevelsNumber.size();
    }

    @Override
    public Object getItem(int position) {
        return this.arrLevelsNumber.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the level number itself, i.e. position + 1, not the position.
        return this.arrLevelsNumber.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new row is inflated; a recycled row just gets its label rewritten.
        if (convertView == null) {
            LayoutInflater inflate = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflate.inflate(R.layout.item_level, parent, false);
        }
        TextView tvNumber = (TextView) convertView;
        tvNumber.setText(mContext.getString(R.string.level, this.arrLevelsNumber.get(position)));
        return convertView;
    }

}
