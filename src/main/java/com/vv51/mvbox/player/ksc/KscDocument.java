package com.vv51.mvbox.player.ksc;

import com.vv51.mvbox.home.mediacontrol.globalsonglist.ItemClickListener;
import com.vv51.mvbox.player.ksc.texture.KscLyricsDrawUtil;
import com.vv51.mvbox.player.ksc.texture.LyricsAttribute;
import com.vv51.mvbox.player.ksc.texture.LyricsDrawUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lyricsdraw.AnonymousRelationshipTable;

/**
 * A KSC lyric parsed into its lines. The source is a KSC file's path or its text. Each line of
 * the file that adds a lyric reads
 * <pre>karaoke.add('00:12.345', '00:15.678', '男：歌词', '300,200,400');</pre>
 * start and end as mm:ss.fff, the text (one word per character, words in [brackets] kept
 * whole, a singer's tag in front), and how long each word is sung in ms. The lines are parsed
 * when the type is set or the document is loaded; lines longer than the line size (in
 * characters) are cut into lines of that size, timed by their words.
 */
public class KscDocument implements KSC {

    private static final Pattern ADD = Pattern.compile(
            "\\.add\\(\\s*'([^']*)'\\s*,\\s*'([^']*)'\\s*,\\s*'((?:[^']|'')*)'\\s*(?:,\\s*'([^']*)')?");
    private static final Pattern TAG = Pattern.compile("^\\s*([(（]?\\s*[男女合]\\s*[)）]?\\s*[:：]?)");

    private final String source;
    private final int maxLineSize;
    private String chorusRule;
    private String parseRule;
    private String rawKsc;
    private Type type = Type.Normal;
    private Format format;
    private int clipStart;
    private int clipEnd;
    private int segmentStart;
    private int segmentEnd;
    private int chorusEndTime;
    private volatile boolean parsed;
    private List<KscLine> lines = Collections.emptyList();
    private LyricsAttribute attribute;

    /** A document of a KSC file (or text) whose lines are not broken by length. */
    public KscDocument(String source) {
        this(source, 0);
    }

    public KscDocument(String source, int maxLineSize) {
        this(source, maxLineSize, null);
    }

    public KscDocument(String source, int maxLineSize, String chorusRule) {
        this.source = source;
        this.maxLineSize = maxLineSize;
        this.chorusRule = chorusRule;
    }

    /** A document for a lyric view: its draw utils draw with the view's attributes. */
    public KscDocument(String source, int maxLineSize, LyricsAttribute attribute, String parseRule) {
        this(source, maxLineSize, parseRule);
        this.attribute = attribute;
    }

    public void setKscType(Type type) {
        this.type = type;
    }

    /** Parses the KSC file at path (or text) given. */
    public void load(String path) {
        parse(path);
    }

    @Override
    public void setType(Type type) {
        this.type = type;
        parse(source);
    }

    /** Parses the lines and tells the listener, if any, whether there are any. */
    @Override
    public void load(Type type, boolean lite, ItemClickListener<Boolean> listener) {
        this.type = type;
        parse(source);
        if (listener != null) {
            listener.onItemClick(!lines.isEmpty());
        }
    }

    public boolean isParsed() {
        return parsed;
    }

    @Override
    public boolean isLoaded() {
        return parsed;
    }

    /** The KSC text the lines were parsed from. */
    public String getRawKsc() {
        return rawKsc;
    }

    public String getKscContent() {
        return rawKsc;
    }

    private synchronized void parse(String from) {
        String text = from;
        if (from != null && from.indexOf('\n') < 0 && new File(from).isFile()) {
            text = KscParser.readKsc(from);
        }
        rawKsc = text;
        List<KscLine> result = new ArrayList<>();
        if (text != null) {
            Matcher m = ADD.matcher(text);
            while (m.find()) {
                int start = parseTime(m.group(1));
                int end = parseTime(m.group(2));
                if (start < 0 || end < start || !inRange(start, end)) {
                    continue;
                }
                addLine(result, start, end, m.group(3).replace("''", "'"), m.group(4));
            }
        }
        lines = result;
        applyRule();
        parsed = true;
    }

    private boolean inRange(int start, int end) {
        if (segmentEnd > segmentStart && (end <= segmentStart || start >= segmentEnd)) {
            return false;
        }
        return !(clipEnd > clipStart && (end <= clipStart || start >= clipEnd));
    }

    private void addLine(List<KscLine> result, int start, int end, String text, String durations) {
        String prefix = "";
        Matcher tag = TAG.matcher(text);
        if (tag.find() && tag.group(1).trim().length() > 1) {
            prefix = tag.group(1);
            text = text.substring(tag.end());
        }
        List<String> words = splitWords(text);
        List<Integer> times = new ArrayList<>();
        if (durations != null && !durations.trim().isEmpty()) {
            for (String d : durations.split(",")) {
                try {
                    times.add(Integer.parseInt(d.trim()));
                } catch (NumberFormatException e) {
                    times.clear();
                    break;
                }
            }
        }
        if (times.size() != words.size()) {
            times.clear();
        }
        int size = maxLineSize > 0 ? maxLineSize : Integer.MAX_VALUE;
        int from = 0;
        int lineStart = start;
        while (from < words.size()) {
            int count = 0;
            int to = from;
            while (to < words.size() && (to == from || count + words.get(to).length() <= size)) {
                count += words.get(to).length();
                to++;
            }
            int lineEnd = end;
            if (to < words.size()) {
                lineEnd = times.isEmpty() ? start + (end - start) * to / words.size()
                        : lineStart + sum(times, from, to);
            }
            StringBuilder part = new StringBuilder();
            for (int i = from; i < to; i++) {
                part.append(words.get(i));
            }
            result.add(new KscLine(result.size(), lineStart, lineEnd, from == 0 ? prefix : "",
                    part.toString(), new ArrayList<>(words.subList(from, to)),
                    times.isEmpty() ? new ArrayList<Integer>() : new ArrayList<>(times.subList(from, to))));
            from = to;
            lineStart = lineEnd;
        }
        if (words.isEmpty()) {
            result.add(new KscLine(result.size(), start, end, prefix, "", words, times));
        }
    }

