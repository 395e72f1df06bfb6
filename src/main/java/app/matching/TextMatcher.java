/*
 * Decides whether text matches a search query and supplies a label string.
 */
package app.matching;

public interface TextMatcher {

    boolean matches(String text, String queryToSearch);

    String getLabel();
}
