package app.page.base

import app.filter.model.AdPredicate

/**
 * 带标签的包装类。
 * 为一个值T附加了一个AdPredicate对象和一个标签。
 *
 * @param T 值的类型。
 */
data class Tagged<T>(val value: T, val meta: AdPredicate, val label: String = "") {
}
