package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments: the view comes from [createView] (by default the layout [layoutId]), the views are
 * bound once it exists, and [onResumeTask] runs on the first resume after each new view.
 */
abstract class BaseViewFragment : Fragment() {

    private var resumeTaskPending = false

    abstract fun layoutId(): Int

    open fun createView(inflater: LayoutInflater, container: ViewGroup?): View? =
        if (layoutId() != 0) inflater.inflate(layoutId(), container, false) else null

    abstract fun bindViews()

    /** Called once the view exists, before [bindViews]. */
    open fun onInflatedCreate(savedInstanceState: Bundle?) {}

    /** Runs on the first resume after the view was created. */
    open fun onResumeTask() {}

    abstract fun findCachedView(id: Int): View?

    abstract fun clearViewCache()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        createView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resumeTaskPending = true
        onInflatedCreate(savedInstanceState)
        bindViews()
    }

    override fun onResume() {
        super.onResume()
        if (resumeTaskPending) {
            resumeTaskPending = false
            onResumeTask()
        }
    }
}
