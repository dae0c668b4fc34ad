package hik.common.hi.framework.modulecompiler.info;

/**
 * The content a module's ".Hi" asset may carry; the framework reads only the asset's name.
 */
public class ModuleProxyInfo {
}
