/*
 * Lazily created shared Observable for resource type or selection count changes; it adds no
 * publishing method beyond what Observable provides.
 */
package hik.common.os.acshdintegratemodule.logicalresource.event.subject;

import java.util.Observable;

/**
 * Tells observers that the shown resource type or selection count changed.
 */
public class ResourceTypeNotifier extends Observable {

    private static ResourceTypeNotifier instance;

    private ResourceTypeNotifier() {
    }

    public static synchronized ResourceTypeNotifier getInstance() {
        if (instance == null) {
            instance = new ResourceTypeNotifier();
        }
        return instance;
    }
}
