package push;

import common.Logger;

/** Logger of the push-topic subscriptions (their results are logged by DispatchListener). */
public final class TopicSubscriber {

    public static final Logger LOG = Logger.create(TopicSubscriber.class);

    private TopicSubscriber() {
    }
}
