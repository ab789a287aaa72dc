/* Stand-in for drakeet's about-page (see AbsAboutActivity): a section heading. */
package com.drakeet.about;

public class Category {
    public final String title;

    public Category(String title) {
        this.title = title;
    }
}
