// Stand-in for ML Kit text recognition (no registry serves it): the recognised text of one image.
package com.google.mlkit.vision.text;

public class Text {
    private final String text;

    public Text(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
