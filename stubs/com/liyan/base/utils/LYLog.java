// Stand-in for the tasks SDK (com.liyan.base), which no registry serves: its log.
package com.liyan.base.utils;

import android.util.Log;

public class LYLog {

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