    private static int sum(List<Integer> values, int from, int to) {
        int total = 0;
        for (int i = from; i < to; i++) {
            total += values.get(i);
        }
        return total;
    }

    /** One word per character, except what stands in [brackets], which is one word. */
    private static List<String> splitWords(String text) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < text.length(); ) {
            char c = text.charAt(i);
            if (c == '[') {
                int close = text.indexOf(']', i);
                if (close > i) {
                    words.add(text.substring(i + 1, close));
                    i = close + 1;
                    continue;
                }
            }
            int cp = text.codePointAt(i);
            words.add(new String(Character.toChars(cp)));
            i += Character.charCount(cp);
        }
        return words;
    }

    /** mm:ss.fff (or mm:ss.ff, or mm:ss) in ms, -1 when it is not a time. */
    static int parseTime(String time) {
        try {
            String[] parts = time.trim().split(":");
            int minutes = parts.length > 1 ? Integer.parseInt(parts[0]) : 0;
            String rest = parts[parts.length - 1];
            int dot = rest.indexOf('.');
            int seconds = Integer.parseInt(dot < 0 ? rest : rest.substring(0, dot));
            int millis = 0;
            if (dot >= 0) {
                String fraction = (rest.substring(dot + 1) + "000").substring(0, 3);
                millis = Integer.parseInt(fraction);
            }
            return (minutes * 60 + seconds) * 1000 + millis;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** A chorus rule gives each line's singer, one digit per line (the song's subtitle colours). */
    private void applyRule() {
        String rule = chorusRule;
        if (rule == null) {
            return;
        }
        for (int i = 0; i < lines.size() && i < rule.length(); i++) {
            char c = rule.charAt(i);
            if (Character.isDigit(c)) {
                lines.get(i).setRole(c - '0');
            }
        }
    }

    @Override
    public void applyChorusRule(String rule) {
        chorusRule = rule;
        applyRule();
    }

    @Override
    public void parseChorus(String rule) {
        applyChorusRule(rule);
    }

    @Override
    public String getChorusRule() {
        return chorusRule;
    }

    @Override
    public void setParseRule(String rule) {
        parseRule = rule;
        applyChorusRule(rule);
    }

    @Override
    public void applyParseRule(String rule) {
        setParseRule(rule);
    }

    @Override
    public void setFormat(Format format) {
        this.format = format;
    }

    /** Only lines within the clipped part of the song (ms) are kept; 0, 0 keeps them all. */
    @Override
    public void setClipTime(int start, int end) {
        clipStart = start;
        clipEnd = end;
    }

    /** Only lines within the song's segment (ms) are kept; 0, 0 keeps them all. */
    @Override
    public void setSegmentTime(int start, int end) {
        segmentStart = start;
        segmentEnd = end;
    }

    @Override
    public void setChorusEndTime(int time) {
        chorusEndTime = time;
    }

    @Override
    public int size() {
        return lines.size();
    }

    @Override
    public KscLine getItem(int index) {
        return index >= 0 && index < lines.size() ? lines.get(index) : null;
    }

    @Override
    public List<KscLine> getContent() {
        return lines;
    }

    @Override
    public KscLine getFirstItem() {
        return getItem(0);
    }

    @Override
    public KscLine getLastItem() {
        return getItem(lines.size() - 1);
    }

    /** When the lyric ends (ms): the end of its last line, or 0 without lines. */
    @Override
    public int getEndTime() {
        KscLine last = getLastItem();
        return last == null ? 0 : last.getEndTime();
    }

    /** Where a song may be skipped to before its lyric: the start of the first line, or -1. */
    @Override
    public int getDumpSeek() {
        KscLine first = getFirstItem();
        return first == null ? -1 : first.getStartTime();
    }

    /** The line being sung at a time, or else the next one; -1 once the last line is over. */
    @Override
    public int findIndex(int time) {
        for (int i = 0; i < lines.size(); i++) {
            if (time < lines.get(i).getEndTime()) {
                return i;
            }
        }
        return -1;
    }

    /** True when no line times its words, so lines are coloured whole. */
    @Override
    public boolean isDrawByLine() {
        for (KscLine line : lines) {
            if (!line.getWordDurations().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public LyricsDrawUtil getDrawUtil() {
        return new KscLyricsDrawUtil(this, attribute);
    }

    @Override
    public LyricsDrawUtil getTrimDrawUtil() {
        return new AnonymousRelationshipTable(this, attribute);
    }

    @Override
    public String getPasteContent() {
        StringBuilder text = new StringBuilder();
        for (KscLine line : lines) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(line.getPrefix()).append(line.getText());
        }
        return text.toString();
    }
}
