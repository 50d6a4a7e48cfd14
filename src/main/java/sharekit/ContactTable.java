package sharekit;

/** What a share of a live room's recording is made from. */
public class ContactTable {

    /** A live recording to share: its name, cover image and page. */
    public static class AnonymousRelationshipTable {
        private final String name;
        private final String image;
        private final String url;

        public AnonymousRelationshipTable(String name, String image, String url) {
            this.name = name;
            this.image = image;
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
