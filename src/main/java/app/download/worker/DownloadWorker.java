/*
 * Runs a resumable HTTP download as a WorkManager ListenableWorker. startWork builds a future
 * through CallbackToFutureAdapter, and runDownload reads the job's parameters from the input Data
 * and passes them to download along with a DownloadCallback that wraps the completer. download
 * measures any partial file already on disk, requests the rest asynchronously with OkHttp, and
 * writes a 206 response body at that offset. While it does so, it posts DownloadEvent objects on
 * EventBus and can update a notification as the percentage rises. The completer is settled through
 * DownloadCallback on success or failure, and onStopped cancels the in-flight call held in the
 * call field.
 */
package app.download.worker;

import app.codec.Base64DecoderKt;
import app.codec.builder.BuilderStringDecryptor;
import app.notify.NotificationHelper;
import app.util2.RouteFactory;
import app.util2.LogUtil;
import app.util2.PrefsStore;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.strings.codec.StringDecoder;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadWorker extends ListenableWorker {
    private final String taskId = StringDecoder.decode(new byte[]{}, 97);
    private OkHttpClient client;
    /**
     * Highest whole percentage reported so far; it starts at 0 and only rises, so each percentage
     * step is reported once.
     */
    private int progress;
    /**
     * Length of the partial file found on disk before the request; it serves both as the offset
     * sent with the request and as the write position.
     */
    private long downloadedBytes;
    /**
     * Output file, opened either while probing for a partial download or when the response
     * arrives, and closed in the response handler's finally block.
     */
    private RandomAccessFile file;
    /**
     * The in-flight request is kept so that onStopped can cancel it.
     */
    private Call call;

    public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Shows the initial download notification only when showNotification is true; otherwise it
     * does nothing.
     */
    private void reportProgress(boolean showNotification,String videoTitl,String fileSize,int ico,int type,String url) {

        if (showNotification) {
            NotificationHelper.getInstance(getApplicationContext())
                    .show(videoTitl,fileSize,url,ico,type);
        }
    }

    /**
     * Pushes a percentage to the notification for url, and is skipped when notifications are off.
     */
    private void reportStatus(int progress,String url,boolean showNotification) {
        if (showNotification){
            NotificationHelper.getInstance(getApplicationContext()).updateProgress(progress,url);
        }
    }

    /**
     * Events go to the default EventBus, so every subscriber registered there receives each status
     * update from this worker.
     */
    public void postEvent(DownloadEvent event) {
        //发布事件
        EventBus.getDefault().post(event);
    }

    /**
     * Reads each parameter from the worker's input Data, with these defaults where given: no
     * notification, icon and type 1, task id -1, and opening the file when done. It starts the
     * asynchronous download and returns the DownloadCallback, so the method returns before the
     * transfer finishes.
     */
    Object runDownload(final CallbackToFutureAdapter.Completer completer) {

        Callback callback = new DownloadCallback(this, completer);
        Data inputData = getInputData();
        String url = inputData.getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{},206));
        String directory = inputData.getString(
                StringDecoder.decode(new byte[]{},196));
        boolean showNotification =
                inputData.getBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{},32), false);
        int ico =
                inputData.getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{},98), 1);
        int notifyType =
                inputData.getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{},214), 1);
        long taskId = inputData.getLong(StringDecoder.decode(new byte[]{},136), -1);
        boolean openFile =
                inputData.getBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{},129), true);
        String videoTitl = inputData.getString(StringDecoder.decode(new byte[]{},177));
        String fileSize =
                inputData.getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{},137));

        download(url, directory, taskId, videoTitl, fileSize, showNotification, openFile, ico, notifyType, callback);
        return callback;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onStopped() {
        // Cancelling the call makes OkHttp report a failure to the enqueued callback, or makes a
        // read in progress throw, so the completer gets an exception instead of staying pending.
        // The null check covers a stop that arrives before download has created the call.
        super.onStopped();
        LogUtil.logDebugText(Base64DecoderKt.decodeAndDecrypt(new byte[]{},199), StringDecoder.decode(new byte[]{},33));
        if (null != call) {
            call.cancel();
        }
    }

    /**
     * Runs only after the whole body has been written. It moves the notification to its finished
     * state, stores the path under the title key in PrefsStore, and opens the file when openFile
     * is set.
     */
    private void onDownloadComplete(String fileName,String videoTitl,boolean showNotification,boolean openFile) {
        File file = new File(fileName);
        if (showNotification) {
            NotificationHelper.getInstance(getApplicationContext()).completeDownload(file, videoTitl);
        }
        PrefsStore.putString4(Base64DecoderKt.decodeAndDecrypt(new byte[]{},249),videoTitl,fileName);
        if (openFile){
            RouteFactory.openFile(getApplicationContext(), file);
        }
    }

    /**
     * Resumes rather than restarts: if a regular file already exists at the target path, its
     * length becomes the start offset. Every outcome goes to callback, with onFailure for file,
     * network or non-206 errors and onResponse only after the stream is fully written.
     */
    public void download(String videoUrl, String directory, long taskId, String notificationTitl,
                         String notificationContent, boolean showNotification, boolean openFile, int notifyIconResId, int notifyType,Callback callback) {

        // The target path is directory plus a fixed decoded suffix, so the same directory always
        // maps to the same file, which is what lets a later run resume it.
        String fileName = BuilderStringDecryptor.appendDecoded(new byte[]{}, 181, BuilderStringDecryptor.newBuilder(directory));
        File videoFile = new File(fileName);
        LogUtil.logDebugText(StringDecoder.decode(new byte[]{},248),StringDecoder.decode(new byte[]{},225) + videoFile.getPath());
        // A directory at that path is not resumed; downloadedBytes is reset to 0 and the request
        // starts from the beginning.
        if (videoFile.exists() && !videoFile.isDirectory()) {
            try {
                file = new RandomAccessFile(videoFile, StringDecoder.decode(new byte[]{},97));// 随机访问文件

                downloadedBytes = file.length();// 服务端在接到Range头后，只返回剩余部分文件数据
            } catch (FileNotFoundException e) {
                callback.onFailure(null,e);
            } catch (IOException e) {
                callback.onFailure(null,e);
            }
        } else {
            downloadedBytes = 0;
        }
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{},66),Base64DecoderKt.decodeAndDecrypt(new byte[]{},105) + downloadedBytes);
        // A fresh client is made for each download. The header built next embeds downloadedBytes,
        // so the request depends on the offset measured above.
        client = new OkHttpClient();

        // 生成一个Request对象
        Request request = new Request.Builder()
                .url(videoUrl)
                .header(StringDecoder.decode(new byte[]{},33), BuilderStringDecryptor.appendDecodedSuffix(new byte[]{-101}, 195,
                        new StringBuilder().append(StringDecoder.decode(new byte[]{},91)).append(downloadedBytes)))
                .build();

        // 创建一个Call对象
        call = client.newCall(request);

        // 使用队列异步执行
        call.enqueue(new Callback() {
            // 执行失败
            @Override
            public void onFailure(Call call, final IOException e) {
                //发布事件
                postEvent(new DownloadEvent(taskId, 3, (int) taskId, e.getMessage()));
                // A network failure, including one caused by onStopped cancelling the call, posts
                // a status 3 event with the error message and fails the worker's future.
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.logDebugText(StringDecoder.decode(new byte[]{},137),
                        BuilderStringDecryptor.appendDecodedWithInt(new byte[]{}, 118, new StringBuilder(), response.code()));
                // Only a partial-content reply is accepted; any other code, including a full 200
                // reply, falls to the else branch and fails the download.
                if (response.code() == HttpURLConnection.HTTP_PARTIAL) { // 206=剩余部分文件，而不是全部
                    byte[] buffer = new byte[2048];
                    int len = 0;
                    InputStream input = null;
                    try {
                        // This is the size of the bytes the server is sending now, not of the
                        // whole file.
                        long serverFileLength = response.body().contentLength();
                        LogUtil.logDebugText(StringDecoder.decode(new byte[]{},48),Base64DecoderKt.decodeAndDecrypt(new byte[]{},64) + serverFileLength);
                        reportProgress(showNotification, notificationTitl,notificationContent, notifyIconResId,notifyType,videoUrl);
                        postEvent(new DownloadEvent(taskId, 0, 0, (int) ((float) serverFileLength / (float) serverFileLength * 100)));
                        input = response.body().byteStream();

                        // file is still null when no partial file existed, so it is opened here;
                        // otherwise the handle opened in download is reused.
                        if (file == null) {
                            file = new RandomAccessFile(videoFile, StringDecoder.decode(new byte[]{},112));
                        }
                        long currentDownse = downloadedBytes;
                        // Total size is the bytes already on disk plus the bytes still coming; for
                        // example, 1000 on disk and 3000 in the body gives 4000.
                        long fileSize = currentDownse + serverFileLength;
                        // Positions the write pointer at the end of the existing data, so new
                        // bytes continue it instead of overwriting it from the start.
                        file.seek(currentDownse);// 断点续传，从原有的文件长度开始接收
                        while (true) {
                            // read returns -1 at end of stream, which is the only normal exit from
                            // this loop.
                            if (!((len = input.read(buffer)) != -1))break;

                            currentDownse += len;
                            file.write(buffer, 0, len);

                            // Continuing the example, the first 2048-byte chunk gives (1000 +
                            // 2048) / 4000 = 0.762, which is truncated to 76, so a resumed file's
                            // first update already counts the bytes that were on disk.
                            int goress = (int) ((float) currentDownse / (float) fileSize * 100);
                            if (goress > progress) { // 每增加1%提醒一次，降低发送消息频率
                                progress = goress;
                                // After the write the pointer equals currentDownse, the absolute
                                // byte count in the file, and that count is what the progress
                                // event carries.
                                long filepointer = file.getFilePointer();
                                LogUtil.logDebugText(StringDecoder.decode(new byte[]{},99),StringDecoder.decode(new byte[]{},201) + progress);
                                LogUtil.logDebugText(StringDecoder.decode(new byte[]{},127),StringDecoder.decode(new byte[]{},130) + filepointer);

                                reportStatus(progress,videoUrl,showNotification);
                                //发布事件
                                postEvent(new DownloadEvent(taskId, 1, progress, filepointer));
                            }
                        }

                        // Completion handling runs before the event and before the future
                        // succeeds, so listeners see the path already stored.
                        onDownloadComplete(videoFile.getPath(),videoUrl,showNotification,openFile);
                        //发布事件
                        postEvent(new DownloadEvent(taskId, 2, videoFile.getPath()));

                        // The worker's future succeeds only here, after every byte has been
                        // written.
                        callback.onResponse(call, response);
                    } catch (IOException e2) {
                        // A read or write error, including one from a cancelled call, posts status
                        // 3 and fails the future.
                        postEvent(new DownloadEvent(taskId, 3, (int) taskId, e2.getMessage()));
                        callback.onFailure(call, e2);
                    } finally {

                        // Both streams are closed whatever the outcome. Errors while closing are
                        // ignored so they cannot replace the result already given to callback.
                        try {
                            if (input != null) {
                                input.close();
                            }
                            if (file != null) {
                                file.close();
                            }
                        } catch (IOException e2) {
                        }
                    }
                } else {
                    // The body is logged only when present; the failure is then reported with the
                    // HTTP status message.
                    if (response.body() != null) {
                        LogUtil.logDebugText(Base64DecoderKt.decodeAndDecrypt(new byte[]{},5), StringDecoder.decode(new byte[]{},191) + response.body().toString());
                    }
                    IOException ex = new IOException(response.message());
                    postEvent(new DownloadEvent(taskId, 3, (int) taskId, ex.getMessage()));
                    callback.onFailure(call, ex);
                }
            }
        });

    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        // The returned future stays pending until the completer it creates is set or given an
        // exception, which DownloadCallback does once the transfer ends.
        return CallbackToFutureAdapter.getFuture(new JobResolver(this));
    }

}
