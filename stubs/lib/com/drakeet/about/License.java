/* Stand-in for drakeet's about-page (see AbsAboutActivity): a library and its licence. */
package com.drakeet.about;

public class License {
    public final String name;
    public final String author;
    public final String type;
    public final String url;

    public License(String name, String author, String type, String url) {
        this.name = name;
        this.author = author;
        this.type = type;
        this.url = url;
    }
}
