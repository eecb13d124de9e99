package androidx.core.app;

/**
 * The app's JobIntentService base, kept in the androidx package beside the real
 * JobIntentService (androidx core) that does the work.
 */
public abstract class ThinkJobIntentService extends JobIntentService {
}
