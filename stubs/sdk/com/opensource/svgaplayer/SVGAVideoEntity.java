/*
 * Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, not served by Maven Central): a parsed
 * animation. This stand-in keeps the file's bytes; it draws no frames (no renderer is rebuilt).
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final byte[] data;

    public SVGAVideoEntity(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
