/*
 * Html.fromHtml calls this handler for tags it does not know, and the handler edits the output
 * text as they arrive. "iul" and "ol" choose bullet or numbered items and reset the counter, "uli"
 * writes each item's prefix, and "iblockquote" colours its text. The fields carry state from one
 * tag to the next during a conversion.
 */
package app.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.XMLReader;

public class HtmlListTagHandler implements Html.TagHandler
{
    String listType = null;
    int listCounter = 1;
    boolean skipNewline = true;
    int quoteStart = 0;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader)
    {

        if (tag.equals("iul")){
            listCounter=1;
            listType = "iul";
        }
        else if (tag.equals("ol")) {
            listCounter=1;
            listType = "ol";
        }
        else if (tag.equals("iblockquote")) {
            listCounter=1;
            listType = "iblockquote";
            // The color covers the quote alone, from where it opens to where it closes.
            if (opening) {
                quoteStart = output.length();
            } else {
                output.setSpan(new ForegroundColorSpan(Color.parseColor("#68c0b5")),quoteStart,output.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        // Only every other "uli" call writes a prefix, so one opening and closing pair makes one
        // prefix; under "ol" three items get "1. ", "2. " and "3. ".
        if (tag.equals("uli")) {

            // Any list type other than "iul", "iblockquote" included, gets numbered items.
            if(listType.equals("iul")){
                if (skipNewline) {
                    output.append("\n\t\t\u2022 ");
                    skipNewline = false;
                } else {
                    skipNewline = true;
                }
            }
            else{

                if (skipNewline) {
                    output.append("\n\t\t"+listCounter+". ");
                    skipNewline = false;
                    listCounter++;
                } else {
                    skipNewline = true;
                }
            }
        }
    }
}
