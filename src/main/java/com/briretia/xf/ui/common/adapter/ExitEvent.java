package com.briretia.xf.ui.common.adapter;

/**
 * Asks the tab screen to switch tabs: index 1 opens the category tab, 3 the third tab.
 */
public class ExitEvent {
    public int index;
}
