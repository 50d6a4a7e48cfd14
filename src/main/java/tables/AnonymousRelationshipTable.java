package tables;

/**
 * The conversations table of the social database (one row per user and other user) (social_other_user_info): the indexes made right after the table is created, on the columns its rows are
 * looked up and ordered by.
 */
public final class AnonymousRelationshipTable {

    private static final AnonymousRelationshipTable INSTANCE = new AnonymousRelationshipTable();

    private AnonymousRelationshipTable() {
    }

    public static AnonymousRelationshipTable getInstance() {
        return INSTANCE;
    }

    public String getTableName() {
        return "social_other_user_info";
    }

    public String firstExtraSql() {
        return indexSql("userId");
    }

    public String secondExtraSql() {
        return indexSql("toUserId");
    }

    public String thirdExtraSql() {
        return indexSql("lastTime");
    }

    private String indexSql(String column) {
        return "CREATE INDEX IF NOT EXISTS \"" + getTableName() + "_" + column + "\" ON \"" + getTableName() + "\" (" + column + ")";
    }
}
