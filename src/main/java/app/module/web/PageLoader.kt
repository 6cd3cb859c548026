/*
 * ARouter provider contract in which loadPage emits one LoadResult whose isErrorCode is true only
 * for code 8.
 */
package app.module.web

import com.alibaba.android.arouter.facade.template.IProvider
import io.reactivex.rxjava3.core.Single

interface PageLoader: IProvider {
    data class LoadResult(val code:Int,val message:String){
        val isErrorCode:Boolean get() = code == 8
    }
    fun loadPage(url:String):Single<LoadResult>
    fun clearPage(url:String)
}
