// Stand-in for RxTool's RxTextTool: a builder of coloured text segments set into a TextView.
package com.vondear.rxtool;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class RxTextTool {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    /**
     * Each style setter applies to the segment appended last.
     */
    public static class Builder {
        private final SpannableStringBuilder result = new SpannableStringBuilder();
        private CharSequence segment;
        private Integer foregroundColor;

        private Builder(CharSequence text) {
            segment = text;
        }

        /**
         * The only style setter here; RxTool's Builder also offers others, such as background
         * colour and text size.
         */
        public Builder setForegroundColor(int color) {
            foregroundColor = color;
            return this;
        }

        public Builder append(CharSequence text) {
            flush();
            segment = text;
            return this;
        }

        public SpannableStringBuilder create() {
            flush();
            return result;
        }

        public void into(TextView textView) {
            textView.setText(create());
        }

        private void flush() {
            if (segment == null) {
                return;
            }
            int start = result.length();
            result.append(segment);
            if (foregroundColor != null) {
                result.setSpan(new ForegroundColorSpan(foregroundColor), start, result.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            segment = null;
            foregroundColor = null;
        }
    }
}
