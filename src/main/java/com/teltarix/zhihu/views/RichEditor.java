/*
 * Public formatting methods become calls to the page's own script functions. command builds
 * x(name,value), which focuses the div, runs document.execCommand and then reports the new HTML.
 * setHeading uses hd, while setHtml, undo and redo use s to replace the whole content. Every
 * script passes through exec, so calls keep their order across the loading gap. Only push adds
 * history entries; restore and the page callback never do.
 */
package com.teltarix.zhihu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 富文本编辑器. 页面是一个可编辑的div, 各命令交给页面执行(页面加载完之前先排队);
 * 内容在Java端也存一份, getHtml返回它, 页面里的编辑经re.onChange回传.
 * 撤销/重做按命令记录历史, 手动输入并入当前这一条.
 */
public class RichEditor extends WebView {

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    /**
     * c sends the div's HTML to re.onChange, both on each input event and after each x command. hd
     * switches the block back to a div when it already has the requested format. s replaces the
     * content without reporting back.
     */
    private static final String PAGE = "<html><head><meta name=\"viewport\" content=\"width=device-width,user-scalable=no\">"
            + "<style>#e{min-height:100%;outline:none}#e:empty:before{content:attr(placeholder);color:#999}</style></head>"
            + "<body><div id=\"e\" contenteditable=\"true\"></div><script>"
            + "var e=document.getElementById('e');"
            + "function c(){re.onChange(e.innerHTML)}"
            + "e.addEventListener('input',c);"
            + "function x(n,v){e.focus();document.execCommand(n,false,v);c()}"
            + "function hd(t){x('formatBlock',document.queryCommandValue('formatBlock')==t?'div':t)}"
            + "function s(h){e.innerHTML=h}"
            + "</script></body></html>";

    /**
     * getHtml returns this copy, which is available even before the page has loaded.
     */
    private String html = "";
    /**
     * index points at the current entry. The list starts with one empty entry so that index 0 is
     * always valid.
     */
    private final List<String> history = new ArrayList<>();
    private int index;
    /**
     * Becomes true once onPageFinished runs; until then, scripts collect in pending.
     */
    private boolean ready;
    private final List<String> pending = new ArrayList<>();
    private OnTextChangeListener onTextChangeListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        history.add(html);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onChange(final String text) {
                // The bridge is called off the UI thread, so post moves the update to the UI
                // thread, where every other field is changed.
                post(new Runnable() {
                    @Override
                    public void run() {
                        html = text;
                        // Typing overwrites the current entry instead of adding one, so undo steps
                        // back over the last pushed change together with any typing after it.
                        history.set(index, text);
                        notifyChange();
                    }
                });
            }
        }, "re");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                ready = true;
                // Runs the queued scripts in the order they were called, then empties the queue.
                for (String js : pending) {
                    evaluateJavascript(js, null);
                }
                pending.clear();
            }
        });
        // Loading the page defines the functions that every exec relies on.
        loadDataWithBaseURL(null, PAGE, "text/html", "utf-8", null);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.onTextChangeListener = listener;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String contents) {
        // Null becomes empty. push records the content before the page is told, so getHtml returns
        // it at once.
        push(contents == null ? "" : contents);
        exec("s(" + quote(html) + ")");
    }

    public void insertImage(String url, String alt) {
        insert("<img src=\"" + url + "\" alt=\"" + alt + "\">");
    }

    public void insertLink(String href, String title) {
        insert("<a href=\"" + href + "\">" + title + "</a>");
    }

    public void undo() {
        // Moves back one entry and reloads it into the page. At the first entry it does nothing.
        if (index > 0) restore(--index);
    }

    public void redo() {
        if (index < history.size() - 1) restore(++index);
    }

    public void focusEditor() {
        requestFocus();
        // requestFocus gives the WebView input focus, and the script then focuses the editable
        // div.
        exec("e.focus()");
    }

    public void setPlaceholder(String placeholder) {
        // The page's :empty:before rule shows this attribute while the div is empty.
        exec("e.setAttribute('placeholder'," + quote(placeholder) + ")");
    }

    public void setEditorFontColor(int color) {
        // Sets the page's default text color. Because this is not an editing command, it adds no
        // history and triggers no change callback.
        exec("document.body.style.color=" + quote(hex(color)));
    }

    public void setEditorBackgroundColor(int color) {
        // Colors the WebView itself, not the page's content.
        setBackgroundColor(color);
    }

    public void setFontSize(int size) {
        // execCommand fontSize uses the HTML size scale, from 1 to 7.
        command("fontSize", String.valueOf(size));
    }

    public void setTextColor(int color) {
        command("foreColor", hex(color));
    }

    public void setHeading(String heading) {
        // Applying the heading a block already has turns that block back into a plain div.
        exec("hd(" + quote(heading) + ")");
    }

    public void setBold() {
        command("bold", null);
    }

    public void setItalic() {
        command("italic", null);
    }

    public void setUnderline() {
        command("underline", null);
    }

    public void setStrikeThrough() {
        command("strikeThrough", null);
    }

    public void setAlignLeft() {
        command("justifyLeft", null);
    }

    public void setAlignCenter() {
        command("justifyCenter", null);
    }

    public void setAlignRight() {
        command("justifyRight", null);
    }

    public void setNumbers() {
        command("insertOrderedList", null);
    }

    public void setBullets() {
        command("insertUnorderedList", null);
    }

    //Java端接在末尾, 页面里插在光标处, 页面回传后以页面为准
    private void insert(String fragment) {
        // Records the new history entry before the page gets the command.
        push(html + fragment);
        command("insertHTML", fragment);
    }

    //新内容记为一条历史, 丢掉可重做的部分
    private void push(String text) {
        // Drops every entry after index, so a change made after an undo discards the redo path:
        // with A,B,C and index 0, push(D) leaves A,D with index 1.
        while (history.size() > index + 1) {
            history.remove(history.size() - 1);
        }
        history.add(text);
        index++;
        html = text;
        notifyChange();
    }

    private void restore(int position) {
        // s does not call back into Java, so reloading an entry does not overwrite the history.
        html = history.get(position);
        exec("s(" + quote(html) + ")");
        notifyChange();
    }

    private void notifyChange() {
        if (onTextChangeListener != null) onTextChangeListener.onTextChange(html);
    }

    private void command(String name, String value) {
        // A null value becomes the JavaScript literal null; any other value is quoted as a string.
        exec("x('" + name + "'," + (value == null ? "null" : quote(value)) + ")");
    }

    private void exec(String js) {
        // Before the page has loaded, scripts are queued and replayed later by onPageFinished.
        if (ready) {
            evaluateJavascript(js, null);
        } else {
            pending.add(js);
        }
    }

    private static String hex(int color) {
        // Drops the alpha byte and prints six uppercase hex digits, so Color.RED gives "#FF0000".
        return String.format("#%06X", 0xFFFFFF & color);
    }

    private static String quote(String s) {
        // Backslashes are escaped first so the ones added for quotes and line breaks aren't
        // doubled. For example, it's becomes 'it\'s'.
        return "'" + s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r") + "'";
    }
}
