/*
 * A fragment whose content is inflated from the tab_me layout, with the rest of its behaviour left
 * to BaseFragment.
 */
package com.briretia.xf.ui;

import com.briretia.xf.R;
import com.briretia.xf.base.BaseFragment;

public class MsgFragment extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.tab_me;
    }

}
