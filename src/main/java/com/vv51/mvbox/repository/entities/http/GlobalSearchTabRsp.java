/*
 * Models the response of a search-tab request: a list of rank entries, each of which is Parcelable
 * so it can be passed between screens or processes. Each entry maps its numeric rankType to one of
 * two drawable sets, a small icon and a larger rank image. A separate type field tells song lists
 * apart from other lists. The parcel constructor reads the fields back in exactly the order
 * writeToParcel writes them, so the two must always be changed together.
 */
package com.vv51.mvbox.repository.entities.http;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

import com.vv51.mvbox.R;
import com.vv51.mvbox.vvbase.IUnProguard;

import java.util.List;

import localization.Localized;

public class GlobalSearchTabRsp extends Rsp implements IUnProguard {

    private List<SearchTabBean> result;

    public List<SearchTabBean> getResult() {
        return result;
    }

    public void setResult(List<SearchTabBean> result) {
        this.result = result;
    }

    /**
     * One rank entry. RANK_LIST_TYPE_SONG and RANK_TYPE_SONG_HOT share the value 1 but are
     * compared against different fields: type for the first, rankType for the second.
     */
    public static class SearchTabBean implements IUnProguard, Parcelable {
        private static final int RANK_LIST_TYPE_SONG = 1;
        private static final int RANK_TYPE_SINGER = 5;
        private static final int RANK_TYPE_SONG_HOT = 1;
        private static final int RANK_TYPE_SONG_K = 2;
        private static final int RANK_TYPE_SONG_NEW = 3;
        private static final int RANK_TYPE_SONG_ORIGINAL = 4;
        /**
         * The platform uses this to rebuild entries from a Parcel; createFromParcel hands off to
         * the protected parcel constructor.
         */
        public static final Creator<SearchTabBean> CREATOR = new Creator<SearchTabBean>() {
            @Override
            public SearchTabBean createFromParcel(Parcel in) {
                return new SearchTabBean(in);
            }

            @Override
            public SearchTabBean[] newArray(int size) {
                return new SearchTabBean[size];
            }
        };

        private long currentRankNumber;

        /**
         * The annotation comes from the localization package; the field itself is stored and
         * parcelled as a plain string.
         */
        @Localized
        private String rankName;

        private int rankType;

        private int type;

        private String rankCover;

        private long rankUpdateTime;

        public long getCurrentRankNumber() {
            return currentRankNumber;
        }

        public String getRankCover() {
            return rankCover;
        }

        /**
         * Picks the small icon for rankType 1 to 5; for example, rankType 3 returns the new-song
         * icon. Any other value, including 0 on an unset bean, returns -1, which is not a drawable
         * id, so callers must check for it before using the result.
         */
        @DrawableRes
        public int getRankIcon() {
            if (rankType == RANK_TYPE_SONG_HOT) {
                return R.drawable.ui_music_hotsong_icon_nor;
            } else if(rankType == RANK_TYPE_SONG_K) {
                return R.drawable.ui_music_sing_icon_nor;
            } else if(rankType == RANK_TYPE_SONG_NEW) {
                return R.drawable.ui_music_newsong_icon_nor;
            } else if(rankType == RANK_TYPE_SONG_ORIGINAL) {
                return R.drawable.ui_music_original_icon_nor;
            } else if(rankType == RANK_TYPE_SINGER) {
                return R.drawable.ui_music_musician_icon_nor;
            }
            return -1;
        }

        public String getRankName() {
            return rankName;
        }

        /**
         * Uses the same rankType mapping as getRankIcon but returns the larger rank images, so
         * keep both chains in step when adding a rank type. Unknown values here also return -1.
         */
        @DrawableRes
        public int getRankResource() {
            if (rankType == RANK_TYPE_SONG_HOT) {
                return R.drawable.ui_music_icon_rank_song_hot;
            } else if(rankType == RANK_TYPE_SONG_K) {
                return R.drawable.ui_music_icon_rank_song_k;
            } else if(rankType == RANK_TYPE_SONG_NEW) {
                return R.drawable.ui_music_icon_rank_song_new;
            } else if(rankType == RANK_TYPE_SONG_ORIGINAL) {
                return R.drawable.ui_music_icon_rank_song_original;
            } else if(rankType == RANK_TYPE_SINGER) {
                return R.drawable.ui_music_icon_rank_singer;
            }
            return -1;
        }

        public int getRankType() {
            return rankType;
        }

        public long getRankUpdateTime() {
            return rankUpdateTime;
        }

        public int getType() {
            return type;
        }

        /**
         * Tests type, not rankType, against 1, so an entry with rankType 5 still counts as a song
         * list if its type is 1.
         */
        public boolean isSongList() {
            return type == RANK_LIST_TYPE_SONG;
        }

        public void setCurrentRankNumber(long currentRankNumber) {
            this.currentRankNumber = currentRankNumber;
        }

        public void setRankCover(String rankCover) {
            this.rankCover = rankCover;
        }

        public void setRankName(String rankName) {
            this.rankName = rankName;
        }

        public void setRankType(int rankType) {
            this.rankType = rankType;
        }

        public void setRankUpdateTime(long rankUpdateTime) {
            this.rankUpdateTime = rankUpdateTime;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Leaves every field at its Java default: numbers are 0 and strings are null.
         */
        public SearchTabBean(){
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here is the parcel format: rankType, rankName, currentRankNumber,
            // rankUpdateTime, type, rankCover. The parcel constructor must read in the same
            // sequence, or values land in the wrong fields.
            dest.writeInt(this.rankType);
            dest.writeString(this.rankName);
            dest.writeLong(this.currentRankNumber);
            dest.writeLong(this.rankUpdateTime);
            dest.writeInt(this.type);
            dest.writeString(this.rankCover);
        }

        /**
         * Reads the fields back in the order writeToParcel wrote them. It is protected, so outside
         * code goes through CREATOR.
         */
        protected SearchTabBean(Parcel in) {
            this.rankType = in.readInt();
            this.rankName = in.readString();
            this.currentRankNumber = in.readLong();
            this.rankUpdateTime = in.readLong();
            this.type = in.readInt();
            this.rankCover = in.readString();
        }
    }
}
