package eventindex;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ora.clean.ui.presenter.HomePresenter;
import ora.lib.applock.ui.presenter.AppLockAppListPresenter;
import ora.lib.battery.ui.presenter.BatteryInfoMainPresenter;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * The app's EventBus subscriber index: the subscriber classes and their @Subscribe methods, so
 * that registering them needs no full method scan. Classes not listed fall back to reflection.
 */
public final class AppSubscriberIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX = new HashMap<>();

    static {
        putIndex(HomePresenter.class, ThreadMode.MAIN, "onNetworkUsageUpdate",
                "onStorageUsageStateUpdate", "onBatteryPercentUpdate", "onBatteryChargingChangedEvent");
        putIndex(BatteryInfoMainPresenter.class, ThreadMode.MAIN, "onBatteryChargeChangedEvent",
                "onBatteryInfoUpdateEvent", "onBatteryLifeChangedEvent", "onBatteryChargingChangedEvent",
                "onBatteryPercentChangedEvent");
        putIndex(AppLockAppListPresenter.class, ThreadMode.POSTING, "onLockEnabledChangedEvent",
                "onRemoveApplockEvent");
    }

    private static void putIndex(Class<?> subscriberClass, ThreadMode threadMode, String... methodNames) {
        List<SubscriberMethodInfo> infos = new ArrayList<>();
        for (String name : methodNames) {
            for (Method method : subscriberClass.getDeclaredMethods()) {
                // The event type is the single parameter of the handler.
                if (method.getName().equals(name) && method.getParameterTypes().length == 1) {
                    infos.add(new SubscriberMethodInfo(name, method.getParameterTypes()[0], threadMode));
                }
            }
        }
        SUBSCRIBER_INDEX.put(subscriberClass, new SimpleSubscriberInfo(subscriberClass, true,
                infos.toArray(new SubscriberMethodInfo[0])));
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        return SUBSCRIBER_INDEX.get(subscriberClass);
    }
}
