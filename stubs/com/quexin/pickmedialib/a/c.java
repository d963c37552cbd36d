// Stand-in for the media picker (com.quexin.pickmedialib), which no registry here serves: it asks
// the system for a picture or video (ACTION_GET_CONTENT) and hands back whether one was picked
// and its path, under the names AddNoteActivity calls.
// c holds the options of a pick; Q() limits it to images.
package com.quexin.pickmedialib.a;

public class c {
    private String mimeType = "*/*";

    public c Q() {
        mimeType = "image/*";
        return this;
    }

    public String getMimeType() {
        return mimeType;
    }
}
