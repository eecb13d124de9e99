package base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import clean.master.battery.antivirus.ora.R;

/**
 * Base of the task screens with a title bar: after the layout is set, the bar (R.id.title_bar)
 * gets the screen's buttons and a back button that goes through onBackPressed.
 */
public abstract class BaseTaskActivity<P> extends ResultPageActivity<P> {

    /** Buttons of the title bar. */
    public ArrayList<TitleBar.ButtonItem> getTitleButtons() {
        return new ArrayList<>();
    }

    /** Whether leaving before the task ends needs the user's confirmation. */
    public boolean confirmBeforeExit() {
        return false;
    }

    /** Shows the screen's result; called by the screen's own flow once its task is over. */
    public void showResult() {
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        View view = findViewById(R.id.title_bar);
        if (view instanceof TitleBar) {
            TitleBar titleBar = (TitleBar) view;
            TitleBar.Configure configure = titleBar.getConfigure();
            configure.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            titleBar.items = getTitleButtons();
            configure.apply();
        }
    }
}
