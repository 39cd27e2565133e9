/*
 * Finds buses between two chosen stops and shows them in a dialog. Two searchable spinners share
 * one list of stop names, and their listeners move the end selection on whenever both show the
 * same stop. The OK button calls lookbus, which scans the stop array of every route in
 * busposition. It looks first for routes that hold both stops and, only if none exist, for pairs
 * of routes that meet at a shared stop. The button handler then flattens the results into the
 * parallel lists buscount and buscounttxt, copies them to arrays and hands them to
 * RouteCustomAdaptor inside an AlertDialog.
 */
package com.apress.gerber.YBS2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

public class RoutePage extends Fragment {
    SearchableSpinner spinner_start, spinner_end;
    /**
     * Resource ids of the route stop arrays. The integers stored in buscount and totalbus are
     * positions in this array, not route numbers: position 12 holds bus14 because no bus13 entry
     * is listed.
     */
    int[] busposition = {R.array.bus1, R.array.bus2, R.array.bus3, R.array.bus4, R.array.bus5,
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

    /**
     * buscount and buscounttxt are parallel: entry k of one belongs with entry k of the other when
     * passed to RouteCustomAdaptor.
     */
    List<Integer> buscount = new ArrayList();
    List<String> buscounttxt = new ArrayList();
    /**
     * Each entry is one route pair found by lookbus, holding three values: the first route's
     * position, the second route's position and 8888. totalbustxt holds the three matching texts
     * at the same index.
     */
    List<List> totalbus = new ArrayList();
    List<List> totalbustxt = new ArrayList();


    public RoutePage() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_route_page, container, false);

