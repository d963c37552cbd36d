/*
 * LitePal stores each note as a row; id is 0 until the first save assigns it, and the getters and
 * setters map straight onto the content and img columns.
 */
package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A note: its text and the path of an optional image ("" for none).
 */
public class NoteModel extends LitePalSupport {
    private long id;
    private String content;
    private String img;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
