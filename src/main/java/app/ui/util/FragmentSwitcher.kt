/*
 * Puts a fragment into a container in one transaction. An already added fragment is only shown;
 * otherwise it replaces the container's contents, and it gets a tag only when tag is non-empty.
 */
package app.ui.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

object FragmentSwitcher {

    fun showOrReplace(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        containerId: Int,
        tag: String = ""
    ) {
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        if (fragment.isAdded) {
            transaction.show(fragment)
        }else if(tag.isEmpty()) {
            transaction.replace(containerId,fragment)
        }else{
            transaction.replace(containerId,fragment,tag)
        }
        // Commits even after state is saved, so this change can be lost on restore.
        transaction.commitAllowingStateLoss()
    }
}
