/*
 * Single shared facade over the greenrobot default bus; register skips objects already registered,
 * post forwards directly.
 */
package app.statistics;

public class EventBus {

    public static EventBus getInstance() {
        return InstanceHolder.getInstance();
    }

    public void register(Object object) {
        // register is called only when isRegistered returns false for this object.
        if (!org.greenrobot.eventbus.EventBus
                .getDefault().isRegistered(object)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(object);
        }

    }

    public void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    /**
     * The instance is created when this holder class is initialised, which the JVM performs once,
     * on first use.
     */
    public static class InstanceHolder {
        public static final EventBus instance = new EventBus();

        public static EventBus getInstance() {
            return instance;
        }
    }
}
