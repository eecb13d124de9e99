package com.welvelix.common.appupdate;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.click.ActionClickListener;
import app.click.ConfirmClickListener;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

/**
 * Offers a new version: its title and description lines, "Update" and, when the version may be
 * skipped, "Skip". A forced update cannot be dismissed.
 */
public final class UpdateDialogFragment extends ThinkDialogFragment<FragmentActivity> {

    public static UpdateDialogFragment newInstance(UpdateController.VersionInfo versionInfo) {
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("version_info", versionInfo);
        fragment.setArguments(args);
        fragment.setCancelable(!versionInfo.forceUpdate);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        UpdateController.VersionInfo versionInfo =
                (UpdateController.VersionInfo) requireArguments().getSerializable("version_info");
        View view = View.inflate(getContext(), R.layout.dialog_update, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(
                TextUtils.isEmpty(versionInfo.title) ? getString(R.string.dialog_title_new_version) : versionInfo.title);
        ((TextView) view.findViewById(R.id.tv_description)).setText(
                versionInfo.descriptions == null ? "" : TextUtils.join("\n", versionInfo.descriptions));
        view.findViewById(R.id.btn_update).setOnClickListener(new ActionClickListener(0, this, versionInfo));
        View skipButton = view.findViewById(R.id.btn_skip);
        if (versionInfo.forceUpdate) {
            skipButton.setVisibility(View.GONE);
        } else {
            skipButton.setOnClickListener(new ConfirmClickListener(0, this, versionInfo));
        }
        return new AlertDialog.Builder(requireContext()).setView(view).create();
    }
}
