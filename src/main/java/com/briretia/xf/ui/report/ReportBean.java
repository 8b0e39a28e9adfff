package com.briretia.xf.ui.report;

import com.briretia.xf.model.BaseBean;

/**
 * A reason to pick when reporting (REPORT_REASON).
 */
public class ReportBean extends BaseBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
