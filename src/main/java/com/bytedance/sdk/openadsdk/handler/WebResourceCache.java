/*
 * Collects the web resources a WebView loads for one handler, zips them with a JSON index, uploads
 * the archive to a server endpoint, then clears the local cache. handleRequest and
 * dispatchResponse read each response body and keep it either in the callback's data map or as a
 * file under the handler's cache directory. Both then call invoke, which adds a descriptor to a
 * JSON array in the inherited params. release runs loadResource on the callback's executor, and
 * only one run is scheduled at a time. loadResource builds the archive, checks its size, uploads
 * it with retries and signals the outcome by throwing UploadResult. The static pendingPaths
 * records the handler whose upload last succeeded.
 */
package com.bytedance.sdk.openadsdk.handler;

import shield.runtime.builder.codec.BuilderDecoder;
import shield.runtime.strings.codec.TextDecoder;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bytedance.sdk.component.net.request.MediaType2;
import com.bytedance.sdk.component.net.request.RequestBody2;
import com.bytedance.sdk.component.net.request.HttpResponse;
import com.bytedance.sdk.component.net.request.RequestOptions;
import com.bytedance.sdk.component.net.request.Request2;
import com.bytedance.sdk.component.utils.CodecUtils;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.network.NetworkManager;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.tt.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.tt.request.RequestResult;
import com.bytedance.sdk.openadsdk.interception.CacheCallback;
import com.bytedance.sdk.openadsdk.interception.WebRequestInfo;
import com.bytedance.sdk.openadsdk.interception.WebResourceInterceptor;
import com.bytedance.sdk.openadsdk.zip.CacheFileUtils;
import com.bytedance.sdk.openadsdk.zip.ZipUtils;
import com.bytedance.sdk.openadsdk.playback.ByteArrayUtils;
import com.bytedance.sdk.openadsdk.task.async.AsyncTask2;
import com.guard.text.codec.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedDeque;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebResourceCache extends JsBridgeEvent {

	/**
	 * Set when loadResource starts; reportLoadTime subtracts it from the current time to get the
	 * elapsed milliseconds.
	 */
	private long startTime;
	/**
	 * Memoized by getCacheDir and null until its first successful call.
	 */
	private String cacheDir;
	private final String keyName = StringDecoder.decode(new byte[]{}, 73);
	/**
	 * Shared by every instance. After a success it is emptied and then given that handler name, so
	 * it holds at most the latest successful handler. canHandle and release check it to skip
	 * handlers already uploaded.
	 */
	private final static ConcurrentLinkedDeque<String> pendingPaths = new ConcurrentLinkedDeque<>();

	public WebResourceCache(CacheCallback callback, String id, String url,
							JSONObject jsonObject, String handlerName, String ssrUrl) {
		super(callback, id, url, jsonObject, handlerName, ssrUrl);
	}

	/**
	 * Returns false, so the early return in loadResource is never taken for this class.
	 */
	public boolean shouldPreload() {
		return false;
	}

	public void loadResource() {
		// Taken before any work, so the reported duration covers packaging, upload retries and
		// cleanup.
		startTime = System.currentTimeMillis();
		Context context = SdkContext.getContext();
		final String filePath = getCacheDir(context);
		if (shouldPreload()) return;
		// When network mode 1 is set and the device is not on Wi-Fi, nothing is packaged. The
		// cache root is cleared and the load is reported with sizes of -1.
		if (SdkContext.getSettings().getNetworkMode() == 1 && !DeviceUtils.isWifi(context)) {
			finishLoad(null, WebResourceInterceptor.getCacheRoot(context), context, -1, -1);
			return;
		}
		if (WebResourceInterceptor.isEnabled()) {
			// Usable heap is the free part of the current heap plus the part not yet claimed. For
			// example, with max 256 MB, total 100 MB and free 20 MB, the result is 176 MB.
			Runtime runtime = Runtime.getRuntime();
			//剩余内存
			final long free = runtime.freeMemory()
					+ (runtime.maxMemory() - runtime.totalMemory());
			File file = null;
			long contentLength = 0;
			// the outcome of the upload is signalled by throwing an UploadResult
			try {
				// params holds the resource arrays filled by invoke; this JSON becomes the
				// archive's index.
				byte[] requestBody = params.toString().getBytes(StandardCharsets.UTF_8);
				String zipDir;
        // Outside zip mode 1, the JSON is written as a file into the handler directory, and
        // saveFile later zips that whole directory. In mode 1 the bytes go into the data map
        // instead.
        if (SdkContext.getSettings().getZipMode() != 1) {
					InputStream inputStream = new ByteArrayInputStream(requestBody);
					if (!CacheFileUtils.writeStream(inputStream, filePath,
							TextDecoder.decode(new byte[]{}, 71), Integer.MIN_VALUE)) {
						throw new UploadResult(false);
					}
				}
				zipDir = WebResourceInterceptor.getCacheRoot(context);
				File cacheDir = new File(zipDir);
				if (!cacheDir.exists()) {
					cacheDir.mkdirs();
				}
				// Any old archive at this path is deleted and an empty one is created, so a stale
				// archive is never uploaded.
				zipDir = zipDir + File.separator + handlerName + StringDecoder.decode(new byte[]{}, 35);
				SdkContext.getSettings().getZipMode();
				file = new File(zipDir);
				if (file.exists()) {
					file.delete();
				}
				file.createNewFile();
				String filePath2 = file.getAbsolutePath();
				// In mode 1 the JSON is nested under its own key in the callback's data map,
				// beside the per-subtype maps filled by handleRequest. The whole map is then
				// written as one zip.
				if (SdkContext.getSettings().getZipMode() == 1) {
					HashMap<String, Object> dataMap = new HashMap<>();
					dataMap.put(StringDecoder.decode(new byte[]{}, 24), requestBody);
					callback.getDataMap().put(StringDecoder.decode(new byte[]{}, 202), dataMap);
					if (TextUtils.isEmpty(filePath) || !ZipUtils.writeZipFile(callback.getDataMap(), filePath2)) {
						throw new UploadResult(false);
					}
				} else {
					if (!saveFile(filePath, filePath2)) throw new UploadResult(false);
				}
				byte[] buffer = CacheFileUtils.readFile(filePath2);
				contentLength = (int) new File(filePath2).length();
				// The limit is megabytes times 1048576. A setting of 5 gives 5,242,880 bytes, and
				// a larger archive fails before upload.
				long maxSizeLimit = SdkContext.getSettings().getMaxUploadSizeMb() * 1048576L;
				SdkContext.getSettings().getMaxUploadSizeMb();

				//s大于缓存上限
				if (contentLength > maxSizeLimit) {
					throw new UploadResult(false);
				}

				//s大于空闲内存
				long minimumMemoryHeadroom = 1048576;
				// Keeps 1 MiB of heap in reserve. With 10 MB usable, the archive may be at most 9
				// MB.
				if (contentLength > free - minimumMemoryHeadroom) {
					throw new UploadResult(false);
				}
				// ByteArrayUtils.transform may return null. That case fails with a size of 0; an
				// oversized result fails with its length.
				buffer = truncate(buffer, (int) contentLength);
				if (buffer == null || buffer.length > maxSizeLimit) {
					throw new UploadResult(false, true, buffer == null ? 0 : buffer.length);
				}
				// verifyUpload returns 200 only when the server confirms the upload, and -1 once
				// retries are used up.
				int statusCode = verifyUpload(buffer, SdkContext.getSettings().getUploadRetryCount(), file);
				// 网络请求成功
				if (statusCode == 200) {
					throw new UploadResult(true, buffer.length);
				} else {
					throw new UploadResult(false, buffer.length);
				}
			} catch (UploadResult e) {
				LogUtils.error(e);
				try {
					if (e.success) {
						// The deque is emptied and the current handler pushed. Any exception from
						// this bookkeeping is ignored.
						while (pendingPaths.size() > 0) {
							pendingPaths.pollLast();
						}
						if (!TextUtils.isEmpty(handlerName)) pendingPaths.push(handlerName);
					}
				} catch (Exception ignored) {
				}
			} catch (IOException e) {
				LogUtils.error(e);
			}
			// Runs after an UploadResult or IOException. file is still null if the failure came
			// before it was created, and finishLoad accepts null. A RuntimeException skips this
			// call and propagates.
			finishLoad(file, filePath, context, contentLength, free);
		}
	}

	@Override
	public void release() {
		// For a handler already uploaded, only the cleanup and report run, on the callback's
		// executor.
		if (pendingPaths.contains(handlerName)) {
			callback.execute(new Runnable() {
				@Override
				public void run() {
					finishLoad(
							null,
							WebResourceInterceptor.getCacheRoot(SdkContext.getContext()),
							SdkContext.getContext(), -1, -1);
				}
			});
			return;
		}
		// compareAndSet lets a single caller schedule the load. loaded is reset once loadResource
		// returns normally.
		if (loaded.compareAndSet(false, true)) {
			callback.execute(new Runnable() {
				@Override
				public void run() {
					try {
						// Set before loading, so canHandle returns true from here on.
						destroyed.set(true);
						loadResource();
						loaded.set(false);
					} catch (Throwable e) {
						LogUtils.error(e);
					}
				}
			});
		}
	}

	/**
	 * Builds a JSON event holding path and message and hands it to AdEventReporter. If a put
	 * fails, the partly filled object is still sent.
	 */
	@Override
	public void callJs(final String path, final String message) {
		AdEventReporter.getInstance().report(new AsyncTask2() {
			@Override
			public RequestResult call() throws Exception {
				JSONObject params = new JSONObject();
				try {
					params.put(TextDecoder.decode(new byte[]{}, 156), path);
					params.put(StringDecoder.decode(new byte[]{}, 103), message);
				} catch (Exception e) {
					LogUtils.error(e);
				}
				return AdRequestInfo.create().setType(TextDecoder.decode(new byte[]{}, 34))
						.setContent(params.toString());
			}
		}, TextDecoder.decode(new byte[]{}, 117));
	}

	/**
	 * Sizes of -1 mark a load that was skipped before anything was measured.
	 */
	public void reportLoadTime(final String name, final String requestId, final long startTime, final String requestUrl,
							   final long finalSize, final long leftMemory) {
		AdEventReporter.getInstance().report(new AsyncTask2() {
			@Override
			public RequestResult call() throws Exception {
				JSONObject params = new JSONObject();
				try {
					params.put(StringDecoder.decode(new byte[]{}, 241), name);
					params.put(StringDecoder.decode(new byte[]{}, 195), requestId);
					params.put(TextDecoder.decode(new byte[]{}, 109), (System.currentTimeMillis() - startTime));
					params.put(StringDecoder.decode(new byte[]{}, 91), requestUrl);
					//缓存文件大小
					params.put(StringDecoder.decode(new byte[]{}, 137), finalSize);
					//当前空间的内存
					params.put(TextDecoder.decode(new byte[]{}, 49), leftMemory);
				} catch (Exception e) {
					LogUtils.error(e);
				}
				return AdRequestInfo.create().setType(StringDecoder.decode(new byte[]{}, 64))
						.setContent(params.toString());
			}
		}, TextDecoder.decode(new byte[]{}, 47));
	}

	/**
	 * Writes the body to a file in the handler directory, named from the URL hash and the subtype.
	 * invoke runs only if writeStream succeeds within the resource size limit.
	 */
	@Override
	public void dispatchResponse(Context context, String evil, WebRequestInfo request, WebResourceResponse resp,
								 MediaType2 mime, Map<String, Object> attachments) {
		try {
			if (WebResourceInterceptor.isEnabled()) {
				final String path = getCacheDir(context);
				String url = request.getUri().toString();
				String mimeType = mime.subtype();
				// One specific subtype is replaced by another before it becomes part of the file
				// name.
				if (TextUtils.equals(mimeType.toLowerCase(), StringDecoder.decode(new byte[]{}, 238))) {
					mimeType = StringDecoder.decode(new byte[]{}, 124);
				}
				File directory = new File(path);
				if (!directory.exists()) {
					directory.mkdirs();
				}
				//文件名
				String saveName = CodecUtils.hash(url) + StringDecoder.decode(new byte[]{}, 128) + mimeType;
				//文件
				File targetFile = new File(path, saveName);
				// An existing file of the same name is replaced by an empty one before the write.
				if (targetFile.exists()) {
					targetFile.delete();
					targetFile.createNewFile();
				}
				targetFile.getAbsolutePath();
				SdkContext.getSettings().getMaxResourceSizeMb();
				if (CacheFileUtils.writeStream(resp.getData(), path, saveName, SdkContext.getSettings().getMaxResourceSizeMb())) {
					invoke(params, evil, mime, saveName, url, request.getHeaders(), attachments);
				}
			}
		} catch (Exception e) {
			LogUtils.error(e);
			e.getMessage();
		}
	}

	@Override
	public boolean canHandle(WebView webView) {
		// Returns true if any one of these holds: no WebView, handler already uploaded, instance
		// destroyed, or the callback has active work.
		if (webView == null || pendingPaths.contains(handlerName)
				|| (destroyed != null && destroyed.get()) || callback.getActiveCount().get() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Reads the whole body into memory and stores it under the subtype's map in the callback's
	 * data map. Zip mode 1 of loadResource later writes that map out.
	 */
	@Override
	public void handleRequest(final Context context, String evil, final WebRequestInfo request, WebResourceResponse response,
							  MediaType2 mediaType, Map<String, Object> attachments) {
		if (!WebResourceInterceptor.isEnabled()) return;
		String url = request.getUri().toString();
		String mimeType = mediaType.subtype();
		if (TextUtils.equals(mimeType.toLowerCase(), TextDecoder.decode(new byte[]{}, 215))) {
			mimeType = TextDecoder.decode(new byte[]{}, 5);
		}
		//文件名
		StringBuilder nameBuilder = new StringBuilder().append(CodecUtils.hash(url));
		// The stored name joins the URL hash, a decoded piece and the subtype.
		final String saveName = BuilderDecoder.appendAndBuild(new byte[]{}, 182, nameBuilder, mimeType);
		// With an empty subtype nothing is read, and the stream is left open.
		if (!TextUtils.isEmpty(mimeType)) {
			// One map per subtype is created on first use and shared by all later requests with
			// that subtype.
			HashMap<String, Object> dataMap = (HashMap<String, Object>) callback.getDataMap().get(mimeType);
			if (dataMap == null) {
				dataMap = new HashMap<>();
				callback.getDataMap().put(mimeType, dataMap);
			}
			HashMap<String, Object> resultMap = dataMap;
			// Bytes are boxed one at a time into a list and then copied into an array of exact
			// size.
			ArrayList<Byte> cache = new ArrayList<>();
			byte[] buff = new byte[1024];
			InputStream in = response.getData();
			try {
				int contentLength;
				while ((contentLength = in.read(buff)) != -1) {
					for (int j = 0; j < contentLength; j++) {
						cache.add(buff[j]);
					}
				}
				byte[] fileData = new byte[cache.size()];
				for (int i = 0; i < cache.size(); i++) {
					fileData[i] = cache.get(i);
				}
				long ssrSize = SdkContext.getSettings().getMaxResourceSizeMb() * 1048576L;
				// A body larger than the limit is dropped without a descriptor, but the stream is
				// still closed in finally.
				if (cache.size() <= ssrSize) {
					resultMap.put(saveName, fileData);
					invoke(params, evil, mediaType, saveName, url, request.getHeaders(), attachments);
				}
			} catch (Exception e) {
				LogUtils.error(e);
			} finally {
				try {
					if (in != null) {
						in.close();
					}
				} catch (IOException e) {
					LogUtils.error(e);
				}
			}
		}
	}

	/**
	 * Posts the bytes as a body carrying the file name. The URL is the base URL plus a path that
	 * contains the route part. Success needs HTTP 200, a JSON code of 0 and a matching message.
	 * Anything else, including an exception, goes to retry.
	 */
	private int verifyUpload(final byte[] fileData, final int retryCount, final File targetFile) {
		try {
			RequestOptions options = NetworkManager.getInstance().getConfig().getClient();
			RequestBody2 body = RequestBody2.create(
					MediaType2.parse(StringDecoder.decode(new byte[]{}, 253)),
					fileData,
					TextDecoder.decode(new byte[]{}, 180),
					targetFile.getName()
			);
			String apiUrl = SdkContext.getSettings().getBaseUrl()
					+ new StringBuilder(TextDecoder.decode(new byte[]{}, 37))
					.append(AdSdkManager.getInstance().getRoutePart())
					.append(StringDecoder.decode(new byte[]{}, 165)).toString();
			HttpResponse resp = options.newCall(
					new Request2.Builder()
							.url(apiUrl)
							.post(body)
							.build()).execute();
			if (resp.code() == 200) {
				String responseText = resp.body().string();
				JSONObject inte = new JSONObject(responseText);
				int code = inte.optInt(TextDecoder.decode(new byte[]{}, 60));
				String msg = inte.optString(StringDecoder.decode(new byte[]{}, 133));
				if (code == 0 && TextUtils.equals(StringDecoder.decode(new byte[]{}, 26), msg)) {
					return 200;
				} else {
					return retry(fileData, retryCount, targetFile);
				}
			} else {
				return retry(fileData, retryCount, targetFile);
			}
		} catch (Throwable e) {
			LogUtils.error(e);
			e.getMessage();
		}
		return retry(fileData, retryCount, targetFile);
	}

	/**
	 * Recursion depth is bounded by retryCount. A count of 3 allows up to 4 attempts in all, and 0
	 * or less returns -1 at once.
	 */
	private int retry(final byte[] fileData, final int retryCount, final File targetFile) {
		if (retryCount <= 0) return -1;
		return verifyUpload(fileData, retryCount - 1, targetFile);
	}

	/**
	 * The descriptor holds the stored name, the URL and, if present, the headers. The lowercased
	 * MIME string picks the first array whose marker it contains. If none matches, the descriptor
	 * is dropped; a null MIME uses a default array.
	 */
	@Override
	public void invoke(JSONObject jsonObject, String evil, MediaType2 mime, String path, String url,
					   Map<String, String> headers, Map<String, Object> attachments) {
		JSONObject resource = new JSONObject();
		try {
			resource.putOpt(TextDecoder.decode(new byte[]{}, 73), path);
			resource.putOpt(TextDecoder.decode(new byte[]{}, 168), url);
			if (headers != null) {
				resource.putOpt(TextDecoder.decode(new byte[]{}, 113), new JSONObject(headers));
			}
			if (mime != null) {
				String raw = mime.toString().toLowerCase();
				if (raw.contains(StringDecoder.decode(new byte[]{}, 182))) {
					appendToArray(resource, jsonObject, TextDecoder.decode(new byte[]{}, 241));
				} else if (raw.contains(StringDecoder.decode(new byte[]{}, 175)) || raw.contains(StringDecoder.decode(new byte[]{}, 187))) {
					appendToArray(resource, jsonObject, StringDecoder.decode(new byte[]{}, 60));
				} else if (raw.contains(TextDecoder.decode(new byte[]{}, 10))) {
					appendToArray(resource, jsonObject, TextDecoder.decode(new byte[]{}, 134));
				} else if (raw.contains(StringDecoder.decode(new byte[]{}, 44))) {
					appendToArray(resource, jsonObject, TextDecoder.decode(new byte[]{}, 41));
				} else {
					return;
				}
			} else {
				appendToArray(resource, jsonObject, TextDecoder.decode(new byte[]{}, 30));
			}
		} catch (JSONException e) {
			LogUtils.error(e);
		}
	}

	/**
	 * Reads the array from jsonObject but writes into params. Both callers pass params, so an
	 * existing array is extended in place and put back.
	 */
	private void appendToArray(JSONObject resource, JSONObject jsonObject, String key) {
		try {
			JSONArray array = jsonObject.optJSONArray(key);
			if (array == null) {
				array = new JSONArray();
				array.put(resource);
				params.putOpt(key, array);
			} else {
				array.put(resource);
				params.putOpt(key, array);
			}
		} catch (JSONException e) {
			LogUtils.error(e);
		}
	}

	/**
	 * Replaces the four arrays with empty ones, so descriptors collected so far are left out of
	 * the next serialization.
	 */
	@Override
	public void cancel() {
		try {
			params.putOpt(TextDecoder.decode(new byte[]{}, 158), new JSONArray());
			params.putOpt(TextDecoder.decode(new byte[]{}, 186), new JSONArray());
			params.putOpt(StringDecoder.decode(new byte[]{}, 122), new JSONArray());
			params.putOpt(StringDecoder.decode(new byte[]{}, 228), new JSONArray());
		} catch (JSONException e) {
			LogUtils.error(e);
		}
	}

	@Override
	public boolean isValid(MediaType2 mediaType) {
		try {
			Set<String> mimes = SdkContext.getSettings().getCacheableMimeTypes();
			String mime = mediaType.type().trim().toLowerCase() + StringDecoder.decode(new byte[]{}, 88)
					+ mediaType.subtype().trim().toLowerCase();
			StringBuilder sb = new StringBuilder(TextDecoder.decode(new byte[]{}, 158));
			sb.append(mimes).append(TextDecoder.decode(new byte[]{}, 158)).append(mime);
			return mimes.contains(mime);
		} catch (Exception e) {
			LogUtils.error(e);
		}
		return false;
	}

	@Override
	public void handleResponse(WebRequestInfo request, WebResourceResponse response, MediaType2 mime, JsCallback jsCallback) {
		// always passthrough
		jsCallback.onResult(true, null);
	}

	@Override
	public void sendError(String cmd) {

	}

	/**
	 * Clears the handler directory and deletes the archive. The shared active count is decremented
	 * only if it is positive, and the whole cache root is cleared only if it was already 0. A
	 * count of 2 becomes 1 and keeps the root. The load time is then reported.
	 */
	private void finishLoad(final File targetFile, final String filePath, final Context context, final long finalSize, final long leftMemory) {
		try {
			CacheFileUtils.clearDir(filePath);
      if (targetFile != null && targetFile.exists()) {
        targetFile.delete();
      }
			int activeCache = WebResourceInterceptor.activeCount.get();
			if (activeCache > 0) {
				WebResourceInterceptor.activeCount.decrementAndGet();
			}
			if (activeCache == 0) {
				CacheFileUtils.clearDir(WebResourceInterceptor.getCacheRoot(context));
			}
			reportLoadTime(handlerName, id, startTime, url,
					finalSize, leftMemory);
		} catch (Exception e) {
			LogUtils.error(e);
		}
	}

	/**
	 * Delegates to ByteArrayUtils.transform; the caller checks for a null result.
	 */
	private byte[] truncate(final byte[] source, final int len) {
		return ByteArrayUtils.transform(source, len);
	}

	/**
	 * Memoizes the cache root joined with handlerName. If that throws, a fallback path built from
	 * separators, a decoded piece and handlerName is returned without memoizing, so the next call
	 * tries again.
	 */
	private String getCacheDir(Context context) {
		if (cacheDir != null) return cacheDir;
		try {
			return cacheDir = WebResourceInterceptor.getCacheRoot(context) + File.separator + handlerName;
		} catch (Exception e) {
			LogUtils.error(e);
			StringBuilder builder = new StringBuilder();
			String separator = File.separator;
			builder.append(separator);
			BuilderDecoder.appendTo(new byte[]{}, 188, builder, separator);
			return builder.append(handlerName).toString();
		}
	}

	/**
	 * Zips the whole handler directory, which holds the index file and the resource files, into
	 * cachePath. Returns false when path is empty or zipping throws.
	 */
	private boolean saveFile(String path, String cachePath) {
		try {
      if (!TextUtils.isEmpty(path)) {
        ZipUtils.zipDirectory(path, cachePath);
        return true;
      }
    } catch (Throwable ex) {
		  LogUtils.error(ex);
    }
    return false;
  }

}
