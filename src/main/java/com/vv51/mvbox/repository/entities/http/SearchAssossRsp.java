/*
 * Holds a reply whose result groups the matching artists and songs as two separate lists. Each
 * artist and song bean reports a fixed item type through ItemTypeProvider, 1 for artists and 2 for
 * songs, so one list that mixes both kinds can still tell them apart. ResultBean also keeps
 * dataList, which starts empty and has no setter.
 */
package com.vv51.mvbox.repository.entities.http;

import association.AssociationItem;
import association.ItemTypeProvider;

import java.util.ArrayList;
import java.util.List;

public class SearchAssossRsp extends Rsp {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Both artists and songs stay null when the reply leaves them out. dataList is never null,
     * because it is only assigned at construction.
     */
    public static class ResultBean {
        /**
         * Null when the reply has no artists, so check for null before iterating.
         */
        private List<ArtistsBean> artists;
        /**
         * Null when the reply has no songs, so check for null before iterating.
         */
        private List<SongsBean> songs;
        /** artists, then songs, as the association list shows them; filled after parsing */
        private List<AssociationItem> dataList = new ArrayList<>();

        public List<ArtistsBean> getArtists() {
            return artists;
        }

        public void setArtists(List<ArtistsBean> artists) {
            this.artists = artists;
        }

        public List<SongsBean> getSongs() {
            return songs;
        }

        public void setSongs(List<SongsBean> songs) {
            this.songs = songs;
        }

        /**
         * Returns the list itself, not a copy, so entries a caller adds show up in every later
         * call.
         */
        public List<AssociationItem> getDataList() {
            return dataList;
        }

        /**
         * One matching artist, with its numeric id and its display name.
         */
        public static class ArtistsBean implements ItemTypeProvider {
            private long artistID;
            private String name;

            @Override
            public int getItemType() {
                // A constant, so every artist sorts into the same kind whatever its fields hold.
                return 1; // SearchAllRsp.TYPE_ARTISTS
            }

            public long getArtistID() {
                return artistID;
            }

            public void setArtistID(long artistID) {
                this.artistID = artistID;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * One matching song, known only by its name.
         */
        public static class SongsBean implements ItemTypeProvider {
            private String songName;

            @Override
            public int getItemType() {
                // A constant, so every song sorts into the same kind and never collides with an
                // artist's 1.
                return 2; // SearchAllRsp.TYPE_SONG
            }

            public String getSongName() {
                return songName;
            }

            public void setSongName(String songName) {
                this.songName = songName;
            }
        }
    }
}
