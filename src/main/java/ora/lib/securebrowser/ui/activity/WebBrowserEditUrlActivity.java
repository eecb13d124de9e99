package ora.lib.securebrowser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.HistoryAdapter;

import browser.ObleBexHelper;

import callback.ActivityCallback;

import clean.master.battery.antivirus.ora.R;

import cursors.HistoryCursor;


import go.ClearUrlClickListener;
import base.BaseActivity;

import io.EditUrlPresenter;
import io.EditUrlView;

import mvp.PresenterBinding;

import ora.lib.securebrowser.ui.presenter.WebBrowserEditUrlPresenter;

@PresenterBinding(WebBrowserEditUrlPresenter.class)
public class WebBrowserEditUrlActivity extends BaseActivity<EditUrlPresenter> implements EditUrlView, View.OnClickListener, ActivityCallback {

    public EditText urlEditText;
    public HistoryAdapter historyAdapter;

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the activity is already finishing, no views are set up. onDestroy still works because
        // historyAdapter stays null.
        if (isFinishing()) {
            return;
        }


        setContentView(R.layout.activity_webbrowser_edit_url);

        TextView tvWWW = findViewById(R.id.tv_www);

        TextView tvDot = findViewById(R.id.tv_dot);

        TextView tvCom = findViewById(R.id.tv_com);

        TextView tvSlash = findViewById(R.id.tv_slash);

        ImageView ivBack = findViewById(R.id.iv_input_back);

        ImageView ivForward = findViewById(R.id.iv_input_forward);

        tvWWW.setOnClickListener(this);
        tvDot.setOnClickListener(this);
        tvCom.setOnClickListener(this);
        tvSlash.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivForward.setOnClickListener(this);

        LinearLayout llView = findViewById(R.id.ll_view);
        View vDivider = findViewById(R.id.v_divider);
        RelativeLayout rlEdit = findViewById(R.id.rl_edit);

        // The divider and the outer layout both take the same bar color.
        llView.setBackgroundColor(ObleBexHelper.getObleBexBarColor(this));
        vDivider.setBackgroundColor(ObleBexHelper.getObleBexBarColor(this));
        boolean isDarkMode = false;
        // Dark mode defaults to false when the flag is missing.
        SharedPreferences prefs = getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
        if (prefs != null) {
            isDarkMode = prefs.getBoolean("is_dark_mode_enabled", false);
        }

        if (isDarkMode) {
            rlEdit.setBackgroundResource(R.drawable.bg_shape_et_url_dark);
        } else {
            rlEdit.setBackgroundResource(R.drawable.bg_shape_et_url_regular);
        }

        urlEditText = findViewById(R.id.et_url);
        urlEditText.setOnEditorActionListener(editorActionListener);
        urlEditText.addTextChangedListener(textWatcher);
        TextView etUrl = urlEditText;
        Resources res;
        int resId;
        SharedPreferences darkModePrefs = getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
        // The same flag is read again to pick the hint color for the URL field.
        isDarkMode = darkModePrefs != null && darkModePrefs.getBoolean("is_dark_mode_enabled", false);
        if (isDarkMode) {
            res = getResources();
            resId = R.color.browser_button_enabled_dark;
        } else {
            res = getResources();
            resId = R.color.browser_shallow_gray;
        }
        etUrl.setHintTextColor(res.getColor(resId));

        View ibClear = findViewById(R.id.ib_clear);
        ibClear.setOnClickListener(new ClearUrlClickListener(this));

        RecyclerView rvHistory = findViewById(R.id.rv_history);
        rvHistory.setHasFixedSize(true);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        // initialLoad stays true until showHistory or filterHistory sets it to false.
        historyAdapter = new HistoryAdapter(this, historyListener);
        historyAdapter.initialLoad = true;
        rvHistory.setAdapter(historyAdapter);

