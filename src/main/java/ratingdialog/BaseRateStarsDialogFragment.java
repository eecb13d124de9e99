package ratingdialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import clean.master.battery.antivirus.ora.R;

/**
 * Asks the user to rate the app with one to five stars. Five stars open the app's store page;
 * any answer is remembered (main/rate_never_show), so the prompt is not offered again.
 */
public class BaseRateStarsDialogFragment extends DialogFragment {
    private static final int STAR_COUNT = 5;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        View view = View.inflate(context, R.layout.dialog_rate_stars, null);
        LinearLayout starsLayout = view.findViewById(R.id.ll_stars);
        for (int i = 1; i <= STAR_COUNT; i++) {
            final int star = i;
            ImageView starView = new ImageView(context);
            starView.setImageResource(R.drawable.ic_rate_star);
            starView.setContentDescription(String.valueOf(star));
            starView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onStarSelected(star);
                }
            });
            starsLayout.addView(starView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        view.findViewById(R.id.btn_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return new AlertDialog.Builder(context).setView(view).create();
    }

    /** Handles the chosen number of stars, then closes the prompt. */
    public void onStarSelected(int star) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        if (preferences != null) {
            preferences.edit().putBoolean("rate_never_show", true).apply();
        }
        if (star >= STAR_COUNT) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, R.string.msg_thanks_for_rating, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, R.string.msg_thanks_for_rating, Toast.LENGTH_SHORT).show();
        }
        dismissAllowingStateLoss();
    }
}
