/*
 * Holds descriptive metadata in mutable public fields. Each field can also be written through a
 * matching setter. The setters only assign and do no validation, so null strings are accepted.
 */
package records;

/**
 * Plain data record with public fields and setters.
 */
public class Record {
    public String code;
    public String url;
    public String title;
    public String summary;
    public String author;
    public String description;
    /**
     * Primitive fields start at false or zero until they are set.
     */
    public boolean enabled;
    public String path;
    public String name;
    public String language;
    public String key;
    public String version;
    public String mimeType;
    /**
     * The time unit of timestamp is not fixed by this class.
     */
    public long timestamp;
    public int pageCount;

    /**
     * Each setter only assigns its field, so writing the public field directly has the same
     * effect.
     */
    public void setCode(String code) { this.code = code; }
    public void setUrl(String url) { this.url = url; }
    public void setTitle(String title) { this.title = title; }
    public void setSummary(String summary) { this.summary = summary; }
    public void setAuthor(String author) { this.author = author; }
    public void setDescription(String description) { this.description = description; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public void setPath(String path) { this.path = path; }
    public void setName(String name) { this.name = name; }
    public void setLanguage(String language) { this.language = language; }
    public void setKey(String key) { this.key = key; }
    public void setVersion(String version) { this.version = version; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public void setPageCount(int pageCount) { this.pageCount = pageCount; }
}
