/*
 * Pairs the category list and the group list into one value. The constructor and setters keep the
 * given list references, and either list may be null.
 */
package cr.collectivetech.cn.data.model;

import java.util.List;

public class Home {

    private List<Category> mCategoryList;
    private List<Group> mGroups;

    public Home(List<Category> categories, List<Group> groups) {
        mCategoryList = categories;
        mGroups = groups;
    }

    public void setCategories(List<Category> categories) {
        this.mCategoryList = categories;
    }

    public List<Category> getCategories() {
        return this.mCategoryList;
    }

    public void setGroups(List<Group> groups) {
        this.mGroups = groups;
    }

    public List<Group> getGroups() {
        return this.mGroups;
    }
}
