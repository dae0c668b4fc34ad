/*
 * A mutable pair of float coordinates, both zero until assigned.
 */
package hik.common.os.xcfoundation;

/**
 * <dl>
 * <dt>XCPoint</dt>
 * <dd>Description: 点 </dd>
 */
public class XCPoint {

    public float x;

    public float y;
}
