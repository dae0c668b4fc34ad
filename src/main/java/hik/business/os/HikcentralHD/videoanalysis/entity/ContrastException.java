/*
 * Plain mutable holder; callers read and write its public fields directly.
 */
package hik.business.os.HikcentralHD.videoanalysis.entity;

/**
 * 测温对比中的一个异常指标（由JSON解析）：check为1表示选中
 */
public class ContrastException {
    public int check;
    public String name;
    public int id;
}
