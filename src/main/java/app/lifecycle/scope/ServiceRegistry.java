/*
 * Creates and caches service instances by type, using routes loaded from RouteRegistry. Static
 * initialization collects the types whose route has isDefault set into nonSingletonTypes,
 * resolving String keys through a second route lookup. getInstance tries the strong cache, then
 * the weak cache, then re-checks both under the class lock before building an instance through the
 * route's factory or by reflection and caching it according to the route's scope.
 * PriorityComparator orders services by route priority.
 */
package app.lifecycle.scope;

import app.core.cache.ReflectUtils;
import app.navigation.model.DeepLinkRoute;
import app.navigation.model.RouteRegistry;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class ServiceRegistry {
	public static final Map<Class<? extends ValueCallback2<?>>, ValueCallback2<?>> instances = Collections.synchronizedMap(new ArrayMap<>());
	public static final Map<Class<? extends ValueCallback2<?>>, WeakReference<ValueCallback2<?>>> weakInstances = Collections.synchronizedMap(new ArrayMap<>());
	/**
	 * Unsynchronized set, filled only during static initialization; a String key whose route
	 * cannot be found adds null.
	 */
	public static final Set<Class<? extends ValueCallback2<?>>> nonSingletonTypes = new ArraySet<>();

	static {
		// 加载路由表并收集带标记的服务类型
		RouteRegistry.load();
		for (Map.Entry<Object, DeepLinkRoute> entry : RouteRegistry.loadedNames.entrySet()) {
			DeepLinkRoute serviceRoute = entry.getValue();
			if (serviceRoute.isDefault) {
				if (entry.getKey() instanceof String) {
					String tagName = (String) entry.getKey();
					RouteRegistry.load();
					DeepLinkRoute serviceRoute2 = RouteRegistry.loadedNames.get(tagName);
					nonSingletonTypes.add(serviceRoute2 != null ? (Class) serviceRoute2.targetClass : null);
					continue;
				}
				nonSingletonTypes.add((Class) entry.getKey());
			}
		}

	}



	/**
	 * 获取服务实例
	 *
	 * @param serviceType 服务接口类型
	 * @return 服务实例
	 */
	public static ValueCallback2<?> getInstance(Class<? extends ValueCallback2<?>> serviceType) {
		// 先尝试从强引用缓存中获取
		ValueCallback2<?> instance = instances.get(serviceType);

		// 强引用缓存未命中，尝试从弱引用缓存中获取
		if (instance == null && weakInstances.containsKey(serviceType)) {
			// get returns null once the instance has been garbage-collected, which falls through
			// to creating a new one.
			WeakReference<ValueCallback2<?>> weakRef = weakInstances.get(serviceType);
			instance = weakRef.get();
		}

		// 如果实例不存在，创建新实例
		if (instance == null) {
			// Re-reading both caches under the lock stops two threads that both missed from each
			// creating an instance.
			synchronized (ServiceRegistry.class) {
				// 双重检查，避免多线程环境下重复创建
				instance = instances.get(serviceType);
				if (instance == null && weakInstances.containsKey(serviceType)) {
					WeakReference<ValueCallback2<?>> weakRef = weakInstances.get(serviceType);
					instance = weakRef.get();
				}

				if (instance == null) {
					RouteRegistry.load();
					// A type with no route gets one with no factory, priority 0 and scope 0,
					// registered so later lookups and PriorityComparator find it; scope 0 is
					// cached by neither map, so such types get a new instance on every call.
					DeepLinkRoute serviceRoute = RouteRegistry.loadedNames.get(serviceType);
					if (Objects.isNull(serviceRoute)) {
						serviceRoute = new DeepLinkRoute(5);
						serviceRoute.targetClass = serviceType;
						serviceRoute.componentFactory = null;
						serviceRoute.priority = 0;
						serviceRoute.isDefault = false;
						serviceRoute.scope = 0;
						RouteRegistry.load();
						RouteRegistry.loadedNames.put(serviceType, serviceRoute);
					}
					if (Objects.nonNull(serviceRoute.componentFactory)) {
						// If the factory returns null, the reflection fallback below still creates
						// the instance.
						instance = (ValueCallback2<?>) serviceRoute.componentFactory.create(null);
					}
					if (Objects.isNull(instance)) {
						instance = (ValueCallback2<?>) ReflectUtils.newInstance(serviceType);
					}
					// 根据是否为单例类型决定缓存策略
					if (serviceRoute.scope == 1) {
						// 非单例使用弱引用缓存
						weakInstances.put(serviceType, new WeakReference<>(instance));
					} else if (serviceRoute.scope == 2) {
						// 单例使用强引用缓存
						instances.put(serviceType, instance);
					}
				}
			}
		}

		return instance;
	}


	/**
	 * Sorts higher priority first: for priorities 5 and 2, compare returns 2 - 5 = -3, placing the
	 * priority-5 service first. Both classes must have an entry in loadedNames, since the priority
	 * is read without a null check.
	 */
	public static class PriorityComparator implements Comparator<ValueCallback2<?>> {
		@Override
		public int compare(ValueCallback2<?> s1, ValueCallback2<?> s2) {
			RouteRegistry.load();
			Map<Object, DeepLinkRoute> serviceRoutes = RouteRegistry.loadedNames;
			int priority1 = serviceRoutes.get(s1.getClass()).priority;
			RouteRegistry.load();
			return serviceRoutes.get(s2.getClass()).priority - priority1;
		}
	}
}
