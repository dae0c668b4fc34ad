/*
 * Native accessors for a view's ID, name and ordered camera list; nothing is held in Java.
 */
package hik.common.os.hcmvideobusiness.domian;

import java.util.ArrayList;

/**
 * 视图：一组按窗口顺序排列的摄像机
 */
public class OSVViewEntity {

    public native String getID();

    public native String getName();

    /**
     * @return 视图中的摄像机，按窗口顺序
     */
    public native ArrayList<OSVCameraEntity> getCameraList();
}
