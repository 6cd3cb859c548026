/*
 * Shows, replaces and removes fragments in a container through FragmentManager transactions,
 * logging each request through Logger2. replaceFragment forwards to switchFragment without
 * animations, and navigateToRoute resolves a route through ArouterApi before calling
 * replaceFragment. Each transaction is committed with commitAllowingStateLoss, so it is accepted
 * even after the host state is saved.
 */
package app.crash

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.codec.strings.cipher.text.StringCodec
import app.router.core.api.launcher.ArouterApi
import app.util.log.Logger2
import com.strings.guard.runtime.StringDecoder

object FragmentSwitcher {

    @JvmField
    val TAG = StringCodec.decodeAndDecrypt(byteArrayOf(), 154)

    /**
     * 切换Fragment
     * @param fragmentManager FragmentManager
     * @param fragment 目标Fragment
     * @param containerViewId 容器ID
     * @param tag Fragment标签（可选）
     * @param enterAnim 进入动画（可选）
     * @param exitAnim 退出动画（可选）
     */
    fun switchFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        containerViewId: Int,
        tag: String = "",
        enterAnim: Int = 0,
        exitAnim: Int = 0
    ) {
        Logger2.log(StringCodec.decodeAndDecrypt(byteArrayOf(), 177), StringDecoder.decode(byteArrayOf(), 181) + fragment + StringCodec.decodeAndDecrypt(
            byteArrayOf(),
            52
        ) + containerViewId)
        
        // A fragment that is already added is only shown, and other fragments in the container
        // stay as they are; otherwise replace first removes whatever the container holds. Custom
        // animations need both resource IDs to be nonzero, and one alone is ignored.
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        
        // 设置动画
        if (enterAnim != 0 && exitAnim != 0) {
            transaction.setCustomAnimations(enterAnim, exitAnim)
        }
        
        // 检查是否已经添加了该Fragment
        if (fragment.isAdded) {
            // 如果已经添加，直接显示
            transaction.show(fragment)
        } else {
            // 如果未添加，替换容器中的Fragment
            if (tag.isNullOrEmpty()) {
                transaction.replace(containerViewId, fragment)
            } else {
                // A nonempty tag is registered so the fragment can later be found by tag.
                transaction.replace(containerViewId, fragment, tag)
            }
        }
        
        // Unlike commit, this does not throw when state has already been saved, but the change can
        // be lost if the host is restored from that saved state.
        transaction.commitAllowingStateLoss()
    }

    /**
     * 通过路由路径切换Fragment
     * @param fragmentManager FragmentManager
     * @param route 路由路径
     * @param containerViewId 容器ID
     */
    fun navigateToRoute(
        fragmentManager: FragmentManager,
        route: String,
        containerViewId: Int
    ) {
        val router: ArouterApi = ArouterApi.getInstance()
        // The safe cast drops any navigation result that is null or not a Fragment, and in that
        // case nothing happens.
        val fragment = router.build(route).navigation() as? Fragment
        fragment?.let {
            replaceFragment(fragmentManager, it, containerViewId)
        }
    }

    /**
     * 替换Fragment
     * @param fragmentManager FragmentManager
     * @param fragment 目标Fragment
     * @param containerViewId 容器ID
     * @param tag Fragment标签（可选）
     */
    fun replaceFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        containerViewId: Int,
        tag: String = ""
    ) {
        Logger2.log(StringDecoder.decode(byteArrayOf(), 130), StringCodec.decodeAndDecrypt(byteArrayOf(), 136) + fragment + StringDecoder.decode(
            byteArrayOf(),
            154
        ) + containerViewId)
        // Passing 0 for both animations means switchFragment applies none.
        switchFragment(
            fragmentManager, 
            fragment, 
            containerViewId, 
            tag, 
            0, 
            0
        )
    }

    /**
     * 移除Fragment
     * @param fragmentManager FragmentManager
     * @param fragment 要移除的Fragment
     */
    fun removeFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment
    ) {
        Logger2.log(StringCodec.decodeAndDecrypt(byteArrayOf(), 124), StringDecoder.decode(byteArrayOf(), 15) + fragment)
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        
        // A fragment that is not added leaves the begun transaction uncommitted, so nothing
        // changes.
        if (fragment.isAdded) {
            transaction.remove(fragment)
            transaction.commitAllowingStateLoss()
        }
    }
}
