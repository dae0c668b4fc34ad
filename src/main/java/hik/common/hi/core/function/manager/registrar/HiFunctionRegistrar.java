package hik.common.hi.core.function.manager.registrar;

/**
 * A module's set of core functions, registered with HiCoreFunctionManager.
 */
public class HiFunctionRegistrar {
}
