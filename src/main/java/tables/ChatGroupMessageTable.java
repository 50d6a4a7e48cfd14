package tables;

/**
 * A group's message table (chat_group_message_ and the group id): the indexes made right after the
 * table is created, on the columns its messages are looked up and ordered by.
 */
public final class ChatGroupMessageTable {

    private static final ChatGroupMessageTable INSTANCE = new ChatGroupMessageTable();

    private ChatGroupMessageTable() {
    }

    public static ChatGroupMessageTable getInstance() {
        return INSTANCE;
    }

    public String firstExtraSql(String tableName) {
        return indexSql(tableName, "messageCreateTime");
    }

    public String secondExtraSql(String tableName) {
        return indexSql(tableName, "messageClientId");
    }

    public String thirdExtraSql(String tableName) {
        return indexSql(tableName, "messageRemoteId");
    }

    private String indexSql(String tableName, String column) {
        return "CREATE INDEX IF NOT EXISTS \"" + tableName + "_" + column + "\" ON \"" + tableName + "\" (" + column + ")";
    }
}
