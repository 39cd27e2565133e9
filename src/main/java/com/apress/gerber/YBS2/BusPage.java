/*
 * Lists every bus line: each entry of RoutePage's busposition array names a string-array resource,
 * whose stops are joined with " - ". The index and text then go to RouteCustomAdaptor, which turns
 * the index into a bus number.
 */
package com.apress.gerber.YBS2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * Lists every bus line, in RoutePage.busposition's order, with its stops in order.
 */
public class BusPage extends Fragment {

    public BusPage() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ListView lv = (ListView) inflater.inflate(R.layout.fragment_bus_page, container, false);
        // A RoutePage is built here just to read its busposition field.
        int[] busposition = new RoutePage().busposition;

        Integer[] busno = new Integer[busposition.length];
        String[] busstops = new String[busposition.length];
        for (int i = 0; i < busposition.length; i++) {
            // The row holds the array index, not the bus number, so row 12 shows bus 14 once the
            // adaptor skips 13.
            busno[i] = i;
            busstops[i] = TextUtils.join(" - ", getResources().getStringArray(busposition[i]));
        }
        lv.setAdapter(new RouteCustomAdaptor(getActivity(), busno, busstops));
        return lv;
    }
}
