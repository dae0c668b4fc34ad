/*
 * Process-wide singleton, created eagerly; register appends registrars in call order and keeps
 * duplicates and nulls as given.
 */
package hik.common.hi.core.function.manager;

import hik.common.hi.core.function.manager.registrar.HiFunctionRegistrar;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the function registrars the modules register at start.
 */
public class HiCoreFunctionManager {

    private static final HiCoreFunctionManager instance = new HiCoreFunctionManager();

    private final List<HiFunctionRegistrar> registrars = new ArrayList<>();

    public static HiCoreFunctionManager getInstance() {
        return instance;
    }

    public void register(HiFunctionRegistrar registrar) {
        registrars.add(registrar);
    }
}
