/*
 * Walks an XML stream with a pull parser and collects, for each element that holds non-whitespace
 * text directly, its tag name mapped to the trimmed text. Nesting is flattened into the one map.
 */
package com.x.m.r.update;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Reads the update description: each element's name and its text (version, name, url, info,
 * flag, sdkversion).
 */
public class XmlParser {

    public HashMap<String, String> parse(InputStream is) throws Exception {
        HashMap<String, String> info = new HashMap<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "UTF-8");
        String name = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                name = parser.getName();
            } else if (event == XmlPullParser.TEXT && name != null && !parser.isWhitespace()) {
                // A later element with the same name overwrites the earlier value.
                info.put(name, parser.getText().trim());
            } else if (event == XmlPullParser.END_TAG) {
                // Clearing the name drops text that follows a closing tag. In <a>x<b/>y</a>, for
                // example, y is not kept.
                name = null;
            }
        }
        return info;
    }
}
