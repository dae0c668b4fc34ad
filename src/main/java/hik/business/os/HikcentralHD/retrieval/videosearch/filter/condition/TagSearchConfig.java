/*
 * Holds the video search tag name in one process-wide instance; VideoSearchPresenter shows it and
 * sends it with every page request.
 */
package hik.business.os.HikcentralHD.retrieval.videosearch.filter.condition;

/**
 * 检索的标签名（空为不限）
 */
public class TagSearchConfig {

    private static final TagSearchConfig INSTANCE = new TagSearchConfig();

    private String tagName = "";

    public static TagSearchConfig getInstance() {
        return INSTANCE;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
