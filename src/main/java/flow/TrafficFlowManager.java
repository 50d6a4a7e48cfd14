package flow;

import com.belvetec.ang.dto.ReduceFlowEntry;
import com.tencent.mmkv.MMKV;
import com.valviza.unblock.free.accelerator.top.repository.entities.http.FlowBean;

import java.util.Map;

import app.config2.ConfigStore;
import app.network.JsonParser;
import ic.InitMainHttp;

/**
 * The day's traffic of a user without a subscription: the allowance and the reminder mark the
 * server gives (its ReduceFlowBean result, kept as JSON under "reduce_flow" in the config store:
 * guess, the request that answers it is not in the tree), the traffic used locally
 * (the entry's localUseFlow records, summed) and the server's last report (InitMainHttp's flow,
 * whose canUseOrNot 0 means none may be used).
 */
public final class TrafficFlowManager {

    public static final String KEY_REDUCE_FLOW = "reduce_flow";

    private TrafficFlowManager() {
    }

    /** The server's allowance entry, or null when none is stored. */
    public static ReduceFlowEntry getReduceFlowEntry() {
        MMKV store = ConfigStore.INSTANCE.getConfigStore();
        if (store == null) {
            return null;
        }
        return JsonParser.INSTANCE.parseJson(store.decodeString(KEY_REDUCE_FLOW, ""), ReduceFlowEntry.class);
    }

    /** The traffic used of the allowance: the sum of the entry's local records, 0 without an entry. */
    public static long getUsedFlow() {
        ReduceFlowEntry entry = getReduceFlowEntry();
        long used = 0;
        if (entry != null && entry.getLocalUseFlow() != null) {
            for (Map.Entry<Long, Long> record : entry.getLocalUseFlow().entrySet()) {
                used += record.getValue() == null ? 0 : record.getValue();
            }
        }
        return used;
    }

    /** The day's allowance, 0 without an entry. */
    public static long getTotalFlow() {
        ReduceFlowEntry entry = getReduceFlowEntry();
        return entry == null ? 0 : entry.getCanUseFlow();
    }

    /** What is used of the allowance, 0 to 100 (0 without an allowance). */
    public static int getUsedPercent() {
        ReduceFlowEntry entry = getReduceFlowEntry();
        if (entry == null || entry.getCanUseFlow() <= 0) {
            return 0;
        }
        long percent = getUsedFlow() * 100 / entry.getCanUseFlow();
        return (int) Math.max(0, Math.min(100, percent));
    }

    /** The server said no traffic may be used, or the allowance is used up. */
    public static boolean isTrafficUsedUp() {
        FlowBean flow = InitMainHttp.trafficLazy.getValue().getValue();
        if (flow != null && flow.getResult() != null && flow.getResult().getCanUseOrNot() == 0) {
            return true;
        }
        ReduceFlowEntry entry = getReduceFlowEntry();
        return entry != null && entry.getCanUseFlow() > 0 && getUsedFlow() >= entry.getCanUseFlow();
    }

    /** Guess: more traffic is offered once the allowance is used up (what the offer opens is not in the tree). */
    public static boolean isMoreTrafficEnabled() {
        return isTrafficUsedUp();
    }
}
