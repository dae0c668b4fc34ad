package hik.business.os.HikcentralHD.video.constant;

/**
 * NONE means that no resource is selected.
 */
public enum ResourceState {
    // select all resources or part of resources
    ALL, PART, NONE
}
