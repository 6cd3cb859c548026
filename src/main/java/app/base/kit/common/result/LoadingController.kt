package app.base.kit.common.result

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.ReplaySubject

/** Shows [host] over a container and hands its one result code to whoever [attach]ed it. */
class LoadingController(private val host: Fragment) {
    private val result = ReplaySubject.createWithSize<Int>(1)

    fun attach(manager: FragmentManager, containerId: Int, tag: String, fragment: Fragment = host): Observable<Int> {
        manager.beginTransaction().add(containerId, fragment, tag).commitAllowingStateLoss()
        return result
    }

    /** The first code ends the result; later ones are dropped. */
    fun deliverResult(code: Int) {
        if (result.hasComplete()) return
        result.onNext(code)
        result.onComplete()
    }
}
