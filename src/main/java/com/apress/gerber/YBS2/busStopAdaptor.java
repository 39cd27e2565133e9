package com.apress.gerber.YBS2;

import android.content.Context;

/**
 * The stop page's list: rows as in RouteCustomAdaptor.
 */
public class busStopAdaptor extends RouteCustomAdaptor {

    public busStopAdaptor(Context context, Integer[] busno, String[] bustxt) {
        super(context, busno, bustxt);
    }
}
