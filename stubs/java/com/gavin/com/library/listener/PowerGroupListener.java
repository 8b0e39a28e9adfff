// Stand-in for StickyDecoration written for this app: names each item's group and builds the group's header view.
package com.gavin.com.library.listener;

import android.view.View;

public interface PowerGroupListener {
    /** The group of the item at {@code position}; null for no group (and past the end of the list). */
    String getGroupName(int position);

    View getGroupView(int position);
}
