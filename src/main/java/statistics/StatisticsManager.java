package statistics;

import android.content.Context;

/** The statistics of the accelerator: the application context and whether this is the main process. */
public final class StatisticsManager {

    private static final StatisticsManager INSTANCE = new StatisticsManager();

    private Context context;
    private boolean mainProcess;

    private StatisticsManager() {
    }

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean mainProcess) {
        this.context = context;
        this.mainProcess = mainProcess;
    }
}
