package songres;

import androidx.annotation.NonNull;

import songstep.SongResourceStep;

/**
 * One song's listener of {@link SongResourceManager}: told of the steps, the end and the failure
 * of loading the song whose id it gives.
 */
public interface SongIdentifier {

    @NonNull
    String songId();

    void onLoadSongResourceComplete(@NonNull SongResourceComplete result);

    void onLoadSongResourceStep(@NonNull SongResourceStep result);

    void onLoadSongResourceError(@NonNull SongResourceError result);
}
