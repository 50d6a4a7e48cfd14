package timing;

import java.util.ArrayList;
import java.util.List;

/**
 * The database timings of a process other than the main one (DaoBnService.reportSlowQuery), the
 * latest ones kept.
 */
public final class TimingCollector {

    private static final int MAX_RECORDS = 100;
    private static final List<String> records = new ArrayList<>();

    private TimingCollector() {
    }

    public static synchronized void record(String header, String sql, int execTime, int queueTime) {
        if (records.size() == MAX_RECORDS) {
            records.remove(0);
        }
        records.add(header + ",sql=" + sql + ",exec=" + execTime + ",queue=" + queueTime);
    }

    public static synchronized List<String> getRecords() {
        return new ArrayList<>(records);
    }
}
