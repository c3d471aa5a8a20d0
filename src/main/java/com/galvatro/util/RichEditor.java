/*
 * Runs a web view that loads one fixed page holding an editable element and a small script, and
 * drives it by sending JavaScript snippets. Every snippet goes through exec, which evaluates it at
 * once when the page has finished loading and otherwise queues it in pendingScript. When loading
 * finishes, the stored html is put into the page and then the queued scripts run. The page reports
 * its new HTML through the Bridge object, which moves to the main thread, updates html and calls
 * the text change listener, so html always holds the last value sent or reported.
 */
package com.galvatro.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

/**
 * A rich-text editor (and viewer) of HTML card descriptions: a web view holding one editable
 * element. The HTML is kept here as well, so it can be read back at once; typing reports the new
 * HTML to the text change listener. Tapped links go to the link click listener.
 */
public class RichEditor extends WebView {

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    public interface OnLinkClickListener {
        void onLinkClick(String url);
    }

    /**
     * The script names the editable div e and defines setHtml, which replaces its content, and
     * exec, which focuses e, runs document.execCommand and reports the new innerHTML. The CSS
     * shows the placeholder attribute only while e is empty.
     */
    private static final String EDITOR_PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            + "<style>html,body{margin:0;padding:0;background:transparent;}"
            + "#editor{outline:0;min-height:20px;word-wrap:break-word;}"
            + "#editor:empty:before{content:attr(placeholder);color:#9E9E9E;}"
            + "img{max-width:100%;}</style></head><body>"
            + "<div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var e=document.getElementById('editor');"
            + "e.addEventListener('input',function(){RichEditorBridge.onTextChange(e.innerHTML);});"
            + "function setHtml(h){e.innerHTML=h;}"
            + "function exec(c,v){e.focus();document.execCommand(c,false,v);RichEditorBridge.onTextChange(e.innerHTML);}"
            + "</script></body></html>";

