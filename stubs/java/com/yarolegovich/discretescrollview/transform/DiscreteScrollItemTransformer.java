// Stand-in for DiscreteScrollView written for this app: changes an item's look by how far it is from the centre.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /** {@code position} is 0 at the centre and 1 (or -1) one item's length after (or before) it. */
    void transformItem(View item, float position);
}
