package statfactory;

import com.vv51.mvbox.stat.module.StatModule;

import java.util.HashMap;
import java.util.Map;

/** The statistics modules by name: one module for each name, made on first request. */
public class StatModuleFactory {

    private static final StatModuleFactory sInstance = new StatModuleFactory();

    private final Map<String, StatModule> mModules = new HashMap<>();

    public static StatModuleFactory getInstance() {
        return sInstance;
    }

    public synchronized StatModule createModule(String name) {
        StatModule module = mModules.get(name);
        if (module == null) {
            module = new StatModule(name);
            mModules.put(name, module);
        }
        return module;
    }
}
