/*
 * Tracks one main request and a group of pending requests that share a single RequestBuilder,
 * mapping every request ID to that builder in a shared static map so a result can be routed back
 * by ID alone. Results arrive through onRequestFinished. A call for the main ID settles every
 * pending request that has no result yet, while a call for any other ID settles only that one
 * through setResult, which records the result, reports a status to the ItemCallback and
 * unregisters the ID. When the result count reaches the pending count, finish unregisters the main
 * ID, notifies the completion listener and detaches the lifecycle observer on the main thread.
 */
package app.lifecycle.scope;

import static app.codec.Base64DecoderKt.decodeAndDecrypt;

import app.core.cache.AppExecutors;
import app.core.cache.Logger2;
import app.core.cache.StringUtils;
import app.core.context.AppFacade;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.strings.runtime.codec.StringDecoder;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LifecycleRequestRegistry {

	// 全局静态映射表：请求ID -> 所属的Builder实例
	public static final Map<String, RequestBuilder> activeRegistries = new ConcurrentHashMap<>();

	public final ItemCallback callback;
	public final NavigationCallback completionListener;
	@NonNull
	public AdRequest request;

	// 当前生命周期内的请求：请求ID -> 请求
	public final Map<String, AdRequest> pendingRequests = new ConcurrentHashMap<>();

	// 已经有结果的请求：请求ID -> 结果
	public final Map<String, String> resultIds = new ConcurrentHashMap<>();

	/**
	 * Only ON_DESTROY matters: if the main ID is still registered, the main request is closed with
	 * a fixed message, so nothing tied to a destroyed owner stays pending.
	 */
	public final LifecycleObserver lifecycleObserver = new LifecycleEventObserver() {
		@Override
		public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
			if (event == Lifecycle.Event.ON_DESTROY) {
				// 检查主请求是否仍未完成
				if (activeRegistries.containsKey(request.requestId)) {
					Logger2.defaultLogger.warn(decodeAndDecrypt(new byte[]{}, 238), request.requestId);
					onRequestFinished(request, StringDecoder.decode(new byte[]{}, 117));
				}
			}
		}
	};

	static {
		// 预先解码字符串，结果未使用
		StringDecoder.decode(new byte[]{}, 245);
		decodeAndDecrypt(new byte[]{}, 9);
		StringDecoder.decode(new byte[]{}, 31);
		decodeAndDecrypt(new byte[]{}, 166);
		decodeAndDecrypt(new byte[]{}, 246);
		decodeAndDecrypt(new byte[]{}, 0);
		StringDecoder.decode(new byte[]{}, 188);
		StringDecoder.decode(new byte[]{}, 149);
	}

	/**
	 * The main ID and every pending ID map to the same builder, but the main request is added to
	 * pendingRequests only if the collection contains it; observer registration is posted to the
	 * main thread because androidx lifecycles expect observers to be added there.
	 */
	public LifecycleRequestRegistry(@NonNull AdRequest request, @NonNull Collection<AdRequest> pendingRequests, @NonNull RequestBuilder requestBuilder, NavigationCallback completionListener) {
		// 注册自己
		activeRegistries.put(request.requestId, requestBuilder);
		// May be null, in which case notifyStatus reports nothing.
		this.callback = AppFacade.forClass(ItemCallback.class).getFirst();
		this.request = request;
		this.completionListener = completionListener;

		//挂起的数据
		for (AdRequest pendingRequest : pendingRequests) {
			activeRegistries.put(pendingRequest.requestId, requestBuilder);
			this.pendingRequests.put(pendingRequest.requestId, pendingRequest);
		}

		if (request.owner != null) {
			AppExecutors.runOnMainThread(new ObserverRegistrar(this, request));
		}
	}


	/**
	 * 在主线程注册生命周期观察者
	 */
	private static class ObserverRegistrar implements Runnable {
		private final LifecycleRequestRegistry registry;
		private final AdRequest request;

		ObserverRegistrar(LifecycleRequestRegistry registry, AdRequest request) {
			this.registry = registry;
			this.request = request;
		}

		@Override
		public void run() {
			this.request.owner.getLifecycle().addObserver(this.registry.lifecycleObserver);
		}
	}


	// 在主线程移除生命周期观察者
	private static class ObserverRemovalTask implements Runnable {
		private final AdRequest request;
		private final LifecycleObserver observer;

		ObserverRemovalTask(RequestBuilder requestBuilder) {
			this.request = requestBuilder.controller.request;
			this.observer = requestBuilder.controller.lifecycleObserver;
		}

		@Override
		public void run() {
			if (this.request.owner != null) {
				this.request.owner.getLifecycle().removeObserver(this.observer);
			}
		}
	}

	/**
	 * A null request, an empty ID or an ID no longer registered does nothing, so a repeated call
	 * for a settled ID neither re-notifies nor finishes twice. Example: main M with pending {A, B}
	 * where A already has a result; a call for M sets only B, giving 2 results for 2 pending, so
	 * finish runs. With no pending requests, 0 equals 0 and the first call for M finishes at once.
	 */
	public static synchronized void onRequestFinished(AdRequest request, String message) {
		if (request == null) {
			return;
		}

		String requestId = request.requestId;
		RequestBuilder registry = StringUtils.isEmpty(requestId) ? null : activeRegistries.get(requestId);

		if (registry != null) {
			// 如果触发者是主请求，结算所有挂起的请求
			if (registry.controller.request.requestId.equals(requestId)) {
				// 挂起请求多于一个时记录警告
				if (registry.controller.pendingRequests.size() > 1) {
					Logger2.defaultLogger.warn(decodeAndDecrypt(new byte[]{}, 143), requestId);
				}

				// 为所有尚无结果的挂起请求设置结果
				for (String key : registry.controller.pendingRequests.keySet()) {
					if (!registry.controller.resultIds.containsKey(key)) {
						setResult(key, message);
					}
				}
			} else {
				// 如果请求的是挂起的请求，直接设置其结果
				setResult(requestId, message);
			}


			// 检查是否完成，并执行销毁流程
			if (registry.controller.resultIds.size() == registry.controller.pendingRequests.size()) {
				finish(registry);
			}
		}
	}

	/**
	 * Ignores keys that are not registered; pendingRequest is null when the key is not in
	 * pendingRequests, and notifyStatus then returns early while the result is still stored.
	 */
	public static synchronized void setResult(String key, String message) {

		RequestBuilder requestBuilder = activeRegistries.get(key);
		if (requestBuilder != null) {
			AdRequest pendingRequest = requestBuilder.controller.pendingRequests.get(key);

			if (decodeAndDecrypt(new byte[]{}, 194).equals(message)) {
				Logger2.defaultLogger.warn(decodeAndDecrypt(new byte[]{}, 156), key);
			}

			requestBuilder.controller.resultIds.put(key, message);

			requestBuilder.controller.notifyStatus(pendingRequest, message);

			// Removal happens after notifying, so a later call with the same key is ignored.
			activeRegistries.remove(key);

			Logger2.defaultLogger.debug(StringDecoder.decode(new byte[]{}, 144), key, message);
		}
	}


	/**
	 * The completion listener runs before the observer-removal task is posted, and that removal
	 * runs later on the main thread.
	 */
	public static synchronized void finish(@NonNull RequestBuilder requestBuilder) {

		Logger2.defaultLogger.debug(decodeAndDecrypt(new byte[]{}, 43)
				, requestBuilder.controller.request.requestId, requestBuilder.controller.request.adType, requestBuilder.controller.resultIds.toString());

		activeRegistries.remove(requestBuilder.controller.request.requestId);

		if (requestBuilder.controller.completionListener != null) {
			requestBuilder.controller.completionListener.onNavigate(requestBuilder);
		}

		// 移除观察者
		if (requestBuilder.controller.request.owner != null) {
			AppExecutors.runOnMainThread(new ObserverRemovalTask(requestBuilder));
		}

		Logger2.defaultLogger.debug(StringDecoder.decode(new byte[]{}, 40));

	}

	/**
	 * Any message matching none of the compared constants, null included, is reported as status 0;
	 * the first match gives 1, and either of the other two gives 2.
	 */
	public final synchronized void notifyStatus(AdRequest request, String message) {
		if (callback == null || request == null) {
			return;
		}

		int status = 0;

		if (decodeAndDecrypt(new byte[]{73, 69, 56, 53, 97, 119, 86, 85, 77, 47, 97, 121, 10}, 119).equals(message)) {
			status = 1;
		} else if (StringDecoder.decode(new byte[]{}, 217).equals(message) ||
				decodeAndDecrypt(new byte[]{}, 210).equals(message)) {
			status = 2;
		}

		callback.onItemChanged(request, status);

	}

}
