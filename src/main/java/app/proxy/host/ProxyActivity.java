package app.proxy.host;

import app.util2.LogUtil;
import app.activity.ActivityTracker;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.guard.text.cipher.StringCipher;

import java.lang.reflect.Field;
import java.util.concurrent.Executor;

public class ProxyActivity extends Activity {

    private static ProxyActivity instance;
    private static final Context PROXY_CONTEXT;

    static {
        // 初始化时，将宿主的 Application 包装后存入此对象中
        PROXY_CONTEXT = new ProxyContext(ActivityTracker.getInstance().getApplication());
    }

    public ProxyActivity() {
        try {
            //将预置的 context 附加到当前对象
            attachBaseContext(PROXY_CONTEXT);
        } catch (Exception e) {
            //ignore
        }
    }

    //代理Activity是单例存在的
    public static ProxyActivity getInstance() {
        if (instance == null) {
            instance = new ProxyActivity();
        }
        return instance;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        try {
            //在此处通过反射将父类ContextWrapper的成员字段设置为传入的context
            Field contextField = ContextWrapper.class.getDeclaredField(StringCipher.decode(new byte[]{}, 49));
            contextField.setAccessible(true);
            contextField.set(this, newBase);
        } catch (Exception e) {
            LogUtil.error(app.util.text.codec.pool.StringPool.decode(new byte[]{}, 244), StringCipher.decode(new byte[]{}, 56), e);
        }

        try {
            //需要把Activity对应的Application修改过来,这里getApplicationContext返回值一定要是宿主app的application
            Application application = ((Application) newBase.getApplicationContext());

            Field field = Activity.class.getDeclaredField(app.util.text.codec.pool.StringPool.decode(new byte[]{}, 0));
            field.setAccessible(true);
            field.set(this, application);
        } catch (Exception e) {
            LogUtil.error(StringCipher.decode(new byte[]{}, 190), app.util.text.codec.pool.StringPool.decode(new byte[]{}, 145), e);
        }
    }

    @Override
    public boolean bindService(Intent service, int flags, Executor executor, ServiceConnection conn) {
        String s1 = app.util.text.codec.pool.StringPool.decode(new byte[]{}, 213);
        String s2 = app.util.text.codec.pool.StringPool.decode(new byte[]{}, 118);
        String s = s1 + conn + s2 + service;
        LogUtil.debug(app.util.text.codec.pool.StringPool.decode(new byte[]{}, 67), s);
        return super.bindService(service, flags, executor, conn);
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection conn, int flags) {
        String s1 = app.util.text.codec.pool.StringPool.decode(new byte[]{}, 133);
        String s2 = StringCipher.decode(new byte[]{}, 215);
        String s = s1 + conn + s2 + intent;
        LogUtil.debug(app.util.text.codec.pool.StringPool.decode(new byte[]{}, 111), s);
        return super.bindService(intent, conn, flags);
    }

    @Override
    public AssetManager getAssets() {
        return PROXY_CONTEXT.getAssets();
    }

    @Override
    public Context getBaseContext() {
        Context applicationContext = super.getBaseContext();
        String string = StringCipher.decode(new byte[]{}, 8) + applicationContext.hashCode() + app.util.text.codec.pool.StringPool.decode(new byte[]{}, 250) + PROXY_CONTEXT.hashCode();
        LogUtil.debug(StringCipher.decode(new byte[]{}, 236), string);
        return PROXY_CONTEXT;
    }

    @Override
    public ContentResolver getContentResolver() {
        return PROXY_CONTEXT.getContentResolver();
    }

    @Override
    public Intent getIntent() {
        LogUtil.debug(StringCipher.decode(new byte[]{}, 103), app.util.text.codec.pool.StringPool.decode(new byte[]{}, 38));
        return super.getIntent();
    }

    @Override
    public PackageManager getPackageManager() {
        return PROXY_CONTEXT.getPackageManager();
    }

    @Override
    public String getPackageName() {
        return PROXY_CONTEXT.getPackageName();
    }

    @Override
    public Resources getResources() {
        return PROXY_CONTEXT.getResources();
    }

    @Override
    public Object getSystemService(@NonNull String name) {
        StringBuilder sb = new StringBuilder();
        String string = app.util.format.concat.StringConcat.decodeAndAppend(new byte[]{}, 58, sb, name);
        LogUtil.debug(app.util.text.codec.pool.StringPool.decode(new byte[]{}, 153), string);
        return PROXY_CONTEXT.getSystemService(name);
    }

    @Override
    public Resources.Theme getTheme() {
        return PROXY_CONTEXT.getTheme();
    }

    @Override
    public Window getWindow() {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (null != activity) {
            Window window = activity.getWindow();
            if (window != null) {
                return window;
            }
        }
        return super.getWindow();
    }

    @Override
    public WindowManager getWindowManager() {
        return ((WindowManager) PROXY_CONTEXT.getSystemService(app.util.text.codec.pool.StringPool.decode(new byte[]{}, 116)));
    }

    @Override
    public boolean isFinishing() {
        return false;
    }

    @Override
    public boolean isDestroyed() {
        return false;
    }
}
