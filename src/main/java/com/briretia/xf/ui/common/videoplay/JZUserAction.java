package com.briretia.xf.ui.common.videoplay;

/**
 * Told what the user does with a player (set with Jzvd.setJzUserAction), e.g. for statistics.
 * JZUserActionStd adds the codes of the standard player's own controls.
 */
public interface JZUserAction {

    int ON_CLICK_START_ICON = 0;
    int ON_CLICK_START_ERROR = 1;
    int ON_CLICK_START_AUTO_COMPLETE = 2;
    int ON_CLICK_PAUSE = 3;
    int ON_CLICK_RESUME = 4;
    int ON_SEEK_POSITION = 5;
    int ON_AUTO_COMPLETE = 6;
    int ON_ENTER_FULLSCREEN = 7;
    int ON_QUIT_FULLSCREEN = 8;

    /**
     * @param type   one of the ON_ codes
     * @param url    the url of the video the player holds
     * @param screen the player's screen (Jzvd.SCREEN_NORMAL or Jzvd.SCREEN_FULLSCREEN)
     */
    void onEvent(int type, Object url, int screen);
}
