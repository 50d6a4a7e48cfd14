/*
 * Highlights topic tags in an edit field. On each text change the watcher pads a copy of the text
 * with spaces before symbols, matches "#" or "@" followed by 1 to 30 non-space characters and a
 * space, and rewrites the whole Editable with blue color spans. applySpans also rebuilds
 * topicOffsets, which beforeTextChanged, adjustSelection and the space-deletion path read to
 * delete a topic as one unit and keep the cursor out of topics. Prohibited topics are kept by
 * swallowing the delete key inside them and by reinserting them if they are deleted anyway. The
 * watcher runs only after enableTopicWatcher is called.
 */
package com.vv51.mvbox.svideo.views;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.collection.ArraySet;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.FixedEditText;
import com.vv51.mvbox.util.AnalyticsUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;

import da0.SymbolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TopicCopyEditText extends FixedEditText {

    /**
     * Text seen by the previous onTextChanged; an identical text, such as the one produced by the
     * rewrite in applySpans, is skipped.
     */
    private String lastText;
    /**
     * Length limit: the watcher ignores text longer than this, and setTopic refuses inserts that
     * would pass it.
     */
    private int checkInputLength = 55;
    /**
     * Topic in "#name " form that afterTextChanged reinserts; written by setProhibitDeleteStr and
     * by beforeTextChanged when a prohibited topic is deleted.
     */
    private String prohibitDeleteStr = null;
    private boolean allowInputTopic = true;
    private PoundSignListener poundSignListener;
    private final String topicRegex = "[#@]([^ ]{1,30}) "; // 话题标签的正则
    private List<String> topics = new ArrayList<>(); // 输入框内的所有话题
    private List<String> prohibitDeleteTopics; // 禁止删除的话题标签集合
    /**
     * Key is the index of the space after a topic, or of the topic's last character when no space
     * follows; value is the distance back to the topic start, so key - value is always the start.
     * For "#ab c" the entry is 3 -> 3.
     */
    private Map<Integer, Integer> topicOffsets = new HashMap<>(); // # 和 空格所在的偏移值
    /**
     * Set before applySpans rewrites the text, so the onTextChanged fired by that rewrite returns
     * early instead of running another pass.
     */
    private boolean updatingText = false;
    private boolean skipSpanDelete = false;// 该标记的意思是，当用户点击删除话题的空格时，需要把整个话题字段内容都删除
    private boolean textShrunk = false; // 用于标记文字是否变短
    /**
     * True while applySpans replaces the text, so onSelectionChanged does not move the cursor in
     * the middle of the rewrite.
     */
    private boolean formatting = false;
    private Set<Character> punctuationChars = new ArraySet<>();
    private TextWatcher textWatcher = new TextWatcher() {

        // Set in beforeTextChanged when a prohibited topic was deleted and cleared in
        // afterTextChanged once the topic is back.
        private boolean pendingInsert = false;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Text over the limit is left alone by all three callbacks.
            if (s.length() > checkInputLength) {
                return;
            }
            //如果有话题被选中删除 skipSpanDelete = true
            if (count == 1 && count != after && s.charAt(start) == ' ') {
                // count == 1 with after != 1 means the space is removed or replaced, not overtyped
                // by a single character.
                skipSpanDelete = true;
                return;
            }
            // A change starting at a key, that is, at a topic's trailing space or last character,
            // is also treated as deleting the whole topic.
            for (Integer key : topicOffsets.keySet()) {
                if (key == start) {
                    skipSpanDelete = true;
                    return;
                }
            }
            // Only a pure deletion (after == 0) can remove a prohibited topic; insertions and
            // replacements stop here.
            if (after != 0 || prohibitDeleteTopics == null || prohibitDeleteTopics.isEmpty()) {
                return;
            }
            // The removed text plus a space is compared, so deleting "#ab" as one range matches
            // the stored "#ab ".
            final String str = s.subSequence(start, start + count).toString() + " ";
            for (String prohibitDeleteTopic : prohibitDeleteTopics) {
                if (!StringUtils.isEqual(str, prohibitDeleteTopic)) {
                    continue;
                }
                pendingInsert = true;
                prohibitDeleteStr = prohibitDeleteTopic;
                return;
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > checkInputLength) {
                return;
            }
            // The rewrite in applySpans fires this callback again while updatingText is true; that
            // pass only clears the flag and records the text.
            if (updatingText || (lastText != null && lastText.equals(s.toString()))) {
                updatingText = false;
                lastText = s.toString();
                return;
            }
            // Shrinking text makes applySpans repaint using the previous topicOffsets before it
            // rebuilds them.
            if (lastText != null && s.length() < lastText.length()) {
                textShrunk = true;
            }
            lastText = s.toString();
            checkPoundSignInput(s, start, before, count);
            updatingText = true;
            formatting = true;
            refreshTopics(s, spaceOutText(s));
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (pendingInsert && prohibitDeleteStr != null) {
                // The watcher is detached so the reinsertion does not pass through its own
                // callbacks; the refresh is then run by hand.
                TopicCopyEditText.this.removeTextChangedListener(textWatcher);
                getEditableText().insert(getSelectionEnd(), prohibitDeleteStr);
                refreshTopics(s, spaceOutText(s));
                pendingInsert = false;
                addTextChangedListener(textWatcher);
            }
        }
    };

    private void refreshTopics(CharSequence s, String processedText) {
        topics.clear();
        // Matches are taken from the padded text, so a symbol right after a tag ends it; the
        // trailing space is cut from each match, e.g. "#ab " becomes "#ab".
        Pattern pattern = Pattern.compile(topicRegex);
        Matcher matcher = pattern.matcher(processedText);
        while (matcher.find()) {
            AnalyticsUtils.onTopicFound();
            topics.add(matcher.group(0).substring(0, matcher.group(0).length() - 1/*要把匹配到的字符串最后一个空格去掉*/));
        }
        applySpans(s);
    }

    private String spaceOutText(CharSequence s) {
        StringBuilder formattedText = new StringBuilder(s);
        // Text exactly at the limit gets a space, so a tag ending it can still meet the regex's
        // trailing space; below the limit a tag ending the text is not matched until a space or
        // symbol follows it.
        if (formattedText.length() == checkInputLength) {
            formattedText.append(" ");
        }

        // Each insert shifts later characters right by one, hence i + spaceCount. If SymbolUtils.isNotSymbol
        // is false only for index 1 of "abc", the result is "a bc". This string is only used for
        // matching; spans are placed on the original text.
        int spaceCount = 0;
        for (int i = 0; i < s.length(); i++) {
            char currentChar = s.charAt(i);
            if (!SymbolUtils.isNotSymbol(currentChar)) {
                formattedText.insert(i + spaceCount, ' ');
                spaceCount++;
            }
        }
        return formattedText.toString();
    }

    private void checkPoundSignInput(CharSequence s, int start, int before, int count) {
        // Only single-character changes are checked, so pasting text that contains '#' does not
        // notify the listener.
        if (count != 1) {
            return;
        }

        char insertedChar = s.charAt(start);
        if (allowInputTopic && insertedChar == '#' && s.length() <= checkInputLength && poundSignListener != null) {
            poundSignListener.onPoundSignInput();
        }
    }

    private void applySpans(CharSequence sequence) {
        String string = sequence.toString();
        // When the cursor sits on a key from the previous pass, the text becomes everything before
        // that topic's start plus everything from the cursor on, and this shorter text runs
        // through a full pass instead. Deleting the space at 3 in "#ab c" leaves the cursor at 3,
        // so the result is "" + "c".
        if (skipSpanDelete) {
            if (topicOffsets.containsKey(getSelectionEnd())) {
                CharSequence former = sequence.subSequence(0, getSelectionEnd() - topicOffsets.get(getSelectionEnd()));
                CharSequence latter = sequence.subSequence(getSelectionEnd(), sequence.length());
                ((SpannableStringBuilder) former).append((SpannableStringBuilder) latter);
                skipSpanDelete = false;
                refreshTopics(former, spaceOutText(former));
                return;
            }
        }

        SpannableString result = new SpannableString(sequence);

        // Uses the offsets from before this change: a topic whose key lies just before the cursor
        // gets color_222222 from its start to key + 1.
        if (textShrunk) {
            int selectionStart = getSelectionEnd();
            if (topicOffsets.containsKey(getSelectionEnd())) {
                selectionStart = getSelectionEnd() - topicOffsets.get(getSelectionEnd());
            }

            for (int key : topicOffsets.keySet()) {
                if (selectionStart == key + 1 && key <= sequence.length()) {
                    int topicStart = key - topicOffsets.get(key);
                    int topicEnd = key + 1;
                    result.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_222222)), topicStart, topicEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            textShrunk = false;
        }

        // Offsets are rebuilt from the current text; searching again from index + 1 finds every
        // occurrence of each topic, and each one is painted blue.
        topicOffsets.clear();
        for (int i = 0; i < topics.size(); i++) {
            int index = 0;
            while (index <= string.length()) {
                index = string.indexOf(topics.get(i), index);
                if (index == -1) {
                    break;
                }
                // A topic followed by a space takes the space's index as its key; otherwise the
                // key is its last character.
                if (index + topics.get(i).length() < string.length() && string.charAt(index + topics.get(i).length()) == ' ') {
                    topicOffsets.put(index + topics.get(i).length(), topics.get(i).length());
                } else {
                    topicOffsets.put(index + topics.get(i).length() - 1, topics.get(i).length() - 1);
                }
                result.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_4a90e2)), index, index + topics.get(i).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                index++;
            }
        }
        cookSpan(result, R.color.color_4a90e2);

        // Replacing the whole Editable calls back into the watcher and into onSelectionChanged,
        // which updatingText and formatting guard against.
        Editable editable = getEditableText();
        editable.replace(0, editable.length(), result);
        formatting = false;
        updatingText = false;
    }

    public TopicCopyEditText(Context context) {
        super(context);
        initPunctuation();
    }

    public TopicCopyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPunctuation();
    }

    /**
     * Returns where the cursor should go: the end of a prohibited topic it falls inside (start <
     * selection <= end), or key + 1 when the character before the cursor lies in a highlighted
     * topic. In "#ab c" (3 -> 3), selection 2 gives topicEndIndex 1, inside 0..3, so the cursor
     * moves to 4; selection 4 maps to itself.
     */
    private int adjustSelection(int selection) {
        if (prohibitDeleteTopics != null && !prohibitDeleteTopics.isEmpty()) {
            String text = getText().toString();
            for (String prohibitDeleteTopic : prohibitDeleteTopics) {
                int start = text.indexOf(prohibitDeleteTopic);
                int end = start + prohibitDeleteTopic.length();
                if (start >= 0 && selection > start && selection <= end) {
                    return end;
                }
            }
        }
        int topicEndIndex = selection - 1;

        if (topicOffsets == null || topicOffsets.size() == 0) {
            return selection;
        }

        for (int key : topicOffsets.keySet()) {
            int topicStartIndex = key - topicOffsets.get(key);
            if (topicEndIndex <= key && topicEndIndex >= topicStartIndex) {
                return key + 1;
            }
        }
        return selection;
    }

    public interface PoundSignListener {
        void onPoundSignInput();
    }

    /**
     * When the character before the cursor is already '#', only the name and a trailing space are
     * added; otherwise "#name " is built.
     */
    private String buildTopicText(String topic) {
        if (StringUtils.isEmpty(topic)) {
            return topic;
        }
        final char preChar = getSelectionEnd() > 0 ? getEditableText().toString().charAt(getSelectionEnd() - 1) : ' ';
        return (preChar == '#') ? topic + " " : "#" + topic + " ";
    }

    private void initPunctuation() {
        punctuationChars.addAll(SymbolUtils.getSymbols());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Deleting inside a prohibited topic is swallowed by returning without calling super. The
        // loop passes the key on as soon as one topic is missing from the text or the cursor is at
        // 0.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            if (prohibitDeleteTopics == null || prohibitDeleteTopics.isEmpty()) {
                return super.dispatchKeyEvent(event);
            }
            int selection = Selection.getSelectionEnd(getEditableText());
            String text = getText().toString();
            for (String prohibitDeleteTopic : prohibitDeleteTopics) {
                int start = text.indexOf(prohibitDeleteTopic); //获取文字起始索引
                int end = start + prohibitDeleteTopic.length(); //获取终止索引
                if (selection <= 0 || start < 0) {
                    return super.dispatchKeyEvent(event);
                }
                if (selection > start && selection <= end) {
                    return false; // 终止按键向下传递
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (formatting) {
            return;
        }
        int newIndex = adjustSelection(selStart);
        // setSelection calls back into this method; adjustSelection maps its own result to itself,
        // so the cursor moves at most once.
        if (newIndex != selStart && newIndex <= getEditableText().length()) {
            this.setSelection(newIndex);
        }
    }

    public void setAllowInputTopic(boolean allowInputTopic) {
        this.allowInputTopic = allowInputTopic;
    }

    @Override
    public void setCheckInputLength(int checkInputLength) {
        super.setCheckInputLength(checkInputLength);
        this.checkInputLength = checkInputLength;
    }

    public void setOnPoundSignEditListener(PoundSignListener poundSignListener) {
        this.poundSignListener = poundSignListener;
    }

    /**
     * Stores the topic in "#str " form for reinsertion and adds it to the prohibited list.
     */
    public void setProhibitDeleteStr(String str) {
        prohibitDeleteStr = "#" + str + " ";
        List<String> topics = new ArrayList<>(1);
        topics.add(str);
        setProhibitDeleteTopics(topics);
    }

    /**
     * Adds to any earlier list rather than replacing it, storing each name as "#name "; a null
     * list is ignored.
     */
    public void setProhibitDeleteTopics(List<String> topics) {
        if (topics == null) {
            return;
        }
        if (prohibitDeleteTopics == null) {
            prohibitDeleteTopics = new ArrayList<>(topics.size());
        }
        for (String topic : topics) {
            topic = "#" + topic + " ";
            prohibitDeleteTopics.add(topic);
        }
    }

    /**
     * Inserts at the cursor; the limit counts the new text, and over it only a toast is shown. The
     * insertion passes through the watcher, which highlights it.
     */
    public void setTopic(String topic) {
        final Editable editable = getEditableText();
        String text = buildTopicText(topic);
        if ((editable.toString() + text).length() > checkInputLength) {
            ToastUtil2.showToast(R.string.svideo_publish_input_limit_tip);
        } else if (!StringUtils.isEmpty(text)) {
            editable.insert(getSelectionEnd(), text);
        }
    }

    /**
     * The constructors do not attach the watcher, so highlighting and the deletion handling done
     * in the watcher start only after this.
     */
    public void enableTopicWatcher() {
        addTextChangedListener(textWatcher);
    }

    /**
     * Runs a highlight pass on the current text without waiting for a text change.
     */
    public void refreshHighlight() {
        Editable editable = getEditableText();
        refreshTopics(editable, spaceOutText(editable));
    }
}
