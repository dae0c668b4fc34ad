/*
 * Every rectangle builds its own point and size, so neither starts null.
 */
package hik.common.os.xcfoundation;

/**
 * <dl>
 * <dt>XCRect</dt>
 * <dd>Description: 矩形 (原点 + 尺寸) </dd>
 */
public class XCRect {

    public XCPoint origin = new XCPoint();

    public XCSize size = new XCSize();
}
