// Stand-in for StickyDecoration written for this app: told when a group header is tapped.
package com.gavin.com.library.listener;

public interface OnGroupClickListener {
    /** {@code position}: the group's first item; {@code id}: the id of the tapped view inside the header. */
    void onClick(int position, int id);
}
