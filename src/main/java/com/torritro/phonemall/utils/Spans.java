/*
 * Adds a chainable append that styles just the text it adds.
 */
package com.torritro.phonemall.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * 可链式拼接带样式文字的 SpannableStringBuilder
 */
public class Spans extends SpannableStringBuilder {

    /**
     * 追加 text，并把 span 设在这段文字上
     */
    public Spans append(CharSequence text, Object span) {
        // The start is taken before appending; for example, on "ab", appending "cd" puts the span
        // on 2 to 4, and EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge out of it.
        int start = length();
        append(text);
        setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
