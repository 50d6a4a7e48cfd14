package statcore;

import com.vv51.mvbox.stat.module.StatModule;

import java.util.HashMap;
import java.util.Map;

import statfactory.StatModuleFactory;

/**
 * The statistics modules of the stat services: StatDefaultImpl creates them (the factory's module
 * of each name) and StatImpl looks them up; a name not created yet gives null.
 */
public final class ServiceBootstrap {

    private static final ServiceBootstrap INSTANCE = new ServiceBootstrap();

    private final Map<String, StatModule> mModules = new HashMap<>();

    private ServiceBootstrap() {
    }

    public static ServiceBootstrap getInstance() {
        return INSTANCE;
    }

    public synchronized StatModule createModule(String name, Object application) {
        StatModule module = StatModuleFactory.getInstance().createModule(name);
        mModules.put(name, module);
        return module;
    }

    public synchronized StatModule getModule(String name) {
        return mModules.get(name);
    }
}
