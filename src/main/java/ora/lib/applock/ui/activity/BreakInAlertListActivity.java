/*
 * Lists break-in alerts from a Cursor supplied by the bound presenter and offers an edit mode for
 * selecting and deleting them. The presenter reports through the cursor callbacks. onCursorLoaded,
 * onCursorReset and onAlertRemoved swap the cursor into the adapter, update whether the Edit menu
 * item is enabled, and leave edit mode. onCursorChanged only swaps the cursor and updates the Edit
 * item. setEditMode clears the selection and swaps the normal title bar for the edit bar. Back in
 * edit mode leaves edit mode first. Two nested dialogs ask for confirmation before clearing all
 * alerts or deleting one.
 */
package ora.lib.applock.ui.activity;

import app.ui.actions.ReminderClickListener;

import alertlist.AlertListAdapter;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import breakin.BreakInAlertPresenter;
import breakin.BreakInAlertView;

import app.ui.callbacks.DialogClickHandler;
import app.ui.callbacks.ViewClickHandler;

import clean.master.battery.antivirus.ora.R;

import com.facebook.internal.h0_2;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.PartialCheckBox;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import adapters.max.ActionDispatcher;

import app.ui.sticky.ClickDispatcher;

import listeners.ClearAlertsClickListener;

import common.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import mvp.PresenterBinding;

import ora.lib.applock.ui.presenter.BreakInAlertListPresenter;

@PresenterBinding(BreakInAlertListPresenter.class)
public class BreakInAlertListActivity extends AppLockBaseActivity<BreakInAlertPresenter> implements BreakInAlertView {

    public static final Logger LOG = new Logger("BreakInAlertListActivity");
    @ColorInt
    public static final int SHADOW_COLOR = Color.parseColor("#1A000000");
    public AlertListAdapter mAlertListAdapter;
    public TitleBar mTitleBar;
    public TitleBar.ButtonItem mEditMenuItem;
    public ViewGroup mEditTitleBar;
    public ImageView mIvDelete;
    public TextView mTvSelectedCount;
    public PartialCheckBox mCheckBoxSelect;

    @Override
    public final void onCursorChanged(Cursor cursor) {
        // Unlike the other callbacks, this keeps the current edit mode and selection; Edit is
        // enabled only while the adapter has at least one row.
        this.mAlertListAdapter.swapCursor(cursor);
        this.mAlertListAdapter.notifyDataSetChanged();
        this.mEditMenuItem.enabled = this.mAlertListAdapter.getItemCount() > 0;
        this.mTitleBar.refresh();
    }

    @Override
    public final void onCursorLoaded(Cursor cursor) {
        this.mAlertListAdapter.swapCursor(cursor);
        this.mAlertListAdapter.notifyDataSetChanged();
        TitleBar.ButtonItem mEditMenuItem = this.mEditMenuItem;
        if (mEditMenuItem != null) {
            // The cursor passed in is dereferenced without a check, so loading expects a non-null
            // cursor.
            mEditMenuItem.enabled = cursor.getCount() > 0;
            this.mTitleBar.refresh();
        }
        // A fresh load always ends edit mode, which also clears any selection made against the old
        // cursor.
        this.setEditMode(false);
    }

    @Override
    public final void onCursorReset() {
        this.mAlertListAdapter.swapCursor(null);
        this.mAlertListAdapter.notifyDataSetChanged();
        TitleBar.ButtonItem mEditMenuItem = this.mEditMenuItem;
        if (mEditMenuItem != null) {
            mEditMenuItem.enabled = false;
            this.mTitleBar.refresh();
        }
        this.setEditMode(false);
    }

