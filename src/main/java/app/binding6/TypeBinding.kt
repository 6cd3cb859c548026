package app.binding6

import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.Linker

/**
 * 类型绑定
 *
 * @param T 泛型
 * @property clazz 类型
 * @property delegate 委托
 * @property linker 链接
 */
data class TypeBinding<T>(
    val clazz: Class<out T>,
    val delegate: ItemViewDelegate<T, *>,
    val linker: Linker<T>
) {
    override fun toString(): String =
        "Type(clazz=$clazz, delegate=$delegate, linker=$linker)"
}
