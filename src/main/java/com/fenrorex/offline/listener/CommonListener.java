/*
 * Single hook the layout helper calls once no sections remain.
 */
package com.fenrorex.offline.listener;

public abstract class CommonListener {

    public abstract void onEmtyVoice();
}
