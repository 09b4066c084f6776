/*
 * Finds pattern matches in spannable text and records each one as a NumberMatch holding its
 * offsets and a link string. addLinks walks the matcher, can drop a match based on its characters
 * and neighbours, and asks note to build the link text. note either keeps a known scheme prefix,
 * rewriting its case, or adds the first prefix. Results go into the caller's list in match order.
 */
package app.textlinks;

import android.text.SpannableStringBuilder;
import android.util.Patterns;

import app.linkify.WorkParams;
import app.text.Texts;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

abstract public class LinkifyHelper {
    /**
     * Phone number: optional '+', then digit groups separated by '-' or space, or a plain run of
     * 5 to 20 digits.
     */
    public static final Pattern PHONE_PATTERN =
            Pattern.compile("\\+?(\\d{2,8}([- ]?\\d{3,8}){2,6}|\\d{5,20})");

    /** Numeric-only version string like {@code 1.2.3-4}. */
    public static final Pattern VERSION_PATTERN = Pattern.compile("^\\d+(\\.\\d+)+(-\\d+)*$");

    /**
     * addLinks only tests whether a filter is null, so passing any of these three turns on the
     * character checks; the number given to each is not read here.
     */
    public static final WorkParams PHONE_FILTER = new WorkParams(16);
    public static final WorkParams WEB_FILTER   = new WorkParams(17);
    public static final WorkParams EMAIL_FILTER = new WorkParams(18);

    /**
     * Adds one NumberMatch per accepted match of pattern in html. start and end are the matcher's
     * offsets, and text comes from note with a null filter, so it is built from the raw matched
     * group.
     */
    public static void addLinks(ArrayList links,
                                SpannableStringBuilder html,
                                Pattern pattern,
                                String[] prefixes,
                                WorkParams filter) {
        NumberMatch item;
        Matcher matcher = pattern.matcher(html);
        int start;
        int end;
        L:
        while (matcher.find()) {
            start = matcher.start();
            end = matcher.end();
            // With a filter, skip matches holding chars above 256, followed by another char
            // below 256 (other than '[', '$', ']' or whitespace), or preceded by '@'.
            if (filter != null) {
                boolean afterAt;
                int i = start;
                try {
                    while (i < end) {
                        if (html.charAt(i) > 256) {
                            continue L;
                        }
                        i++;
                    }
                    try {
                        // When the match runs to the very end of html, charAt throws, the catch
                        // swallows it and the match is kept, since nothing follows it.
                        char after = html.charAt(end);
                        final boolean special = "[$]".indexOf(after) >= 0;
                        final boolean whitespace = Character.isWhitespace(after);
                        afterAt = special || whitespace;
                        if (after < 256 && !afterAt) {
                            continue;
                        }
                    } catch (Exception ignored) {
                    }
                    // A match at offset 0 has no preceding character to check.
                    if (start != 0 && html.charAt(start - 1) == '@') {
                        continue;
                    }
                } catch (Exception ignored) {
                }
            }
            item = new NumberMatch();
            item.text = note(matcher.group(0), prefixes, matcher, null);
            item.start = start;
            item.end = end;
            links.add(item);
        }
    }

    /**
     * Returns the match with a scheme prefix. With a non-null filter the text is rebuilt through
     * Patterns.digitsAndPlusOnly; otherwise the raw match is used. prefixes must be non-empty
     * whenever no prefix matches, because prefixes[0] is then read.
     */
    public static String note(String urlMatch,
                              String[] prefixes,
                              Matcher matcher,
                              WorkParams filter) {
        int i = 0;
        String str;
        String digitsAndPlusOnly = filter != null ? Patterns.digitsAndPlusOnly(matcher) : urlMatch;
        for (String prefix : prefixes) {
            if (digitsAndPlusOnly.regionMatches(true, 0, prefix, 0, prefix.length())) {
                i = 1;
                // A case-insensitive hit whose case differs gets the prefix's given spelling, e.g.
                // prefix "tel:" and match "TEL:123" give "tel:123".
                if (!digitsAndPlusOnly.regionMatches(false, 0, prefix, 0, prefix.length())) {
                    str =
                            Texts.builderOf(prefix).append(digitsAndPlusOnly
                                                                     .substring(prefix.length()))
                                                     .toString();
                } else {
                    str = digitsAndPlusOnly;
                }
                digitsAndPlusOnly = str;
                break;
            }
        }
        // i stays 0 only when no prefix matched; in that case prefixes[0] and the text are
        // combined into the result.
        return i == 0
               ? androidx.datastore.preferences.protobuf.u52e_2.ނ(new StringBuilder(), prefixes[0],
                                                                  digitsAndPlusOnly)
               : digitsAndPlusOnly;
    }

}
