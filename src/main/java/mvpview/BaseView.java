package mvpview;

import android.content.Context;

/**
 * Type every view contract extends: the screen a presenter is bound to.
 */
public interface BaseView {
    Context getContext();
}
