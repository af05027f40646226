package com.solnetro.base.im.tenor.tools.model;

import java.io.Serializable;

/** A GIF or image as the GIF service describes it: its size in pixels. */
public class Image implements Serializable {

    private static final long serialVersionUID = 1L;

    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
