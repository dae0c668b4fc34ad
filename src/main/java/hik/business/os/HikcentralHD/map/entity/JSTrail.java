/*
 * One trail: a GUID string and an ordered list of JSCoordinate points, gathered by JSRadarTrail.
 */
package hik.business.os.HikcentralHD.map.entity;

import java.util.ArrayList;

public class JSTrail {

    public String TrailGuid;
    public ArrayList<JSCoordinate> CoordinateList;
}
