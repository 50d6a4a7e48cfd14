package dt;

import android.content.Context;
import android.view.View;

import com.google.android.exoplayer2.player.IPlayerVisitor;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.Pair2;

/**
 * What a player core asks of the screen that plays through it: where it shows its picture and
 * how. Each answer is optional: by default a player has no host or view, draws into a
 * SurfaceView and creates none.
 */
public interface PlayerAccessor extends IPlayerVisitor {

    @Override
    default Context getHost() {
        return null;
    }

    @Override
    default String getPlayerID() {
        return "";
    }

    @Override
    default Context getApplicationContext() {
        Context host = getHost();
        return host == null ? null : host.getApplicationContext();
    }

    @Override
    default int getSurfaceViewType() {
        return V_SURFACEVIEW;
    }

    @Override
    default View getView() {
        return null;
    }

    @Override
    default Pair2<Integer, Integer> getFrameSize() {
        return null;
    }

    @Override
    default boolean isNeedCreateSurfaceView() {
        return false;
    }

    @Override
    default String getVideoID() {
        return "";
    }

    @Override
    default String getFromPage() {
        return "";
    }

    @Override
    default int getPlayerFrom() {
        return 0;
    }

    /** The song the screen plays (a module.Song, which screens answer as such); none by default. */
    default Object getSong() {
        return null;
    }

    /** The services of the screen's program; none by default. */
    default ServiceFactory getServiceFactory() {
        return null;
    }
}
