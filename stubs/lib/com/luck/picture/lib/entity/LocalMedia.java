// Stand-in for PictureSelector 2.x LocalMedia (library not reachable here): only the members this app calls.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
