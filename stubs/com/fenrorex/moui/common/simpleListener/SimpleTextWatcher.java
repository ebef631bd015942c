/*
 * Stand-in for the maker's common UI library (com.fenrorex.moui.common), which no registry serves:
 * a TextWatcher whose callbacks do nothing until overridden.
 */
package com.fenrorex.moui.common.simpleListener;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
