package app.statistics;

public class EventBus {

    /**
     * A single process-wide instance, created when InstanceHolder is first loaded.
     */
    public static EventBus getInstance() {
        return InstanceHolder.getInstance();
    }

    public void register(Object object) {
        // p is called only when j returns false for this object.
        if (!i.b.a.c
                .c().j(object)) {
            i.b.a.c.c().p(object);
        }

    }

    public void post(Object event) {
        i.b.a.c.c().l(event);
    }

    public static class InstanceHolder {
        public static final EventBus instance = new EventBus();

        public static EventBus getInstance() {
            return instance;
        }
    }
}
