package ora.lib.application;

import android.app.Application;
import android.content.Context;

import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

import java.util.ArrayList;
import java.util.List;

import appdelegate.ApplicationDelegate;
import appinfo.AppConfig;
import common.Logger;
import delegate.DelegateConfig;

/**
 * The app's start-up hub, made once in attachBaseContext: it holds the application, its config
 * and options, and the delegates that run in the main process.
 */
public final class ApplicationDelegateManager {
    public static volatile ApplicationDelegateManager instance;
    public static Logger logger = Logger.create(ApplicationDelegateManager.class);

    public final Context context;
    public final Context appContext;
    public final DelegateConfig config;
    public final Options options = new Options();
    public final AppConfig appConfig = new AppConfig();
    public final List<ApplicationDelegate> delegates = new ArrayList<>();

    public ApplicationDelegateManager(Application application, DelegateConfig config) {
        this.context = application;
        this.appContext = application;
        this.config = config;
    }

    /**
     * Creates the policy's delegates, once.
     */
    public final void initDelegates() {
        if (delegates.isEmpty()) {
            delegates.addAll(config.policy.createDelegates(this));
        }
    }

    /**
     * Start-up options: an extra EventBus subscriber index added after the app's own, if any.
     */
    public static final class Options {
        public SubscriberInfoIndex subscriberIndex;
    }

    /**
     * Hands the manager to parts that are set up with a provider, such as the licence check.
     */
    public static final class ApplicationDelegateHolder {
        public final ApplicationDelegateManager delegateManager;

        public ApplicationDelegateHolder(ApplicationDelegateManager delegateManager) {
            this.delegateManager = delegateManager;
        }
    }
}
