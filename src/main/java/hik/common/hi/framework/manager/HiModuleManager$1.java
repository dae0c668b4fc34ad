/*
 * Captures ModuleProxyInfo as a Gson TypeToken so its full generic type is available at runtime.
 */
package hik.common.hi.framework.manager;

import com.google.gson.reflect.TypeToken;

import hik.common.hi.framework.modulecompiler.info.ModuleProxyInfo;

class HiModuleManager$1 extends TypeToken<ModuleProxyInfo> {

}
