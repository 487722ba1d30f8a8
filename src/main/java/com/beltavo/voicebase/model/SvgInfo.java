/*
 * Holds one string in the svga field, null until setSvga is called.
 */
package com.beltavo.voicebase.model;

public class SvgInfo {

    private String svga;

    public String getSvga() {
        return svga;
    }

    public void setSvga(String svga) {
        this.svga = svga;
    }

}
