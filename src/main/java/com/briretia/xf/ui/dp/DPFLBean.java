package com.briretia.xf.ui.dp;

import com.briretia.xf.model.BaseBean;

/**
 * A shop's own goods category; checked marks the selected one.
 */
public class DPFLBean extends BaseBean {
    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
