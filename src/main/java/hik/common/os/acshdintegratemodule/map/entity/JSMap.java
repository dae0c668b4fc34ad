/*
 * Plain public-field holder for a map's IDs, file path, name and view position.
 */
package hik.common.os.acshdintegratemodule.map.entity;

public class JSMap {
    public String AreaID;
    public String AreaIDs;
    public int ID;
    public String FilePath;
    public String Name;
    public int ViewXPos;
    public int ViewYPos;
}
