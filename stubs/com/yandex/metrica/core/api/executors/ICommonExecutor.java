// Stand-in for AppMetrica's ICommonExecutor (com.yandex.metrica.core.api.executors; part of the
// AppMetrica 5.x core modules, not served; the served mobmetricalib 3.16.2 lacks it): an
// executor that can also run a task after a delay. Only the members the program calls.
package com.yandex.metrica.core.api.executors;

import java.util.concurrent.Executor;

public interface ICommonExecutor extends Executor {
    @Override
    void execute(Runnable runnable);

    void executeDelayed(Runnable runnable, long delayMillis);
}