    /**
     * JavaScript interface methods are called off the main thread, so Bridge posts its work here
     * before touching html or the listener.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Never null: setHtml and Bridge both turn null into "".
     */
    private String html = "";
    private boolean pageReady;
    /**
     * Scripts queued before the page loaded, joined in call order; each snippet ends with ";" so
     * they can be concatenated.
     */
    private final StringBuilder pendingScript = new StringBuilder();
    private OnTextChangeListener onTextChangeListener;
    private OnLinkClickListener onLinkClickListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setBackgroundColor(Color.TRANSPARENT);
        // The name must match RichEditorBridge in the page script, or input events have nothing to
        // call.
        addJavascriptInterface(new Bridge(), "RichEditorBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageReady = true;
                // Restores html before the queued scripts. For example, after setHtml("<b>x</b>")
                // and setBold() before loading, the queue holds both calls and runs them after
                // this setHtml. JSONObject.quote turns the HTML into a JavaScript string literal.
                evaluateJavascript("setHtml(" + JSONObject.quote(html) + ");" + pendingScript, null);
                pendingScript.setLength(0);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (onLinkClickListener != null) {
                    onLinkClickListener.onLinkClick(request.getUrl().toString());
                }
                // Returning true keeps the web view on the editor page, even when no listener is
                // set.
                return true;
            }
        });
        // Relative URLs inside the content resolve against the app's asset folder.
        loadDataWithBaseURL("file:///android_asset/", EDITOR_PAGE, "text/html", "utf-8", null);
    }

    private class Bridge {
        @JavascriptInterface
        public void onTextChange(final String newHtml) {
            mainHandler.post(() -> {
                html = newHtml != null ? newHtml : "";
                if (onTextChangeListener != null) {
                    onTextChangeListener.onTextChange(html);
                }
            });
        }
    }

    private void exec(String script) {
        if (pageReady) {
            evaluateJavascript(script, null);
        } else {
            pendingScript.append(script);
        }
    }

    /**
     * Builds a CSS rgba string, for example 0x80FF0000 gives 'rgba(255,0,0,0.5019608)', since
     * alpha 128/255 becomes 0.5019608.
     */
    private static String css(int color) {
        return String.format("'rgba(%d,%d,%d,%s)'", Color.red(color), Color.green(color), Color.blue(color),
                Color.alpha(color) / 255f);
    }

    public void setHtml(String contents) {
        // Stored first, so getHtml returns the new content at once, even before the page has
        // loaded.
        html = contents != null ? contents : "";
        exec("setHtml(" + JSONObject.quote(html) + ");");
    }

    public String getHtml() {
        return html;
    }

    /**
     * Sets the HTML without its empty paragraphs and blocks (such as "<p></p>" or "<div><br></div>").
     */
    public void setHtmlWithoutBlankTags(String contents) {
        // Case-insensitively removes p, div and span elements holding only whitespace, &nbsp; or
        // br tags; \1 needs the same closing tag. For example "<p>Hi</p><div><br></div>" becomes
        // "<p>Hi</p>".
        String cleaned = contents == null ? "" : contents
                .replaceAll("(?i)<(p|div|span)[^>]*>(\\s|&nbsp;|<br\\s*/?>)*</\\1>", "").trim();
        setHtml(cleaned);
    }

    public void setPlaceholder(String placeholder) {
        exec("e.setAttribute('placeholder'," + JSONObject.quote(placeholder != null ? placeholder : "") + ");");
    }

    public void setInputEnabled(boolean inputEnabled) {
        exec("e.contentEditable=" + inputEnabled + ";");
    }

    public void setEditorBackgroundColor(int color) {
        exec("document.body.style.backgroundColor=" + css(color) + ";");
    }

    public void setEditorFontColor(int color) {
        exec("e.style.color=" + css(color) + ";");
    }

    public void setTextColor(int color) {
        setEditorFontColor(color);
    }

    public void setEditorHeight(int px) {
        exec("e.style.minHeight='" + px + "px';");
    }

    /**
     * The padding of the text inside the editor, in pixels.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Mirrors the padding inside the page; CSS order is top, right, bottom, left.
        exec("e.style.padding='" + top + "px " + right + "px " + bottom + "px " + left + "px';");
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        onTextChangeListener = listener;
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        onLinkClickListener = listener;
    }

    public void focusEditor() {
        // The web view gets Android focus first, then the caret goes into e.
        requestFocus();
        exec("e.focus();");
    }

    public void clearFocusEditor() {
        exec("e.blur();");
    }

    public void blurFocus() {
        clearFocusEditor();
        clearFocus();
    }

    public void setBold() {
        // The formatting calls go through the page's exec, which also reports the new HTML, so the
        // listener fires without typing.
        exec("exec('bold');");
    }

    public void setItalic() {
        exec("exec('italic');");
    }

    public void setBullets() {
        exec("exec('insertUnorderedList');");
    }

    public void setStrikeThrough() {
        exec("exec('strikeThrough');");
    }

    public void setUnderline() {
        exec("exec('underline');");
    }

    /**
     * Formats the current block as heading h1..h6; 0 turns it back into a plain paragraph.
     */
    public void setHeading(int heading) {
        // For example setHeading(2) sends formatBlock with "<h2>"; zero or a negative value gives
        // "<p>".
        exec("exec('formatBlock','" + (heading > 0 ? "<h" + heading + ">" : "<p>") + "');");
    }

    public void setNumbers() {
        exec("exec('insertOrderedList');");
    }

    public void setIndent() {
        exec("exec('indent');");
    }

    public void setOutdent() {
        exec("exec('outdent');");
    }

    public void undo() {
        exec("exec('undo');");
    }

    public void redo() {
        exec("exec('redo');");
    }

    public void setAlignLeft() {
        exec("exec('justifyLeft');");
    }

    public void setAlignCenter() {
        exec("exec('justifyCenter');");
    }

    public void setAlignRight() {
        exec("exec('justifyRight');");
    }

    /**
     * Centres the editor's whole text.
     */
    public void setTextAlignToCenter() {
        // Styles the whole element, while setAlignCenter centres only the current block.
        exec("e.style.textAlign='center';");
    }

    public void insertImage(String url, String alt, int width) {
        // Builds the img tag, then quotes it as a JavaScript string; it is inserted at the caret,
        // and a null alt becomes "".
        exec("exec('insertHTML'," + JSONObject.quote("<img src=\"" + url + "\" alt=\"" + (alt != null ? alt : "")
                + "\" width=\"" + width + "\"/>") + ");");
    }
}
