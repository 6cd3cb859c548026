/*
 * Mutable data class with value equality holding page and chapter integers, three strings and a
 * Long, all defaulting to zero or empty.
 */
package app.model2

data class ProgressRecord(
    var startPage: Int = 0,
    var endPage: Int = 0,
    var pageCount: Int = 0,
    var chapter: Int = 0,
    var bookTitle: String = "",
    var author: String = "",
    var filePath: String = "",
    var updatedAt: Long = 0
)
