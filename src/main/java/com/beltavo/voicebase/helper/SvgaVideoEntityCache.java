/*
 * Holds a process-wide map from a path string to a parsed SVGA animation through a singleton
 * created at class load. Nothing here removes entries, so each entry stays until the process ends,
 * and a put for an existing path replaces its entry.
 */
package com.beltavo.voicebase.helper;

import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.HashMap;

public class SvgaVideoEntityCache {

    private static SvgaVideoEntityCache svgaVideoEntityCache = new SvgaVideoEntityCache();

    private HashMap<String, SVGAVideoEntity> map = new HashMap<>();

    private SvgaVideoEntityCache() {
    }

    public static SvgaVideoEntityCache getInstance() {
        return svgaVideoEntityCache;
    }

    public SVGAVideoEntity getEntity(String jsonPath) {
        return map.get(jsonPath);
    }

    public void putEntity(String jsonPath, SVGAVideoEntity videoItem) {
        map.put(jsonPath, videoItem);
    }
}
