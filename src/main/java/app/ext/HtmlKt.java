package app.ext;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.text.util.Linkify;

import androidx.core.text.HtmlCompat;

import app.ui.HtmlListTagHandler;

public final class HtmlKt {
    public static final Spannable htmlToSpannable(String text) {
        // Rename list and quote tags so that HtmlListTagHandler receives them
        String data = text
                .replace("<li>", "<uli>")
                .replace("</li>", "</uli>")
                .replace("<ul>", "<iul>")
                .replace("</ul>", "</iul>")
                .replace("<blockquote>", "<iblockquote><i>")
                .replace("</blockquote>", "</i></iblockquote>");
        // The body wrapper gives the parser one root. The renamed tags reach HtmlListTagHandler,
        // and blockquotes also render italic through the added i tags.
        Spanned html = HtmlCompat.fromHtml("<html><body>" + data + "</body></html>", HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS, null, new HtmlListTagHandler());
        // Links are collected before Linkify runs; their offsets stay valid because the copy has
        // the same text.
        URLSpan[] links = html.getSpans(0, html.length(), URLSpan.class);
        SpannableString spannable = new SpannableString(html);
        Linkify.addLinks(spannable, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
        // Linkify drops the existing URL spans, so the original links are put back
        for (URLSpan link : links) {
            int start = html.getSpanStart(link);
            int end = html.getSpanEnd(link);
            spannable.setSpan(link, start, end, 0);
        }

        return spannable;
    }

    // Returns the text unchanged; nothing is written.
    public static final String log(String text) {
        // Returning the input lets callers use the call inline.
        return text;
    }
}
