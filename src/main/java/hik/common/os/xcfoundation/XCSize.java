/*
 * A mutable float width and height, both zero until assigned.
 */
package hik.common.os.xcfoundation;

/**
 * <dl>
 * <dt>XCSize</dt>
 * <dd>Description: 尺寸 </dd>
 */
public class XCSize {

    public float width;

    public float height;
}
