package support;

import androidx.core.app.ThinkJobIntentService;

/**
 * Base of the app's background job services; subclasses implement onHandleWork and are started
 * with JobIntentService.enqueueWork.
 */
public abstract class BaseJobIntentService extends ThinkJobIntentService {
}
