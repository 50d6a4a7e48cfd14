/*
 * Holds an ordered list of (field, direction) sort rules and applies it in two ways: as the text
 * of a SQL ORDER BY clause and as an in-memory comparator over DownSongTask lists. Rules are put
 * together through OrderByBuilder, which keeps only the first rule for each field, so earlier
 * rules take priority and later ones only break ties. getInstance lazily builds one shared default
 * ordering: use time descending, then download time descending.
 */
package com.vv51.mvbox.db.module;

import com.vv51.mvbox.module.DownSongTask;
import com.vv51.mvbox.util.Pair2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 类描述：一种支持多级排序的OrderBy。
 */
public final class DownloadSongOrderBy {

    public enum OrderByWith {
        ORDER_BY_DOWNLOAD_TIME(),
        ORDER_BY_USE_TIME(),
        ORDER_BY_SONG_NAME(),
        ORDER_BY_SING_NAME(),
        ORDER_BY_FILE_SIZE();

        /**
         * Shortcut for a one-rule ordering on this field, for example
         * ORDER_BY_FILE_SIZE.createOrderBy(ASC).
         */
        public DownloadSongOrderBy createOrderBy(OrderByRule rule) {
            return new OrderByBuilder().addRule(this, rule).build();
        }
    }

    public enum OrderByRule {
        ASC, DESC
    }

    private static DownloadSongOrderBy instance;

    /**
     * Index 0 is the primary sort key, and each later rule is consulted only when all earlier ones
     * compare equal.
     */
    private List<Pair2<OrderByWith, OrderByRule>> rules;

    private DownloadSongOrderBy(List<Pair2<OrderByWith, OrderByRule>> rules) {
        this.rules = rules;
    }

    /**
     * Built on the first call and stored in a static, so later calls return the same object with
     * the same rules.
     */
    public static DownloadSongOrderBy getInstance() {
        if (instance == null) {
            instance = new OrderByBuilder()
                    .addRule(OrderByWith.ORDER_BY_USE_TIME, OrderByRule.DESC)  // 使用时间
                    .addRule(OrderByWith.ORDER_BY_DOWNLOAD_TIME, OrderByRule.DESC) // 下载时间
                    .build();
        }
        return instance;
    }

    public static final class OrderByBuilder {

        private List<Pair2<OrderByWith, OrderByRule>> rules = new ArrayList<>();

        /**
         * The first rule for a field wins, so addRule(FILE_SIZE, ASC).addRule(FILE_SIZE, DESC)
         * keeps only the ASC rule. Returns this so calls can be chained.
         */
        public OrderByBuilder addRule(OrderByWith with, OrderByRule rule) {
            boolean canAdd = true;
            // 不允许重复的“排序规则”
            for (Pair2<OrderByWith, OrderByRule> pair : rules) {
                if (pair.first() == with) {
                    canAdd = false;
                    break;
                }
            }

            if (canAdd) {
                rules.add(new Pair2<>(with, rule));
            }

            return this;
        }

        public DownloadSongOrderBy build() {
            // Hands the builder's own list to the new object, so rules added to this same builder
            // after build also appear in the built ordering.
            return new DownloadSongOrderBy(rules);
        }

    }

