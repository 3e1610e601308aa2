package com.ablanco.zoomy;

import android.view.View;

/**
 * Stand-in for Zoomy's long-press listener.
 */
public interface LongPressListener {
    void onLongPress(View view);
}
