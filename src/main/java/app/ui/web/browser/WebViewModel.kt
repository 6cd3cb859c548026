/*
 * Empty ViewModel for the web screen. Its nested factory returns a new WebViewModel whenever the
 * requested class can be assigned from WebViewModel.
 */
package app.ui.web.browser

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.ui.viewmodel.BaseViewModel
import com.strings.codec.util.StringDecoder

/**
 * 描述： 网页的视图模型类
 */
class WebViewModel : BaseViewModel()
{
    /**
     * 描述：网页视图模型的工厂类
     */
    class WebViewModelFactory : ViewModelProvider.Factory
    {
        // 创建视图模型对象(重写方法)
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T
        {
            // 判断请求的类是否可由 WebViewModel 赋值
            if (modelClass.isAssignableFrom(WebViewModel::class.java))
            {
                // 创建视图模型对象并返回
                return WebViewModel() as T
            }

            // Requests for any unrelated ViewModel class end here.
            throw IllegalArgumentException(StringDecoder.decode(byteArrayOf(),238))
        }
    }
}