        String initialUrl = getIntent().getStringExtra("url");
        // textWatcher is already attached, so this setText starts the first history search with
        // the initial URL. A missing extra gives empty text.
        urlEditText.setText(initialUrl);
        urlEditText.requestFocus();
        // Selecting the whole URL lets the first keystroke replace it.
        urlEditText.selectAll();
    }

    @Override
    public final void onDestroy() {
        if (this.historyAdapter != null) {
            // The filter is cleared before the cursor is closed, and the field is then set to null
            // so the adapter never reads a closed cursor.
            this.historyAdapter.setFilterText(null);
            HistoryCursor cursor = this.historyAdapter.cursor;
            if (cursor != null) {
                cursor.close();
                this.historyAdapter.cursor = null;
                this.historyAdapter.notifyDataSetChanged();
            }
        }
        super.onDestroy();
    }

    @Override
    public final void finish() {
        super.finish();
        // Passing 0 and 0 right after super.finish turns off the closing animation. This covers
        // every exit path, because they all call finish.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        int index;
        if (id == R.id.tv_www) {
            // Text goes in at the selection start and does not replace any selected text. For
            // example, "example" with the cursor at 7 becomes "example.com" after tapping the .com
            // key.
            index = this.urlEditText.getSelectionStart();
            Editable editable = this.urlEditText.getText();
            editable.insert(index, "www.");
        } else if (id == R.id.tv_dot) {
            index = this.urlEditText.getSelectionStart();
            Editable editable = this.urlEditText.getText();
            editable.insert(index, ".");
        } else if (id == R.id.tv_com) {
            index = this.urlEditText.getSelectionStart();
            Editable editable = this.urlEditText.getText();
            editable.insert(index, ".com");
        } else if (id == R.id.tv_slash) {
            index = this.urlEditText.getSelectionStart();
            Editable editable = this.urlEditText.getText();
            editable.insert(index, "/");
        } else if (id == R.id.iv_input_back) {
            // Move the cursor one character back
            if (urlEditText.getSelectionStart() > 0) {
                // The guard keeps the new position at 0 or more, because setSelection throws for
                // an index out of bounds. Any selection collapses to a single cursor.
                urlEditText.setSelection(urlEditText.getSelectionStart() - 1);
            }

        } else if (id == R.id.iv_input_forward) {
            // Move the cursor one character forward
            if (urlEditText.getSelectionStart() < urlEditText.length()) {
                // The guard keeps the new position at most length(). For example, with "abc" and
                // the cursor at 3, nothing happens.
                urlEditText.setSelection(urlEditText.getSelectionStart() + 1);
            }
        }
    }

    @Override
    public final void showHistory(HistoryCursor history) {
        if (this.historyAdapter != null) {
            this.historyAdapter.initialLoad = false;
            // Passing the same cursor again does nothing. A different cursor, or null, closes the
            // old one first so it does not leak.
            if (this.historyAdapter.cursor != history) {
                if (this.historyAdapter.cursor != null) {
                    this.historyAdapter.cursor.close();
                }
                this.historyAdapter.cursor = history;
                this.historyAdapter.notifyDataSetChanged();
            }
        }
    }

    public final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The Done action or the Enter key submits the raw text, even if it is empty.
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                String url = urlEditText.getText().toString();
                Intent i = new Intent();
                i.putExtra("url", url);
                // Returning true consumes the action, so the keyboard does not handle it again.
                setResult(RESULT_OK, i);
                finish();
                return true;
            } else {
                // Returning false lets the system handle any other editor action in its default
                // way.
                return false;
            }
        }
    };

    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public final void afterTextChanged(Editable s) {
            // The full current text is read, so inserts from the shortcut keys also start a
            // search.
            getPresenter().searchHistory(urlEditText.getText().toString());
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    public final HistoryAdapter.ItemListener historyListener = new HistoryAdapter.ItemListener() {
        @Override
        public void onItemClick(String url) {
            // A picked history entry is returned like a typed URL.
            setResult(RESULT_OK, new Intent().putExtra("url", url));
            // finish() also removes the transition animation, just as it does for a typed URL.
            finish();
        }
    };

    @Override
    public final void filterHistory(String text) {
        // This filters the adapter's existing cursor, while showHistory swaps in a new cursor.
        if (this.historyAdapter != null) {
            this.historyAdapter.initialLoad = false;
            this.historyAdapter.setFilterText(text);
        }
    }
}
