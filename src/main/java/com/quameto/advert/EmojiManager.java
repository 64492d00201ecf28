package com.quameto.advert;

import java.util.regex.Pattern;

/**
 * Text helpers for the community's emoji codes ("[:01]" .. "[:31]", see ContentParser).
 */
public class EmojiManager {

    /** Length of one emoji code. */
    private static final int CODE_LENGTH = 5;
    private static final Pattern CODE = Pattern.compile("\\[:\\w\\w\\]");

    private EmojiManager() {
    }

    /**
     * The first maxLength characters of text, shortened further when the cut would split an
     * emoji code, so the code is dropped whole instead of showing as broken text. For example
     * "abc[:01]" cut at 5 gives "abc". A null text stays null.
     */
    public static String trimIncompleteEmoji(String text, int maxLength) {
        if (text == null || maxLength >= text.length()) {
            return text;
        }
        int end = Math.max(0, maxLength);
        // A code cut at end starts within the CODE_LENGTH - 1 characters before it.
        int from = Math.max(0, end - (CODE_LENGTH - 1));
        for (int start = from; start < end; start++) {
            if (text.charAt(start) == '[' && start + CODE_LENGTH <= text.length()
                    && start + CODE_LENGTH > end
                    && CODE.matcher(text.substring(start, start + CODE_LENGTH)).matches()) {
                end = start;
                break;
            }
        }
        return text.substring(0, end);
    }
}
