/*
 * Groups a list of JSTrail entries under one element ID string; both fields stay null until
 * assigned.
 */
package hik.business.os.HikcentralHD.map.entity;

import java.util.ArrayList;

public class JSRadarTrail {
    public String ElementID;
    public ArrayList<JSTrail> RadarTrailList;
}
