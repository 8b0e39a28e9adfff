/*
 * Holds one help article as two strings. It is Serializable, so it can be passed whole in an
 * Intent or Bundle.
 */
package com.briretia.xf.ui.account.help;

import java.io.Serializable;

/**
 * A help article: title and HTML content.
 */
public class HelpBean implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
