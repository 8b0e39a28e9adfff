package com.briretia.xf.model;

import java.io.Serializable;

/**
 * A picture on a form: path is the local file, image its uploaded URL, position the slot it belongs
 * to; location true marks the trailing "add picture" cell.
 */
public class ImageBean implements Serializable {
    private String image;
    private String path;
    private int position;
    private boolean location;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isLocation() {
        return location;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }
}
