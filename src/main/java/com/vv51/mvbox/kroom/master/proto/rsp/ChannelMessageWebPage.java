/*
 * Public fields describing a linked web page, held as the webpage of a ChannelMessageMedia.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

public class ChannelMessageWebPage {
    public String description;
    public String display_url;
    public String site_name;
    public String title;
    public String url;

    /**
     * Prints under the label Webpage in a different order from the field declarations; null fields
     * appear as the text null.
     */
    @Override
    public String toString() {
        return "Webpage{" +
                "site_name='" + site_name + '\'' +
                ", display_url='" + display_url + '\'' +
                ", description='" + description + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
