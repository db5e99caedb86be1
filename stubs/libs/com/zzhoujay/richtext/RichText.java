// Stand-in for zzhoujay RichText: puts the HTML into the TextView (android.text.Html) and sends link
// taps to the urlClick listener; a tap it does not take opens the link as usual. Images are not
// fetched, so there is no image cache to set up or clear.
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

public class RichText {
    private final String html;
    private OnUrlClickListener urlClick;

    private RichText(String html) {
        this.html = html;
    }

    /** Nothing to do: no images are cached here. */
    public static void initCacheDir(Context context) {
    }

    /** Nothing to do: no images are cached here. */
    public static void recycle() {
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    public RichText urlClick(OnUrlClickListener listener) {
        urlClick = listener;
        return this;
    }

    public void into(TextView textView) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html));
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new URLSpan(span.getURL()) {
                @Override
                public void onClick(View widget) {
                    if (urlClick == null || !urlClick.urlClicked(getURL())) super.onClick(widget);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface OnUrlClickListener {
        boolean urlClicked(String url);
    }
}
