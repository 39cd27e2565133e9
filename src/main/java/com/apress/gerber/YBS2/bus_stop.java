/*
 * Lists the buses that serve one chosen stop. A searchable spinner offers the stop names. When a
 * stop is selected, the listener scans the stop array of every route in busnos, records the
 * route's position for each place the stop appears, and pairs each position with one fixed text.
 * The two parallel arrays then feed a busStopAdaptor that replaces the ListView's adapter, so the
 * list is rebuilt on each selection.
 */
package com.apress.gerber.YBS2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

public class bus_stop extends Fragment {
    /**
     * Same route arrays in the same order as RoutePage.busposition, so a stored position means the
     * same route in both fragments; position 12 is bus14.
     */
    int[] busnos = {R.array.bus1, R.array.bus2, R.array.bus3, R.array.bus4, R.array.bus5,
            R.array.bus6, R.array.bus7, R.array.bus8, R.array.bus9, R.array.bus10, R.array.bus11,
            R.array.bus12, R.array.bus14, R.array.bus15, R.array.bus16, R.array.bus17,
            R.array.bus18, R.array.bus19, R.array.bus20, R.array.bus21, R.array.bus22, R.array.bus23,
            R.array.bus24, R.array.bus25, R.array.bus26, R.array.bus27, R.array.bus28, R.array.bus29,
            R.array.bus30, R.array.bus31, R.array.bus32, R.array.bus33, R.array.bus34, R.array.bus35,
            R.array.bus36, R.array.bus37, R.array.bus38, R.array.bus39, R.array.bus40, R.array.bus41,
            R.array.bus42, R.array.bus43, R.array.bus44, R.array.bus45, R.array.bus46, R.array.bus47,
            R.array.bus48, R.array.bus49, R.array.bus50, R.array.bus51, R.array.bus52, R.array.bus53,
            R.array.bus54, R.array.bus55, R.array.bus56, R.array.bus57, R.array.bus58, R.array.bus59,
            R.array.bus60, R.array.bus61};


    public bus_stop() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bus_stop, container, false);
        // Declared final so the anonymous listener below can read it.
        final SearchableSpinner spinner = view.findViewById(R.id.busstopspinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.routestart, android.R.layout.simple_spinner_dropdown_item);
        spinner.setTitle("\u1031\u101b\u103c\u1038\u1001\u103a\u101a\u1039\u1015\u102b");
        spinner.setPositiveButton("OK");
        spinner.setAdapter(adapter);

        final ListView lv = view.findViewById(R.id.busstoplv);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String a = (String) spinner.getSelectedItem();
                List<Integer> finelbusno = new ArrayList();
                List<String> fineltime = new ArrayList();

                // Every route array is loaded again from resources on each selection. A stop
                // listed twice in one route adds that route twice.
                for (int i = 0; i < busnos.length; i++) {
                    ArrayAdapter<CharSequence> busno = ArrayAdapter.createFromResource(getActivity(),
                            busnos[i], android.R.layout.simple_list_item_1);

                    for (int ii = 0; ii < busno.getCount(); ii++) {
                        if (a == busno.getItem(ii)) {

                            finelbusno.add(i);
                            // Every row gets this same text, so rows differ only in their route
                            // position.
                            fineltime.add("\u1006\u102d\u102f\u1000\u1039\u1031\u101b\u102c\u1000\u1039\u1019\u100a\u1039\u1037\u1021\u1001\u103a\u102d\u1014\u1039\u1021\u102c\u1038\u1019\u101e\u102d\u1031\u101e\u1038\u1015\u102b");
                        }
                    }
                }
                // busStopAdaptor takes arrays; both have equal length, so row k pairs position k
                // with text k.
                Integer[] forfinelbusno = finelbusno.toArray(new Integer[finelbusno.size()]);
                String[] forfineltime = fineltime.toArray(new String[fineltime.size()]);

                busStopAdaptor lvadaptor = new busStopAdaptor(getActivity(), forfinelbusno, forfineltime);
                // Setting a new adapter drops the previous stop's rows, and a stop found in no
                // route gives an empty list.
                lv.setAdapter(lvadaptor);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return view;
    }

}
