/*
 * Holds no fields, so equals treats any two instances as equal; toString joins decodeAndDecrypt
 * output with the literal text null.
 */
package app.ui.web.browser

import app.codec.decodeAndDecrypt

class NavigationArgs {
	override fun equals(other: Any?): Boolean
	{
		if (this===other) return true
        if (other !is NavigationArgs) return false
		return true
	}
	override fun hashCode(): Int
	{
		throw NullPointerException()
	}
	override fun toString(): String
	{
		val args = decodeAndDecrypt(byteArrayOf(),69)
		return "$args${null})"
	}
}
