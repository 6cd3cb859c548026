package player.api;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 模块API
 */
public interface ModuleService extends IProvider {

    /**
     * 创建数据访问器
     */
    FragmentController createController(
            String bv, String av,
            String preloadCover, String preloadTitle,
            String preloadPlayUrl, String preloadDanmakuUrl);

    /**
     * 包装fragment
     */
    Fragment wrapFragment(Fragment base);

    /**
     * 直接打开Player
     */
    void openPlayer(Context context, String bv, String av,
                    String supplier, boolean autoContinuePlay);
}
