package player.state;

import android.content.Context;

import app.model.NamedValue;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 视频数据状态Service
 */
public interface VideoStateProvider extends IProvider {

    /**
     * 创建一个新的视频数据源
     */
    VideoState createVideoState(Context context, NamedValue namedValue);
}
