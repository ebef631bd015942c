/*
 * Stand-in for the maker's logger (com.fenrorex.logger), which no registry serves: writes to the
 * Android log.
 */
package com.fenrorex.logger;

import android.util.Log;

public class Logger {

    public static void i(String message) {
        Log.i("Logger", message);
    }
}
