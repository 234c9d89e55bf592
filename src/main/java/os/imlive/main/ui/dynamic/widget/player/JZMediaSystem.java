package os.imlive.main.ui.dynamic.widget.player;

import cn.jzvd.Jzvd;

/**
 * 系统 MediaPlayer 播放内核（JZVideo 自带的 MediaPlayer 实现）。
 */
public class JZMediaSystem extends cn.jzvd.JZMediaSystem {

    public JZMediaSystem(Jzvd jzvd) {
        super(jzvd);
    }
}
