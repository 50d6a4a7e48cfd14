/*
 * Changes the label of each row that AnonymousRelationshipTable binds. After the base class has
 * bound the row, its text is replaced with the item's name, followed by the song's singer when
 * there is one.
 */
package spacelist;

import androidx.annotation.NonNull;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.discover.recyclerview.adapter.space.EnterType;
import com.vv51.mvbox.module.Dynamics;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.my.newspace.AnonymousRelationshipTable;
import com.vv51.mvbox.util.StringUtils;

/**
 * The rows of a space's accompaniment list (SpaceAccompanyActivity), on the chorus list's rows:
 * each accompaniment's title and singer.
 */
public class SpaceItemDecoration2 extends AnonymousRelationshipTable {

    public SpaceItemDecoration2(BaseFragmentActivity activity, EnterType enterType) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        super.onBindViewHolder(holder, position);
        Dynamics item = getItem(position);
        Song song = item.getSong();
        String singer = song == null ? null : song.getSinger();
        // A name "Moon" with singer "B" gives "Moon - B"; a missing song or an empty singer leaves
        // just "Moon".
        holder.text.setText(StringUtils.isEmpty(singer) ? item.getName() : item.getName() + " - " + singer);
    }
}
