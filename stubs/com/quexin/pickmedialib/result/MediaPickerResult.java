// Stand-in for the media picker (com.quexin.pickmedialib), which no registry here serves: it asks
// the system for a picture or video (ACTION_GET_CONTENT) and hands back whether one was picked
// and its path, under the names AddNoteActivity calls.
// d() tells whether a file was picked, b() is its path.
package com.quexin.pickmedialib.result;

public class MediaPickerResult {
    private final String path;

    public MediaPickerResult(String path) {
        this.path = path;
    }

    public boolean d() {
        return path != null;
    }

    public String b() {
        return path;
    }
}
