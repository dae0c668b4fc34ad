/*
 * Plain holder for a time string plus integer distance and angle, collected in lists by JSTrail.
 */
package hik.business.os.HikcentralHD.map.entity;

public class JSCoordinate {
    public String Time;
    public int Distance;
    public int Angle;
}
