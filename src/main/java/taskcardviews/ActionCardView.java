package taskcardviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.click.ActionClickListener;

import clean.master.battery.antivirus.ora.R;

import taskcards.TaskCard;

/**
 * A recommendation card: icon, title, description, optional progress bar and an action button
 * that runs the card's onButtonClickListener (app.click.ActionClickListener#1).
 */
public final class ActionCardView extends TaskResultCardView {
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView descriptionText;
    public final ProgressBar progressBar;
    public final Button actionButton;
    public final View bottomLine;

    public ActionCardView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_task_result_action_card, this, true);
        iconView = findViewById(R.id.iv_icon);
        titleText = findViewById(R.id.tv_title);
        descriptionText = findViewById(R.id.tv_description);
        progressBar = findViewById(R.id.pb_progress);
        actionButton = findViewById(R.id.btn_action);
        bottomLine = findViewById(R.id.v_bottom_line);
    }

    public void setBottomLineVisible(boolean visible) {
        bottomLine.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void refresh() {
        TaskCard card = (TaskCard) item;
        if (card == null) {
            return;
        }
        iconView.setImageResource(card.iconResId);
        titleText.setText(card.title);
        descriptionText.setText(card.description);
        actionButton.setText(card.buttonText);
        actionButton.setOnClickListener(new ActionClickListener(1, this, card));
        setBackgroundColor(card.backgroundColor);
        progressBar.setVisibility(card.showProgress ? VISIBLE : GONE);
        if (card.showProgress) {
            progressBar.setProgress(card.progress);
            progressBar.setProgressTintList(ColorStateList.valueOf(card.progressColor));
            progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(card.progressBackgroundColor));
        }
    }
}
