package ui;

import android.os.Bundle;

import base.BaseActivity;

import mvp.Presenter;

/**
 * Activity that exists only to host one dialog: showGuideDialog runs on first creation, and the
 * dialog finishes the activity when it goes away. After a recreation the fragment manager
 * restores the dialog itself.
 */
public abstract class DialogHostActivity extends BaseActivity<Presenter> {

    public abstract void showGuideDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showGuideDialog();
        }
    }
}
