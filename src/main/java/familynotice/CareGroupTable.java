package familynotice;

/** The family notice editor's presenter: saves a changed notice. */
public interface CareGroupTable {
    void updateNotice(long familyId, String notice);
}
