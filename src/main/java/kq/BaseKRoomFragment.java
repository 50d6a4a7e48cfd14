package kq;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.master.show.KShowMaster;

import event.EventBus;
import kroomcore.KRoomHost;
import logging.Logger;

/**
 * A page of the K-room screen: it knows the page or screen that hosts it (KRoomHost)
 * and the room (KShowMaster: the entered room's state), hears the K-room show bus (its @Subscribe
 * methods) while it exists, logs under its own name, and releases what it holds in clearData when
 * the room is left.
 */
public abstract class BaseKRoomFragment extends Fragment {
    protected final Logger log = Logger.getLogger(getClass());
    protected KRoomHost roomHost;

    /** A host that does nothing, for a page that no K-room screen or page hosts. */
    private static final KRoomHost NO_HOST = new KRoomHost() {
        @Override
        public void dismissKRoomDialog() {
        }

        @Override
        public void closeIMM() {
        }

        @Override
        public int getLevel() {
            return 0;
        }
    };

    /** The host is the page or screen the page is in that is a KRoomHost. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        if (parent instanceof KRoomHost) {
            roomHost = (KRoomHost) parent;
        } else if (context instanceof KRoomHost) {
            roomHost = (KRoomHost) context;
        } else {
            roomHost = NO_HOST;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /** The room as KShowMaster holds it. */
    protected KShowMaster getRoomInfo() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
    }

    public View getContentView() {
        return getView();
    }

    /** Whether the page takes the touches over the room's screen (the lyric page while shown). */
    public boolean shouldInterceptEvents() {
        return false;
    }

    /** The room is left: the page lets go of what it holds. */
    public void clearData() {
    }
}
