/*
 * Plain mutable holder linking a point to its camera and preset by ID.
 */
package hik.business.os.HikcentralHD.videoanalysis.entity;

/**
 * 测温对比中的一个测温点（由JSON解析）：check为1表示选中
 */
public class ContrastPoint {
    public int id;
    public String name;
    public int check;
    public int presetID;
    public int cameraID;
}
