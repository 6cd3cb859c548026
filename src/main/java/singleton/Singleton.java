/*
 * Keeps one instance per Singleton subclass in a static map and creates it by reflection on the
 * first request.
 */
package singleton;

import java.util.HashMap;
import java.util.Map;

public abstract class Singleton {
    /**
     * Static synchronized locks Singleton.class, so each class is created at most once. The
     * subclass needs an accessible no-argument constructor. If reflection fails, null is returned
     * and nothing is cached, so the next call tries again.
     */
    public static synchronized <E extends Singleton> Singleton getInstance(Class<E> tClass) {
        if (InstanceRegistry.getInstances().containsKey(tClass)) {
            return (Singleton) InstanceRegistry.getInstances().get(tClass);
        } else {
            Singleton instance = null;

            try {
                instance = tClass.newInstance();
                InstanceRegistry.getInstances().put(tClass, instance);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }

            return instance;
        }
    }

    public static final class InstanceRegistry {
        private static Map<Class<? extends Singleton>, Singleton> instances = new HashMap<>();

        private InstanceRegistry() {
        }

        public static Map getInstances() {
            return instances;
        }
    }
}
