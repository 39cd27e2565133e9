/*
 * Shows a four-tab screen: a ViewPager holds four fragments, and four tappable tab layouts each
 * carry an icon. At startup each tab is sized to a quarter of the screen width. Swiping the pager
 * and tapping a tab both end in pageselect, which gives the current tab its selected icon and
 * every other tab its unselected one. The layout, icon and fragment orders all use the same index,
 * so index i means the same tab everywhere.
 */
package com.apress.gerber.YBS2;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class MainActivity extends AppCompatActivity {
    /**
     * Parallel with imageView, selectPage and unselectPage: slot i of each belongs to one tab, and
     * that tab shows pager page i.
     */
    RelativeLayout[] relativeLayout = new RelativeLayout[4];
    ImageView[] imageView = new ImageView[4];
    /**
     * Width of the default display in pixels, read once in onCreate and used only to size the
     * tabs.
     */
    int screenwidth;
    int[] selectPage = {R.drawable.route2, R.drawable.bus2logo, R.drawable.stopbusselect, R.drawable.eye2};
    int[] unselectPage = {R.drawable.route, R.drawable.bus, R.drawable.stopbus, R.drawable.eye};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        relativeLayout[0] = findViewById(R.id.routetabbtlayout);
        relativeLayout[1] = findViewById(R.id.bustabbtlayout);
        relativeLayout[2] = findViewById(R.id.bustoplayout);
        relativeLayout[3] = findViewById(R.id.eyetabbtlayout);

        imageView[0] = findViewById(R.id.routetabbt);
        imageView[1] = findViewById(R.id.bustabbt);
        imageView[2] = findViewById(R.id.busstopbt);
        imageView[3] = findViewById(R.id.eyetabbt);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenwidth = displayMetrics.widthPixels;

        // Must run after relativeLayout is filled and screenwidth is read, because it sizes those
        // views from that width.
        setpagetabwidth();

        ViewPager pager = findViewById(R.id.vpager);

        RoutePage routePage = new RoutePage();
        BusPage busPage = new BusPage();
        InfoPage infoPage = new InfoPage();
        bus_stop bus_stop = new bus_stop();

        pageAdaptor pageAdaptor = new pageAdaptor(getSupportFragmentManager());

        // Add order fixes the page positions and must match the tab arrays: route, bus, stop, info
        // at indexes 0 to 3.
        pageAdaptor.addFragment(routePage);
        pageAdaptor.addFragment(busPage);
        pageAdaptor.addFragment(bus_stop);
        pageAdaptor.addFragment(infoPage);

        pager.setAdapter(pageAdaptor);
        // Marks the first tab as selected at start, because the page listener is only registered
        // below.
        pageselect(0);

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageselect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        for (int i = 0; i < relativeLayout.length; i++) {
            relativeLayout[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Finds the tapped tab's index by comparing the clicked view with each stored
                    // layout, then shows that page and updates the icons.
                    for (int i = 0; i < relativeLayout.length; i++) {
                        if (v == relativeLayout[i]) {
                            pager.setCurrentItem(i);
                            pageselect(i);
                        }
                    }
                }
            });
        }

    }

    /**
     * Sets icon i to selectPage[i] when i equals a and to unselectPage[i] otherwise, so a value
     * outside 0 to 3 leaves every tab unselected.
     */
    private void pageselect(int a) {
        for (int i = 0; i < imageView.length; i++) {
            if (i == a) {
                imageView[i].setImageResource(selectPage[i]);
            } else imageView[i].setImageResource(unselectPage[i]);
        }

    }

    private void setpagetabwidth() {

        for (int i = 0; i < relativeLayout.length; i++) {
            ViewGroup.LayoutParams vGLp = relativeLayout[i].getLayoutParams();
            // Integer division: a 1080-pixel display gives each tab 270 pixels, and a 1082-pixel
            // display also gives 270, leaving 2 pixels unused.
            vGLp.width = screenwidth / 4;

            // Writing the params back is what makes the new width take effect.
            relativeLayout[i].setLayoutParams(vGLp);
        }

    }

}
