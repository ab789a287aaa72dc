/* Stand-in for drakeet's about-page (see AbsAboutActivity): a block of text. */
package com.drakeet.about;

public class Card {
    public final CharSequence content;

    public Card(CharSequence content) {
        this.content = content;
    }
}
