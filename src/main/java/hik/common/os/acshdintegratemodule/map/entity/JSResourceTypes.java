package hik.common.os.acshdintegratemodule.map.entity;

import java.util.List;

/**
 * Holds a list of integer type values in one public field.
 */
public class JSResourceTypes {
    public List<Integer> list;
}