    /**
     * Joins the rules in priority order with commas; the default instance yields "UseTime
     * desc,DownTime desc". ASC appends nothing and relies on SQL sorting ascending by default. No
     * rules give an empty string.
     */
    public String toOrderString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < rules.size(); i++) {
            if (i > 0) {
                builder.append(",");
            }

            Pair2<OrderByWith, OrderByRule> rule = rules.get(i);
            // Maps each field to its column name; these names must match the columns of the table
            // the clause is used against.
            switch (rule.first()) {
                case ORDER_BY_USE_TIME:
                    builder.append("UseTime");
                    break;
                case ORDER_BY_DOWNLOAD_TIME:
                    builder.append("DownTime");
                    break;
                case ORDER_BY_SING_NAME:
                    builder.append("Singer");
                    break;
                case ORDER_BY_SONG_NAME:
                    builder.append("FileTitle");
                    break;
                case ORDER_BY_FILE_SIZE:
                    builder.append("FileSize");
                    break;
            }
            if (rule.second() == OrderByRule.DESC) {
                builder.append(" desc");
            }
        }
        return builder.toString();
    }

    /**
     * Sorts the list in place. Collections.sort is stable, so tasks equal on every rule keep their
     * original relative order.
     */
    public void sortSongs(List<DownSongTask> songs) {
        Collections.sort(songs, new Comparator<DownSongTask>() {
            @Override
            public int compare(DownSongTask left, DownSongTask right) {
                // A null on either side compares as equal, so null entries are not moved relative
                // to their neighbours by this comparison.
                if (left == null || right == null) {
                    return 0;
                }

                if (left == right) {
                    return 0;
                }

                // Walks the rules in priority order; the first rule on which the two tasks differ
                // decides, and a tie falls through via break to the next rule.
                for (int i = 0; i < rules.size(); i++) {
                    Pair2<OrderByWith, OrderByRule> rule = rules.get(i);
                    OrderByRule orderRule = rule.second();
                    switch (rule.first()) {
                        case ORDER_BY_DOWNLOAD_TIME: {
                            long leftDownloadTime = left.getDownloadTime();
                            long rightDownloadTime = right.getDownloadTime();
                            // With left downloadTime 100 and right 200, ASC returns -1 so left
                            // comes first, while DESC returns 1 so the newer 200 comes first.
                            if (rightDownloadTime > leftDownloadTime) {
                                return orderRule == OrderByRule.ASC ? -1 : 1;
                            } else if (rightDownloadTime < leftDownloadTime) {
                                return orderRule == OrderByRule.ASC ? 1 : -1;
                            }
                            break;
                        }
                        case ORDER_BY_USE_TIME: {
                            long leftUseTime = left.getUseTime();
                            long rightUseTime = right.getUseTime();
                            if (rightUseTime > leftUseTime) {
                                return orderRule == OrderByRule.ASC ? -1 : 1;
                            } else if (rightUseTime < leftUseTime) {
                                return orderRule == OrderByRule.ASC ? 1 : -1;
                            }
                            break;
                        }
                        case ORDER_BY_FILE_SIZE: {
                            long leftSize = left.getFileSize();
                            long rightSize = right.getFileSize();
                            if (rightSize > leftSize) {
                                return orderRule == OrderByRule.ASC ? -1 : 1;
                            } else if (rightSize < leftSize) {
                                return orderRule == OrderByRule.ASC ? 1 : -1;
                            }
                            break;
                        }
                        case ORDER_BY_SING_NAME: {
                            String leftSingerName = left.getSingerName();
                            String rightSingerName = right.getSingerName();
                            // A missing singer name counts as an empty string, so it sorts before
                            // any non-empty name under ASC and after them under DESC.
                            if (leftSingerName == null) {
                                leftSingerName = "";
                            }
                            if (rightSingerName == null) {
                                rightSingerName = "";
                            }
                            // Compares case-insensitively, so "abc" and "ABC" tie and fall through
                            // to the next rule; DESC negates the result to reverse the order.
                            int ret = leftSingerName.compareToIgnoreCase(rightSingerName);
                            if (ret != 0) {
                                return orderRule == OrderByRule.ASC ? ret : -ret;
                            }
                            break;
                        }
                        case ORDER_BY_SONG_NAME: {
                            String leftSongName = left.getSongName();
                            String rightSongName = right.getSongName();
                            // A null song name is treated as empty, in the same way as singer
                            // names above.
                            if (leftSongName == null) {
                                leftSongName = "";
                            }
                            if (rightSongName == null) {
                                rightSongName = "";
                            }
                            int ret = leftSongName.compareToIgnoreCase(rightSongName);
                            if (ret != 0) {
                                return orderRule == OrderByRule.ASC ? ret : -ret;
                            }
                            break;
                        }
                    }
                }
                // Reached when every rule ties, or when no rules exist.
                return 0;
            }
        });
    }

}
