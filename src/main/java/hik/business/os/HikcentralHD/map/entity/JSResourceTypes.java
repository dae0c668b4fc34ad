/*
 * Wraps a list of integer resource types; the list field is null until assigned.
 */
package hik.business.os.HikcentralHD.map.entity;

import java.util.List;

public class JSResourceTypes {
    
    public List<Integer> list;//资源类型列表
}
