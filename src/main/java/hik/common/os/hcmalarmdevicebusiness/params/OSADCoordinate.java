/*
 * Plain holder for an angle, a distance and a time string, with no validation; until set, the ints
 * read 0 and the time reads null.
 */
package hik.common.os.hcmalarmdevicebusiness.params;

public class OSADCoordinate {
    private int mAngle;

    private int mDistance;

    private String mTime;

    public int getAngle() {
        return mAngle;
    }

    public int getDistance() {
        return mDistance;
    }

    public String getTime() {
        return mTime;
    }

    public void setAngle(int angle) {
        mAngle = angle;
    }

    public void setDistance(int distance) {
        mDistance = distance;
    }

    public void setTime(String time) {
        mTime = time;
    }

}
