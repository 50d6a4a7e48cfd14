package tables;

/**
 * The chat messages table of the social database (social_chat_message): the indexes made right after the table is created, on the columns its rows are
 * looked up and ordered by.
 */
public final class IndexedTable {

    private static final IndexedTable INSTANCE = new IndexedTable();

    private IndexedTable() {
    }

    public static IndexedTable getInstance() {
        return INSTANCE;
    }

    public String getTableName() {
        return "social_chat_message";
    }

    public String firstExtraSql() {
        return indexSql("userId");
    }

    public String secondExtraSql() {
        return indexSql("otherUserId");
    }

    public String thirdExtraSql() {
        return indexSql("createTime");
    }

    private String indexSql(String column) {
        return "CREATE INDEX IF NOT EXISTS \"" + getTableName() + "_" + column + "\" ON \"" + getTableName() + "\" (" + column + ")";
    }
}
