/*
 * Inflates layoutId through DataBindingUtil, then calls setupListeners once the view exists, so
 * subclasses wire their views with binding ready. observeResult shows the dialog and returns a
 * PublishSubject. setSearchMode emits a mode to that subject and dismisses the dialog. A
 * PublishSubject doesn't replay, so only modes sent after subscribing arrive, and the stream never
 * completes.
 */
package app.ui.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Dialog with a data-bound layout that reports the user's choice: [observeResult] shows it and yields the mode
 * given to [setSearchMode], which closes the dialog.
 */
abstract class BaseFragment<VB : ViewDataBinding>(private val layoutId: Int) : DialogFragment() {
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
    private val result = PublishSubject.create<Int>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    abstract fun setupListeners()

    fun setSearchMode(mode: Int) {
        result.onNext(mode)
        // Allowing state loss lets the dialog close even after its host has saved its state.
        dismissAllowingStateLoss()
    }

    fun observeResult(manager: FragmentManager, tag: String): Observable<Int> {
        show(manager, tag)
        return result
    }
}
