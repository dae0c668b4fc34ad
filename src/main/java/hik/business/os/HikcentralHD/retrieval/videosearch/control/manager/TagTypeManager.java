/*
 * Holds the video search tag type in one process-wide instance, starting at 0;
 * VideoSearchPresenter indexes its four labels with it.
 */
package hik.business.os.HikcentralHD.retrieval.videosearch.control.manager;

/**
 * 检索的标签类型（0 全部，1 其他，2 事件，3 手动）
 */
public class TagTypeManager {

    private static final TagTypeManager INSTANCE = new TagTypeManager();

    private int tagType = 0;

    public static TagTypeManager getInstance() {
        return INSTANCE;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }
}
