package showevent;

/** The live room's lucky bag owner changed (client notify type 9): lucky bags are read again. */
public class LuckyBagRefreshEvent {
}
