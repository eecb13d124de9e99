/*
 * Guide screen for the disguise lock. It plays a Lottie animation, fills the description and
 * sample message with formatted strings, and wires a try button and a long-press OK button to
 * their listeners. The translation view keeps an expanded state that the back key collapses before
 * the screen is left.
 */
package ora.lib.applock.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import applockui.DisguiseGuideBackClickListener;
import applockui.FakeOkLongClickListener;
import applockui.TryDisguiseClickListener;

import clean.master.battery.antivirus.ora.R;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.common.ui.view.TitleBar;

import ora.lib.common.ui.view.TranslationView;

public class DisguiseLockGuideActivity extends AppLockBaseActivity {
    public LottieAnimationView lottieAnimationView;
    public TranslationView translationView;
    /**
     * Taken from the launch intent's "should_open_disguise_lock_after_done" extra, and false when
     * that extra is absent.
     */
    public boolean shouldOpenDisguiseLockAfterDone;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_disguise_lock_guide);
        translationView = findViewById(R.id.translation_view);

        // Init data
        shouldOpenDisguiseLockAfterDone = getIntent()
                .getBooleanExtra("should_open_disguise_lock_after_done", false);

        // Init views
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_disguise);
        configure.setBackClickListener(new DisguiseGuideBackClickListener(this));
        configure.apply();

        lottieAnimationView = findViewById(R.id.lottie_animation);
        // The image folder is set before the animation loads so its image assets are resolved from
        // that folder.
        lottieAnimationView.setImageAssetsFolder("lottie/app_lock/disguise_cover/images");
        lottieAnimationView.setAnimation("lottie/app_lock/disguise_cover/data.json");
        lottieAnimationView.playAnimation();

        translationView.setShadowColor(ContextCompat.getColor(this, R.color.transparent));

        Button tryButton = findViewById(R.id.btn_try);
        tryButton.setOnClickListener(new TryDisguiseClickListener(this));

        TextView guideDescView = findViewById(R.id.tv_guide_desc);
        guideDescView.setText(getString(R.string.desc_guide_disguise_lock,
                getString(R.string.ok)));

        TextView messageView = findViewById(R.id.tv_message);
        messageView.setText(getString(R.string.dialog_message_fake_force_stop,
                getString(R.string.photos_app_name)));

        Button okButton = findViewById(R.id.btn_ok);
        // Only a long press is handled on the OK button; no click listener is set here.
        okButton.setOnLongClickListener(new FakeOkLongClickListener(this));
    }

    @Override
    public final void onBackPressed() {
        // Back first collapses an expanded translation view. Only a press made while it is
        // collapsed leaves the screen.
        if (translationView.expanded) {
            translationView.collapse();
        } else {
            super.onBackPressed();
        }
    }
}
