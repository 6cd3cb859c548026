/*
 * Keeps a shared stack of the app's live activities and a LiveData flag saying whether the app is
 * in the foreground, and builds helpers on both. init must run first. It stores the Application,
 * seeds the flag from the running-process list, registers callbacks that push and pop the stack,
 * and adds a process lifecycle observer that flips the flag. The top-activity queries, the finish
 * helpers and startActivityOf all read the same stack. isAppInBackground combines process
 * importance with the flag. The fragment helpers place a fragment over the activity's content
 * view, with its class simple name as the tag.
 */
package app.lifecycle2

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.codec.decodeAndDecrypt
import com.alibaba.android.arouter.launcher.ARouter as Nav
import app.text.TextBuilder
import app.util.log.Logger2
import com.shield.codec.text.StringDecoder
import com.cxt.bdjyyb.R
import java.security.NoSuchAlgorithmException
import java.util.Stack

class AppManager {

    /**
     * Registered on ProcessLifecycleOwner in init, so ON_START and ON_STOP describe the whole
     * process rather than one activity. Both handlers write with setValue, which must run on the
     * main thread; that is where these lifecycle events are delivered.
     */
    internal class ForegroundObserver :
        LifecycleObserver {
        @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
        fun onAppForeground() {
            // ProcessLifecycleOwner sends ON_START when the first activity starts; ON_STOP comes
            // with a delay after the last one stops, so rotations do not flip the flag.
            mutableLiveData.value = true
        }

        @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
        fun onAppBackground() {
            mutableLiveData.value = false
        }
    }

