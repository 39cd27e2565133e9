package com.apress.gerber.YBS2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * One row per entry of the two parallel arrays: the bus number of a route index beside its text.
 * 8888 is a separator row that ends a two-bus answer, and 1985 the "no bus found" row.
 */
public class RouteCustomAdaptor extends ArrayAdapter<String> {
    Integer[] busno;

    public RouteCustomAdaptor(Context context, Integer[] busno, String[] bustxt) {
        super(context, R.layout.route_row, bustxt);
        this.busno = busno;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = LayoutInflater.from(getContext()).inflate(R.layout.route_row, parent, false);
        TextView no = row.findViewById(R.id.rowbusno);
        TextView txt = row.findViewById(R.id.rowtext);

        int index = busno[position];
        if (index == 8888) {
            row.setBackgroundResource(android.R.color.darker_gray);
        } else if (index == 1985) {
            txt.setText(R.string.nobus);
        } else {
            // There is no bus13, so from index 12 on the bus number is the index plus 2.
            no.setText(String.valueOf(index < 12 ? index + 1 : index + 2));
            txt.setText(getItem(position));
        }
        return row;
    }
}
