package fi;

/** A saved crop: the file it was written to and the MD5 of the picture it was cut from. */
public class ContactTable {

    private final String outputPath;
    private final String sourceMd5;

    public ContactTable(String outputPath, String sourceMd5) {
        this.outputPath = outputPath;
        this.sourceMd5 = sourceMd5;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public String getSourceMd5() {
        return sourceMd5;
    }
}
