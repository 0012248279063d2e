// Stand-in for the Smaato banner dimensions, in pixels.
package com.smaato.soma;

public enum AdDimension {
    DEFAULT(320, 50);

    final int width;
    final int height;

    AdDimension(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
