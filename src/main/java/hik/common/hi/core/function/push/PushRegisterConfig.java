/*
 * Eager singleton with a flag that starts true in each process, so a fresh run always reports
 * registration as needed until a caller clears the flag.
 */
package hik.common.hi.core.function.push;

/**
 * Whether the push registration is still to be made in this run.
 */
public class PushRegisterConfig {

    private static final PushRegisterConfig instance = new PushRegisterConfig();

    private boolean registerNeeded = true;

    public static PushRegisterConfig getInstance() {
        return instance;
    }

    public boolean isRegisterNeeded() {
        return registerNeeded;
    }

    public void setRegisterNeeded(boolean registerNeeded) {
        this.registerNeeded = registerNeeded;
    }
}
