package d40;

/** The album detail page's requests: the album, praise, collect, delete and the visit report. */
public interface ReInTable {

    void loadCollection(long collectionId, boolean showError, boolean refresh);

    void setNotExistTips(int tipsRes);

    void setCollectSuccessTips(int tipsRes);

    void setUncollectSuccessTips(int tipsRes);

    void setCollectFailedTips(int tipsRes);

    void praise(long collectionId, int praise);

    void collect(long collectionId, int collect);

    void deleteCollection(long collectionId);

    void reportOperation(long collectionId, int collectionType);
}
