/*
 * Mutable holder for an element's tag, index, position and text.
 */
package app.xml.model

class ElementInfo {
    var tag: String? = null
    var index: Int = 0
    var position: Int = 0
    var text: String = ""
}
