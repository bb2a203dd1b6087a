/*
 * Builds a toString text from a linked chain of DelegatingAdapter holders. head is an empty
 * sentinel whose delegate is the first real holder, and tail starts at that sentinel.
 */
package strings;

import app.core.DelegatingAdapter;

/** Builds "Name{v1, v2}" from a chain of DelegatingAdapter(11) holders: target is a value, delegate the next holder. */
public final class DescriptionBuilder {
    private final String className;
    private final DelegatingAdapter head = new DelegatingAdapter(11);
    public Object tail = head;

    public DescriptionBuilder(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(className).append('{');
        String separator = "";
        // Starting from head.delegate skips the sentinel. For example, values 1 and "a" give
        // "Name{1, a}", and an empty chain gives "Name{}".
        for (DelegatingAdapter h = (DelegatingAdapter) head.delegate; h != null; h = (DelegatingAdapter) h.delegate) {
            builder.append(separator).append(h.target);
            // The separator is empty for the first value only, so the text never starts with a
            // comma.
            separator = ", ";
        }
        return builder.append('}').toString();
    }
}
