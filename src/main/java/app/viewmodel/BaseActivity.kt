package app.viewmodel

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the binding pages: on create, the page sets its content ([onCreate]), reads its start data ([initData]),
 * then styles its window ([setupWindow]) and is told its views are ready ([onViewReady]).
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate()
        initData(savedInstanceState)
        setupWindow()
        onViewReady()
    }

    abstract fun onCreate()

    open fun initData(savedInstanceState: Bundle?) {}

    open fun setupWindow() {}

    open fun onViewReady() {}

    abstract fun findCachedViewById(id: Int): View?

    abstract fun clearFindViewByIdCache()
}