    /**
     * Only the created and destroyed callbacks change mActivityStack; all the others only log. The
     * stack therefore holds live activities in creation order, so its last element is the newest
     * one created, which need not be the one currently resumed.
     */
    internal class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Appends to the end, so getTopActivity returns this activity until a newer one is
            // created or this one is destroyed.
            mActivityStack.add(activity)
            Logger2.d(
                decodeAndDecrypt(byteArrayOf(),48),
                TextBuilder.startWith('[')
                    .append(activity.javaClass.simpleName)
                    .append(StringDecoder.decode(byteArrayOf(),101))
                    .toString()
            )
        }

        override fun onActivityStarted(activity: Activity) {
            Logger2.d(
                StringDecoder.decode(byteArrayOf(),141),
                TextBuilder.startWith('[')
                    .append(activity.javaClass.simpleName)
                    .append(StringDecoder.decode(byteArrayOf(),131))
                    .toString()
            )
        }

        override fun onActivityResumed(activity: Activity) {
            Logger2.d(
                StringDecoder.decode(byteArrayOf(),192),
                TextBuilder.startWith('[')
                    .append(activity.javaClass.simpleName)
                    .append(StringDecoder.decode(byteArrayOf(),73))
                    .toString()
            )
        }

        override fun onActivityPaused(activity: Activity) {
            Logger2.d(
                decodeAndDecrypt(byteArrayOf(),169),
                TextBuilder.startWith('[')
                    .append(activity.javaClass.simpleName)
                    .append(StringDecoder.decode(byteArrayOf(),165))
                    .toString()
            )
        }


        override fun onActivityStopped(activity: Activity) {
            Logger2.d(
                StringDecoder.decode(byteArrayOf(),186),
                TextBuilder.startWith('[')
                    .append(activity.javaClass.simpleName)
                    .append(decodeAndDecrypt(byteArrayOf(),182))
                    .toString()
            )
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            Logger2.d(
                StringDecoder.decode(byteArrayOf(),235),
                TextBuilder.startWith('[')
                    .append(activity.javaClass.simpleName)
                    .append(decodeAndDecrypt(byteArrayOf(),250))
                    .toString()
            )
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Removes the first element equal to this activity, which is the single entry added in
            // onActivityCreated.
            mActivityStack.remove(activity)
            Logger2.d(
                StringDecoder.decode(byteArrayOf(),206),
                TextBuilder.startWith('[')
                    .append(activity.javaClass.simpleName)
                    .append(decodeAndDecrypt(byteArrayOf(),39))
                    .toString()
            )
        }
    }

    companion object {
        lateinit var application: Application
            private set
        private var isDebug = false
        /**
         * Written by init and ForegroundObserver and read by isAppInBackground; callers only get
         * the read-only liveData view through getForegroundLiveData.
         */
        private val mutableLiveData = MutableLiveData<Boolean>()
        private val liveData: LiveData<Boolean> = mutableLiveData
        /**
         * Stack is a Vector, so single calls are synchronized but iteration is not; the finish
         * helpers iterate over a clone.
         */
        private val mActivityStack = Stack<Activity>()

        private val TAG = StringDecoder.decode(byteArrayOf(),239)


        /**
         * application must be assigned before isAppOnForeground runs, because that call goes
         * through getApp and the lateinit property would otherwise throw
         * UninitializedPropertyAccessException. The flag is set with setValue, so init must be
         * called on the main thread.
         */
        fun init(isDebug: Boolean, application: Application) {
            this@Companion.application = application
            this@Companion.isDebug = isDebug

            SecurityChecker.setOverrideFlag(isDebug)

            //探测前后台
            mutableLiveData.value = isAppOnForeground()

            //监听Activity的生命周期
            application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
            //监听App的前后台
            ProcessLifecycleOwner.get().lifecycle.addObserver(ForegroundObserver())
        }

        /**
         * Throws UninitializedPropertyAccessException if init has not run yet.
         */
        fun getApp(): Application {
            return application
        }

        /**
         * Looks up a resource id by reflection. It loads a class named from the package name plus
         * a decoded suffix, then picks the first nested class whose name, split by a decoded
         * pattern, has type as its second piece. It then reads the public static int field called
         * name. It returns 0 when no nested class matches, when the field is missing, or on any
         * exception, which is printed and swallowed.
         */
        fun getResourceId(context: Context, type: String, name: String): Int {
            var resId = 0
            val packageName = context.packageName
            try {
                val R = Class.forName(packageName + StringDecoder.decode(byteArrayOf(),190))
                val classes = R.classes
                var desireClass: Class<*>? = null
                for (clazz in classes) {
                    // dropLastWhile removes only trailing empty pieces. A name that yields fewer
                    // than two pieces makes split[1] throw, and the catch turns that into a result
                    // of 0.
                    val split = clazz.name.split(decodeAndDecrypt(byteArrayOf(),85).toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    if (split[1] == type) {
                        desireClass = clazz
                        break
                    }
                }
                if (desireClass != null) {
                    // getField finds public fields only. For a static field, getInt ignores the
                    // object it is given.
                    val field = desireClass.getField(name)
                    resId = field.getInt(desireClass)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return resId
        }

        /**
         * Delegates to SecurityChecker; the declared checked exceptions are passed on to the
         * caller, not caught here.
         */
        @Throws(ClassNotFoundException::class, NoSuchAlgorithmException::class)
        fun isEnvironmentSafe(): Boolean {
            return SecurityChecker.checkVerified()
        }

        /**
         * A null navigation result becomes a NullPointerException. That exception, and a
         * ClassCastException when the route is not a Fragment, is logged and swallowed, so the
         * caller sees nothing happen. The back-stack default is true here, unlike addFragment.
         */
        fun showFragmentByPath(
            activity: FragmentActivity,
            path: String,
            bundle: Bundle? = null,
            isBackStack: Boolean = true
        ) {
            try {
                val fragment = Nav.getInstance().build(path).navigation()
                    ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(),32))
                addFragment(activity, fragment as Fragment, bundle, isBackStack)
            } catch (e: Exception) {
                Logger2.e(
                    decodeAndDecrypt(byteArrayOf(),143),
                    e.message.toString()
                )
            }
        }

        /**
         * 添加一个fragment
         * @param bundle  用于fragment之间传值
         */
        fun addFragment(
            activity: FragmentActivity,
            fragment: Fragment,
            bundle: Bundle? = null,
            isBackStack: Boolean = false
        ) {
            // With the simple class name as the tag, each activity holds at most one fragment per
            // class. A second call for the same class does nothing, even when it passes a
            // different bundle.
            val fragmentTag = fragment.javaClass.simpleName
            if (activity.supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
                val mFragmentTransaction =
                    activity.supportFragmentManager.beginTransaction()
                // The four arguments are enter, exit, popEnter and popExit, so only the entry and
                // the pop-exit animations play.
                mFragmentTransaction.setCustomAnimations(
                    R.anim.xw2,
                    0,
                    0,
                    R.anim.on6
                )
                if (bundle != null) {
                    // Arguments are attached before the fragment is added, while it is not yet
                    // attached; a null bundle leaves any existing arguments untouched.
                    fragment.arguments = bundle
                }
                // android.R.id.content is the window's content root, so the fragment is laid over
                // the activity's own layout instead of inside a chosen container.
                mFragmentTransaction.add(android.R.id.content, fragment, fragmentTag)
                if (isBackStack) {
                    // A null back-stack name makes Back pop this transaction and play the pop-exit
                    // animation.
                    mFragmentTransaction.addToBackStack(null)
                }
                mFragmentTransaction.commit()
            }
        }


        /**
         * 获取栈顶Activity
         */
        fun getTopActivity(): Activity? {
            // Empty before any activity is created and again after every activity has been
            // destroyed.
            if (mActivityStack.isEmpty()) {
                return null
            }
            return mActivityStack.lastElement()
        }

        /**
         * 判断当前是否栈顶activity
         */
        fun isCurrentActivity(cls: Activity): Boolean {
            // Compares class names, not instances, so another instance of the same class on top
            // still gives true.
            val topActivity = getTopActivity()
            return if (topActivity != null) {
                cls.javaClass.name == topActivity.javaClass.name
            } else false
        }

        /**
         * 判断当前是否在这些activity中
         */
        fun isCurrentActivityMatch(vararg cls: String): Boolean {
            // Uses substring matching on the fully qualified name. For example, with top activity
            // app.ui.LoginActivity and arguments ("Login", "Home"), clsList becomes ["Login"] and
            // the result is true. The list only records which arguments matched; the result is
            // whether any did.
            val topActivity = getTopActivity()
            return if (topActivity != null) {
                val clsList = ArrayList<String>()
                for (aClass in cls) {
                    val name = topActivity.javaClass.name
                    if (name.contains(aClass)) {
                        clsList.add(aClass)
                    }
                }
                clsList.isNotEmpty()
            } else false
        }

        /**
         * it will finish the activity found in "clsArr"
         * @param clsArr 寻找到需要关闭的activity数组
         */
        fun finishActivitiesOf(clsArr: List<Class<*>>) {
            //创建一个新的栈，因为在循环的过程mActivityStack顺序会改变
            val activityStack: Stack<Activity> = mActivityStack.clone() as Stack<Activity>
            // Goes from oldest to newest. firstOrNull stops at the first matching class, so each
            // activity is finished at most once even when several entries match it.
            for (activity in activityStack) {
                Logger2.d(
                    StringDecoder.decode(byteArrayOf(),14),
                    StringDecoder.decode(byteArrayOf(),0) + activity.javaClass.name + "]"
                )
                // isInstance also matches subclasses, so passing a shared base class finishes
                // every activity that extends it.
                clsArr.firstOrNull { it.isInstance(activity) }?.let {
                    Logger2.d(
                        StringDecoder.decode(byteArrayOf(),51),
                        decodeAndDecrypt(byteArrayOf(),184)
                    )
                    // finish only requests destruction; the activity leaves mActivityStack later,
                    // in onActivityDestroyed.
                    activity.finish()
                }
            }
        }

        /**
         * it will finish all activities
         */
        fun finishAllActivities() {
            // Iterates over a snapshot so that removals triggered by the finishing activities
            // cannot disturb the loop.
            val activityStack: Stack<Activity> = mActivityStack.clone() as Stack<Activity>
            for (activity in activityStack) {
                Logger2.d(
                    StringDecoder.decode(byteArrayOf(),180),
                    decodeAndDecrypt(byteArrayOf(),204) + activity.javaClass.name + "]"
                )
                activity.finish()
            }
        }

        /**
         * it will finish all activies expect cls
         * @param activity 被寻找到不被关闭的activity
         */
        fun finishAllActivitiesExcept(activity: Activity) {
            (mActivityStack.clone() as Stack<Activity>)
                .filter {
                    // Activity does not override equals, so this is a reference check, and other
                    // instances of the same class are finished too.
                    it != activity
                }
                .forEach {
                    Logger2.d(
                        StringDecoder.decode(byteArrayOf(),170),
                        StringDecoder.decode(byteArrayOf(),51) + it.javaClass.name + "]"
                    )
                    it.finish()
                }
        }


        /**
         * 以新任务启动指定Activity，并清空原有任务栈
         */
        fun startActivityOf(cls: Class<*>) {
            // Uses the top activity as the context; with an empty stack nothing is started.
            // CLEAR_TASK combined with NEW_TASK clears the target's existing task before launching
            // it.
            val activity = getTopActivity()
            activity?.startActivity(
                Intent(activity, cls)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        /**
         * result is set by every entry whose processName equals the package name, so the last such
         * entry decides. With no entry for the package, result stays true. For example, one
         * matching entry with IMPORTANCE_VISIBLE sets result to false, but a flag value of false
         * still makes the method return true.
         */
        fun isAppInBackground(): Boolean {

            val activityManager = getApp().getSystemService(StringDecoder.decode(byteArrayOf(),142)) as ActivityManager
            val appProcesses = activityManager.runningAppProcesses
            val packageName = getApp().packageName
            var result = true
            for (tmpAppProcess in appProcesses) {
                if (tmpAppProcess.processName != packageName) {
                    continue
                }
                when (tmpAppProcess.importance) {
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE -> result = false
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND -> result = false
                    else -> {
                        result = true
                    }
                }
            }

            // A null flag is not equal to false, so it does not count as background here.
            return result || mutableLiveData.value == false
        }


        /**
         * Observers receive true on process start and false on process stop; the first value is
         * the one set by init.
         */
        fun getForegroundLiveData(): LiveData<Boolean> {
            return liveData
        }

        /**
         * App是否处于前台
         */
        fun isAppOnForeground(): Boolean {
            val activityManager =
                getApp().getSystemService(decodeAndDecrypt(byteArrayOf(),113)) as ActivityManager
            val packageName = getApp().packageName
            val appProcesses = activityManager.runningAppProcesses ?: return false
            var isForeground = false
            for (appProcess in appProcesses) {
                if (appProcess.processName == packageName &&
                    appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                ) {
                    isForeground = true
                }
            }
            return isForeground
        }

        /**
         * Finds the entry with this process's pid and checks whether its name equals the package
         * name, which is the default name of an app's main process. Returns false if the pid is
         * not listed.
         */
        private fun isMainProcess(application: Application): Boolean {
            val pid = Process.myPid()

            val activityManager =
                application.getSystemService(decodeAndDecrypt(byteArrayOf(),237)) as ActivityManager
            val list = activityManager.runningAppProcesses
            for (info in list) {
                if (info.pid == pid) {
                    return application.packageName.equals(info.processName)
                }
            }
            return false
        }

        /**
         * 关闭应用
         */
        fun killAppProcess() {
            // The gc call is only a request. killProcess ends the process at once, without running
            // activity finish or destroy callbacks.
            Runtime.getRuntime().gc()
            //关闭进程
            Process.killProcess(Process.myPid())
        }

        /**
         * Does nothing for a null activity or when no view has focus. softInputMode also carries
         * adjust bits, so this comparison matches only when the whole mode equals
         * SOFT_INPUT_STATE_HIDDEN. HIDE_NOT_ALWAYS leaves a keyboard that was shown with
         * SHOW_FORCED on screen.
         */
        fun hideKeyboard(activity: Activity?) {
            if (activity != null) {
                val view = activity.currentFocus
                if (view != null) {
                    if (activity.window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                        (activity.getSystemService(decodeAndDecrypt(byteArrayOf(),124)) as InputMethodManager).hideSoftInputFromWindow(
                            activity.currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
                        )
                    }
                }
            }
        }

        /**
         * The object that navigation returns is discarded. Fragment routes should go through
         * showFragmentByPath, which adds the result to an activity.
         */
        fun navigateTo(uri: String, bundle: Bundle? = null) {
            Nav.getInstance().build(uri).with(bundle).navigation()
        }
    }
}