    @Override
    public final void onAlertRemoved(Cursor cursor, int position) {
        this.mAlertListAdapter.swapCursor(cursor);
        // Only the removed row is notified so the list can animate it; Edit is disabled once the
        // cursor is empty.
        this.mAlertListAdapter.notifyItemRemoved(position);
        if (cursor.getCount() <= 0) {
            TitleBar.ButtonItem mEditMenuItem = this.mEditMenuItem;
            if (mEditMenuItem != null) {
                mEditMenuItem.enabled = false;
                this.mTitleBar.refresh();
            }
        }
        this.setEditMode(false);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * The selection is cleared on every call, so both entering and leaving edit mode start with
     * nothing selected. The listener is then told about the empty selection.
     */
    public final void setEditMode(boolean flag) {
        AlertListAdapter adapter = this.mAlertListAdapter;
        HashMap selectedItems = adapter.mSelectedItems;
        selectedItems.clear();
        adapter.mInEditMode = flag;
        adapter.notifyDataSetChanged();
        AlertListAdapter.SelectionListener selectionListener = adapter.mSelectionListener;
        if (selectionListener != null) {
            ((BreakInAlertSelectionListener) selectionListener).updateSelection(selectedItems);
        }
        if (flag) {
            this.mTitleBar.setVisibility(View.GONE);
            this.mEditTitleBar.setVisibility(View.VISIBLE);
            return;
        }
        this.mTitleBar.setVisibility(View.VISIBLE);
        this.mEditTitleBar.setVisibility(View.GONE);
    }

    @Override
    public final void onBackPressed() {
        // In edit mode, back only leaves edit mode; a second press closes the screen.
        if (this.mAlertListAdapter.mInEditMode) {
            this.setEditMode(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_break_in_alert_list_edit);
        ArrayList<TitleBar.ButtonItem> titleItems = new ArrayList<>();
        TitleBar.ButtonItem mEditMenuItem = new TitleBar.ButtonItem(new TitleBar.IconRes(R.drawable.ic_vector_edit), new TitleBar.TextRes(R.string.edit), new ActionDispatcher(this, 10));
        this.mEditMenuItem = mEditMenuItem;
        // Edit starts disabled until a cursor with rows arrives from the presenter.
        mEditMenuItem.enabled = false;
        titleItems.add(mEditMenuItem);
        titleItems.add(new TitleBar.ButtonItem(new TitleBar.IconRes(R.drawable.ic_vector_setting), new TitleBar.TextRes(R.string.settings), new androidx.core.view.a_2(this, 18)));
        this.mTitleBar = (TitleBar) this.findViewById(R.id.title_bar);
        TitleBar.Configure configure = this.mTitleBar.getConfigure();
        configure.titleBar.items = titleItems;
        configure.setTitle(R.string.title_break_in_alerts);
        configure.setBackClickListener(new ViewClickHandler(this, 3));
        configure.apply();
        ThinkRecyclerView view = this.findViewById(R.id.trv_break_in_alerts);
        view.setHasFixedSize(true);
        view.setLayoutManager(new LinearLayoutManager(this));
        view.setEmptyView(this.findViewById(R.id.ll_empty_view));
        this.mAlertListAdapter = new AlertListAdapter();
        view.setAdapter(this.mAlertListAdapter);
        // The selection listener is set right after the adapter, so setEditMode can reach it on
        // the first load.
        this.mAlertListAdapter.mSelectionListener = new BreakInAlertSelectionListener(this);
        // setEditMode uses this field, so it must be set before the presenter delivers any cursor.
        this.mEditTitleBar = this.findViewById(R.id.rl_edit_title_bar);
        this.findViewById(R.id.iv_turn_off_edit).setOnClickListener(new h0_2(this, 6));
        this.mIvDelete = this.findViewById(R.id.iv_delete);
        this.mIvDelete.setOnClickListener(new ClickDispatcher(this, 7));
        this.mTvSelectedCount = this.findViewById(R.id.tv_selected_count);
        this.mCheckBoxSelect = this.findViewById(R.id.cb_select);
        this.mCheckBoxSelect.setCheckState(2);
        this.mCheckBoxSelect.setOnClickListener(new ReminderClickListener(this, 7));
        // Loading is started last, so every field that the cursor callbacks use is already
        // assigned.
        this.getPresenter().loadAlerts();
    }

    @Override
    public final void onDestroy() {
        // The cursor is detached from the adapter before the activity is torn down.
        this.mAlertListAdapter.swapCursor(null);
        super.onDestroy();
    }

    /**
     * Asks for confirmation before clearing all alerts; only the delete button has a handler, and
     * cancel just closes the dialog.
     */
    public static class ClearAlertsConfirmDialog extends ThinkDialogFragment<BreakInAlertListActivity> {

        public static final int DEFAULT_CODE = 0;

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle bundle) {
            Builder builder = new Builder(this.getActivity());
            builder.setTitle(R.string.confirm);
            builder.setMessage(R.string.dialog_content_confirm_clear_break_in_alerts);
            builder.setPositiveButton(R.string.delete, new ClearAlertsClickListener(this, 4));
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }
    }

    /**
     * Asks for confirmation before deleting a single alert; cancel just closes the dialog.
     */
    public static class DeleteAlertConfirmDialog extends ThinkDialogFragment<BreakInAlertListActivity> {

        public static final int DEFAULT_CODE = 0;

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle bundle) {
            Builder builder = new Builder(this.getActivity());
            builder.setTitle(R.string.confirm);
            builder.setMessage(R.string.dialog_content_confirm_delete_break_in_alert);
            builder.setPositiveButton(R.string.delete, new DialogClickHandler(this, 1));
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }
    }
}