        spinner_start = view.findViewById(R.id.routepage_routstart);
        spinner_end = view.findViewById(R.id.routepage_routend);

        ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.routestart, android.R.layout.simple_dropdown_item_1line);
        spinner_start.setAdapter(arrayAdapter);
        spinner_end.setAdapter(arrayAdapter);

        spinner_start.setTitle("\u1031\u101b\u103c\u1038\u1015\u102b");
        spinner_start.setPositiveButton("OK");
        spinner_end.setTitle("\u1031\u101b\u103c\u1038\u1015\u102b");
        spinner_end.setPositiveButton("OK");

        Button okbt = view.findViewById(R.id.routpage_okbt);
        okbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buscounttxt.clear();
                buscount.clear();
                String a = (String) spinner_start.getSelectedItem();
                String b = (String) spinner_end.getSelectedItem();
                if (a != "" && b != "") {
                    lookbus(a, b);
                }

                // Each pair becomes three consecutive rows. For example, routes at positions 2 and
                // 6 meeting at a stop give buscount 2, 6, 8888 with the matching texts, and the
                // next pair follows. When lookbus found direct routes, totalbus is empty, so this
                // loop adds nothing and the direct rows stay as they are.
                if (totalbus.size() > 0) {

                    for (int i = 0; i < totalbus.size(); i++) {
                        buscount.add((Integer) totalbus.get(i).get(0));
                        buscount.add((Integer) totalbus.get(i).get(1));
                        buscount.add((Integer) totalbus.get(i).get(2));

                        buscounttxt.add((String) totalbustxt.get(i).get(0));
                        buscounttxt.add((String) totalbustxt.get(i).get(1));
                        buscounttxt.add((String) totalbustxt.get(i).get(2));

                    }
                }
                // When there is neither a direct route nor a pair, a single 1985 / "info" row is
                // passed instead, so the dialog always has at least one row.
                if (buscount.size() < 1) {
                    buscount.add(1985);
                    buscounttxt.add("info");
                }
                View popView = inflater.inflate(R.layout.popup, null, false);
                ListView poplv = popView.findViewById(R.id.popuplv);
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());


                // RouteCustomAdaptor takes arrays, so both lists are copied to arrays of equal
                // length, keeping row k of one with row k of the other.
                Integer[] busnoimgs = buscount.toArray(new Integer[buscount.size()]);
                String[] busstring = buscounttxt.toArray(new String[buscounttxt.size()]);

                RouteCustomAdaptor adaptor = new RouteCustomAdaptor(getActivity(), busnoimgs, busstring);
                poplv.setAdapter(adaptor);
                alert.setView(popView);
                alert.create();

                alert.show();

            }

        });

        // When the start changes, the end moves one item past the start's position if the end is
        // not on the last item, and wraps to item 0 if it is. With 5 stops and both on item 4, the
        // check 4 < 4 fails, so the end goes to item 0.
        spinner_start.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String a = (String) spinner_start.getSelectedItem();
                String b = (String) spinner_end.getSelectedItem();
                if (a == b) {
                    if (spinner_end.getSelectedItemPosition() < parent.getCount() - 1) {
                        spinner_end.setSelection(position + 1);
                    } else spinner_end.setSelection(0);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Applies the same rule when the end spinner itself changes. Calling setSelection here may
        // fire this listener again, which repeats the check.
        spinner_end.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String a = (String) spinner_start.getSelectedItem();
                String b = (String) spinner_end.getSelectedItem();
                if (a == b) {
                    if (spinner_end.getSelectedItemPosition() < parent.getCount() - 1) {
                        spinner_end.setSelection(position + 1);
                    } else spinner_end.setSelection(0);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return view;
    }

    /**
     * First looks for single routes that contain both a and b. Only if there are none does it look
     * for pairs of routes, one holding a and one holding b, that share a stop. Results go into
     * buscount/buscounttxt for direct routes, or into totalbus/totalbustxt for pairs.
     */
    private void lookbus(String a, String b) {
        // All four result lists are reset so each search starts empty. The button handler relies
        // on totalbus being empty whenever direct routes are found.
        totalbus.clear();
        totalbustxt.clear();
        buscount.clear();
        buscounttxt.clear();

        List<Integer> ckbus = new ArrayList();
        List<String> ckbustxt = new ArrayList();

        // For each route, every position holding a is paired with every position holding b, so a
        // stop listed twice in one route adds that route twice. The order of a and b within the
        // route is not checked, so a route where b comes before a also matches.
        for (int ii = 0; ii < busposition.length; ii++) {
            ArrayAdapter<CharSequence> bus = ArrayAdapter.createFromResource(getActivity(),
                    busposition[ii], android.R.layout.simple_list_item_1);
            if (bus.getCount() > 0) {
                for (int i = 0; i < bus.getCount(); i++) {
                    if (a == bus.getItem(i)) {
                        for (int bi = 0; bi < bus.getCount(); bi++) {
                            if (b == bus.getItem(bi)) {

                                ckbus.add(ii);
                                // The row text is the two stop names joined around a fixed
                                // separator.
                                ckbustxt.add(a + " \u1019\u103d " + b);

                            }
                        }
                    }
                }
            }
        }
        if (ckbus.size() > 0) {
            for (int i = 0; i < ckbus.size(); i++) {
                buscount.add(ckbus.get(i));
                buscounttxt.add(ckbustxt.get(i));
            }

        } else {

            // Reached only when no route holds both stops, so no route can appear in both busa and
            // busb.
            List<Integer> busa = new ArrayList();
            List<String> busatxt = new ArrayList();

            List<Integer> busb = new ArrayList();
            List<String> busbtxt = new ArrayList();

            // A route is added to busa once for each time a appears in it, and to busb likewise
            // for b. busatxt and busbtxt hold the stop name at the same index.
            for (int ii = 0; ii < busposition.length; ii++) {
                ArrayAdapter<CharSequence> bus = ArrayAdapter.createFromResource(getActivity(),
                        busposition[ii], android.R.layout.simple_list_item_1);
                if (bus.getCount() > 0) {
                    for (int i = 0; i < bus.getCount(); i++) {
                        if (a == bus.getItem(i)) {
                            busa.add(ii);
                            busatxt.add(a);

                        }
                        if (b == bus.getItem(i)) {
                            busb.add(ii);
                            busbtxt.add(b);

                        }

                    }

                }


            }

            // A transfer needs at least one route on each side; otherwise totalbus stays empty and
            // the button shows the fallback row.
            if (busa.size() > 0 && busb.size() > 0) {
                for (int ai = 0; ai < busa.size(); ai++) {

                    ArrayAdapter<CharSequence> busaa = ArrayAdapter.createFromResource(getActivity(),
                            busposition[busa.get(ai)], android.R.layout.simple_list_item_1);
                    if (busaa.getCount() > 0) {

                        // Every route holding a is compared stop by stop with every route holding
                        // b. Each stop name found in both routes gives one pair, so two routes
                        // that meet at two stops are listed twice.
                        for (int fora = 0; fora < busaa.getCount(); fora++) {

                            for (int bi = 0; bi < busb.size(); bi++) {

                                ArrayAdapter<CharSequence> busbb = ArrayAdapter.createFromResource(getActivity(),
                                        busposition[busb.get(bi)], android.R.layout.simple_list_item_1);
                                if (busbb.getCount() > 0) {
                                    for (int forb = 0; forb < busbb.getCount(); forb++) {

                                        String ae = (String) busaa.getItem(fora);
                                        String be = (String) busbb.getItem(forb);


                                        // Stop names are matched with equals, and the matched name
                                        // becomes the transfer stop.
                                        if (ae.equals(be)) {
                                            List<Integer> fortotalbus = new ArrayList();
                                            List<String> fortotalbustxt = new ArrayList();

                                            // Example: routes at positions 2 and 6 meeting at stop
                                            // Z give [2, 6, 8888]. The texts are a then Z for the
                                            // first leg on route 2, and Z then b for the second
                                            // leg on route 6.
                                            fortotalbus.add(busa.get(ai));
                                            fortotalbus.add(busb.get(bi));
                                            fortotalbustxt.add(busatxt.get(ai) + " \u1019\u103d " + ae);
                                            fortotalbustxt.add(be + " \u1019\u103d " + busbtxt.get(bi));
                                            // The third slot, 8888 with text "line", pads each
                                            // pair to the three rows the button handler copies
                                            // out.
                                            fortotalbus.add(8888);
                                            fortotalbustxt.add("line");
                                            totalbus.add(fortotalbus);
                                            totalbustxt.add(fortotalbustxt);
                                        }
                                    }
                                }
                            }
                        }


                    }

                }

            }


        }
    }
}
