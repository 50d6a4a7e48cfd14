/*
 * One shared VCInfoManagerObserver adding no members of its own, reached through getInstance.
 */
package showui;

public class NullVCInfoManagerObserver implements vcinfo.VCInfoManagerObserver {
    private static final NullVCInfoManagerObserver INSTANCE = new NullVCInfoManagerObserver();

    public static NullVCInfoManagerObserver getInstance() {
        return INSTANCE;
    }
}
