/*
 * Stand-in for the maker's common UI library (com.fenrorex.moui.common), which no registry serves:
 * the base screen that lays out the content view and hands over to the presenter.
 */
package com.fenrorex.moui.common.acitivity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public abstract class MVPActivity<P> extends Activity {

    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initContextView(savedInstanceState));
        setupActivityComponent();
        initData(savedInstanceState);
    }

    public abstract int initContextView(Bundle savedInstanceState);

    public abstract void setupActivityComponent();

    public abstract void initData(Bundle savedInstanceState);

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
