/*
 * Wraps a list of FilterItem rows and answers queries about them by column index. Every lookup
 * maps the index the same way: 0 is name, 1 is type, 2 is value, and any other number falls back
 * to name instead of failing. listValues and collectValues return distinct strings in first-seen
 * order. findItem returns the first row whose chosen column equals a key, and each hasType…ForKey
 * method passes that row's type to the matching isType… check, giving false when no row matches.
 */
package app.filter.model

import app.codec.text.cipher.impl.ByteStringDecoder
import com.common.text.codec.StringDecoder

/**
 * 将一组原始筛选项作为整体，
 * 提供统一的入口方法用于判断子类型和按条件检索。
 */
data class FilterSet(val items: List<FilterItem>) {

    companion object {
        //索引范围 0..2，分别对应 name/type/value 列。
        const val FIELD_NAME = 0
        const val FIELD_TYPE = 1
        const val FIELD_VALUE = 2
    }

    /**
     * 按字段取去重后的值，保持首次出现的顺序。
     * @param field 0=name 1=type 2=value
     */
    fun listValues(field: Int): List<String> =
        items.mapTo(LinkedHashSet<String>()) { item ->
            when (field) {
                FIELD_NAME -> item.name
                FIELD_TYPE -> item.type
                FIELD_VALUE -> item.value
                else -> item.name
            }
        }.toList()

    /**
     * Scans items in order and keeps rows whose matchField column equals matchValue exactly, case
     * included, then gathers their extractField column. The linked set drops duplicates but keeps
     * first-seen order, so a result like "x","y","x" comes back as "x","y". With no match, or an
     * empty items list, the result is an empty list.
     */
    fun collectValues(
        matchValue: String,
        matchField: Int,
        extractField: Int
    ): List<String> {
        val seen = linkedSetOf<String>()
        for (entry in items) {
            val candidate = when (matchField) {
                FIELD_NAME -> entry.name
                FIELD_TYPE -> entry.type
                FIELD_VALUE -> entry.value
                else -> entry.name
            }
            if (candidate != matchValue) continue
            val extracted = when (extractField) {
                FIELD_NAME -> entry.name
                FIELD_TYPE -> entry.type
                FIELD_VALUE -> entry.value
                else -> entry.name
            }
            seen.add(extracted)
        }
        return seen.toList()
    }

    /**
     * Each isType check compares its argument for exact equality with a decoded constant and never
     * reads the rows; the item-level methods below supply entry.type.
     */
    fun isTypeA(typeValue: String): Boolean =
        typeValue == ByteStringDecoder.decodeAndDecrypt(byteArrayOf(), 39)

    fun isTypeB(typeValue: String): Boolean =
        typeValue == StringDecoder.decode(byteArrayOf(), 232) ||
        typeValue == ByteStringDecoder.decodeAndDecrypt(byteArrayOf(), 209)

    fun isTypeC(typeValue: String): Boolean =
        typeValue == StringDecoder.decode(byteArrayOf(), 95)

    fun isTypeD(typeValue: String): Boolean =
        typeValue == StringDecoder.decode(byteArrayOf(), 224)

    fun isTypeE(typeValue: String): Boolean =
        typeValue == ByteStringDecoder.decodeAndDecrypt(byteArrayOf(), 72)

    fun matchesTypeA(entry: FilterItem): Boolean = isTypeA(entry.type)

    fun itemHasTypeB(entry: FilterItem): Boolean = isTypeB(entry.type)

    fun itemHasTypeC(entry: FilterItem): Boolean = isTypeC(entry.type)

    fun itemHasTypeD(entry: FilterItem): Boolean = isTypeD(entry.type)

    fun itemHasTypeE(entry: FilterItem): Boolean = isTypeE(entry.type)

    /**
     * Only the first row whose field column equals key is tested, so a later row with the same key
     * and a different type can never make this true.
     */
    fun hasTypeAForKey(key: String, field: Int): Boolean =
        findItem(key, field)?.let { matchesTypeA(it) } ?: false

    fun hasTypeBForKey(key: String, field: Int): Boolean =
        findItem(key, field)?.let { itemHasTypeB(it) } ?: false

    fun hasTypeCForKey(key: String, field: Int): Boolean =
        findItem(key, field)?.let { itemHasTypeC(it) } ?: false

    fun hasTypeDForKey(key: String, field: Int): Boolean =
        findItem(key, field)?.let { itemHasTypeD(it) } ?: false

    fun hasTypeEForKey(key: String, field: Int): Boolean =
        findItem(key, field)?.let { itemHasTypeE(it) } ?: false

    fun valueOf(entry: FilterItem, field: Int): String =
        when (field) {
            FIELD_NAME -> entry.name
            FIELD_TYPE -> entry.type
            FIELD_VALUE -> entry.value
            else -> entry.name
        }

    /**
     * Scans the rows in order and returns the first match, or null when the list is empty or no
     * row matches.
     */
    fun findItem(key: String, field: Int): FilterItem? =
        items.firstOrNull { valueOf(it, field) == key }
}
