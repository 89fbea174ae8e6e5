package com.fenrimex.team.beeshare.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.sdsmdg.tastytoast.TastyToast;

/**
 * Base of every screen. onCreate runs the steps below in order: read the intent, set the layout,
 * bind views, load data, then attach listeners.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData(savedInstanceState);
        loadXml();
        initView();
        initData();
        registerListener();
    }

    protected abstract void getIntentData(Bundle savedInstanceState);

    protected abstract void loadXml();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void registerListener();

    public void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showSuccessToast(String msg) {
        TastyToast.makeText(getApplicationContext(), msg, TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
    }

    public void showFailedToast(String msg) {
        TastyToast.makeText(getApplicationContext(), msg, TastyToast.LENGTH_LONG, TastyToast.ERROR);
    }

    public void showWarningToast(String msg) {
        TastyToast.makeText(getApplicationContext(), msg, TastyToast.LENGTH_LONG, TastyToast.WARNING);
    }

    /**
     * Short warning, for checks that repeat on quick taps.
     */
    public void showShortWarningToast(String msg) {
        TastyToast.makeText(getApplicationContext(), msg, TastyToast.LENGTH_SHORT, TastyToast.WARNING);
    }
}
