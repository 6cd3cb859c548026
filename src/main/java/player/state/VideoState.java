package player.state;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

/**
 * 视频数据源
 */
public interface VideoState {

    /**
     * 获取视频数据状态
     */
    LiveData<Object> getVideoState();

    /**
     * 获取视频信息状态
     */
    LiveData<Object> getPlaybackState();

    /**
     * 获取播放器Fragment
     */
    Fragment getPlayerFragment() throws RuntimeException;
}
