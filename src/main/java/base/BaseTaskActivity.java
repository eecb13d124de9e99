package base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.adtiny.core.d_2;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import clean.master.battery.antivirus.ora.R;

import dialogs.ScanChoiceDialog;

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

    /** The step run once the interstitial before the result page is over. */
    public interface ResultStep {
        void onWifiSecurityAction();
    }

    /**
     * Shows the screen's interstitial (getInterstitialAdScene), then runs the step; the step runs
     * at once when the screen has none or no ad shows.
     */
    public void runWithPermission(final ResultStep step) {
        String scene = getInterstitialAdScene();
        if (scene == null) {
            step.onWifiSecurityAction();
            return;
        }
        d_2.b().h(this, scene, new d_2.l_2() {
            @Override
            public void a() {
                step.onWifiSecurityAction();
            }

            @Override
            public void onAdClosed() {
                step.onWifiSecurityAction();
            }

            @Override
            public void onAdShowed() {
            }
        });
    }

    public Context getContext() {
        return this;
    }

    /** A screen that confirms before exit asks through ScanChoiceDialog when it is its listener. */
    @Override
    public void onBackPressed() {
        if (confirmBeforeExit() && this instanceof ScanChoiceDialog.Listener) {
            showDialogFragment(new ScanChoiceDialog(), "ScanChoiceDialog");
            return;
        }
        super.onBackPressed();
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
